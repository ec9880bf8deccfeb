/*
 * Describes one discover-tab article with an int id, title, large image, target URL and a long
 * creation time. It is Serializable, so the whole object can be written out or passed on.
 */
package com.zalmelio.zmkm.model;

import java.io.Serializable;

/**
 * 发现-文章
 */
public class DisArticleModel implements Serializable {
    private int id;
    private String title;
    private String bigImg;
    private String url;
    private long createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBigImg() {
        return bigImg;
    }

    public String getUrl() {
        return url;
    }

    public long getCreateTime() {
        return createTime;
    }
}
