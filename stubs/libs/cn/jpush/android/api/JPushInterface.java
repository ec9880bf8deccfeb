// Stand-in for JPush (cn.jpush.android.api.JPushInterface), written from the app's callers
// (utils/NotificationUtil, receiver/JPushReceiver). No push service and no network: setAliasAndTags keeps what it was given
// (readable by tests through getAlias/getTags) and reports success (0) to the callback on the main looper.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    // the broadcasts JPush sends the app's receiver, and their extras (JPush's own values)
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias;
    private static Set<String> tags;

    public static void setAliasAndTags(Context context, final String alias, Set<String> tags, final TagAliasCallback callback) {
        final Set<String> copy = tags == null ? null : Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        synchronized (JPushInterface.class) {
            JPushInterface.alias = alias;
            JPushInterface.tags = copy;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, copy);
                }
            });
        }
    }

    /** The alias last given to setAliasAndTags, or null. */
    public static synchronized String getAlias() {
        return alias;
    }

    /** The tags last given to setAliasAndTags (a copy), or null. */
    public static synchronized Set<String> getTags() {
        return tags;
    }
}
