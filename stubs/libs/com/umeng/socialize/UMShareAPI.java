// Stand-in for UMeng share + sign-in (com.umeng.socialize.UMShareAPI), written from the app's callers
// (activity/AbstractActivity, activity/BaseLoginActivity, ui/ShareDialog). No network, no vendor SDK:
// - isInstall: whether the platform's client app is in the package manager (WEIXIN/WEIXIN_CIRCLE
//   "com.tencent.mm", SINA "com.sina.weibo", QQ "com.tencent.mobileqq"); a test installs one with
//   ShadowPackageManager.installPackage.
// - doOauthVerify: reports onStart, then onCancel, unless a test's own call to setTestAccount supplied the
//   platform's account data; then onComplete with a copy of that data (e.g. access_token, openid).
// - deleteOauth: there is no stored authorisation to remove; reports onStart, then onComplete.
// Listeners are called on the main looper after the call returns, as when the client app answers.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_DELETE = 1;

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> testAccounts = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests only: the account data the platform's sign-in returns; null makes sign-in cancel again. */
    public static synchronized void setTestAccount(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            testAccounts.remove(platform);
        } else {
            testAccounts.put(platform, new HashMap<>(data));
        }
    }

    /** The package of the platform's client app. */
    public static String clientPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case SINA:
                return "com.sina.weibo";
            case QQ:
                return "com.tencent.mobileqq";
            default:
                return null;
        }
    }

    static boolean isClientInstalled(Context context, SHARE_MEDIA platform) {
        String pkg = platform == null ? null : clientPackage(platform);
        if (context == null || pkg == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isClientInstalled(activity, platform);
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account;
        synchronized (UMShareAPI.class) {
            Map<String, String> data = testAccounts.get(platform);
            account = data == null ? null : new HashMap<>(data);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onStart(platform);
                if (account != null) {
                    listener.onComplete(platform, ACTION_AUTHORIZE, account);
                } else {
                    listener.onCancel(platform, ACTION_AUTHORIZE);
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
                }
            }
        });
    }

    /** No client app hands results back through here in this stand-in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
