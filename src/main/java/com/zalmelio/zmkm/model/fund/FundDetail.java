package com.zalmelio.zmkm.model.fund;

import com.zalmelio.zmkm.model.stock.Plate;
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
    private int followCount;
    private boolean follow;
    private User user;
    private Plate plate;
    private double performance;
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

    public int getFollowCount() {
        return followCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public User getUser() {
        return user;
    }

    public Plate getPlate() {
        return plate;
    }

    public double getPerformance() {
        return performance;
    }

    public List<Stock> getStocks() {
        return stocks;
    }
}
