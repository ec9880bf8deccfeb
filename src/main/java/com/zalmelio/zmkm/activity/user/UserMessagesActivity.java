/*
 * Lists the user's messages in a pull-to-refresh list and offers a right title-bar button that
 * clears them all. The message list is shared with the adapter, a MessagesRefreshHelper drives the
 * list view, and the first load runs when the view is built.
 */
package com.zalmelio.zmkm.activity.user;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.api.UserApi;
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

	/**
	 * The flag is passed to MessagesCallback along with UserMessage as the item type.
	 */
	public void loadMessages(boolean isPullingToRefresh) {
		Api.getUserMessageList(new MessagesCallback(this, this, UserMessage.class, isPullingToRefresh));
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_user_message;
	}

	@Override
	protected void onCreateViewCompleted() {
		setTitle("我的消息");
		titleBar.setRightBtn(R.drawable.btn_delete_all);
		titleBar.setRightText("清空");
		titleBar.setRightBtnVisable(true);
		
		// Created before the adapter, which receives this same list.
		messages = new ArrayList<>();
		adapter = new UserMessagesAdapter(this, messages);
		
		refreshHelper = new MessagesRefreshHelper(this, this, listView);
		refreshHelper.setAdapter(adapter);
		
		loadMessages(true);
	}
	
	@Override
	protected void onClickRight() {
		UserApi.deleteAllMessages(new ClearMessagesCallback(this, this, String.class));
	}
}
