/*
 * Supplies rows for a SimpleListView of robot entries, inflating a fresh row on every getView call
 * with no reuse. setData stores the list and asks the list view to load, and refrashData loads
 * again when there is data. Each reload can rotate the fund shown on entries that have a fund
 * list. A row shows one fund's rate and name, or the entry's own data text when it has no funds.
 * Clicks report a type for the first four positions, then route positions 2 and 3 through server
 * checks and every other position to the entry's web url.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.LoginActivity;
import com.zalmelio.zmkm.activity.StocksectionHisActivity;
import com.zalmelio.zmkm.activity.StocksectionHoldActivity;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.RobotModel;
import com.zalmelio.zmkm.ui.SimpleListView;
import com.zalmelio.zmkm.ui.text.StockTextView;
import com.zalmelio.zmkm.webapp.ZMWebActivity;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

import la.zmkm.lib.volley.ZMTokenCallback;

/**
 * 首页列表
 */
public class MHomeSimpleListAdapter implements SimpleListView.SimpleAdapter {

    Context context;
    SimpleListView simpleListView;
    List<RobotModel> list;

    public MHomeSimpleListAdapter(Context context, SimpleListView simpleListView) {
        this.context = context;
        this.simpleListView = simpleListView;
    }

    @Override
    public View getView(final int position) {
        // getView assumes the list is set and the position is below getCount.
        final RobotModel item = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.view_mhome_item, null);
        ImageView ivRobotImg = (ImageView) view.findViewById(R.id.iv_robot_img);
        TextView tvRobotName = (TextView) view.findViewById(R.id.tv_robot_name);
        StockTextView tvValue = (StockTextView) view.findViewById(R.id.tv_value);
        TextView tvText = (TextView) view.findViewById(R.id.tv_text);

        Picasso.with(context).load(item.getIcon()).into(ivRobotImg);
        tvRobotName.setText(item.getName());

        if (item.getFundStockInfoList() != null && item.getFundStockInfoList().size() > 0) {
            long currentTime = System.currentTimeMillis();
            long disTime = currentTime - item.getLastShowTime();
            // A new random wait of 0 to 9 whole seconds is drawn on each call, so the rotation
            // pace varies from one load to the next.
            long showTime = new Random().nextInt(10) * 1000;

            // Resets a stored index that no longer fits, for example a stored 5 when there are now
            // only 3 funds, which becomes 0.
            int showItem = item.getLastShowItem() < item.getFundStockInfoList().size() ? item.getLastShowItem() : 0;

            // rotate to the next fund entry once the random display interval has passed
            if (disTime>= showTime) {
                // Advances by one and wraps around: with 3 funds, index 2 goes back to 0.
                if (showItem + 1 < item.getFundStockInfoList().size()) {
                    showItem += 1;
                } else {
                    showItem = 0;
                }
                // The index and time are kept on the model, so the rotation continues across
                // reloads; the time changes only when a rotation happens.
                item.setLastShowItem(showItem);
                item.setLastShowTime(currentTime);
            }
            RobotModel.FundStockInfoListEntity fundStockInfoListEntity = item.getFundStockInfoList().get(showItem);
            tvValue.setFundPerformance(fundStockInfoListEntity.getIncreaseRate());
            tvText.setText(fundStockInfoListEntity.getFundName());
        } else {
            tvValue.setCommText(item.getDatas());
            tvText.setText(item.getData_name());
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = "";
                // The first four positions map to the reported types, and any later position sends
                // an empty type.
                if (position == 0) {
                    type = "CLINIC";
                } else if (1 == position) {
                    type = "SMART";
                } else if (2 == position) {
                    type = "OPERATE";
                } else if (3 == position) {
                    type = "PLATE";
                }
                // No callback is passed, so the result of the click report is not used.
                Api.clinicClick(type, null);

                if (position == 2) {
                    //先请求网络
                    Api.checkExternal(2, new ZMTokenCallback<Long>(context, Long.class, true, "加载中……") {
                        @Override
                        public void onSuccess(Long aLong) {
                            if (aLong > 0) {
                                //已服务
                                ZMWebActivity.display(context, WEBConfig.instance().getWEB_BASE_URL() + "/stockassistant/index");
                            } else {
                                //未服务，选择开通
                                ZMWebActivity.display(context, WEBConfig.instance().getWEB_BASE_URL() + "/stockassistant/opeartepay");
                            }

                        }
                    });
                } else if (position == 3) {
                    // Position 3 needs a login and sends the user to LoginActivity without making
                    // any request.
                    if (!ZMApplication.login()) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        // Service check code 4: a positive reply opens the history screen, and
                        // otherwise the hold screen opens.
                        Api.checkExternal(4, new ZMTokenCallback<Long>(context, Long.class, true, "加载中……") {
                            @Override
                            public void onSuccess(Long aLong) {
                                if (aLong > 0) {
                                    context.startActivity(new Intent(context, StocksectionHisActivity.class));
                                } else {
                                    context.startActivity(new Intent(context, StocksectionHoldActivity.class));
                                }
                            }
                        });
                    }
                } else {
                    // Every other position, including 0 and 1, opens the entry's own url.
                    ZMWebActivity.display(context, item.getUrl());
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<RobotModel> list) {
        this.list = list;
        // The new list is shown at once by asking the list view to load its rows through getView.
        simpleListView.loadView();
    }

    public void refrashData() {
        // Reloads only when rows exist, which also moves the rotating fund display forward once
        // its interval has passed.
        if (list != null && list.size() != 0) {
            simpleListView.loadView();
        }
    }
}
