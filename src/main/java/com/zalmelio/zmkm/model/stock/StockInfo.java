/*
 * Plain data holder for one record keyed by a stock code. Each setter stores its value unchanged
 * and each getter returns it, with no validation or conversion.
 */
package com.zalmelio.zmkm.model.stock;

import java.util.Date;

public class StockInfo {
    private int id;
    private String code;
    private float price_increase;
    /**
     * price_now is an int while price_increase and increase_rate are floats, so a fractional
     * current price has to be converted to int before it can be set.
     */
    private int price_now;
    private Date date;
    private float increase_rate;
    private int advise;
    /**
     * datatime is a second Date, separate from date. The two are set independently, and nothing
     * here keeps them consistent.
     */
    private Date datatime;

    public Date getDatatime() {
        return datatime;
    }

    public void setDatatime(Date datatime) {
        this.datatime = datatime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getPrice_increase() {
        return price_increase;
    }

    public void setPrice_increase(float price_increase) {
        this.price_increase = price_increase;
    }

    public int getPrice_now() {
        return price_now;
    }

    public void setPrice_now(int price_now) {
        this.price_now = price_now;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public float getIncrease_rate() {
        return increase_rate;
    }

    public void setIncrease_rate(float increase_rate) {
        this.increase_rate = increase_rate;
    }

    public int getAdvise() {
        return advise;
    }

    public void setAdvise(int advise) {
        this.advise = advise;
    }
}
