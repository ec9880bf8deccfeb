/*
 * Performs system requests: checking for updates and config, fetching shield info and the
 * launch-page ad, and reporting the install channel with a device ID. Only the first syncConfig
 * supplies its own callback; it stores the returned SystemInfo in Session, saves it, posts a
 * VersionUpdateEvent when a version is present, and, with showDialog set, toasts that no update
 * exists. The other methods pass the caller's callback to the inherited get or post.
 */
package com.zalmelio.zmkm.api;

import android.content.Context;

import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.event.VersionUpdateEvent;
import com.zalmelio.zmkm.model.AdModel;
import com.zalmelio.zmkm.model.ShieldInfo;
import com.zalmelio.zmkm.model.SystemInfo;
import com.zalmelio.zmkm.utils.ManifestUtil;
import com.zalmelio.zmkm.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.volley.BaseClient;
import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

import org.greenrobot.eventbus.EventBus;

public class SystemApi extends BaseClient {

    public static void syncConfig(final boolean showDialog, Context context) {
        // A null context falls back to the application instance, and showDialog is passed to
        // ZMCallback along with the progress text.
        Map<String, String> params = new HashMap<String, String>();
        get(params, "/system/check", new ZMCallback<SystemInfo>(context == null ? ZMApplication.getInstance() : context,
                SystemInfo.class, showDialog, "正在检查新版本...") {
            @Override
            public void onSuccess(SystemInfo config) {
                // Session is updated and saved before the event is posted, so the stored info
                // already holds the new config when subscribers are told.
                Session.INSTANCE.setSystemInfo(config);
                Session.INSTANCE.save();
                if (config.getVersion() != null) {
                    EventBus.getDefault().post(new VersionUpdateEvent());
                }
                if (showDialog && config.getVersion() == null) {
                    ZMTips.showToast("已经是最新版本!");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only a positive error code shows the same toast as a success with no version;
                // zero or below stays silent even with showDialog.
                if (showDialog && code > 0) {
                    ZMTips.showToast("已经是最新版本!");
                }
            }
        });
    }

    public static void syncConfig(Context context, ZMCallback<SystemInfo> callback) {
        Map<String, String> params = new HashMap<String, String>();
        get(params, "/system/check", callback);
    }

    public static void getShieldInfo(Context context, ZMCallback<ShieldInfo> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/system/shield", callback);
    }

    public static void clientChannel(Context context, ZMCallback<String> callback) {
        String url = "/system/client/channel";
        Map<String, String> pamas = new HashMap<String, String>();
        // The channel read from the manifest is paired with a device ID from SystemUtil;
        // updateChannel posts the same two values to a user endpoint.
        pamas.put("channel", ManifestUtil.getUmengChannel(context));
        pamas.put("clientSeriesNo", SystemUtil.getUniquePsuedoID());
        post(pamas, url, callback);
    }

    public static void updateChannel(Context context, ZMTokenCallback<String> callback) {
        String url = "/user/updateChannel";
        Map<String, String> pamas = new HashMap<String, String>();
        pamas.put("channel", ManifestUtil.getUmengChannel(context));
        pamas.put("clientSeriesNo", SystemUtil.getUniquePsuedoID());
        post(pamas, url, callback);
    }

    public static void launcherAd(ZMCallback<AdModel> callback) {
        String url = "/startpage/getstartpage";
        Map<String, String> pamas = new HashMap<String, String>();
        get(pamas, url, callback);
    }
}
