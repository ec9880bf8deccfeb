/*
 * Model for the stock detail page. It extends Stock with a Stockbet, a StockInfo, a list of Plate
 * entries and a collect flag. Every field is a plain property behind a getter and setter, with no
 * checks or defaults beyond Java's.
 */
package com.zalmelio.zmkm.model.stock;

import java.util.List;

/**
 * 用于股票详情页面
 */
public class StockDetail extends Stock {
    private Stockbet bet;
    private StockInfo info;
    private List<Plate> plates;
    /**
     * Read through isCollect, the boolean getter form, and defaults to false until set.
     */
    private boolean collect;

    public Stockbet getBet() {
        return bet;
    }

    public void setBet(Stockbet bet) {
        this.bet = bet;
    }

    public StockInfo getInfo() {
        return info;
    }

    public void setInfo(StockInfo info) {
        this.info = info;
    }

    public List<Plate> getPlates() {
        return plates;
    }

    public void setPlates(List<Plate> plates) {
        this.plates = plates;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
