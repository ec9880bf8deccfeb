// Stand-in for UMeng share (com.umeng.socialize.ShareAction), written from the app's callers (ui/ShareDialog):
// share() hands the web page to the platform's client app with an ACTION_SEND intent aimed at its package
// (no network). If the client is not installed (see UMShareAPI.isInstall) the listener gets onError;
// otherwise onStart then onResult. Listeners are called on the main looper after share() returns.
// The last share is kept for tests (getLastShare).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static ShareAction lastShare;

    private final Activity activity;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public UMWeb getMedia() {
        return media;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** For tests: the last ShareAction whose share() was called, or null. */
    public static synchronized ShareAction getLastShare() {
        return lastShare;
    }

    public void share() {
        synchronized (ShareAction.class) {
            lastShare = this;
        }
        Throwable error = null;
        if (platform == null || media == null) {
            error = new IllegalStateException("没有设置分享平台或内容");
        } else if (!UMShareAPI.isClientInstalled(activity, platform)) {
            error = new IllegalStateException("没有安装应用");
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage(UMShareAPI.clientPackage(platform));
            String title = media.getTitle() == null ? "" : media.getTitle();
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TITLE, title);
            intent.putExtra(Intent.EXTRA_TEXT, (title.length() > 0 ? title + " " : "") + media.getUrl());
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                error = e;
            }
        }
        final Throwable result = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onError(platform, result);
                } else {
                    listener.onStart(platform);
                    listener.onResult(platform);
                }
            }
        });
    }
}
