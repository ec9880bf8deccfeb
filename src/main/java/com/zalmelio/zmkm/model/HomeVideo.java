/*
 * Holds one home video: cover image, title, play URL and an int view count.
 */
package com.zalmelio.zmkm.model;

/**
 * 首页视频
 */
public class HomeVideo {
    private String image;
    private String title;
    private String url;
    private int view;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getView() {
        return view;
    }
}
