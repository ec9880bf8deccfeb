// Stand-in for the maker's Alipay wrapper (com.alipay.AliPay), written from the app's callers
// (activity/AbstractActivity: new AliPay(activity).pay(orderInfo); webapp/ZMWebActivity listens for
// com.alipay.event.AlipayEvent). Billing stand-in: there is no Alipay, so a payment ALWAYS ends cancelled
// (toast "支付已取消"). Only a test's own call to setNextPaid(true) makes the next pay() end paid
// (toast "支付成功"). Either way an EventBus-3 AlipayEvent is posted on the main looper.
package com.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.event.AlipayEvent;

import org.greenrobot.eventbus.EventBus;

public class AliPay {


    private static boolean nextPaid = false;
    private static String lastOrderInfo;

    private final Activity activity;

    public AliPay(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the next pay() ends paid (true) or cancelled (false). Used up by that pay(). */
    public static synchronized void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    /** The order string given to the last pay(), or null. */
    public static synchronized String getLastOrderInfo() {
        return lastOrderInfo;
    }

    public void pay(String orderInfo) {
        final boolean paid;
        synchronized (AliPay.class) {
            lastOrderInfo = orderInfo;
            paid = nextPaid;
            nextPaid = false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    Toast.makeText(activity, paid ? "支付成功" : "支付已取消", Toast.LENGTH_SHORT).show();
                }
                EventBus.getDefault().post(new AlipayEvent());
            }
        });
    }
}
