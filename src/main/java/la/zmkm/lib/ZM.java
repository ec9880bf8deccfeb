/*
 * Static entry point for the library that returns the registered application instance and reports
 * whether it is a debuggable build.
 */
package la.zmkm.lib;

import android.content.pm.ApplicationInfo;

/**
 * <p>详细描述 : 库的全局入口，取得当前应用</p>
 */
public final class ZM {

    private ZM() {
    }

    /**
     * @return 当前应用（由 ZMBaseApplication.onCreate 登记），未启动时为 null
     */
    public static ZMBaseApplication getApplication() {
        return ZMBaseApplication.instance;
    }

    /**
     * @return 应用是否为调试版（android:debuggable）
     */
    public static boolean isDebug() {
        ZMBaseApplication app = getApplication();
        // Returns false before the application has registered itself, so early callers never get a
        // null dereference here.
        if (app == null || app.getApplicationInfo() == null) {
            return false;
        }
        return (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
