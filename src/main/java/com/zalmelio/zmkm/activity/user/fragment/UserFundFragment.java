/*
 * Shows the user's followed funds in a pull-to-refresh list and keeps it in step with unfollow
 * events. initViews builds the list helper, an empty backing list and its adapter, then registers
 * for EventBus events until onDestroy unregisters. Every onResume reloads the first page through
 * FundService, and an unfollow FundEvent drops the matching fund from the list.
 */
package com.zalmelio.zmkm.activity.user.fragment;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.main.BaseFragment;
import com.zalmelio.zmkm.activity.user.adapter.FundListAdapter;
import com.zalmelio.zmkm.api.FundService;
import com.zalmelio.zmkm.event.FundEvent;
import com.zalmelio.zmkm.model.fund.FundDetail;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.refresh.RefreshListViewHelper;
import la.zmkm.lib.refresh.ZMPullToRefreshListView;

/**
 *
 * 收藏的基金列表
 */
public class UserFundFragment extends BaseFragment {

    @InjectView(R.id.lv_fund_collect)
    ZMPullToRefreshListView listView;

    protected RefreshListViewHelper listHelper;
    protected List<FundDetail> items;
    protected FundListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_fund;
    }

    @Override
    protected void initViews() {

        listHelper = new FundListHelper(this, getActivity(), listView);

        items = new ArrayList<>();
        adapter = new FundListAdapter(getActivity(), items);
        listHelper.setAdapter(adapter);

        EventBus.getDefault().register(this);
    }

    /**
     * 删除基金取消关注事件
     */
    public void onEventMainThread(FundEvent event){
        // Only unfollow events matter; the loop stops at the first fund whose id matches, so with
        // a duplicate id later copies stay.
        if(event != null && !event.isFollowed()){
            for(int i = 0; i < items.size(); i++){
                if(event.getFundId() == items.get(i).getId()){
                    items.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新关注
        loadFunds(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void loadFunds(boolean refresh) {
        // Offset is 0 on refresh, otherwise the count already held, with five per page: with 10
        // funds loaded, a further load asks from offset 10.
        FundService.findMineFunds(refresh ? 0 : items.size(), 5, new FundLoadCallback(this, getActivity(), FundDetail.class, refresh));
    }
}
