/*
 * Describes one tile in the home function grid: id, name, image, a tag string and a product type
 * number.
 */
package com.zalmelio.zmkm.model;

/**
 * 首页功能模块
 */
public class HomeGameModel {
    private int id;
    private String name;
    private String imgUrl;
    private String tag;
    private int productType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTag() {
        return tag;
    }

    public int getProductType() {
        return productType;
    }
}
