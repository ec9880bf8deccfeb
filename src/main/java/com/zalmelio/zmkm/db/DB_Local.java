/*
 * Stores per-device flags, timestamps and a counter under fixed keys in the store named dblocal,
 * using the typed getSave and setSave helpers inherited from DB_Base. Most members are show/set
 * pairs that default to true when never written, so a tip or guide keeps appearing until its
 * setter stores false. A few methods derive a once-a-day or once-only answer from a stored time or
 * counter.
 */
package com.zalmelio.zmkm.db;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DB_Local extends DB_Base {
    static DB_Local local = null;

    public DB_Local(Context context) {
        super(context);
        setDb_Name("dblocal");
    }

    /**
     * The first caller's context creates the shared instance; later calls return that instance and
     * ignore their own context.
     */
    public static DB_Local getInstance(Context context) {
        if (local == null) {
            local = new DB_Local(context);
        }
        return local;
    }

    public void setDialogTips() {
        setSaveLong("tipTime", System.currentTimeMillis());
    }

    /**
     * Returns true unless tipTime falls on today. With nothing stored, the default 0 is the 1970
     * epoch, so checks return true until setDialogTips stamps the current time.
     */
    public boolean getDialogTips() {
        long time = getSaveLong("tipTime", 0l);
        return !DateUtils.isToday(time);
    }

    public boolean showNgbox() {
        return getSaveBoolean("ngbox", true);
    }


    public void setNgbox(boolean show) {
        setSaveBoolean("ngbox", show);
    }

    public boolean showStockTips() {
        return getSaveBoolean("stockTips", true);
    }

    public void setStockTips(boolean show) {
        setSaveBoolean("stockTips", show);
    }

    /**
     * Unlike the other flags, this one defaults to false.
     */
    public boolean showWinpol() {
        return getSaveBoolean("Winpol", false);
    }

    public void setWinpol(boolean show) {
        setSaveBoolean("Winpol", show);
    }

    public boolean showCaopan() {
        return getSaveBoolean("Caopan", true);
    }

    public void setCaopan(boolean show) {
        setSaveBoolean("Caopan", show);
    }

    public boolean showTopStick() {
        return getSaveBoolean("TopStick", true);
    }

    public void setTopStick(boolean show) {
        setSaveBoolean("TopStick", show);
    }

    public boolean showChatFullScreenTest() {
        return getSaveBoolean("ChatFullScreenTest", true);
    }


    public void setChatFullScreenTest(boolean show) {
        setSaveBoolean("ChatFullScreenTest", show);
    }

    public boolean showTestFloatWindow() {
        return getSaveBoolean("TestFloatWindow", true);
    }

    public void setTestFloatWindow(boolean show) {
        setSaveBoolean("TestFloatWindow", show);
    }

    /**
     * 是不是首次显示 输入的草稿框提示
     */
    public boolean showInputTips() {
        return getSaveBoolean("InputTips", true);
    }

    public void setInputTips(boolean show) {
        setSaveBoolean("InputTips", show);
    }

    public boolean isRobotChatFirst() {
        return getSaveBoolean("RobotChatFirst", true);
    }

    public void setRobotChatFirst(boolean show) {
        setSaveBoolean("RobotChatFirst", show);
    }

    /**
     * banner轮播图 添加关注、模拟盘的说明视图
     */
    public boolean showBannerGuide() {
        return getSaveBoolean("BannerGuide", true);
    }

    public void setBannerGuide(boolean show) {
        setSaveBoolean("BannerGuide", show);
    }

    public boolean showChatStockDeatilsGuide() {
        return getSaveBoolean("ChatStockDeatilsGuide", true);
    }

    public void setChatStockDeatilsGuide(boolean show) {
        setSaveBoolean("ChatStockDeatilsGuide", show);
    }

    public void setChatMessageTime(long time) {
        setSaveLong("ChatMessageTime", time);
    }

    public long getChatMessageTime() {
        return getSaveLong("ChatMessageTime", 0l);
    }


    /**
     * 是否是第一次进入 聊天详细界面
     */
    public boolean isFirstEnterChatDetails() {
        // True only when the counter is exactly 1. It is 0 before any setEnterChatDetails call
        // (false), 1 after the first call (true), and 2 or more after later calls (false).
        int count = getSaveInt("isFirstEnterChatDetails", 0);
        if (count == 1) {
            return true;
        }
        return false;
    }


    public void setEnterChatDetails() {
        // Each call adds one to the stored count, with no cap.
        int count = getSaveInt("isFirstEnterChatDetails", 0) + 1;
        setSaveInt("isFirstEnterChatDetails", count);
    }

    /**
     * Returns true on the first call of each calendar day and stores that call's time, so later
     * calls on the same day return false. Year, month and day are compared in the default time
     * zone; for example, a stored 23:50 yesterday and a current 00:10 today differ in day, so the
     * result is true.
     */
    public boolean loadDayStockChange() {
        long time = getSaveLong("DayStockChange", 0);
        Calendar left = Calendar.getInstance();
        left.setTime(new Date(time));

        Calendar right = Calendar.getInstance();
        right.setTime(new Date());

        boolean isSameY = left.get(Calendar.YEAR) == right.get(Calendar.YEAR);
        boolean isSameM = isSameY && left.get(Calendar.MONTH) == right.get(Calendar.MONTH);
        boolean isSameD = isSameM && left.get(Calendar.DAY_OF_MONTH) == right.get(Calendar.DAY_OF_MONTH);

        // Writing only on a new day keeps the stored time at the first call of that day.
        if (!isSameD) {
            setSaveLong("DayStockChange", System.currentTimeMillis());
        }
        return !isSameD;
    }
}
