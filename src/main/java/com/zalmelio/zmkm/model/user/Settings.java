/*
 * Holds three push-notification switches as ints.
 */
package com.zalmelio.zmkm.model.user;

/**
 * 推送设置; 1:开启
 */
public class Settings {
    /**
     * Each switch is 1 when on, so test it with == 1 rather than as a boolean.
     */
    private int ifPushBetDown;
    private int ifPushTopic;
    private int ifPushBroadcast;

    public int getIfPushBetDown() {
        return ifPushBetDown;
    }

    public int getIfPushTopic() {
        return ifPushTopic;
    }

    public int getIfPushBroadcast() {
        return ifPushBroadcast;
    }
}
