/*
 * Debounced click handler that forwards a tap on the female option to
 * UserInfoUpdateActivity.onClickFemale; the clicked view is ignored.
 */
package com.zalmelio.zmkm.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 选择性别“女”（UserInfoUpdateActivity$$ViewInjector）
 */
class FemaleClickListener extends DebouncingOnClickListener {

    private final UserInfoUpdateActivity target;

    FemaleClickListener(UserInfoUpdateActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickFemale();
    }
}
