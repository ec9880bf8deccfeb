/*
 * Builds a device identifier from build properties only, with no permissions needed.
 */
package com.zalmelio.zmkm.utils;

import android.os.Build;

import java.util.UUID;

/**
 * 系统信息
 */
public class SystemUtil {

    /**
     * 由设备信息生成的设备标识(无需权限,同一设备不变)
     */
    public static String getUniquePsuedoID() {
        // Joins a fixed prefix and several Build fields, so devices with the same model data give
        // the same first half.
        String device = "35" + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        String fingerprint = "" + Build.FINGERPRINT;
        // Each int hash is widened to 64 bits and used as one half of the UUID. The same build
        // values always give the same string.
        return new UUID(device.hashCode(), fingerprint.hashCode()).toString();
    }
}
