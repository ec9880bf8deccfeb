/*
 * Singleton enum that keeps the user, the system config, the search history and warning flags in
 * one Data object. Gson serializes that object as JSON into SharedPreferences under a single key.
 * load reads and repairs it; save writes it with apply. Every accessor goes through data(), which
 * loads from the application context on first use if load was never called. Setters only change
 * memory: callers must call save to persist them, except addSearchHistory, which saves by itself.
 */
package com.zalmelio.zmkm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalmelio.zmkm.model.SystemInfo;
import com.zalmelio.zmkm.model.Version;
import com.zalmelio.zmkm.model.stock.Stock;
import com.zalmelio.zmkm.model.user.Tip;
import com.zalmelio.zmkm.model.user.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 会话:当前用户、系统配置、搜索历史及各种提醒标记,以JSON保存在SharedPreferences中
 */
public enum Session {
    INSTANCE;

    private static final String PREFS_NAME = "session";
    private static final String KEY_DATA = "data";
    /**
     * Cap on stored search entries; older ones are dropped from the end.
     */
    private static final int MAX_SEARCH_HISTORY = 10;

    /**
     * Null until load runs; data() fills it lazily on first access.
     */
    private Data data;
    private Context context;

    /**
     * 会话中保存的数据
     */
    private static class Data {
        User user;
        SystemInfo systemInfo;
        List<Stock> searchHistory = new ArrayList<Stock>();
        boolean betWarning;
        int versionMaxWarning;
    }

    /**
     * 从本地读取会话(应用启动时调用)
     */
    public synchronized void load(Context context) {
        // Keeps the application context where one exists, so the singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Reset before parsing, so a failed or empty read falls through to a fresh Data.
        data = null;
        String json = getPreferences().getString(KEY_DATA, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                data = new Gson().fromJson(json, Data.class);
            } catch (Exception ignored) {
            }
        }
        if (data == null) {
            data = new Data();
        }
        // Guarantees callers a non-null history list even if the stored JSON held null for it.
        if (data.searchHistory == null) {
            data.searchHistory = new ArrayList<Stock>();
        }
    }

    private SharedPreferences getPreferences() {
        // Needs context to be set, which load or save takes care of.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Not synchronized itself, but the lazy path goes through the synchronized load.
     */
    private Data data() {
        if (data == null) {
            if (ZMApplication.getInstance() != null) {
                load(ZMApplication.getInstance());
            } else {
                // With no application instance there is nothing to read, so an empty in-memory
                // Data is used.
                data = new Data();
            }
        }
        return data;
    }

    /**
     * 保存到本地
     */
    public synchronized void save() {
        // Lets save work even before load, provided the application exists.
        if (context == null && ZMApplication.getInstance() != null) {
            context = ZMApplication.getInstance();
        }
        if (context == null) {
            return;
        }
        // apply writes to disk asynchronously, and the whole Data object is rewritten on each
        // save.
        getPreferences().edit().putString(KEY_DATA, new Gson().toJson(data())).apply();
    }

    public User getUser() {
        return data().user;
    }

    public void setUser(User user) {
        data().user = user;
    }

    public SystemInfo getSystemInfo() {
        return data().systemInfo;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        data().systemInfo = systemInfo;
    }

    /**
     * 搜索历史,最近的在前
     */
    public List<Stock> getSearchHistory() {
        // Returns the live list, so any change a caller makes alters the session directly.
        return data().searchHistory;
    }

    public void addSearchHistory(Stock stock) {
        if (stock == null) return;
        List<Stock> history = data().searchHistory;
        Iterator<Stock> iterator = history.iterator();
        while (iterator.hasNext()) {
            Stock item = iterator.next();
            // Drops null entries and any entry with the same code, so a re-searched stock moves to
            // the front; for example, [A, B, C] plus B gives [B, A, C].
            if (item == null || TextUtils.equals(item.getCode(), stock.getCode())) {
                iterator.remove();
            }
        }
        history.add(0, stock);
        // Trims from the oldest end; an eleventh entry removes the last one, bringing the size
        // back to 10.
        while (history.size() > MAX_SEARCH_HISTORY) {
            history.remove(history.size() - 1);
        }
        save();
    }

    /**
     * 是否有新版本
     */
    public boolean hasNewVersion() {
        SystemInfo systemInfo = getSystemInfo();
        if (systemInfo == null) return false;
        Version version = systemInfo.getVersion();
        // A new version counts as available only when the version object has a non-empty download
        // URL.
        return version != null && !TextUtils.isEmpty(version.getUrl());
    }

    /**
     * 是否有新消息
     */
    public boolean hasNewMessages() {
        Tip tip = getTip();
        // With no user or no tip data, this is false.
        return tip != null && tip.getMessages() > 0;
    }

    /**
     * 聪头币是否有新提醒
     */
    public boolean hasCongtoubao() {
        Tip tip = getTip();
        return tip != null && tip.getCongtoubao() > 0;
    }

    private Tip getTip() {
        User user = getUser();
        return user == null ? null : user.getTip();
    }

    /**
     * 猜涨跌规则 "不再提醒"
     */
    public boolean isBetWarning() {
        return data().betWarning;
    }

    public void setBetWarning(boolean betWarning) {
        data().betWarning = betWarning;
    }

    /**
     * 自动检查更新时是否需要提醒(用户拒绝过的版本不再提醒)
     */
    public boolean isVersionWaring() {
        SystemInfo systemInfo = getSystemInfo();
        if (systemInfo == null || systemInfo.getVersion() == null) return false;
        // Example: server version 12 with versionMaxWarning 11 gives true; after
        // setVersionMaxWarning(12) it gives false. The stored default of 0 warns for any positive
        // version.
        return systemInfo.getVersion().getVersion() > data().versionMaxWarning;
    }

    /**
     * Memory only; call save to keep it across launches.
     */
    public void setVersionMaxWarning(int version) {
        data().versionMaxWarning = version;
    }
}
