/*
 * Lists FundDetail entries for the plate shown by the host PlateDetailActivity. initViews()
 * creates the list and adapter and then triggers the first load, and FundLoadCallback receives the
 * response.
 */
package com.zalmelio.zmkm.activity.stock.fragment;

import android.widget.ListView;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.PlateDataService;
import com.zalmelio.zmkm.activity.main.BaseFragment;
import com.zalmelio.zmkm.activity.stock.PlateDetailActivity;
import com.zalmelio.zmkm.activity.user.adapter.FundListAdapter;
import com.zalmelio.zmkm.model.fund.FundDetail;

import java.util.ArrayList;
import java.util.List;

public class PlateFundFragment extends BaseFragment {

    @InjectView(R.id.lv_fund_collect)
    ListView listView;

    protected List<FundDetail> funds;
    protected FundListAdapter fundAdapter;

    protected void loadFunds(){
        // The request passes the host's pid, the number of funds already held and 5. After 10
        // funds are loaded, the next call passes 10 and 5. The cast fails under any other host
        // activity.
        PlateDataService.getPlateFunds(((PlateDetailActivity)getActivity()).getPid(), funds.size(), 5, new FundLoadCallback(this,getActivity(),FundDetail.class,true,"数据加载中..."));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plate_fund;
    }

    @Override
    protected void initViews() {
        funds = new ArrayList<>();
        fundAdapter = new FundListAdapter(getActivity(),funds);
        listView.setAdapter(fundAdapter);
        // funds must be assigned before this call, since loadFunds() reads funds.size().
        loadFunds();
    }
}
