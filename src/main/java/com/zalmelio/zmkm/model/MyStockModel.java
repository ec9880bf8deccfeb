/*
 * Holds one watch-list stock: code, name, current price and change amount in integer fen, a double
 * increase, and top, remind and select flags. Unlike most models here it has setters for the price
 * fields and the flags. A list can therefore update quotes and toggle state on the same objects
 * without rebuilding them.
 */
package com.zalmelio.zmkm.model;

/**
 * 自选股
 */
public class MyStockModel {
    private String code;
    private String name;
    /**
     * Fen, so 1050 means 10.50.
     */
    private int price_now;//分
    private double price_increase;
    private int riseOrfall;//涨跌额,分
    private boolean top;
    private boolean remind;
    /**
     * Edit-mode selection state that belongs to the client display; it starts false.
     */
    private boolean select;//编辑时是否选中

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getPrice_now() {
        return price_now;
    }

    public void setPrice_now(int price_now) {
        this.price_now = price_now;
    }

    public double getPrice_increase() {
        return price_increase;
    }

    public void setPrice_increase(double price_increase) {
        this.price_increase = price_increase;
    }

    public int getRiseOrfall() {
        return riseOrfall;
    }

    public void setRiseOrfall(int riseOrfall) {
        this.riseOrfall = riseOrfall;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
