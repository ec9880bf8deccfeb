/*
 * After a message is deleted on the server, reloads the message list when the context is a
 * UserMessagesActivity; any other context gets no refresh.
 */
package com.zalmelio.zmkm.activity.user.adapter;

import android.content.Context;

import com.zalmelio.zmkm.activity.user.UserMessagesActivity;

import la.zmkm.lib.volley.ZMTokenCallback;

/**
 * 删除一条消息（UserMessagesAdapter.Holder）：删除后重新加载消息列表
 */
class DeleteMessageCallback extends ZMTokenCallback<String> {

    private final UserMessagesAdapter.Holder holder;
    private final Context context;

    DeleteMessageCallback(UserMessagesAdapter.Holder holder, Context context, Class<String> clazz) {
        super(context, clazz);
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onSuccess(String s) {
        // The type check guards the cast; passing true makes MessagesCallback replace the list
        // rather than append to it.
        if (context instanceof UserMessagesActivity) {
            ((UserMessagesActivity) context).loadMessages(true);
        }
    }
}
