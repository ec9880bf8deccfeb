/*
 * Shows a home-screen card with the total and top returns, an auto-changing pager of recommended
 * stock pairs, a featured video and a configurable title. loadData sends three independent
 * requests, and each fills only its own views on success, in whatever order the responses arrive.
 * The pager pages come from getViewList, which builds one page per pair of neighbouring
 * recommendations. onViewHold and onResume switch the pager's auto change off and on, and tapping
 * the card opens the web page for a logged-in user.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cry.loopviews.LoopViewPager;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.HomeJinsan;
import com.zalmelio.zmkm.model.HomeVideo;
import com.zalmelio.zmkm.model.ModuleConfigModel;
import com.zalmelio.zmkm.ui.text.StockTextView;
import com.zalmelio.zmkm.webapp.ZMWebActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.volley.ZMCallback;

public class SimpleJinsanViewV2 extends LinearLayout {
    @InjectView(R.id.tv_profit_total)
    StockTextView tvProfitTotal;
    @InjectView(R.id.tv_profit_top)
    StockTextView tvProfitTop;
    @InjectView(R.id.loopViewPager)
    LoopViewPager loopViewPager;
    @InjectView(R.id.iv_video)
    ImageView ivVideo;
    @InjectView(R.id.tv_text)
    TextView tvText;
    @InjectView(R.id.tv_wacher)
    TextView tvWacher;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.video_layout)
    LinearLayout videoLayout;
    @InjectView(R.id.ll_jinsan_content)
    LinearLayout llJinsanContent;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    Context context;

    List<HomeJinsan.RecommendEntity> dataList;

    public SimpleJinsanViewV2(Context context) {
        super(context);
        initView(context);
    }

    public SimpleJinsanViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Attaching the layout to this view before injection lets the ids resolve among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_simplejinsanv2, this, true);
        ButterKnife.inject(this);
        // Sets the pager's auto change interval and turns horizontal mode off. Auto change itself
        // is switched by loadData, onViewHold and onResume.
        loopViewPager.setAutoChangeTime(3000);
        loopViewPager.setHorizontal(false);
    }

    @OnClick(R.id.ll_jinsan_content)
    public void gotoJinsan() {
        // A logged-out user gets ZMApplication.notLogin instead of the page.
        if (!ZMApplication.login())
            ZMApplication.notLogin(context);
        else
            ZMWebActivity.display(context, WEBConfig.instance().getWEB_BASE_URL() + "/jinsan/index");
    }

    /**
     * Pauses the pager's auto change; onResume turns it back on.
     */
    public void onViewHold() {
        loopViewPager.setAutoChange(false);
    }

    public void onResume(){
        loopViewPager.setAutoChange(true);
    }

    public void loadData() {
        Api.getHomeJinsan(new ZMCallback<HomeJinsan>(context, HomeJinsan.class) {
            @Override
            public void onSuccess(HomeJinsan homeJinsan) {
                // Raw profit values go to StockTextView unscaled here, unlike the ×100 scaling in
                // SimpleJinsanView.
                tvProfitTotal.setNomalPercentWithColor(homeJinsan.getProfit());
                tvProfitTop.setNomalPercentWithColor(homeJinsan.getTopProfit());
                // A null or empty recommendation list leaves the current pages in place.
                if (homeJinsan.getRecommend() != null && homeJinsan.getRecommend().size() > 0) {
                    // Auto change stays off while the page list is replaced and is switched back
                    // on afterwards.
                    loopViewPager.setAutoChange(false);
                    loopViewPager.setViewList(getViewList(homeJinsan.getRecommend()));
                    loopViewPager.setAutoChange(true);
                }
            }
        });
        Api.getHomeVideo(new ZMCallback<HomeVideo>(context, HomeVideo.class) {
            @Override
            public void onSuccess(final HomeVideo homeVideo) {
                // A missing video or an empty image URL hides the whole video block.
                if (homeVideo == null || TextUtils.isEmpty(homeVideo.getImage()))
                    videoLayout.setVisibility(View.GONE);
                else {
                    videoLayout.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(homeVideo.getImage()).into(ivVideo);
                    tvText.setText(homeVideo.getTitle());
                    // Shows the view count followed by "人" (people).
                    tvNum.setText(homeVideo.getView() + "人");
                    // The listener captures the final homeVideo, so a tap opens the URL from the
                    // load that set it.
                    videoLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ZMWebActivity.display(context, homeVideo.getUrl());
                        }
                    });
                }
            }
        });
        // Requests the module config with id 7 and uses its config string as the title. A null
        // model leaves the title unchanged.
        Api.getHomeModuleConfig(7, new ZMCallback<ModuleConfigModel>(context, ModuleConfigModel.class) {
            @Override
            public void onSuccess(ModuleConfigModel model) {
                if (model != null)
                    tvTitle.setText(model.getConfig());
            }
        });
    }

    /**
     * Builds one page per adjacent pair: i runs from -1 while i < size-2, and each page shows
     * entries i+1 and i+2. With 4 entries, i takes -1, 0 and 1, giving pages (0,1), (1,2) and
     * (2,3). In general there are size-1 pages, and none for a single entry.
     */
    private List<View> getViewList(List<HomeJinsan.RecommendEntity> dataList) {
        List<View> list = new ArrayList<View>();
        for (int i = -1; i < dataList.size(); i++) {
            if (i < dataList.size() - 2) {
                HomeJinsan.RecommendEntity re1 = dataList.get(i + 1);
                HomeJinsan.RecommendEntity re2 = dataList.get(i + 2);
                // Inflated with no parent, so the view is not attached when the pager receives it.
                View v = LayoutInflater.from(context).inflate(R.layout.view_simplejinsanv2_item, null);
                TextView tvName1 = (TextView) v.findViewById(R.id.tv_name1);
                TextView tvName2 = (TextView) v.findViewById(R.id.tv_name2);
                StockTextView tv1 = (StockTextView) v.findViewById(R.id.tv_stock_float1);
                StockTextView tv2 = (StockTextView) v.findViewById(R.id.tv_stock_float2);
                TextView statuText1 = (TextView) v.findViewById(R.id.tv_float_statu_text1);
                TextView statuText2 = (TextView) v.findViewById(R.id.tv_float_statu_text2);
                tvName1.setText(re1.getName());
                tvName2.setText(re2.getName());
                tv1.setStockValueWithColor(re1.getProfit());
                tv2.setStockValueWithColor(re2.getProfit());
                // Each stock's label reads rise ("涨幅") for zero or positive profit and fall ("跌幅")
                // for negative profit.
                if (re1.getProfit() >= 0)
                    statuText1.setText("涨幅");
                else
                    statuText1.setText("跌幅");
                if (re2.getProfit() >= 0)
                    statuText2.setText("涨幅");
                else
                    statuText2.setText("跌幅");
                list.add(v);
            }
        }
        return list;
    }
}
