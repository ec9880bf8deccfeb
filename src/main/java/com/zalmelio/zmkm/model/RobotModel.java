/*
 * Describes one home robot card: name, icon, URL, a datas string with its data_name label, and a
 * list of fund entries that each have a name and an increase rate. The two last-show fields are
 * local display state for rotating the card. They are the only fields with setters, so everything
 * else stays as received.
 */
package com.zalmelio.zmkm.model;

import java.util.List;

/**
 * 首页机器人
 */
public class RobotModel {
    private String name;
    private String icon;
    private String url;
    private String datas;
    private String data_name;
    private List<FundStockInfoListEntity> fundStockInfoList;
    /**
     * Both rotation fields start at 0 until they are set.
     */
    private long lastShowTime;//本地: 上次轮换显示的时间
    private int lastShowItem;//本地: 上次显示的条目

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getDatas() {
        return datas;
    }

    public String getData_name() {
        return data_name;
    }

    public List<FundStockInfoListEntity> getFundStockInfoList() {
        return fundStockInfoList;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public int getLastShowItem() {
        return lastShowItem;
    }

    public void setLastShowItem(int lastShowItem) {
        this.lastShowItem = lastShowItem;
    }

    public static class FundStockInfoListEntity {
        private String fundName;
        private double increaseRate;

        public String getFundName() {
            return fundName;
        }

        public double getIncreaseRate() {
            return increaseRate;
        }
    }
}
