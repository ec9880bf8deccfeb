package com.zalmelio.zmkm.model.stock;

/**
 * 大盘指数
 */
public class StockIndex {
    private String code;
    private int price_now;//分
    private double price_increase;

    public String getCode() {
        return code;
    }

    public int getPrice_now() {
        return price_now;
    }

    public double getPrice_increase() {
        return price_increase;
    }
}
