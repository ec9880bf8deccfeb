/*
 * Loads remote images into NetworkImageView widgets through one Volley queue and ImageLoader
 * shared by all callers, and posts a new avatar URL to the server. The three static fields are
 * built when the class is first used, and the queue reads ZMApplication.getInstance() at that
 * moment.
 */
package com.zalmelio.zmkm.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.zalmelio.zmkm.ZMApplication;

import java.util.HashMap;
import java.util.Map;

import la.zmkm.lib.volley.BaseClient;
import la.zmkm.lib.volley.ZMTokenCallback;
import la.zmkm.lib.volley.image.BitmapCache;

public class Image extends BaseClient {

    private static final BitmapCache CACHE = new BitmapCache();
    private static RequestQueue mQueue = Volley.newRequestQueue(ZMApplication.getInstance());
    private static ImageLoader imageLoader = new ImageLoader(mQueue, CACHE);

    public static void loadImage(NetworkImageView niv, String url) {
        // TextUtils.isEmpty is true for both null and an empty string, so such a URL leaves the
        // view and its tag untouched.
        if (!TextUtils.isEmpty(url)) {
            niv.setTag(url);
            niv.setImageUrl(url, imageLoader);
        }
    }


    public static void uploadAvatar(Context context, String url, ZMTokenCallback<String> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("url", "" + url);
        post(params, "/user/my/info/avatar/update", callback);
    }

}
