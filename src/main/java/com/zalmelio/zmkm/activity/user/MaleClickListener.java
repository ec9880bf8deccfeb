/*
 * Debounced click handler that forwards a tap on the male option to
 * UserInfoUpdateActivity.onClickMale, ignoring the view.
 */
package com.zalmelio.zmkm.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 选择性别“男”（UserInfoUpdateActivity$$ViewInjector）
 */
class MaleClickListener extends DebouncingOnClickListener {

    private final UserInfoUpdateActivity target;

    MaleClickListener(UserInfoUpdateActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickMale();
    }
}
