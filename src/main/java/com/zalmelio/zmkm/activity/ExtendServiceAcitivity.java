/*
 * Lists value-added services in a grid filled from Api.getHomeExpandModule and routes a tapped
 * item by its product type. Every tap first requires login. Type 4 asks the server for the product
 * status, then opens either the pay screen or the stock section history screen. Type 99 opens
 * another instance of this screen. Any other type fetches a URL for the item id and shows it in
 * ZMWebActivity.
 */
package com.zalmelio.zmkm.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.adapter.ExtendServiceAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.ExtendServiceModel;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.List;

import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

public class ExtendServiceAcitivity extends CommonActivity {

    @InjectView(R.id.gridView)
    GridView gridView;

    ExtendServiceAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_extendservice;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("增值服务");
        initView();
        loadData();
    }

    private void initView() {
        // The adapter is kept in a field so that loadData's callback and the item clicks share one
        // instance; initView must run before loadData.
        gridView.setAdapter(adapter = new ExtendServiceAdapter(mActivity));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExtendServiceModel model = adapter.getItem(position);
                doItemClick(model);
            }
        });
    }

    private void loadData() {
        Api.getHomeExpandModule(new ZMCallback<ExtendServiceModel>(mActivity, ExtendServiceModel.class) {
            @Override
            public void onSuccesss(List<ExtendServiceModel> data, int total) {
                // Replaces the grid's items with the returned list.
                adapter.setData(data);
            }
        });
    }

    private void doItemClick(ExtendServiceModel model) {
        // A user who is not logged in is handed to ZMApplication.notLogin, and nothing else
        // happens.
        if (!ZMApplication.login()) {
            ZMApplication.notLogin(mActivity);
              return;
        }
        if (4 == model.getProductType()) {
            if (!ZMApplication.login()) {
                startActivity(new Intent(mActivity, PayHoldActivity.class).putExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 4));
            } else {
                // Status 0 opens PayHoldActivity with pay type 4 through startActivityWithAuth.
                // Status 1 opens StocksectionHisActivity, and status 2 opens it with type
                // "paynext". Any other value opens nothing.
                Api.checkProdectStatus(4, new ZMTokenCallback<Integer>(mActivity,Integer.class, true, "加载中") {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (integer == 0) {
                            ZMApplication.startActivityWithAuth(mActivity,new Intent(mActivity, PayHoldActivity.class).putExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 4));
                        } else if (integer == 1) {
                            startActivity(new Intent(mActivity, StocksectionHisActivity.class));
                        } else if (integer == 2) {
                            startActivity(new Intent(mActivity, StocksectionHisActivity.class).putExtra("type", "paynext"));
                        }
                    }
                });
            }
        } else if(99 == model.getProductType()){
            // Starts a new instance of this screen on top of the current one.
            startActivity(new Intent(mActivity,ExtendServiceAcitivity.class));
        }else {
            Api.getHomeSkipUrl(model.getId(), new ZMCallback<String>(mActivity, String.class, true, "加载中") {
                @Override
                public void onSuccess(String url) {
                    // A null or empty URL leaves the user on this screen.
                    if (!TextUtils.isEmpty(url)) {
                        ZMWebActivity.display(mActivity, url);
                    }
                }
            });
        }
    }
}
