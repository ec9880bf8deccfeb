/*
 * Holds one home banner: the image, the URL it redirects to and an int jump type kept alongside
 * that URL.
 */
package com.zalmelio.zmkm.model;

/**
 * 首页banner
 */
public class HomeBannerModel {
    private String imgUrl;
    private String redirectUrl;
    private int jumpType;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getJumpType() {
        return jumpType;
    }
}
