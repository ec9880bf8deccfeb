/*
 * Holds one price reminder: a stock's code, name and current figures, upper and lower price
 * limits, daily rise and fall limits, four on/off flags and a user id. Each accessor reads or
 * writes a single field. No reminder is evaluated here, and no limit is checked against price_now.
 */
package com.zalmelio.zmkm.model;

//股票价格提醒对象
public class StockTips {

    /**
     * type : 0
     * discreaseRemind : false
     * dayPriceDiscrease : -4.1
     * userId : 0
     * price_up : 15400
     * code : 300063
     * price_increase : -4.57
     * dayPriceIncrease : 5.1
     * price_now : 15183
     * increaseRemind : true
     * price_down : 15100
     * name : 天龙集团
     * downRemind : false
     * upRemind : true
     */

    private String code;
    /**
     * Each boolean defaults to false, so a reminder stays off until its setter is called; the
     * sample turns on upRemind and increaseRemind.
     */
    private boolean discreaseRemind;
    /**
     * dayPriceDiscrease is a double and may be negative, as with the sample's -4.1, while
     * dayPriceIncrease is positive there at 5.1.
     */
    private double dayPriceDiscrease;
    private double dayPriceIncrease;
    private boolean downRemind;
    private boolean increaseRemind;
    private String name;
    /**
     * priceDown and priceUp are int, like price_now, so they hold whole numbers such as 15100 and
     * 15400; nothing requires priceDown to stay below priceUp.
     */
    private int priceDown;
    private int priceUp;
    private double price_increase;
    private int price_now;
    private boolean upRemind;
    /**
     * userId is an int that defaults to 0, the same value the sample shows.
     */
    private int userId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getDayPriceDiscrease() {
        return dayPriceDiscrease;
    }

    public void setDayPriceDiscrease(double dayPriceDiscrease) {
        this.dayPriceDiscrease = dayPriceDiscrease;
    }

    public double getDayPriceIncrease() {
        return dayPriceIncrease;
    }

    public void setDayPriceIncrease(double dayPriceIncrease) {
        this.dayPriceIncrease = dayPriceIncrease;
    }

    public boolean isDiscreaseRemind() {
        return discreaseRemind;
    }

    public void setDiscreaseRemind(boolean discreaseRemind) {
        this.discreaseRemind = discreaseRemind;
    }

    public boolean isDownRemind() {
        return downRemind;
    }

    public void setDownRemind(boolean downRemind) {
        this.downRemind = downRemind;
    }

    public boolean isIncreaseRemind() {
        return increaseRemind;
    }

    public void setIncreaseRemind(boolean increaseRemind) {
        this.increaseRemind = increaseRemind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriceDown() {
        return priceDown;
    }

    public void setPriceDown(int priceDown) {
        this.priceDown = priceDown;
    }

    public int getPriceUp() {
        return priceUp;
    }

    public void setPriceUp(int priceUp) {
        this.priceUp = priceUp;
    }

    public double getPrice_increase() {
        return price_increase;
    }

    public void setPrice_increase(double price_increase) {
        this.price_increase = price_increase;
    }

    public int getPrice_now() {
        return price_now;
    }

    public void setPrice_now(int price_now) {
        this.price_now = price_now;
    }

    public boolean isUpRemind() {
        return upRemind;
    }

    public void setUpRemind(boolean upRemind) {
        this.upRemind = upRemind;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
