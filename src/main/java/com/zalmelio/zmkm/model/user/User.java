/*
 * Holds a user's profile and account data: id, token, display name, avatar, sex, talk, area,
 * phone, three coin and cash balances, ease credentials and a Tip of reminder counts. The token
 * and the editable profile fields have setters, while balances, id and the ease fields are
 * read-only here. getSexType turns the int sex into a SexType.
 */
package com.zalmelio.zmkm.model.user;

import com.zalmelio.zmkm.model.type.SexType;

/**
 * 用户信息
 */
public class User {
    private long id;
    private String token;
    private String show_name;
    private String avatar;
    private int sex;//0:未知 1:男 2:女
    private String talk;
    private String area;
    /**
     * Check for null or empty before treating the account as bound.
     */
    private String phone;//为空表示未绑定手机
    private long ctCoin;
    private long coin;
    /**
     * Cash in fen as a long, so 12345 means 123.45.
     */
    private long cash;//分
    private String easeId;
    private String easePwd;
    private Tip tip;//消息中心等的提醒数

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Computed on each call from the int sex through SexType.fromType, so it follows setSex at
     * once.
     */
    public SexType getSexType() {
        return SexType.fromType(sex);
    }

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    public String getArea() {
        return area;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCtCoin() {
        return ctCoin;
    }

    public long getCoin() {
        return coin;
    }

    public long getCash() {
        return cash;
    }

    public String getEaseId() {
        return easeId;
    }

    public String getEasePwd() {
        return easePwd;
    }

    public Tip getTip() {
        return tip;
    }

    /**
     * 注册赠送的体验券
     */
    public static class Ticket {
        /**
         * A day count and an end date kept as a String that is not parsed here.
         */
        private int day;
        private String endDate;

        public int getDay() {
            return day;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
