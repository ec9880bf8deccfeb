/*
 * Merges one page of messages into UserMessagesActivity's list: a refresh replaces the list, any
 * other load appends the page.
 */
package com.zalmelio.zmkm.activity.user;

import android.content.Context;

import com.zalmelio.zmkm.model.user.UserMessage;

import java.util.List;

import la.zmkm.lib.volley.ZMCallback;

/**
 * 我的消息列表（UserMessagesActivity）
 */
class MessagesCallback extends ZMCallback<UserMessage> {

    private final UserMessagesActivity activity;
    private final boolean refresh;

    MessagesCallback(UserMessagesActivity activity, Context context, Class<UserMessage> clazz, boolean refresh) {
        super(context, clazz);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccesss(List<UserMessage> data, int totalCount) {
        if (refresh) {
            activity.messages.clear();
        }
        activity.messages.addAll(data);
        activity.adapter.notifyDataSetChanged();
        // More pages remain while the list is shorter than the server total; e.g. 20 held of 45
        // passes true, 45 of 45 passes false.
        activity.refreshHelper.onLoadComplete(activity.messages.size() < totalCount);
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        super.onError(errorCode, errMsg);
        // After the base error handling, true is passed so a failed load still ends the loading
        // state, with the same meaning true has on success.
        activity.refreshHelper.onLoadComplete(true);
    }
}
