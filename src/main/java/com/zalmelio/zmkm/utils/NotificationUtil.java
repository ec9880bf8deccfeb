/*
 * Fetches the user's settings from the server and adds a push tag for each enabled preference to
 * the caller's set. It then registers the alias and tags with the JPush library.
 */
package com.zalmelio.zmkm.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.model.user.Settings;

import java.util.Set;

import la.zmkm.lib.volley.ZMTokenCallback;

public class NotificationUtil {


    /**
     * tags is changed in place and must be mutable. Tags are only added, never removed, so tags
     * already in the set are kept. Each flag counts as enabled only when it equals 1.
     */
    public static void sync(final Context context,final String alias,final Set<String> tags) {

        UserApi.getSettings(new ZMTokenCallback<Settings>(context, Settings.class) {
            @Override
            public void onSuccess(Settings item) {
                if (1 == item.getIfPushBetDown()) {
                    tags.add("betdown");
                }

                if (1 == item.getIfPushTopic()) {
                    tags.add("topic");
                }

                if (1 == item.getIfPushBroadcast()) {
                    tags.add("broadcast");
                }

                // The registration result is received but not acted on.
                JPushInterface.setAliasAndTags(context, alias, tags, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
            }
        });
    }
}
