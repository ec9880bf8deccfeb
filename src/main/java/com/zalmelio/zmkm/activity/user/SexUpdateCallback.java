/*
 * After the server accepts a sex change, copies the activity's chosen sex type onto the session
 * user, persists the session and closes the page.
 */
package com.zalmelio.zmkm.activity.user;

import android.content.Context;

import com.zalmelio.zmkm.Session;

import la.zmkm.lib.volley.ZMTokenCallback;

/**
 * 修改性别（UserInfoUpdateActivity）：保存到当前用户并关闭页面
 */
class SexUpdateCallback extends ZMTokenCallback<String> {

    private final UserInfoUpdateActivity activity;

    SexUpdateCallback(UserInfoUpdateActivity activity, Context context, Class<String> clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        // activity.sex is read when the reply arrives, so the saved value is whatever is selected
        // at that moment.
        Session.INSTANCE.getUser().setSex(activity.sex.getType());
        Session.INSTANCE.save();
        activity.finish();
    }
}
