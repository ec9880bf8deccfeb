// Stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent), written from the app's callers
// (activity/AbstractActivity, activity/main/BaseFragment, fragment/BaseFragment): page and session tracking
// with no reporting at all (no network, nothing stored).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * Records nothing, unlike UMeng's analytics.
     */
    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
