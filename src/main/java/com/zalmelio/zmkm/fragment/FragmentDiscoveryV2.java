/*
 * Shows the same two-tab discovery screen but switches tabs in place: picking a tab, or receiving
 * DiscoveryTabEvent or TabChangedEvent through EventBus, calls changTab to show one list and hide
 * the other. A title-bar share button builds a ShareInfo for the news feed and hands it to the
 * host activity. Every resume snaps the app bar open without animation and refreshes both lists,
 * while the offset listener allows pull-to-refresh only when the bar is fully open. EventBus
 * registration spans onViewCreated to onDestroy.
 */
package com.zalmelio.zmkm.fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.AbstractActivity;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.event.DiscoveryTabEvent;
import com.zalmelio.zmkm.event.TabChangedEvent;
import com.zalmelio.zmkm.model.ShareInfo;
import com.zalmelio.zmkm.model.TabEntity;
import com.zalmelio.zmkm.ui.DiscoveryInfoView;
import com.zalmelio.zmkm.ui.DiscoveryNewsView;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentDiscoveryV2 extends NativeFragment {

    @InjectView(R.id.rp_tablayout)
    CommonTabLayout rpTablayout;
    @InjectView(R.id.infoView)
    DiscoveryInfoView infoView;
    @InjectView(R.id.newsView)
    DiscoveryNewsView newsView;
    @InjectView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private String[] mTextviewArray = {"实时财讯", "市场要闻"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * 0 shows infoView and 1 shows newsView; changTab keeps this value in step with the tab bar.
     */
    int currentTab = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_discovery_v2;
    }

    @Override
    protected String getDisplayTitle() {
        return "发现";
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("发现");
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing false skips the animation, so the header is already open when the screen
        // reappears.
        appBarLayout.setExpanded(true, false);
        refrashData();
    }

    public void refrashData() {
        infoView.refrashData();
        newsView.refrashData();
    }

    /**
     * Loads only a list whose current data is still null; refrashData reloads both
     * unconditionally.
     */
    public void loadData() {
        if (infoView.getCurrentData() == null) {
            infoView.loadData();
        }
        if (newsView.getCurrentData() == null) {
            newsView.loadData();
        }
    }

    public void initView() {
        setRightBtn(R.drawable.btn_share_black);
        titleBar.setRightText("分享");
        // Builds a fresh ShareInfo on each tap; the cast requires the host activity to be an
        // AbstractActivity, otherwise the tap throws ClassCastException.
        setOnTitleBarRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInfo info = new ShareInfo();
                info.setImageUrl("http://images.example/ic_congtou_icon.png");
                info.setTitle("聪头7*24小时热点财讯、热点要闻");
                info.setText("7*24小时不间断热点财经资讯，同时还要精选出来的当天市场重要新闻，等你来读！");
                info.setUrl(WEBConfig.instance().getWEB_BASE_URL() + "/news/fastNewsList");
                ((AbstractActivity)mContext).showShare(info);
            }
        });
        // tabEntities is never cleared, so a second initView call would duplicate the tabs.
        for (int i = 0; i < mTextviewArray.length; i++) {
            tabEntities.add(new TabEntity(mTextviewArray[i]));
        }
        rpTablayout.setTabData(tabEntities);
        rpTablayout.setIndicatorAnimDuration(0);
        rpTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Unlike FragmentDiscovery, a new tab switches lists in place; reselecting the
                // current tab does nothing.
                if (position != currentTab) {
                    changTab(position);
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Pull-to-refresh is on only at offset 0, the fully expanded bar; any upward
                    // scroll disables it on both lists.
                    if (verticalOffset == 0) {
                        infoView.setPullToRefrashEnable(true);
                        newsView.setPullToRefrashEnable(true);
                    } else {
                        infoView.setPullToRefrashEnable(false);
                        newsView.setPullToRefrashEnable(false);
                    }
            }
        });
    }



    /**
     * Each handler appends a fixed path to the configured web base URL and opens it in
     * ZMWebActivity.
     */
    @OnClick(R.id.tv_game_guess)
    public void gameguess() {
        String url = WEBConfig.instance().getWEB_BASE_URL() + "/gameguess";
        ZMWebActivity.display(mContext, url);
    }

    @OnClick(R.id.tv_game_betdown)
    public void betdown() {
        String url = WEBConfig.instance().getWEB_BASE_URL() + "/find/betdown";
        ZMWebActivity.display(mContext,url);
    }

    @OnClick(R.id.tv_game_god)
    public void gamegod() {
        String url = WEBConfig.instance().getWEB_BASE_URL() + "/gamegod";
        ZMWebActivity.display(mContext, url);
    }

    /**
     * Values other than 0 or 1 change currentTab and the indicator but leave both lists'
     * visibility as it was.
     */
    public void changTab(int position) {
        currentTab = position;
        rpTablayout.setCurrentTab(currentTab);
        if (position == 0) {
            infoView.setVisibility(View.VISIBLE);
            newsView.setVisibility(View.GONE);
        }

        if (1 == position) {
            infoView.setVisibility(View.GONE);
            newsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread; after 200 ms it always selects tab 0, ignoring event.index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChangedEvent(final TabChangedEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changTab(0);
            }
        }, 200);
    }

    /**
     * After 200 ms, switches to event.curTab and scrolls that list to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChangedEvent(final DiscoveryTabEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int postiont = event.curTab;
                changTab(postiont);
                if (postiont == 0) {
                    infoView.scollToTop();
                } else if (1 == postiont) {
                    newsView.scollToTop();
                }

            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        // Matches the register in onViewCreated, releasing the bus's hold on this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
