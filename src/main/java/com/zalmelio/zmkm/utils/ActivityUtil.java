/*
 * Starts an activity by simple class name inside the app's own "activity" subpackage and passes
 * one string extra.
 */
package com.zalmelio.zmkm.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ActivityUtil {
    /**
     * 动态启动Activity
     * @param viewName 要启动的Activity名
     * @param data 传递的数据
     */
    public static void handleIntent(Context context, String viewName, String data){
        Intent intent = new Intent();
        // viewName "Main" resolves to <package>.activity.Main. If no such activity is declared,
        // startActivity throws ActivityNotFoundException.
        intent.setComponent(new ComponentName(
                context,
                context.getPackageName()+".activity."+viewName));
        // Receivers read the payload under the key "data".
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

}
