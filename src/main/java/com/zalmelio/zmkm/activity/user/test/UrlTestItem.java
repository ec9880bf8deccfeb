/*
 * Title and url of one test link, exposed through getters only.
 */
package com.zalmelio.zmkm.activity.user.test;

/**
 * 测试链接
 */
class UrlTestItem {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
