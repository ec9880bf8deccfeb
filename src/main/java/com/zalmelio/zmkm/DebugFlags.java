/*
 * Holds a mutable global debug switch, initialized from Constants.DEBUG.
 */
package com.zalmelio.zmkm;

/**
 * 调试开关
 */
public final class DebugFlags {

    public static boolean enabled = Constants.DEBUG;

    private DebugFlags() {
    }
}
