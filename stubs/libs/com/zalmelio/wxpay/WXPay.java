// Stand-in for the maker's WeChat-pay module (com.zalmelio.wxpay.WXPay, missing from the tree), written from
// the app's callers (activity/AbstractActivity: new WXPay(activity, getString(R.string.PAY_WX_APPKEY))
// .pay(wxPayInfo)). Billing stand-in: there is no WeChat, so without the WeChat app ("com.tencent.mm") it
// toasts "您未安装微信", and otherwise a payment ALWAYS ends cancelled (toast "支付已取消"). Only a test's own
// call to setNextPaid(true) makes the next pay() end paid (toast "支付成功"). The result is also kept for
// tests (getLastResult: 0 paid, -2 cancelled, -1 no WeChat app).
package com.zalmelio.wxpay;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zalmelio.wxpay.model.WXPayInfo;

public class WXPay {

    public static final int RESULT_PAID = 0;
    public static final int RESULT_NO_APP = -1;
    public static final int RESULT_CANCELLED = -2;

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private static boolean nextPaid = false;
    private static WXPayInfo lastPayInfo;
    private static Integer lastResult;

    private final Activity activity;
    private final String appKey;

    public WXPay(Activity activity, String appKey) {
        this.activity = activity;
        this.appKey = appKey;
    }

    /** For tests only: the next pay() ends paid (true) or cancelled (false). Used up by that pay(). */
    public static synchronized void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    /** The pay info given to the last pay(), or null. */
    public static synchronized WXPayInfo getLastPayInfo() {
        return lastPayInfo;
    }

    /** The result of the last pay() (RESULT_*), or null. */
    public static synchronized Integer getLastResult() {
        return lastResult;
    }

    public void pay(WXPayInfo payInfo) {
        final int result;
        synchronized (WXPay.class) {
            lastPayInfo = payInfo;
            if (!isWeixinInstalled()) {
                result = RESULT_NO_APP;
            } else {
                result = nextPaid ? RESULT_PAID : RESULT_CANCELLED;
            }
            nextPaid = false;
            lastResult = result;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity == null) {
                    return;
                }
                String text;
                if (result == RESULT_NO_APP) {
                    text = "您未安装微信";
                } else if (result == RESULT_PAID) {
                    text = "支付成功";
                } else {
                    text = "支付已取消";
                }
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isWeixinInstalled() {
        if (activity == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
