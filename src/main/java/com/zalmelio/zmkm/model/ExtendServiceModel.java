/*
 * Describes one add-on service offered for purchase: id, name, description, image, monthly price
 * and product type.
 */
package com.zalmelio.zmkm.model;

/**
 * 扩展服务
 */
public class ExtendServiceModel {
    private int id;
    private String name;
    private String desc;
    private String imgUrl;
    /**
     * Monthly price in integer fen, so 990 means 9.90 per month.
     */
    private int price;//分/月
    private int productType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getProductType() {
        return productType;
    }
}
