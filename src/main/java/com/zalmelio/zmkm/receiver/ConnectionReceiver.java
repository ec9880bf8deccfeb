/*
 * Broadcast receiver that asks the ConnectivityManager for the active network on each broadcast it
 * gets. When there is none, it shows a toast.
 */
package com.zalmelio.zmkm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import la.zmkm.lib.utils.ZMTips;

/**
 * 网络链接监听
 */
public class ConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getActiveNetworkInfo returns null when no network is active. Any non-null result, even
        // one that is not yet connected, produces no toast.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null){
            ZMTips.showToast("网络已断开,请检查网络连接");
        }
    }
}
