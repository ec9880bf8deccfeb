/*
 * Describes one home project entry: name, image, URL and a single double data value.
 */
package com.zalmelio.zmkm.model;

/**
 * 首页项目
 */
public class ProjectModel {
    private String name;
    private String imgUrl;
    private String url;
    private double data;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public double getData() {
        return data;
    }
}
