/*
 * Immutable event that carries a fund id and whether that fund is now followed, so subscribers can
 * update follow state.
 */
package com.zalmelio.zmkm.event;

/**
 * 基金关注/取消关注事件
 */
public class FundEvent {
    private long fundId;
    private boolean followed;

    public FundEvent(long fundId, boolean followed) {
        this.fundId = fundId;
        this.followed = followed;
    }

    public long getFundId() {
        return fundId;
    }

    public boolean isFollowed() {
        return followed;
    }
}
