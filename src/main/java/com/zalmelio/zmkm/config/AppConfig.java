/*
 * Static facade over Session: each getter reads the session singleton at call time, except the
 * followed-stock list, which lives only in a static in-memory list here. getConfig and
 * getSystemInfo return the same object, as do getUser and getAccountInfo.
 */
package com.zalmelio.zmkm.config;

import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.model.SystemInfo;
import com.zalmelio.zmkm.model.stock.Stock;
import com.zalmelio.zmkm.model.stock.StockDetail;
import com.zalmelio.zmkm.model.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版本的配置入口,数据均取自 Session
 */
public class AppConfig {

    /**
     * 收藏的股票(内存缓存)
     */
    private static final List<StockDetail> collectedStocks = new ArrayList<StockDetail>();

    public static SystemInfo getConfig() {
        return Session.INSTANCE.getSystemInfo();
    }

    public static SystemInfo getSystemInfo() {
        return Session.INSTANCE.getSystemInfo();
    }

    public static User getUser() {
        return Session.INSTANCE.getUser();
    }

    /**
     * 账户信息(含提醒 getTip())
     */
    public static User getAccountInfo() {
        return Session.INSTANCE.getUser();
    }

    public static List<Stock> getSearchHistory() {
        return Session.INSTANCE.getSearchHistory();
    }

    /**
     * Returns the live static list, so changes by any caller are shared across the process and
     * lost when it ends.
     */
    public static List<StockDetail> getCollectedStocks() {
        return collectedStocks;
    }

    public static boolean hasNewMessage() {
        return Session.INSTANCE.hasNewMessages();
    }

    public static boolean hasCongtoubaoTip() {
        return Session.INSTANCE.hasCongtoubao();
    }

    /**
     * The setting tip is on exactly when the session reports a new version.
     */
    public static boolean hasSettingTip() {
        return Session.INSTANCE.hasNewVersion();
    }
}
