/*
 * Carries the home hot-report ranking: one update time and a list of reports. Each report has a
 * name, a stock count, a float score, an important-stock string and a list of comment entries.
 * Each comment entry pairs a comment with a percent kept as a string.
 */
package com.zalmelio.zmkm.model;

import java.util.List;

/**
 * 首页榜单(热门诊股报告)
 */
public class HomeHotReport {
    private long updateTime;
    private List<ReportEntity> report;

    public long getUpdateTime() {
        return updateTime;
    }

    public List<ReportEntity> getReport() {
        return report;
    }

    public static class ReportEntity {
        private int reportId;
        private String name;
        private int stockSize;
        /**
         * Starts null because no initializer is set, so check it before iterating.
         */
        private List<CommenVosEntity> commenVos;
        private String importantStock;
        private float score;

        public int getReportId() {
            return reportId;
        }

        public String getName() {
            return name;
        }

        public int getStockSize() {
            return stockSize;
        }

        public List<CommenVosEntity> getCommenVos() {
            return commenVos;
        }

        public String getImportantStock() {
            return importantStock;
        }

        public float getScore() {
            return score;
        }

        public static class CommenVosEntity {
            private String comment;
            /**
             * The percent is a String, not a number, so it must be parsed before any arithmetic.
             */
            private String percent;

            public String getComment() {
                return comment;
            }

            public String getPercent() {
                return percent;
            }
        }
    }
}
