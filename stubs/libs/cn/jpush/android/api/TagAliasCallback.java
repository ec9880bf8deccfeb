// Stand-in for JPush (cn.jpush.android.api.TagAliasCallback), written from the app's callers
// (utils/NotificationUtil).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
