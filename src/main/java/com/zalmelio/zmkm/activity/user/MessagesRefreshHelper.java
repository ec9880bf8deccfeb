/*
 * Connects the message list's pull-to-refresh and load-more gestures to
 * UserMessagesActivity.loadMessages, passing true for a pull and false for the next page;
 * MessagesCallback uses that flag to replace or append.
 */
package com.zalmelio.zmkm.activity.user;

import android.content.Context;

import la.zmkm.lib.refresh.RefreshListViewHelper;
import la.zmkm.lib.refresh.ZMPullToRefreshListView;

/**
 * 我的消息：下拉刷新、加载更多（UserMessagesActivity）
 */
class MessagesRefreshHelper extends RefreshListViewHelper {

    private final UserMessagesActivity activity;

    MessagesRefreshHelper(UserMessagesActivity activity, Context context, ZMPullToRefreshListView listView) {
        super(context, listView);
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMessages(true);
    }

    @Override
    public void onLoadMore() {
        activity.loadMessages(false);
    }
}
