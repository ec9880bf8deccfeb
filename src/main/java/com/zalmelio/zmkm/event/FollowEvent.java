package com.zalmelio.zmkm.event;

/**
 * 基金关注状态改变事件
 */
public class FollowEvent {
    private long id;
    private boolean follow;

    public FollowEvent(long id, boolean follow) {
        this.id = id;
        this.follow = follow;
    }

    public long getId() {
        return id;
    }

    public boolean isFollow() {
        return follow;
    }
}
