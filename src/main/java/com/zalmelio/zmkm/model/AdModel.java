/*
 * Holds one splash-screen ad: an image, plus the URL, title and description for where a tap leads.
 * Being Serializable, the whole object can be written out or passed on.
 */
package com.zalmelio.zmkm.model;

import java.io.Serializable;

/**
 * 启动页广告
 */
public class AdModel implements Serializable {
    private String image;
    private String jumpUrl;
    private String jumpTitle;
    private String jumpDescription;

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public String getJumpDescription() {
        return jumpDescription;
    }
}
