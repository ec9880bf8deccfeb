/*
 * Click listener for the avatar row that forwards taps to UserInfoActivity.onClickUserInfo; the
 * ButterKnife base class drops rapid repeat clicks.
 */
package com.zalmelio.zmkm.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 头像一栏（UserInfoActivity$$ViewInjector）
 */
class UserHeadClickListener extends DebouncingOnClickListener {

    private final UserInfoActivity target;

    UserHeadClickListener(UserInfoActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickUserInfo();
    }
}
