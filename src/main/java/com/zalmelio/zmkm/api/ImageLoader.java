/*
 * Uploads an avatar in three chained steps: fetch an upload token, upload the file under a fresh
 * key, then register the uploaded URL as the user's avatar. Each step starts in the previous
 * step's success callback. Any step's error goes straight to the caller's callback, so the caller
 * receives either the image URL or the error of the first step that failed.
 */
package com.zalmelio.zmkm.api;

import android.content.Context;
import android.net.Uri;

import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.model.user.User;

import java.io.File;

import la.zmkm.lib.utils.CameraUtil;
import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

/**
 * 头像上传：取七牛token → 上传图片 → 更新用户头像，成功后回调图片地址
 */
public class ImageLoader {

    public static void upload(final Context context, Uri uri, final ZMCallback<String> callback) {
        // The file is resolved from the Uri before any request is made, and is reused in the
        // upload step.
        final File file = CameraUtil.getFileFromUri(context, uri);
        Qiniu.getToken(new ZMCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String token) {
                User user = ZMApplication.getInstance().getCurrentUser();
                // The key joins the prefix, the user id and the current millis, e.g. user 42 at
                // 123456 ms gives avstar_42123456; the timestamp keeps repeated uploads from
                // reusing a key.
                String key = "avstar_" + user.getId() + System.currentTimeMillis();
                Qiniu.doUpload(key, token, file, new ZMCallback<String>(context, String.class) {
                    @Override
                    public void onSuccess(final String url) {
                        Image.uploadAvatar(context, url, new ZMTokenCallback<String>(context, String.class) {
                            @Override
                            public void onSuccess(String s) {
                                // The caller receives the uploaded url, not the avatar call's
                                // response s.
                                callback.onSuccess(url);
                            }

                            @Override
                            public void onError(int errorCode, String errMsg) {
                                callback.onError(errorCode, errMsg);
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errMsg) {
                        callback.onError(errorCode, errMsg);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                callback.onError(errorCode, errMsg);
            }
        });
    }
}
