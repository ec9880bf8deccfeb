/*
 * Holds the home page's three-best-stocks block: whether the user is subscribed, and a list of
 * entries that each give a name, a price in fen and an increase.
 */
package com.zalmelio.zmkm.model;

import java.util.List;

/**
 * 首页三只最牛股票
 */
public class BestStock {
    private boolean subscribed;
    private List<BestStocksEntity> bestStocks;

    public boolean isSubscribed() {
        return subscribed;
    }

    public List<BestStocksEntity> getBestStocks() {
        return bestStocks;
    }

    public static class BestStocksEntity {
        private String name;
        /**
         * Integer fen, so 1234 stands for 12.34.
         */
        private int price;//分
        private double price_increase;

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public double getPrice_increase() {
            return price_increase;
        }
    }
}
