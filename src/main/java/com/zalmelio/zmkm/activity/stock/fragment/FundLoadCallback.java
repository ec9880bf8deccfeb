/*
 * Receives the next page of plate funds and appends it to the fragment's list.
 */
package com.zalmelio.zmkm.activity.stock.fragment;

import android.content.Context;

import com.zalmelio.zmkm.model.fund.FundDetail;

import java.util.List;

import la.zmkm.lib.volley.ZMCallback;

/**
 * 板块组合的下一页（PlateFundFragment）
 */
class FundLoadCallback extends ZMCallback<FundDetail> {

    private final PlateFundFragment fragment;

    FundLoadCallback(PlateFundFragment fragment, Context context, Class<FundDetail> clazz, boolean show, String msg) {
        super(context, clazz, show, msg);
        this.fragment = fragment;
    }

    @Override
    public void onSuccesss(List<FundDetail> data, int totalCount) {
        // Appends instead of replacing; totalCount is not used here.
        fragment.funds.addAll(data);
        fragment.fundAdapter.notifyDataSetChanged();
    }
}
