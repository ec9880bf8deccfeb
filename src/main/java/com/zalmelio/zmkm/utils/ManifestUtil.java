/*
 * Reads string values from the application's manifest meta-data. The channel getter falls back to
 * a fixed default name when the value is absent.
 */
package com.zalmelio.zmkm.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ManifestUtil {

    public static String getUmengChannel(Context context) {
        String channel = getMetaDataValue(context, "UMENG_CHANNEL");

        // Both a null and an empty value fall back to the default.
        if (TextUtils.isEmpty(channel)) {
            channel = "congtou";
        }

        return channel;
    }

    /**
     * Returns null when the context is null, the name is empty, the package lookup fails, there is
     * no meta-data, or the key is missing. Bundle.getString also gives null when the key holds a
     * non-string value such as a number.
     */
    public static String getMetaDataValue(Context ctx, String name) {
        String resultData = null;
        if (ctx != null && !TextUtils.isEmpty(name)) {
            try {
                PackageManager packageManager = ctx.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx
                            .getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null) {
                            resultData = applicationInfo.metaData.getString(name);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return resultData;
    }
}
