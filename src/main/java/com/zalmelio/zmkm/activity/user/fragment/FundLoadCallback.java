/*
 * Merges one page of followed funds into UserFundFragment's items: a refresh clears them first,
 * any other load appends the page.
 */
package com.zalmelio.zmkm.activity.user.fragment;

import android.content.Context;

import com.zalmelio.zmkm.model.fund.FundDetail;

import java.util.List;

import la.zmkm.lib.volley.ZMTokenCallback;

/**
 * 关注的组合一页数据（UserFundFragment）
 */
class FundLoadCallback extends ZMTokenCallback<FundDetail> {

    private final UserFundFragment fragment;
    private final boolean refresh;

    FundLoadCallback(UserFundFragment fragment, Context context, Class<FundDetail> clazz, boolean refresh) {
        super(context, clazz);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccesss(List<FundDetail> data, int totalCount) {
        if (refresh) {
            fragment.items.clear();
        }
        fragment.items.addAll(data);
        fragment.adapter.notifyDataSetChanged();
        // More pages remain while fewer items are held than the total; e.g. 10 of 25 passes true,
        // 25 of 25 passes false.
        fragment.listHelper.onLoadComplete(fragment.items.size() < totalCount);
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        super.onError(errorCode, errMsg);
        // True is passed after the base error handling so a failed load still ends the loading
        // state.
        fragment.listHelper.onLoadComplete(true);
    }
}
