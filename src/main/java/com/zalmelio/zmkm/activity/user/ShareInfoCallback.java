/*
 * Stores the fetched share content on SettingActivity.shareInfo for later use by that activity.
 */
package com.zalmelio.zmkm.activity.user;

import android.content.Context;

import com.zalmelio.zmkm.model.ShareInfo;

import la.zmkm.lib.volley.ZMCallback;

/**
 * 推荐到微信的分享内容（SettingActivity）
 */
class ShareInfoCallback extends ZMCallback<ShareInfo> {

    private final SettingActivity activity;

    ShareInfoCallback(SettingActivity activity, Context context, Class<ShareInfo> clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareInfo shareInfo) {
        activity.shareInfo = shareInfo;
    }

    /**
     * Overridden without calling the base handler, so a failed fetch does nothing and leaves
     * shareInfo as it was.
     */
    @Override
    public void onError(int errorNo, String message) {

    }
}
