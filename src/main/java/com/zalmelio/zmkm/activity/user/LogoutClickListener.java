/*
 * Debounced click handler that forwards a logout tap to SettingActivity.onclickLogout, ignoring
 * which view was clicked.
 */
package com.zalmelio.zmkm.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 退出登录按钮（SettingActivity$$ViewInjector）
 */
class LogoutClickListener extends DebouncingOnClickListener {

    private final SettingActivity target;

    LogoutClickListener(SettingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onclickLogout();
    }
}
