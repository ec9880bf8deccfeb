/*
 * Opening a search result: shows the stock's detail web page, records the stock in the search
 * history and refreshes the history adapter.
 */
package com.zalmelio.zmkm.activity.stock;

import android.view.View;
import android.widget.AdapterView;

import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.stock.Stock;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

/**
 * 点击搜索结果（SearchStockActivity）
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchStockActivity activity;

    ResultItemClickListener(SearchStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes every adapter item is a Stock.
        Stock stock = (Stock) parent.getAdapter().getItem(position);
        // For example, a stock with code 600000 opens base URL + "/stock/hsdetail/600000".
        ZMWebActivity.display(activity, WEBConfig.instance().getWEB_BASE_URL() + "/stock/hsdetail/" + stock.getCode());
        Session.INSTANCE.addSearchHistory(stock);
        // addSearchHistory has just reordered and saved the session list, so the history adapter
        // is told to redraw.
        activity.historyAdapter.notifyDataSetChanged();
    }
}
