/*
 * Chat login result handler: success hides the error bar and refreshes conversations, failure
 * shows the bar with the SDK's message. Both post their view changes with runOnUiThread, since
 * views must be changed on the UI thread.
 */
package com.zalmelio.zmkm.im.activity;

import android.view.View;

import com.easemob.EMCallBack;

/**
 * 登录环信（IMActivity）：成功后刷新会话列表，失败时显示错误条
 */
class LoginListener implements EMCallBack {

    private final IMActivity activity;
    private final String user;
    private final String pwd;

    LoginListener(IMActivity activity, String user, String pwd) {
        this.activity = activity;
        this.user = user;
        this.pwd = pwd;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.errorItemLayout.setVisibility(View.GONE);
                activity.refreshConversations();
            }
        });
    }

    @Override
    public void onError(int code, final String message) {
        // message is final so the Runnable can capture it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.errorItemLayout.setVisibility(View.VISIBLE);
                activity.errorMessageView.setText(message);
            }
        });
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int progress, String status) {

    }
}
