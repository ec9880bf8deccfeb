/*
 * Reuses UserStockFragment's stock list to show a plate's stocks, starting from an empty list and
 * loading by the host's pid, the current item count and 5.
 */
package com.zalmelio.zmkm.activity.stock.fragment;

import com.zalmelio.zmkm.api.PlateDataService;
import com.zalmelio.zmkm.activity.stock.PlateDetailActivity;
import com.zalmelio.zmkm.activity.user.fragment.UserStockFragment;
import com.zalmelio.zmkm.event.StockEvent;
import com.zalmelio.zmkm.model.stock.StockDetail;

import java.util.ArrayList;
import java.util.List;

public class PlateStockFragment extends UserStockFragment {

    @Override
    protected List<StockDetail> getStockList() {
        return new ArrayList<StockDetail>();
    }

    @Override
    protected void loadStocks(boolean refresh) {
        // The refresh flag does not change this request. For example, with 5 items held it passes
        // 5 and 5.
        PlateDataService.getPlateStocks(((PlateDetailActivity)getActivity()).getPid(), items.size(),5, new StockLoadCallback(this,getActivity(),StockDetail.class,true,"数据加载中..."));
    }

    @Override
    public void onEventMainThread(StockEvent stockEvent) {

    }
}
