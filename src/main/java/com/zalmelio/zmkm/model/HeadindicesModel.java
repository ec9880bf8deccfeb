/*
 * Carries one market index quote as plain fields: identity (code, name, id), price levels, trade
 * totals, an update stamp, a status code and a change amount. Every accessor reads or writes its
 * own field with no checks, rounding or derivation. Values therefore stay exactly as received or
 * set, and numeric fields stay at zero until a setter runs.
 */
package com.zalmelio.zmkm.model;

/***
 * 大盘实体对象
 */


public class HeadindicesModel {

    /**
     * code : sh999999
     * name : 上证指数
     * id : 1048585
     * price_yesterday : 3323.17
     * price_today : 3323.17
     * price_now : 3262.89
     * price_increase : -1.81
     * price_max : 3304.36
     * price_min : 3244.55
     * lastupdate : 1515735600
     * price_buy : 3262.86
     * price_sell : 3262.87
     * deal_amount : 72822067
     * deal_num : 135905
     * status : 0
     */

    private String code;
    private String name;
    private int id;
    /**
     * Price fields are doubles, so values such as 3323.17 carry binary floating-point error;
     * compare them with a tolerance rather than ==.
     */
    private double price_yesterday;
    private double price_today;
    private double price_now;
    private double price_increase;
    private double price_max;
    private double price_min;
    /**
     * lastupdate, deal_amount, deal_num and status are int, so each holds at most 2147483647; the
     * sample deal_amount of 72822067 fits within that.
     */
    private int lastupdate;
    private double price_buy;
    private double price_sell;
    private int deal_amount;
    private int deal_num;
    /**
     * status is an int that the class never interprets, so any value, including 0, is accepted.
     */
    private int status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDeal_amount() {
        return deal_amount;
    }

    public void setDeal_amount(int deal_amount) {
        this.deal_amount = deal_amount;
    }

    public int getDeal_num() {
        return deal_num;
    }

    public void setDeal_num(int deal_num) {
        this.deal_num = deal_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(int lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice_buy() {
        return price_buy;
    }

    public void setPrice_buy(double price_buy) {
        this.price_buy = price_buy;
    }

    public double getPrice_increase() {
        return price_increase;
    }

    public void setPrice_increase(double price_increase) {
        this.price_increase = price_increase;
    }

    public double getPrice_max() {
        return price_max;
    }

    public void setPrice_max(double price_max) {
        this.price_max = price_max;
    }

    public double getPrice_min() {
        return price_min;
    }

    public void setPrice_min(double price_min) {
        this.price_min = price_min;
    }

    public double getPrice_now() {
        return price_now;
    }

    public void setPrice_now(double price_now) {
        this.price_now = price_now;
    }

    public double getPrice_sell() {
        return price_sell;
    }

    public void setPrice_sell(double price_sell) {
        this.price_sell = price_sell;
    }

    public double getPrice_today() {
        return price_today;
    }

    public void setPrice_today(double price_today) {
        this.price_today = price_today;
    }

    public double getPrice_yesterday() {
        return price_yesterday;
    }

    public void setPrice_yesterday(double price_yesterday) {
        this.price_yesterday = price_yesterday;
    }

    /**
     * riseOrfall is never computed from price_now and price_yesterday here; it keeps whatever
     * setRiseOrfall last stored, or 0.0 if none was stored.
     */
    public double getRiseOrfall() {
        return riseOrfall;
    }

    public void setRiseOrfall(double riseOrfall) {
        this.riseOrfall = riseOrfall;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Declared after the methods, which Java allows; the position of a field has no effect on the
     * accessors.
     */
    private double riseOrfall;//涨跌额
}
