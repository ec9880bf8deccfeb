/*
 * Holds the HomeJinsan summary: overall and top profit, a day count, a win rate and a list of
 * recommended names, each with its own profit.
 */
package com.zalmelio.zmkm.model;

import java.util.List;

/**
 * 金三顺
 */
public class HomeJinsan {
    private double profit;
    private double topProfit;
    private int days;
    private double winRate;
    private List<RecommendEntity> recommend;

    public double getProfit() {
        return profit;
    }

    public double getTopProfit() {
        return topProfit;
    }

    public int getDays() {
        return days;
    }

    public double getWinRate() {
        return winRate;
    }

    public List<RecommendEntity> getRecommend() {
        return recommend;
    }

    /**
     * Each recommendation pairs a name with a double profit and carries no code or price.
     */
    public static class RecommendEntity {
        private String name;
        private double profit;

        public String getName() {
            return name;
        }

        public double getProfit() {
            return profit;
        }
    }
}
