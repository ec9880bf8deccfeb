/*
 * Shows short or long toasts from any thread, using the application returned by
 * ZM.getApplication(). show drops empty messages and logs the text as a warning when that
 * application is null. It shows the toast directly on the main thread and posts it there from
 * other threads.
 */
package la.zmkm.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import la.zmkm.lib.ZM;

/**
 * <p>详细描述 : 提示工具（Toast）</p>
 */
public class ZMTips {

    private static final String TAG = ZMTips.class.getSimpleName();

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void errorTips(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (ZM.getApplication() == null) {
            ZMLog.Logw(TAG, msg);
            return;
        }
        // Compares loopers to decide: on the main thread the toast shows at once, and from any
        // other thread it is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ZM.getApplication(), msg, duration).show();
        } else {
            // Creates a new main-looper Handler per call; msg and duration are final so the
            // Runnable can capture them.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ZM.getApplication(), msg, duration).show();
                }
            });
        }
    }
}
