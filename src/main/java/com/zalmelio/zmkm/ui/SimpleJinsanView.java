/*
 * Shows a home-screen card with an index return, its days running, its win rate and two
 * recommended stocks that rotate through a list. loadData fetches the data, fills the text views
 * and starts a TimerUtil. Each message reaching the handler moves position one step, shows the
 * pair at position and position+1, then restarts the timer, so the rotation keeps itself going
 * until onViewHold stops it. Tapping the card opens the web page for a logged-in user.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.HomeJinsan;
import com.zalmelio.zmkm.utils.TimerUtil;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.List;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.volley.ZMCallback;

public class SimpleJinsanView extends LinearLayout {
    @InjectView(R.id.tv_index_value)
    TextView tvIndexValue;
    @InjectView(R.id.tv_index_txt)
    TextView tvIndexTxt;
    @InjectView(R.id.tv_stock_code1)
    TextView tvStockCode1;
    @InjectView(R.id.tv_stock_float1)
    TextView tvStockFloat1;
    @InjectView(R.id.tv_stock_code2)
    TextView tvStockCode2;
    @InjectView(R.id.tv_stock_float2)
    TextView tvStockFloat2;
    @InjectView(R.id.tv_goto_details)
    TextView tvGotoDetails;

    /**
     * Kept from initView for the not-logged-in prompt and the web page launch.
     */
    Context context;

    /**
     * List behind the rotating pair. It is set only by loadData, and only when it has at least two
     * entries.
     */
    List<HomeJinsan.RecommendEntity> dataList;

    public SimpleJinsanView(Context context) {
        super(context);
        initView(context);
    }

    public SimpleJinsanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Attaching to this view before injection lets the ids resolve among its children.
        LayoutInflater.from(context).inflate(R.layout.view_simplejinsan, this, true);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.ll_jinsan_content)
    public void gotoJinsan() {
        // A logged-out user gets ZMApplication.notLogin instead of the page at the base URL plus
        // "/jinsan/index".
        if (!ZMApplication.login())
            ZMApplication.notLogin(context);
        else
            ZMWebActivity.display(context, WEBConfig.instance().getWEB_BASE_URL() + "/jinsan/index");
    }

    /**
     * Index of the first stock of the shown pair, kept within 0..size-2. loadData does not reset
     * it, so the next tick continues from the old index.
     */
    int position = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so the
     * text updates run there.
     */
    TimerUtil tUtil = new TimerUtil(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Wraps after the last full pair. With 4 entries, position goes 0 → 1 → 2 → 0, showing
            // (0,1), (1,2), (2,3) and then (0,1). With 2 entries it stays at 0.
            if (position >= dataList.size() - 2)
                position = 0;
            else
                position++;

            // When no full pair exists, nothing is shown and the timer is not restarted, which
            // ends the rotation.
            if (position > dataList.size() - 2) return;

            tvStockCode1.setText(dataList.get(position).getName());
            tvStockFloat1.setText(StringUtils.format2num(dataList.get(position).getProfit()) + "%");

            tvStockCode2.setText(dataList.get(position + 1).getName());
            tvStockFloat2.setText(StringUtils.format2num(dataList.get(position + 1).getProfit()) + "%");

            // Re-arming on every tick is what keeps the pair changing every 3000.
            tUtil.stopTimer();
            tUtil.startTimer(3000);
        }
    });

    public void onViewHold() {
        tUtil.stopTimer();
    }

    public void loadData() {
        Api.getHomeJinsan(new ZMCallback<HomeJinsan>(context, HomeJinsan.class) {
            @Override
            public void onSuccess(HomeJinsan homeJinsan) {
                // Profit arrives as a fraction and is multiplied by 100. For example, 0.05 becomes
                // 5 before format2num and the "%" suffix.
                tvIndexValue.setText(StringUtils.format2num(homeJinsan.getProfit() * 100) + "%");
                // Two lines: the number of days running ("已运行…天"), then the rate by which it beat
                // the market over the same period, scaled the same way.
                tvIndexTxt.setText("已运行" + homeJinsan.getDays() + "天\n同期跑赢大盘" + StringUtils.format2num(homeJinsan.getWinRate() * 100) + "%");

                List<HomeJinsan.RecommendEntity> list = homeJinsan.getRecommend();

                // With fewer than two entries, dataList and the stock rows keep their earlier
                // values and no rotation starts.
                if (list.size() > 1) {
                    dataList = list;
                    tvStockCode1.setText(list.get(0).getName());
                    tvStockFloat1.setText(StringUtils.format2num(list.get(0).getProfit()) + "%");
                    tvStockCode2.setText(list.get(1).getName());
                    tvStockFloat2.setText(StringUtils.format2num(list.get(1).getProfit()) + "%");

                    // Stops any rotation left from an earlier load before starting it again.
                    tUtil.stopTimer();
                    tUtil.startTimer(3000);
                }
            }
        });
    }
}
