/*
 * Product introduction screen: the pay_type extra selects the title and two images shown in a
 * list, and "pay now" opens the matching payment web page.
 */
package com.zalmelio.zmkm.activity;

import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.adapter.PayHoldListAdapter;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品介绍页（未购买时）：4 板块轮动机器人，5 金三顺
 */
public class PayHoldActivity extends CommonActivity {

    /**
     * Int extra holding the product type, which is also sent to the payment page.
     */
    public static final String EXTRAY_PAY_TYPE = "pay_type";

    @InjectView(R.id.listview)
    ListView listView;

    int payType;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_hold;
    }

    @Override
    protected void onCreateViewCompleted() {
        // A missing extra defaults to 4, and any value other than 5 shows the 板块轮动机器人 images.
        payType = getIntent().getIntExtra(EXTRAY_PAY_TYPE, 4);
        List<Integer> intList = new ArrayList<>();
        if (payType == 5) {
            setTitle("金三顺");
            intList.add(R.drawable.ic_payhold_jinsan001);
            intList.add(R.drawable.ic_payhold_jinsan002);
        } else {
            setTitle("板块轮动机器人");
            intList.add(R.drawable.ic_payhold_stocksection001);
            intList.add(R.drawable.ic_payhold_stocksection002);
        }
        listView.setAdapter(new PayHoldListAdapter(mActivity, intList));
    }

    @OnClick(R.id.tv_paynow)
    public void paynow() {
        // For example, payType 5 opens base URL + "/pay/index?type=5".
        ZMWebActivity.display(mActivity, WEBConfig.instance().getWEB_BASE_URL()
                + "/pay/index?type=" + payType);
    }
}
