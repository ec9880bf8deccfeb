/*
 * Handles a finished avatar upload: shows the returned image address in the activity's avatar
 * view, then stores it on the session user and persists the session.
 */
package com.zalmelio.zmkm.activity.user;

import android.content.Context;

import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.api.Image;

import la.zmkm.lib.volley.ZMCallback;

/**
 * 头像上传完成（UserInfoActivity）：显示新头像并保存到当前用户
 */
class AvatarUploadCallback extends ZMCallback<String> {

    private final UserInfoActivity activity;

    AvatarUploadCallback(UserInfoActivity activity, Context context, Class<String> clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        Image.loadImage(activity.avatar, url);
        // The in-memory user is updated before save() so the persisted session carries the new
        // avatar.
        Session.INSTANCE.getUser().setAvatar(url);
        Session.INSTANCE.save();
    }
}
