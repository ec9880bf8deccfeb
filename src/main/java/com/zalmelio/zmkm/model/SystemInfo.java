/*
 * Holds app configuration received as JSON: a web base address, many page addresses, a version
 * object and a list of domain strings. Gson binds the JSON key host to web_baseurl through
 * @SerializedName, while the other fields use their own names as keys. Most string fields are
 * public and also have a getter and setter, so code can read or change them either way with the
 * same result. No accessor validates, trims or combines addresses.
 */
package com.zalmelio.zmkm.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SystemInfo {
    /**
     * web网页请求的根路径
     */
    @SerializedName("host")
    public String web_baseurl = "";
    /**
     * These and the later url_ fields start as null, unlike web_baseurl, so a response lacking a
     * key leaves that field null and callers must check it before use.
     */
    public String url_ask;//我要提问地址
    public String url_chat;//大家聊聊
    public String url_help_chat;//求助聊聊
    public String url_user_homepage;//用户首页
    public String url_paycash;//充值
    public String url_mergebattle_battle;//热门预测列表
    public String url_mergetbattel_followbattle;//用户关注的预测列表
    public String url_my_attentionlist;//我关注的人列表
    public String url_my_fanslist;//关注我的人列表
    public String url_collect;//K线收藏夹
    public String url_smart_select;//智能选股

    /**
     * 获取WEB请求的根路径
     */
    public String getWeb_baseurl() {
        // The field starts as an empty string and Gson builds the object through its no-argument
        // constructor. A response without host therefore yields an empty string rather than null,
        // unless the JSON sets host to null explicitly.
        return web_baseurl;
    }

    /**
     * Replaces the base address exactly as given, including null; no other address is derived from
     * it, so nothing else is rebuilt.
     */
    public void setWeb_baseurl(String web_baseurl) {
        this.web_baseurl = web_baseurl;
    }

    /**
     * version is a private field with no default, so it is null until set or parsed.
     */
    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public String getUrl_feedback() {
        return url_feedback;
    }

    public void setUrl_feedback(String url_feedback) {
        this.url_feedback = url_feedback;
    }

    public String getUrl_user_protocal() {
        return url_user_protocal;
    }

    public void setUrl_user_protocal(String url_user_protocal) {
        this.url_user_protocal = url_user_protocal;
    }

    public String getUrl_coin_intro() {
        return url_coin_intro;
    }

    public void setUrl_coin_intro(String url_coin_intro) {
        this.url_coin_intro = url_coin_intro;
    }

    public String getUrl_download_apk() {
        return url_download_apk;
    }

    public void setUrl_download_apk(String url_download_apk) {
        this.url_download_apk = url_download_apk;
    }

    public String getUrl_congtou_hello() {
        return url_congtou_hello;
    }

    public void setUrl_congtou_hello(String url_congtou_hello) {
        this.url_congtou_hello = url_congtou_hello;
    }

    public String getUrl_discovery() {
        return url_discovery;
    }

    public void setUrl_discovery(String url_discovery) {
        this.url_discovery = url_discovery;
    }

    public String getUrl_congtoubao() {
        return url_congtoubao;
    }

    public void setUrl_congtoubao(String url_congtoubao) {
        this.url_congtoubao = url_congtoubao;
    }

    public String getUrl_betdown() {
        return url_betdown;
    }

    public void setUrl_betdown(String url_betdown) {
        this.url_betdown = url_betdown;
    }

    public String getUrl_user_collect() {
        return url_user_collect;
    }

    public void setUrl_user_collect(String url_user_collect) {
        this.url_user_collect = url_user_collect;
    }

    public String getUrl_stock_danger() {
        return url_stock_danger;
    }

    public void setUrl_stock_danger(String url_stock_danger) {
        this.url_stock_danger = url_stock_danger;
    }

    public String getUrl_my_message() {
        return url_my_message;
    }

    public void setUrl_my_message(String url_my_message) {
        this.url_my_message = url_my_message;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it alter this object;
     * it is null when the response has no whiteDomain key.
     */
    public List<String> getWhiteDomain() {
        return whiteDomain;
    }

    /**
     * Stores the given list reference without copying it, keeping any duplicates or null entries.
     */
    public void setWhiteDomain(List<String> whiteDomain) {
        this.whiteDomain = whiteDomain;
    }

    public String getUrl_user_recommend() {
        return url_user_recommend;
    }

    public void setUrl_user_recommend(String url_user_recommend) {
        this.url_user_recommend = url_user_recommend;
    }

    public String getUrl_ask() {
        return url_ask;
    }

    public void setUrl_ask(String url_ask) {
        this.url_ask = url_ask;
    }

    public String getUrl_chat() {
        return url_chat;
    }

    public void setUrl_chat(String url_chat) {
        this.url_chat = url_chat;
    }

    public String getUrl_help_chat() {
        return url_help_chat;
    }

    public void setUrl_help_chat(String url_help_chat) {
        this.url_help_chat = url_help_chat;
    }

    public String getUrl_user_homepage() {
        return url_user_homepage;
    }

    public void setUrl_user_homepage(String url_user_homepage) {
        this.url_user_homepage = url_user_homepage;
    }

    public String getUrl_paycash() {
        return url_paycash;
    }

    public void setUrl_paycash(String url_paycash) {
        this.url_paycash = url_paycash;
    }

    public String getUrl_mergebattle_battle() {
        return url_mergebattle_battle;
    }

    public void setUrl_mergebattle_battle(String url_mergebattle_battle) {
        this.url_mergebattle_battle = url_mergebattle_battle;
    }

    public String getUrl_mergetbattel_followbattle() {
        return url_mergetbattel_followbattle;
    }

    public void setUrl_mergetbattel_followbattle(String url_mergetbattel_followbattle) {
        this.url_mergetbattel_followbattle = url_mergetbattel_followbattle;
    }

    public String getUrl_my_attentionlist() {
        return url_my_attentionlist;
    }

    public void setUrl_my_attentionlist(String url_my_attentionlist) {
        this.url_my_attentionlist = url_my_attentionlist;
    }

    public String getUrl_my_fanslist() {
        return url_my_fanslist;
    }

    public void setUrl_my_fanslist(String url_my_fanslist) {
        this.url_my_fanslist = url_my_fanslist;
    }

    public String getUrl_collect() {
        return url_collect;
    }

    public void setUrl_collect(String url_collect) {
        this.url_collect = url_collect;
    }

    public String getUrl_smart_select() {
        return url_smart_select;
    }

    public void setUrl_smart_select(String url_smart_select) {
        this.url_smart_select = url_smart_select;
    }

    /**
     * Gson matches fields by name, so declaring these after the methods has no effect on parsing.
     */
    private Version version;
    public String url_user_recommend;//推荐注册有礼
    public String url_feedback;//意见反馈
    public String url_user_protocal;//用户协议
    public String url_coin_intro;//金币介绍
    public String url_download_apk;//下载APP
    public String url_congtou_hello;//跟投你好
    public String url_discovery;//大吉发现
    public String url_congtoubao;//跟投你好
    public String url_betdown;//看看业绩
    public String url_user_collect;//我的收藏
    public String url_stock_danger;//风险提示
    public String url_my_message;//我的消息
    /**
     * whiteDomain is private, so unlike the public url fields it is reachable only through its
     * getter and setter.
     */
    private List<String> whiteDomain;
}
