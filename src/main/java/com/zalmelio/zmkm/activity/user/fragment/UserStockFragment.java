/*
 * Shows the user's followed stocks in a pull-to-refresh list. initViews seeds the list from
 * AppConfig.getCollectedStocks, wraps it in a StockListAdapter given to a StockListHelper, and
 * registers for EventBus events until onDestroy. Each onResume reloads the first page through
 * StockSearchService, and a StockEvent removes the stock with the event's code.
 */
package com.zalmelio.zmkm.activity.user.fragment;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.main.BaseFragment;
import com.zalmelio.zmkm.activity.user.adapter.StockListAdapter;
import com.zalmelio.zmkm.api.StockSearchService;
import com.zalmelio.zmkm.config.AppConfig;
import com.zalmelio.zmkm.event.StockEvent;
import com.zalmelio.zmkm.model.stock.StockDetail;

import de.greenrobot.event.EventBus;

import java.util.List;

import la.zmkm.lib.refresh.RefreshListViewHelper;
import la.zmkm.lib.refresh.ZMPullToRefreshListView;

/**
 *
 * 收藏的股票列表
 */
public class UserStockFragment extends BaseFragment {

    @InjectView(R.id.lv_stock_collect)
    ZMPullToRefreshListView listView;

    public RefreshListViewHelper listHelper;
    public List<StockDetail> items;
    public StockListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_stock;
    }

    @Override
    protected void initViews() {

        items = getStockList();
        adapter = new StockListAdapter(getActivity(), items);

        listHelper = new StockListHelper(this, getActivity(), listView);
        listHelper.setAdapter(adapter);

        EventBus.getDefault().register(this);
    }

    /**
     * 删除股票关注事件
     */
    public void onEventMainThread(StockEvent event){
        // The event's follow state is not checked here: any StockEvent removes the first stock
        // whose code equals the event's code, and the adapter is refreshed even when none matched.
        if(event != null){
            for(int i = 0; i < items.size(); i++){
                StockDetail s = items.get(i);
                if(s.getCode().equals(event.getCode())){
                    items.remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    protected List<StockDetail> getStockList(){
        return AppConfig.getCollectedStocks();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStocks(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void loadStocks(boolean refresh) {
        // Same paging as the fund list: offset 0 on refresh, otherwise the number of stocks held,
        // five per page.
        StockSearchService.findMineStocks(refresh ? 0 : items.size(), 5, new StockLoadCallback(this, getActivity(), StockDetail.class, refresh));
    }
}
