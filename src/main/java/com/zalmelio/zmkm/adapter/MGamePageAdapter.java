/*
 * Splits home game entries into pages of eight for a ViewPager, and instantiateItem builds each
 * page as a SimpleGameView. Tapping an entry requires login. Product type 4 asks the server for
 * its status and routes to the payment or history screens, while other entries fetch a url to open
 * in the web screen. Because getItemPosition returns POSITION_NONE, every page is rebuilt when
 * setData calls notifyDataSetChanged.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.PayHoldActivity;
import com.zalmelio.zmkm.activity.StocksectionHisActivity;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.HomeGameModel;
import com.zalmelio.zmkm.ui.SimpleGameView;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.List;

import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

public class MGamePageAdapter extends PagerAdapter {

    List<HomeGameModel> list;
    Context context;

    public MGamePageAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored, so the pages built from the previous data stay.
     */
    public void setData(List<HomeGameModel> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Rounds up to whole pages: 16 entries give 2 pages, 17 give 3, and an empty list gives 0.
        return list == null ? 0 : (list.size() % 8 == 0 ? list.size() / 8 : list.size() / 8 + 1);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the ViewPager drop and recreate every page after a data change, so new data shows
        // even on pages that are already built.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object returned by instantiateItem is the view itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        List<HomeGameModel> data;
        // The last page can hold fewer than eight entries. With 17 entries, position 2 gives 24 >
        // 17, so it takes subList(16, 17), which is one entry.
        if ((position + 1) * 8 > list.size()) {
            data = list.subList(position * 8, list.size());
        } else {
            data = list.subList(position * 8, (position + 1) * 8);
        }
        SimpleGameView simpleGameView = new SimpleGameView(context, new SimpleGameView.GItemClickListener() {
            @Override
            public void onItemClick(HomeGameModel item) {
                // A user who is not logged in is handed to notLogin and nothing else happens.
                if ((!ZMApplication.login())) {
                    ZMApplication.notLogin(context);
                } else {
                    if (4 == item.getProductType()) {//多空图谱
                        if (!ZMApplication.login()) {
                            context.startActivity(new Intent(context, PayHoldActivity.class).putExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 4));
                        } else {
                            // Status 0 opens payment through startActivityWithAuth, 1 opens
                            // history, 2 opens history with the paynext extra, and any other value
                            // does nothing.
                            Api.checkProdectStatus(4, new ZMTokenCallback<Integer>(context, Integer.class, true, "加载中") {
                                @Override
                                public void onSuccess(Integer i) {
                                    if (i.intValue() == 0) {
                                        ZMApplication.startActivityWithAuth(context, new Intent(context, PayHoldActivity.class).putExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 4));
                                        //去开通
                                    } else if (i.intValue() == 1) {
                                        //去座次
                                        context.startActivity(new Intent(context, StocksectionHisActivity.class));
                                    } else if (i.intValue() == 2) {
                                        //续费
                                        context.startActivity(new Intent(context, StocksectionHisActivity.class).putExtra("type", "paynext"));
                                    }
                                }
                            });
                        }

                    } else {
                        // The server returns the page to open for this game id; an empty reply
                        // opens nothing.
                        Api.getHomeSkipUrl(item.getId(), new ZMCallback<String>(context, String.class, true, "加载中") {
                            @Override
                            public void onSuccess(String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    ZMWebActivity.display(context, s);
                                }
                            }
                        });
                    }
                }
            }
        });
        // The page gets its slice of entries before being added to the container and returned as
        // its key.
        simpleGameView.setData(data);
        container.addView(simpleGameView);
        return simpleGameView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added.
        container.removeView((View) object);
    }
}
