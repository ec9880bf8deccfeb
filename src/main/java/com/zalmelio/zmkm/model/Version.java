/*
 * Describes an available app update: title, text, download URL, a force flag and an int version
 * number.
 */
package com.zalmelio.zmkm.model;

/**
 * 新版本信息
 */
public class Version {
    private String title;
    private String content;
    private String url;
    private int updateForce;//0:可以拒绝升级
    /**
     * An int, so builds compare numerically, for example 12 > 11.
     */
    private int version;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getUpdateForce() {
        return updateForce;
    }

    public int getVersion() {
        return version;
    }
}
