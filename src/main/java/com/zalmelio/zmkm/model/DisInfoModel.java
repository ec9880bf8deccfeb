/*
 * Holds one discover-tab news flash: its text, long create and update times, and two int style
 * flags for bold and red.
 */
package com.zalmelio.zmkm.model;

import java.io.Serializable;

/**
 * 发现-资讯(快讯)
 */
public class DisInfoModel implements Serializable {
    private String content;
    private long createTime;
    private long updateTime;
    /**
     * The style flags are ints, not booleans, so they must be compared with a value.
     */
    private int bold;
    private int red;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getBold() {
        return bold;
    }

    public int getRed() {
        return red;
    }
}
