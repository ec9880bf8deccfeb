/*
 * Holds one stock entry with a code, a name, text lines, a numeric increase, a price, a score and
 * a type. Each field is read and written through a plain accessor with no checks. The fields are
 * split above and below the methods, which does not change how they behave.
 */
package com.zalmelio.zmkm.model;

public class HomeHotStock {

    /**
     * code : 300133
     * couldRead : 关于公司全资子公司收到“框架合作协议”的公告
     * increase : 20.0
     * leftDesc : 资金流入
     * name : 华策影视
     * priceNow : 1631
     * rightDesc : 3962.24亿 大股东增持
     * score : 100
     * type : 2
     */

    private String code;
    private String couldRead;
    /**
     * increase is the only double in the class, so it is the only field that can keep a fractional
     * part.
     */
    private double increase;
    private String leftDesc;
    private String rightDesc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCouldRead() {
        return couldRead;
    }

    public void setCouldRead(String couldRead) {
        this.couldRead = couldRead;
    }

    public double getIncrease() {
        return increase;
    }

    public void setIncrease(double increase) {
        this.increase = increase;
    }

    public String getLeftDesc() {
        return leftDesc;
    }

    public void setLeftDesc(String leftDesc) {
        this.leftDesc = leftDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(int priceNow) {
        this.priceNow = priceNow;
    }

    public String getRightDesc() {
        return rightDesc;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * type is an int the class never checks, so any value, including 0, is accepted.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String name;
    /**
     * priceNow, score and type are int, so they hold whole numbers such as 1631 and 100 and cannot
     * store a fraction.
     */
    private int priceNow;
    private int score;
    private int type;
}
