// Stand-in for the maker's Alipay wrapper (com.alipay.AliPayUtils), written from the app's callers
// (webapp/WebviewUtils): whether the Alipay app ("com.eg.android.AlipayGphone") is installed.
package com.alipay;

import android.content.Context;
import android.content.pm.PackageManager;

public class AliPayUtils {

    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isExist(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
