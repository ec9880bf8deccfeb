/*
 * Holds the home stock-check block: history and today counters as longs, and a list of stocks that
 * each have a code, a name and a double increase.
 */
package com.zalmelio.zmkm.model;

import java.util.List;

/**
 * 首页诊股
 */
public class HomeStockCheckModel {
    private long history;
    private long today;
    private List<VosEntity> vos;

    public long getHistory() {
        return history;
    }

    public long getToday() {
        return today;
    }

    public List<VosEntity> getVos() {
        return vos;
    }

    public static class VosEntity {
        /**
         * The code is a String, so leading zeros survive and "000001" stays six characters.
         */
        private String code;
        private String name;
        private double increase;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public double getIncrease() {
            return increase;
        }
    }
}
