package com.zalmelio.zmkm.model.stock;

/**
 * 股票
 */
public class Stock {
    private String code;
    private String name;
    private int rate;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getRate() {
        return rate;
    }
}
