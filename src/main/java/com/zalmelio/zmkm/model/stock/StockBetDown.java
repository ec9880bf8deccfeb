package com.zalmelio.zmkm.model.stock;

/**
 * 看看业绩(押注)统计
 */
public class StockBetDown {
    private long amount;
    private long sumAmount;
    private int sumCount;

    public long getAmount() {
        return amount;
    }

    public long getSumAmount() {
        return sumAmount;
    }

    public int getSumCount() {
        return sumCount;
    }
}
