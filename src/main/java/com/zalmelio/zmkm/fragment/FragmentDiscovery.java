/*
 * Shows a two-tab discovery screen whose tab bar, app bar and two lists come from Butter Knife
 * injection. Changing tab, or dragging the app bar up by 400 px or more, hands off to
 * DiscoveryActivity with the visible list's tab, page and data instead of switching in place. The
 * skiped flag ties this together: set before each hand-off, it mutes window transitions in onPause
 * and onResume, stops the offset listener from toggling pull-to-refresh or launching again, and is
 * cleared 500 ms after the next resume. EventBus registration spans onViewCreated to onDestroy.
 */
package com.zalmelio.zmkm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.DiscoveryActivity;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.event.DiscoveryTabEvent;
import com.zalmelio.zmkm.event.TabChangedEvent;
import com.zalmelio.zmkm.model.TabEntity;
import com.zalmelio.zmkm.ui.DiscoveryInfoView;
import com.zalmelio.zmkm.ui.DiscoveryNewsView;
import com.zalmelio.zmkm.utils.TimerUtil;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentDiscovery extends NativeFragment {

    @InjectView(R.id.rp_tablayout)
    CommonTabLayout rpTablayout;
    @InjectView(R.id.infoView)
    DiscoveryInfoView infoView;
    @InjectView(R.id.newsView)
    DiscoveryNewsView newsView;
    @InjectView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @InjectView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private String[] mTextviewArray = {"实时财讯", "市场要闻"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Selected tab, 0 for the info list and 1 for the news list; any other value makes
     * tabSkipActivity send an empty bundle.
     */
    int currentTab = 0;

    // 每次触发时刷新数据并重新计时
    TimerUtil timerUtil = new TimerUtil(new Handler() {
        // Handler() binds to the looper of the thread that constructs this fragment, so the
        // refreshes run on that thread.
        @Override
        public void handleMessage(Message msg) {
            refrashData();
            timerUtil.startTimer(5000L);
        }
    });

    @Override
    protected int getContentView() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected String getDisplayTitle() {
        return "发现";
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("发现");
        setTitleBarDisEnable();
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * True from the start of a hand-off to DiscoveryActivity until 500 ms after returning; it
     * guards the offset listener against re-entry.
     */
    boolean skiped;

    @Override
    public void onPause() {
        // A zero-duration transition means leaving for DiscoveryActivity shows no animation.
        if (skiped) {
            mContext.overridePendingTransition(0, 0);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (skiped) {
            mContext.overridePendingTransition(0, 0);
        }
        super.onResume();
        // The bar was collapsed before leaving, and re-expanding animates through negative offsets
        // that may reach -400 or lower, so skiped stays true 500 ms longer to keep the listener
        // from launching again.
        if (skiped) {
            appBarLayout.setExpanded(true, true);
            handler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    skiped = false;
                }
            }, 500);
        }
        // Reloads both lists on every resume, including the first.
        refrashData();
    }

    public void refrashData() {
        infoView.refrashData();
        newsView.refrashData();
    }

    /**
     * Unlike refrashData, this loads only a list whose current data is still null.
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
        // tabEntities is never cleared, so calling initView twice would append a second pair of
        // tabs.
        for (int i = 0; i < mTextviewArray.length; i++) {
            tabEntities.add(new TabEntity(mTextviewArray[i]));
        }
        rpTablayout.setTabData(tabEntities);
        rpTablayout.setIndicatorAnimDuration(0);
        rpTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Setting skiped before collapsing makes the offset listener ignore the collapse,
                // and the 400 ms delay lets the animated collapse play before DiscoveryActivity
                // opens. The tab bar's own selection moves, but the lists are not swapped here.
                if (position != currentTab) {
                    skiped = true;
                    currentTab = position;
                    appBarLayout.setExpanded(false, true);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabSkipActivity();
                        }
                    }, 400);
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only with the bar fully open (offset 0); any collapse
                // disables it on both lists.
                if (!skiped) {
                    if (verticalOffset == 0) {
                        infoView.setPullToRefrashEnable(true);
                        newsView.setPullToRefrashEnable(true);
                    } else {
                        infoView.setPullToRefrashEnable(false);
                        newsView.setPullToRefrashEnable(false);
                    }
                    // Offsets are negative while collapsing, so -400 or lower, for example -450,
                    // launches for the current tab; skiped is set first so the rest of the drag
                    // cannot launch again.
                    if (verticalOffset <= -400) {
                        skiped = true;
                        tabSkipActivity();
                    }
                }
            }
        });
    }



    /**
     * Each click handler appends a fixed path to the configured web base URL and opens it in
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
     * Packs the visible tab's index, page and data. The data is cast to Serializable, so null
     * passes but a non-serializable list throws ClassCastException.
     */
    public void tabSkipActivity() {
        Bundle bundle = new Bundle();
        if (currentTab == 0) {
            bundle.putInt("tab", 0);
            bundle.putInt("page", infoView.getCurrentPage());
            bundle.putSerializable("data", (Serializable) infoView.getCurrentData());
        } else if (currentTab == 1) {
            bundle.putInt("tab", 1);
            bundle.putInt("page", newsView.getCurrentPage());
            bundle.putSerializable("data", (Serializable) newsView.getCurrentData());
        }
        Intent intent = new Intent(mContext, DiscoveryActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Moves the indicator and shows only the matching list; a position other than 0 or 1 updates
     * currentTab and the indicator but leaves visibility unchanged.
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
     * Runs on the main thread and, after 200 ms, always shows tab 0, whatever index the event
     * holds.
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
     * After 200 ms, switches to event.curTab and scrolls that list to the top; indexes other than
     * 0 or 1 scroll nothing.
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
        // Pairs with the register in onViewCreated so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
