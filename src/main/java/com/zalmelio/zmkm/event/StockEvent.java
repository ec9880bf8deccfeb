/*
 * Event that names, by code, the stock whose follow state changed.
 */
package com.zalmelio.zmkm.event;

/**
 * 股票关注状态改变事件
 */
public class StockEvent {
    private String code;

    public StockEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
