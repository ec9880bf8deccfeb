/*
 * Handles push broadcasts from the JPush SDK. It parses the extras JSON once and then takes one of
 * two paths. Opening a notification starts the launcher screen with the page URL. Any other push
 * whose type is chatbot is announced on the EventBus so chat screens can refresh.
 */
package com.zalmelio.zmkm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalmelio.zmkm.activity.LauncherActivity;
import com.zalmelio.zmkm.event.ChatNewMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;
import la.zmkm.lib.utils.ZMLog;

/**
 * 极光推送:点开通知时打开APP,附加字段 url 为要打开的页面;附加字段 type 为 chatbot 时是机器人的新消息
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject extra;
        try {
            // If the extras are missing or are not valid JSON, this falls back to an empty object,
            // so the optString calls below return "" instead of throwing.
            extra = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        } catch (Exception e) {
            extra = new JSONObject();
        }
        ZMLog.Logd("push", intent.getAction() + " " + extra);
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // A receiver context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
            // one. The "push" extra is "" when the payload has no url.
            context.startActivity(new Intent(context, LauncherActivity.class).putExtra("push", extra.optString("url"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if ("chatbot".equals(extra.optString("type"))) {
            EventBus.getDefault().post(new ChatNewMessageEvent());
        }
    }
}
