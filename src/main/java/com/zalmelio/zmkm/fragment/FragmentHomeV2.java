/*
 * Builds the home screen: a pull-to-refresh scroll view holding a banner carousel, a project grid,
 * a stock-check grid with counts and a short news list, plus a search bar whose color deepens as
 * the page scrolls. On creation the views are wired, lists cached in DB_Preload are shown at once,
 * and four requests then replace them; the project, stock-check and news responses are written
 * back to the cache. A resume or a pull repeats the requests. The banner rotates on a
 * self-rescheduling timer that is stopped on pause, and a user-info event on the main thread swaps
 * the message icon.
 */
package com.zalmelio.zmkm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.PayHoldActivity;
import com.zalmelio.zmkm.activity.StocksectionHisActivity;
import com.zalmelio.zmkm.adapter.MBannerPageAdapter;
import com.zalmelio.zmkm.adapter.MNewsAdapter;
import com.zalmelio.zmkm.adapter.MProjectAdapter;
import com.zalmelio.zmkm.adapter.MStockCheckAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Preload;
import com.zalmelio.zmkm.event.TabChangedEvent;
import com.zalmelio.zmkm.event.UserInfoSyncEvent;
import com.zalmelio.zmkm.model.HomeBannerModel;
import com.zalmelio.zmkm.model.HomeNewsModel;
import com.zalmelio.zmkm.model.HomeStockCheckModel;
import com.zalmelio.zmkm.model.ProjectModel;
import com.easemob.chat.widget.ExpandGridView;
import com.zalmelio.zmkm.ui.CannotRollListView;
import com.zalmelio.zmkm.ui.ObservableScrollView;
import com.zalmelio.zmkm.ui.SimpleIndexView;
import com.zalmelio.zmkm.utils.ColorShades;
import com.zalmelio.zmkm.utils.TimerUtil;
import com.zalmelio.zmkm.webapp.ZMWebActivity;
import com.viewpagerindicator.CirclePageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import la.zmkm.lib.utils.DensityUtil;
import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHomeV2 extends NativeFragment {


    @InjectView(R.id.ptr_scrollview_framelayout)
    PtrClassicFrameLayout ptrScrollviewFramelayout;
    @InjectView(R.id.ad_viewpage)
    ViewPager adViewpage;
    @InjectView(R.id.ad_pageindicator)
    CirclePageIndicator adPageindicator;
    @InjectView(R.id.iv_user_invite)
    ImageView ivUserInvite;
    @InjectView(R.id.ll_searchbar)
    LinearLayout llSearchbar;
    @InjectView(R.id.iv_user_msg)
    ImageView ivUserMsg;
    @InjectView(R.id.rl_ad)
    RelativeLayout rlAd;
    @InjectView(R.id.tv_stockcheck_count)
    TextView tvStockcheckCount;
    @InjectView(R.id.stockcheck_gridview)
    ExpandGridView stockcheckGridview;
    @InjectView(R.id.scollview)
    ObservableScrollView scollview;
    @InjectView(R.id.searchbar)
    LinearLayout searchBar;
    @InjectView(R.id.flashnews_listview)
    CannotRollListView flashnewsListview;
    @InjectView(R.id.view_simpleindex)
    SimpleIndexView viewSimpleindex;
    @InjectView(R.id.project_gridview)
    ExpandGridView projectGridview;

    /**
     * The adapters are created inside the init methods, not here, so they stay null until initView
     * runs.
     */
    MBannerPageAdapter bannerPageAdapter;
    MStockCheckAdapter stockCheckAdapter;
    MNewsAdapter newsAdapter;
    MProjectAdapter projectAdapter;

    DB_Preload preload;
    /**
     * Reused on every scroll event; each use sets the from color, the to color and the shade again
     * before generating.
     */
    ColorShades shades=new ColorShades();

    /**
     * Each message advances the carousel one page, wrapping from the last page to the first, then
     * schedules the next tick 3000 ms later. With 3 banners the current item goes 0, 1, 2, 0. When
     * adViewpage is null the paging is skipped but the next tick is still scheduled, so rotation
     * keeps going until stopTimer is called.
     */
    TimerUtil timerUtil = new TimerUtil(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (adViewpage != null) {
                int current = adViewpage.getCurrentItem();
                if (current < adViewpage.getAdapter().getCount() - 1) {
                    adViewpage.setCurrentItem(current + 1);
                } else {
                    adViewpage.setCurrentItem(0);
                }
            }
            timerUtil.startTimer(3000);
        }
    });

    @Override
    protected int getContentView() {
        return R.layout.fragment_mhome_v2;
    }

    @Override
    protected String getDisplayTitle() {
        return "聪头首页";
    }

    @Override
    protected void onViewCreated() {
        // Order matters: initView creates the adapters that loadPreData fills, and loadPreData
        // creates preload, which the callbacks started by loadData use to save results. Swapping
        // these calls would dereference null fields. Registering here pairs with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        setTitleBarDisEnable();
        setTitle("聪头");
        initView();
        loadPreData();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends all four requests again, and a banner response with more than one item
        // restarts the rotation that onPause stopped.
        viewSimpleindex.loadData();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewSimpleindex.onViewHold();
        // The carousel stops paging while paused and restarts only through a successful
        // loadHomeBanner.
        timerUtil.stopTimer();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the lists saved by the last successful requests, so the grids are filled while the
     * network calls run. The banner has no cached copy here.
     */
    private void loadPreData() {
        preload = new DB_Preload(mContext);
        List<ProjectModel> projectModelList = preload.getPreProject();
        projectAdapter.setData(projectModelList);

        List<HomeStockCheckModel.VosEntity> vosEntityList = preload.getPreStockCheck();
        stockCheckAdapter.setData(vosEntityList);

        List<HomeNewsModel> newsList = preload.getPreNews();
        newsAdapter.setData(newsList);
    }

    private void loadData() {
        loadHomeBanner();
        loadHomeProject();
        loadStockCheck();
        loadNews();
    }

    private void initView() {
        initAdView();
        initStockCheckView();
        initFlashNewsView();

        // Disabling the pull on horizontal moves keeps swipes on the banner pager from starting a
        // refresh. A pull calls loadData, and every response callback calls refreshComplete, so
        // the first request to succeed ends the refresh indicator.
        ptrScrollviewFramelayout.setLastUpdateTimeRelateObject(this);
        ptrScrollviewFramelayout.disableWhenHorizontalMove(true);
        ptrScrollviewFramelayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });

        scollview.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ObservableScrollView view, int scrollState) {

            }

            @Override
            public void onScroll(ObservableScrollView view, boolean isTouchScroll, int nowX, int nowY, int oldx, int oldy) {
                // Above 400 px of scroll the bar takes the solid main color; below that the color
                // is blended by the scroll fraction. For example, nowY 100 gives shade 0.25 and
                // nowY 400 gives 1.0. The float cast avoids integer division, which would give 0
                // for every nowY under 400.
                if (nowY >400) {
                    searchBar.setBackgroundColor(getResources().getColor(R.color.main));
                } else {
                    float shade= (float) nowY/400;
                    shades.setFromColor(Color.parseColor("#00ff4545")).setToColor(getResources().getColor(R.color.main)).setShade(shade);
                    searchBar.setBackgroundColor(shades.generate());
                }
            }
        });

        // The adapter is assigned inside the setAdapter call. Item clicks dispatch on the model's
        // display name by exact string match, and the URL is used only when no name matches.
        projectGridview.setAdapter(projectAdapter = new MProjectAdapter(mContext));
        projectGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProjectModel projectModel = projectAdapter.getItem(position);
                if ("板块轮动机器人".equals(projectModel.getName())) {
                    // The server check for product 4 runs only for a logged-in user; a guest goes
                    // straight to PayHoldActivity with the same pay type. The callback acts on
                    // statuses 0, 1 and 2 and does nothing for any other value.
                    if (!ZMApplication.login()) {
                        startActivity(new Intent(mContext, PayHoldActivity.class).putExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 4));
                    } else {
                        Api.checkProdectStatus(4, new ZMTokenCallback<Integer>(mContext, Integer.class, true, "加载中") {
                            @Override
                            public void onSuccess(Integer integer) {
                                if (integer == 0) {//尚未开通，跳转到配资开通页
                                    ZMApplication.startActivityWithAuth(mContext, new Intent(mContext, PayHoldActivity.class).putExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 4));
                                } else if (integer == 1) {//已经开通并且在有效期内，直接进入页面
                                    startActivity(new Intent(mContext, StocksectionHisActivity.class));
                                } else if (integer == 2) {//开通但不在有效期内，跳转到配资续费页面
                                    ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/supervise/paynext?type=4");
                                }
                            }
                        });
                    }
                } else if ("猜大盘".equals(projectModel.getName())) {
                    ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/gameguess/index");
                } else if ("金三顺".equals(projectModel.getName())) {
                    //判断是否登录
                    if (!ZMApplication.login()) {
                        // Same flow with product 5, except that a guest goes to the not-logged-in
                        // handling instead of the pay screen, and statuses 0 and 1 open the same
                        // page.
                        ZMApplication.notLogin(mContext);
                    } else {
                        Api.checkProdectStatus(5, new ZMTokenCallback<Integer>(mContext, Integer.class, true, "加载中") {
                            @Override
                            public void onSuccess(Integer integer) {
                                if (integer == 0) {
                                    ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/jinsan/index");
                                } else if (integer == 1) {//已经开通并且在有效期内，直接进入页面
                                    ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/jinsan/index");
                                } else if (integer == 2) {//开通但不在有效期内，跳转到配资续费页面
                                    ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/supervise/paynext?type=5");
                                }
                            }
                        });
                    }
                } else if ("智能诊股机器人".equals(projectModel.getName())) {
                    stockcheck();
                } else {
                    // Fallback for other names: a URL containing "http" anywhere is opened as
                    // given. Otherwise it is treated as a path under the web base, so "a/b"
                    // becomes base + "/a/b". A null or empty URL makes the click do nothing.
                    String url = projectModel.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("http")) {
                            ZMWebActivity.display(mContext, url);
                        } else {
                            ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/" + url);
                        }
                    }
                }
            }
        });

    }

    private void initAdView() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlAd.getLayoutParams();
        int sWidth = DensityUtil.screenWidthInPx(mContext);
        // Sizes the banner area to a fixed 750:328 aspect from the screen width. The integer
        // arithmetic truncates, so a 1080 px screen gives 1080 * 328 / 750 = 472 px.
        int height = sWidth * 328 / 750;
        lp.height = height;
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlAd.setLayoutParams(lp);

        adViewpage.setAdapter(bannerPageAdapter = new MBannerPageAdapter(mContext));
        // setViewPager rejects a pager with no adapter, so the adapter has to be set first.
        adPageindicator.setViewPager(adViewpage);
    }

    private void initStockCheckView() {
        stockcheckGridview.setAdapter(stockCheckAdapter = new MStockCheckAdapter(mContext));
        stockcheckGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeStockCheckModel.VosEntity vo = stockCheckAdapter.getItem(position);
                // Opens the detail page for the tapped entry by appending its code as the code
                // query value.
                ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/checkstock/checkdetail?code=" + vo.getCode());
            }
        });
    }

    private void initFlashNewsView() {
        flashnewsListview.setAdapter(newsAdapter = new MNewsAdapter(mContext));
        flashnewsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @OnClick(R.id.ll_stockcheck)
    public void stockcheck() {
        ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/checkstock/check");
    }

    @OnClick(R.id.ll_flashnews)
    public void news() {
        // The tab switch itself is done by subscribers to TabChangedEvent; this only posts index
        // 2.
        EventBus.getDefault().post(new TabChangedEvent(2));
    }

    @OnClick(R.id.iv_user_invite)
    public void userInvite() {
        ZMWebActivity.displayCommonWithAuth(mContext, "邀请好友", WEBConfig.instance().getWEB_BASE_URL() + "/invite/my");
    }

    @OnClick(R.id.ll_searchbar)
    public void serachBar() {
        ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/ask/search");
    }

    @OnClick(R.id.iv_user_msg)
    public void userMsg() {
        ZMWebActivity.displayCommonWithAuth(mContext, "我的消息", WEBConfig.instance().getWEB_BASE_URL() + "/ask/messagelist");
    }

    /**
     * Runs on the main thread because it changes an ImageView. Any non-null event re-reads the
     * new-message flag from Session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoSyncEvent(UserInfoSyncEvent event) {
        if (event != null) {
            refrashMsg();
        }
    }

    private void refrashMsg() {
        if (Session.INSTANCE.hasNewMessages()) {
            ivUserMsg.setImageResource(R.drawable.ic_home_msg_new);
        } else {
            ivUserMsg.setImageResource(R.drawable.ic_home_msg);
        }
    }

    private void loadHomeBanner() {
        Api.getHomeBanner(new ZMCallback<HomeBannerModel>(mContext, HomeBannerModel.class) {
            @Override
            public void onSuccesss(List<HomeBannerModel> t, int total) {
                ptrScrollviewFramelayout.refreshComplete();
                // A null or empty list hides the whole banner area. A single banner shows without
                // the indicator and without starting rotation, while two or more start the 3000 ms
                // timer and show the indicator. INVISIBLE, not GONE, keeps the indicator's space
                // in the layout.
                if (t != null && t.size() > 0) {
                    rlAd.setVisibility(View.VISIBLE);
                    bannerPageAdapter.setData(t);
                    if (t.size() > 1) {
                        timerUtil.startTimer(3000);
                        adPageindicator.setVisibility(View.VISIBLE);
                    } else {
                        adPageindicator.setVisibility(View.INVISIBLE);
                    }
                } else {
                    rlAd.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadHomeProject() {
        Api.getHomeProjectV3(new ZMCallback<ProjectModel>(mContext, ProjectModel.class) {
            @Override
            public void onSuccesss(List<ProjectModel> t, int total) {
                ptrScrollviewFramelayout.refreshComplete();
                // Unlike the banner response, this list is not checked for emptiness: whatever
                // comes back replaces both the shown and the cached projects.
                projectAdapter.setData(t);
                preload.savePreProject(t);
            }
        });
    }

    private void loadStockCheck() {
        Api.getHomeCheck(new ZMCallback<HomeStockCheckModel>(mContext, HomeStockCheckModel.class) {
            @Override
            public void onSuccess(HomeStockCheckModel homeStockCheckModel) {
                ptrScrollviewFramelayout.refreshComplete();
                // This request uses the single-object onSuccess rather than the list form. One
                // model carries the history and today counts for the label, plus the vos list that
                // feeds both the grid and the cache.
                tvStockcheckCount.setText("累计诊断 ：" + homeStockCheckModel.getHistory() + "  今日诊股 ：" + homeStockCheckModel.getToday());
                stockCheckAdapter.setData(homeStockCheckModel.getVos());
                preload.savePreStockCheck(homeStockCheckModel.getVos());
            }
        });
    }

    private void loadNews() {
        Api.getHomeNewsLatest(0, 3, new ZMCallback<HomeNewsModel>(mContext, HomeNewsModel.class) {
            @Override
            public void onSuccesss(List<HomeNewsModel> t, int total) {
                ptrScrollviewFramelayout.refreshComplete();
                newsAdapter.setData(t);
                preload.savePreNews(t);
            }
        });
    }

}
