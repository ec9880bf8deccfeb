/*
 * Describes one fund portfolio: a long id, name, URL, its owning User and the list of Stocks it
 * holds, reusing the stock and user models.
 */
package com.zalmelio.zmkm.model.fund;

import com.zalmelio.zmkm.model.stock.Stock;
import com.zalmelio.zmkm.model.user.User;

import java.util.List;

/**
 * 基金(组合)详情
 */
public class FundDetail {
    private long id;
    private String name;
    private String url;
    private User user;
    /**
     * Each Stock holds only a code and a name.
     */
    private List<Stock> stocks;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public User getUser() {
        return user;
    }

    public List<Stock> getStocks() {
        return stocks;
    }
}
