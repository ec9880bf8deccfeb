/*
 * Keeps one process-wide stack of activities so the app can finish everything above the first one.
 * Activities register with addActivity and leave with delActivity, and every method synchronizes
 * on the single instance.
 */
package la.zmkm.lib.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * <p>详细描述 : Activity 栈管理（返回首页、退出应用）</p>
 */
public class ExitAppUtils {

    private static final ExitAppUtils INSTANCE = new ExitAppUtils();
    private final Stack<Activity> activities = new Stack<Activity>();

    private ExitAppUtils() {
    }

    public static ExitAppUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Nulls and duplicates are ignored, so the bottom entry stays the earliest activity added
        // and not yet removed.
        if (activity != null && !activities.contains(activity)) {
            activities.push(activity);
        }
    }

    public synchronized void delActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * @return 当前所有 Activity（栈底为首页）的副本
     */
    public synchronized Stack<Activity> getAllActivity() {
        // Returns a copy, so callers can iterate it while activities are being added or removed.
        Stack<Activity> copy = new Stack<Activity>();
        copy.addAll(activities);
        return copy;
    }

    /**
     * 关闭首页（栈底）之上的所有 Activity，回到首页
     */
    public synchronized void cleanTop() {
        // Pops until one entry remains. Popped activities are removed from the stack even when
        // already finishing, so a later delActivity for them finds nothing.
        while (activities.size() > 1) {
            Activity activity = activities.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
