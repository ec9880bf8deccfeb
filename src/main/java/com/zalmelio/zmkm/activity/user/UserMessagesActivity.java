package com.zalmelio.zmkm.activity.user;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.MessageApi;
import com.zalmelio.zmkm.activity.CommonActivity;
import com.zalmelio.zmkm.activity.user.adapter.UserMessagesAdapter;
import com.zalmelio.zmkm.model.user.UserMessage;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.refresh.RefreshListViewHelper;
import la.zmkm.lib.refresh.ZMPullToRefreshListView;

public class UserMessagesActivity extends CommonActivity {
	@InjectView(R.id.lv_messages_collect) ZMPullToRefreshListView listView;
	
	protected List<UserMessage> messages;
	protected UserMessagesAdapter adapter;
	protected RefreshListViewHelper refreshHelper;

	public void loadMessages(boolean isPullingToRefresh) {
		MessageApi.getMessages(isPullingToRefresh ? 0 : messages.size(), 5, new MessagesCallback(this, this, UserMessage.class, isPullingToRefresh));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_user_message;
	}

	@Override
	protected void initView() {
		setTitleText("我的消息");
		titleBar.setRightIcon(R.drawable.btn_delete_all);
		titleBar.setRightVisible(true);
		
		messages = new ArrayList<>();
		adapter = new UserMessagesAdapter(this, messages);
		
		refreshHelper = new MessagesRefreshHelper(this, this, listView);
		refreshHelper.setAdapter(adapter);
		
		loadMessages(true);
	}
	
	@Override
	protected void onClickRight() {
		MessageApi.clearAll(new ClearMessagesCallback(this, this, String.class));
	}
}
