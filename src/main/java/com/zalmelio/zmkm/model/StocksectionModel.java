/*
 * Describes one period of recommended sectors for sector rotation: start and end dates and a list
 * of sector funds. Each fund carries an id, name, stock count, a profit type with a double profit,
 * a working-day count, a winMarket300 value and its member stocks with their increases.
 */
package com.zalmelio.zmkm.model;

import java.util.List;

/**
 * 板块轮动: 一期推荐板块
 */
public class StocksectionModel {
    /**
     * Both dates are longs, so the period is a pair of timestamps.
     */
    private long startDate;
    private long endDate;
    private List<FundBriefVoEntity> fundBriefVo;

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public List<FundBriefVoEntity> getFundBriefVo() {
        return fundBriefVo;
    }

    public static class FundBriefVoEntity {
        private int fundId;
        private String name;
        private int stockSize;
        private int profitType;
        private double profit;
        private int workDays;
        private double winMarket300;
        private List<StocksEntity> stocks;

        public int getFundId() {
            return fundId;
        }

        public String getName() {
            return name;
        }

        public int getStockSize() {
            return stockSize;
        }

        public int getProfitType() {
            return profitType;
        }

        public double getProfit() {
            return profit;
        }

        public int getWorkDays() {
            return workDays;
        }

        public double getWinMarket300() {
            return winMarket300;
        }

        public List<StocksEntity> getStocks() {
            return stocks;
        }

        /**
         * Member stocks carry only a name and an increase, with no code.
         */
        public static class StocksEntity {
            private String name;
            private double increase;

            public String getName() {
                return name;
            }

            public double getIncrease() {
                return increase;
            }
        }
    }
}
