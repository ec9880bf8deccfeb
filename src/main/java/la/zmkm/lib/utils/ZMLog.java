/*
 * Thin wrappers over android.util.Log. Logd writes only when ZM.isDebug() returns true, while Logw
 * and Loge always write.
 */
package la.zmkm.lib.utils;

import android.util.Log;

import la.zmkm.lib.ZM;

/**
 * <p>详细描述 : 日志工具，调试日志只在调试版输出</p>
 */
public class ZMLog {

    public static void Logd(String tag, String msg) {
        if (ZM.isDebug()) {
            // Concatenating with "" turns a null msg into the text "null" before it reaches Log.
            Log.d(tag, "" + msg);
        }
    }

    public static void Logw(String tag, String msg) {
        Log.w(tag, "" + msg);
    }

    public static void Loge(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
