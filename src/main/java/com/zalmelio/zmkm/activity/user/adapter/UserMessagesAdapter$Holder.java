package com.zalmelio.zmkm.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.MessageApi;
import com.zalmelio.zmkm.model.user.UserMessage;

import la.zmkm.lib.utils.TimeUtil;

class UserMessagesAdapter$Holder {
    final UserMessagesAdapter adapter;

    View rootView;
    @InjectView(R.id.tv_message_title)
    TextView title;
    @InjectView(R.id.tv_message_content)
    TextView content;
    @InjectView(R.id.tv_message_time)
    TextView time;

    UserMessage message;

    UserMessagesAdapter$Holder(UserMessagesAdapter adapter, Context context) {
        this.adapter = adapter;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_user_messages_item, null);
        ButterKnife.inject(this, rootView);
    }

    void bind(UserMessage item) {
        message = item;

        title.setText(item.getTitle());
        content.setText(item.getContent());
        time.setText(TimeUtil.format(item.getCreateTime()));
    }

    @OnClick(R.id.iv_message_delete)
    void onClickDelete(){
        MessageApi.deleteMessage(message.getId(), new DeleteMessageCallback(this, adapter.context, String.class));
    }
}
