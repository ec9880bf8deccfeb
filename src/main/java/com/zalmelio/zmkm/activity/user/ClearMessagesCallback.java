/*
 * On a successful clear request, empties UserMessagesActivity's message list and tells its adapter
 * to redraw, so the screen shows no messages.
 */
package com.zalmelio.zmkm.activity.user;

import android.content.Context;

import la.zmkm.lib.volley.ZMTokenCallback;

/**
 * 清空我的消息（UserMessagesActivity）
 */
class ClearMessagesCallback extends ZMTokenCallback<String> {

    private final UserMessagesActivity activity;

    ClearMessagesCallback(UserMessagesActivity activity, Context context, Class<String> clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        // The reply string is not used; reaching onSuccess is enough.
        activity.messages.clear();
        activity.adapter.notifyDataSetChanged();
    }
}
