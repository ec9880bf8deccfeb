/*
 * Holds one stock's name and its code, kept as a String so leading zeros stay.
 */
package com.zalmelio.zmkm.model.stock;

/**
 * 股票
 */
public class Stock {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
