/*
 * Handles the user returned by a phone login: it records the login through ZMApplication.login and
 * finishes the owning LoginPhoneActivity.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;

import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.model.user.User;

import la.zmkm.lib.volley.ZMCallback;

/**
 * 手机号登录回调（LoginPhoneActivity）：登录成功保存用户并关闭登录页
 */
class LoginCallback extends ZMCallback<User> {

    private final LoginPhoneActivity activity;

    /**
     * The activity is kept separately from the context handed to ZMCallback so that it can be
     * finished on success.
     */
    LoginCallback(LoginPhoneActivity activity, Context context, Class<User> clazz, boolean show, String msg) {
        super(context, clazz, show, msg);
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        ZMApplication.login(user);
        activity.finish();
    }
}
