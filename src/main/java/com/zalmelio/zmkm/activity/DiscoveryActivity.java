/*
 * Shows two tabbed feeds, real-time news and market headlines, under its own header, with the
 * common title bar hidden. Launch extras choose the starting tab, its page and data that was
 * already loaded. The chosen tab's view receives that data, while the other view loads its own.
 * changTab keeps the tab layout, the visibility of the two views and an EventBus DiscoveryTabEvent
 * in step, whether the change comes from the extras or from a tap.
 */
package com.zalmelio.zmkm.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.event.DiscoveryTabEvent;
import com.zalmelio.zmkm.model.DisArticleModel;
import com.zalmelio.zmkm.model.DisInfoModel;
import com.zalmelio.zmkm.model.ShareInfo;
import com.zalmelio.zmkm.model.TabEntity;
import com.zalmelio.zmkm.ui.DiscoveryInfoView;
import com.zalmelio.zmkm.ui.DiscoveryNewsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscoveryActivity extends CommonActivity {
    @InjectView(R.id.rp_tablayout)
    CommonTabLayout rpTablayout;
    @InjectView(R.id.infoView)
    DiscoveryInfoView infoView;
    @InjectView(R.id.newsView)
    DiscoveryNewsView newsView;
    /**
     * Tab titles; their order fixes the positions 0 and 1 that changTab and getExtras depend on.
     */
    private String[] mTextviewArray = {"实时财讯", "市场要闻"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_discovery;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitleBarDisEnable();
        initView();
        getExtras();
    }

    @Override
    public void onPause() {
        // A zero transition here and in onResume turns off the window animation.
        overridePendingTransition(0,0);
        super.onPause();
    }
    @Override
    public void onResume() {
        overridePendingTransition(0,0);
        super.onResume();
    }
    /**
     * Reads "tab", "page" and "data"; getInt gives 0 for a missing key. For example, tab=1 and
     * page=2 give newsView page 2 with the passed DisArticleModel list, while infoView fetches
     * fresh data.
     */
    public void getExtras() {
        Bundle bundle = getIntent().getExtras();
        int tab = bundle.getInt("tab");
        int page = bundle.getInt("page");
        changTab(tab);
        if (tab == 0) {
            List<DisInfoModel> data = (List<DisInfoModel>) bundle.getSerializable("data");
            infoView.setViewInfo(page,data);
            newsView.loadData();
        } else if (1 == tab) {
            List<DisArticleModel> data = (List<DisArticleModel>) bundle.getSerializable("data");
            newsView.setViewInfo(page, data);
            infoView.loadData();
        }
    }

    public void initView() {
        for (int i = 0; i < mTextviewArray.length; i++) {
            tabEntities.add(new TabEntity(mTextviewArray[i]));
        }
        rpTablayout.setTabData(tabEntities);
        // A zero duration makes the indicator jump straight to the new tab.
        rpTablayout.setIndicatorAnimDuration(0);
        rpTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                changTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Both feeds allow pull to refresh, whichever tab starts visible.
        infoView.setPullToRefrashEnable(true);
        newsView.setPullToRefrashEnable(true);
    }

    @OnClick(R.id.iv_disback)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_share)
    public void share() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImageUrl("http://images.example/ic_congtou_icon.png");
        shareInfo.setTitle("聪投7*24小时热点财讯、热点要闻");
        shareInfo.setText("7*24小时不间断热点财经资讯，同时还要精选出来的当天市场重要新闻，等你来读！");
        // The shared link is built from the configured web base URL, so it follows whichever
        // environment WEBConfig holds.
        shareInfo.setUrl(WEBConfig.instance().getWEB_BASE_URL()+"/news/fastNewsList");
        showShare(shareInfo);
    }

    public void changTab(int position) {
        // Positions other than 0 or 1 change neither view, but the event is still posted.
        rpTablayout.setCurrentTab(position);
        if (position == 0) {
            infoView.setVisibility(View.VISIBLE);
            newsView.setVisibility(View.GONE);
        }
        if (1 == position) {
            infoView.setVisibility(View.GONE);
            newsView.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new DiscoveryTabEvent(position));
    }
}
