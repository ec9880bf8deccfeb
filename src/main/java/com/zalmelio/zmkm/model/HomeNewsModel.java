/*
 * Holds one home news line: creation time, text, and int bold and red style flags like those in
 * DisInfoModel, but without an update time.
 */
package com.zalmelio.zmkm.model;

/**
 * 首页资讯
 */
public class HomeNewsModel {
    private long createTime;
    private String content;
    private int bold;
    private int red;

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public int getBold() {
        return bold;
    }

    public int getRed() {
        return red;
    }
}
