/*
 * Runs the home screen: a banner carousel with an auto-advancing timer, several self-loading child
 * widgets, a hot report list, a latest-news line and a title bar that fades to white as the page
 * scrolls. onViewCreated registers for events, creates the banner timer, configures views and
 * adapters, then starts the network loads whose callbacks fill those adapters and views.
 * Pull-to-refresh reruns the same loads. onResume and onPause start and stop the timer and child
 * widgets. titlieBarStauts is shared by the scroll listener and refrashMsg so the message icon
 * colour matches the bar.
 */
package com.zalmelio.zmkm.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
import com.zalmelio.zmkm.adapter.MBannerPageAdapter;
import com.zalmelio.zmkm.adapter.MHotReportAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.event.TabChangedEvent;
import com.zalmelio.zmkm.event.UserInfoSyncEvent;
import com.zalmelio.zmkm.model.DisInfoModel;
import com.zalmelio.zmkm.model.HomeBannerModel;
import com.zalmelio.zmkm.model.HomeGameModel;
import com.zalmelio.zmkm.model.HomeHotReport;
import com.zalmelio.zmkm.model.ModuleConfigModel;
import com.zalmelio.zmkm.ui.CannotRollListView;
import com.zalmelio.zmkm.ui.LoopIndexView;
import com.zalmelio.zmkm.ui.ObservableScrollView;
import com.zalmelio.zmkm.ui.SimpleGameView;
import com.zalmelio.zmkm.ui.SimpleHotStockView;
import com.zalmelio.zmkm.ui.SimpleJinsanViewV2;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:
 * 首页4.0
 *
 */
public class FragmentHomeV4 extends NativeFragment {

    @InjectView(R.id.installer_viewpage)
    ViewPager installerViewpage;
    @InjectView(R.id.installer_page_indicator)
    CirclePageIndicator installerPageIndicator;
    @InjectView(R.id.rl_ad)
    RelativeLayout rlAd;
    @InjectView(R.id.simpleGameView)
    SimpleGameView simpleGameView;
    @InjectView(R.id.tv_newsnow)
    TextView tvNewsnow;
    @InjectView(R.id.simpleJisanView)
    SimpleJinsanViewV2 simpleJisanView;
    @InjectView(R.id.simpleHotStock)
    SimpleHotStockView simpleHotStock;
    @InjectView(R.id.scollview)
    ObservableScrollView scollview;
    @InjectView(R.id.ptr_scrollview_framelayout)
    PtrClassicFrameLayout ptrScrollviewFramelayout;
    @InjectView(R.id.view_simpleindex)
    LoopIndexView viewSimpleindex;
    @InjectView(R.id.iv_user_invite)
    ImageView ivUserInvite;
    @InjectView(R.id.ll_searchbar)
    LinearLayout llSearchbar;
    @InjectView(R.id.iv_user_msg)
    ImageView ivUserMsg;
    @InjectView(R.id.searchbar)
    LinearLayout searchbar;
    @InjectView(R.id.hotReportList)
    CannotRollListView hotReportList;//榜单
    @InjectView(R.id.titleBarDir)
    View titleBarDir;
    @InjectView(R.id.tv_report_title)
    TextView tvReportTitle;

    ColorShades shades = new ColorShades();
    MHotReportAdapter adapter;

    MBannerPageAdapter pagerAdapter;
    TimerUtil bannerUtil;

    /**
     * Only the scroll listener writes this field. refrashMsg reads it, and any value other than 0
     * or 1 would leave the message icon unchanged.
     */
    int titlieBarStauts = 0;//0代表白色图标透明背景，1代表黑色图标白色背景

    @Override
    protected int getContentView() {
        return R.layout.fragment_mhomev4;
    }

    @Override
    protected String getDisplayTitle() {
        return "聪头首页";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ZMApplication.login()) {
            UserApi.syncInfo();
        }
        viewSimpleindex.loadData();
        simpleHotStock.onResume();
        simpleJisanView.onResume();
        // The carousel auto-advances only with two or more banners. pagerAdapter and bannerUtil
        // must already exist from onViewCreated, or this line throws.
        if (pagerAdapter.getCount() > 1) {
            bannerUtil.startTimer(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewSimpleindex.onViewHold();
        simpleHotStock.onViewHold();
        simpleJisanView.onViewHold();
        // Stopping here keeps the handler from paging the banner while the fragment is paused.
        bannerUtil.stopTimer();
    }

    @Override
    protected void onViewCreated() {
        // Order matters. init must create bannerUtil before loadData, because the banner callback
        // uses it. initView must create pagerAdapter and adapter before any load callback calls
        // setData on them.
        EventBus.getDefault().register(this);
        setTitleBarDisEnable();
        setTitle("聪头");

        init();
        initView();
        loadData();
    }

    @Override
    public void onDestroy() {
        // This pairs with the register in onViewCreated; otherwise EventBus keeps delivering
        // events to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void init() {
        bannerUtil = new TimerUtil(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // This guard stops a late timer tick from touching the pager after reset has
                // nulled it.
                if (null == installerViewpage) return;
                int index = installerViewpage.getCurrentItem();
                // Advances one page and wraps at the end: with 3 pages, index 0 goes to 1, 1 goes
                // to 2, and 2 goes back to 0.
                if (index < installerViewpage.getAdapter().getCount() - 1) {
                    index++;
                } else {
                    index = 0;
                }
                installerViewpage.setCurrentItem(index);

                // The timer restarts after every step, so the next advance comes another 3000 ms
                // later.
                bannerUtil.stopTimer();
                bannerUtil.startTimer(3000);
            }
        });
    }

    private void initView() {
        ptrScrollviewFramelayout.setLastUpdateTimeRelateObject(this);
        // When horizontal moves don't start a pull, swiping the banner pager does not trigger a
        // refresh.
        ptrScrollviewFramelayout.disableWhenHorizontalMove(true);//防止横滑干扰下拉刷新
        ptrScrollviewFramelayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reruns the full load. The banner, game and news callbacks end the refresh
                // indicator; the report callbacks do not.
                loadData();
            }
        });


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlAd.getLayoutParams();
        int screenW = DensityUtil.screenWidthInPx(mContext);
        // The banner keeps a 750:270 ratio at full screen width. For example, a 1080 px screen
        // gives 1080*270/750 = 388 px after integer division.
        final int viewH = screenW * 270 / 750;
        params.height = viewH;
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlAd.setLayoutParams(params);

        installerViewpage.setAdapter(pagerAdapter = new MBannerPageAdapter(mContext));
        installerPageIndicator.setViewPager(installerViewpage);

        scollview.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ObservableScrollView view, int scrollState) {
            }

            @Override
            public void onScroll(ObservableScrollView view, boolean isTouchScroll, int l, int t, int oldl, int oldt) {
                // The bar switches to its solid state 10 px before the banner scrolls out. With
                // viewH 388, scrolling t >= 378 picks the black icons and white background.
                int hight = viewH - 10;
                if (t >= (hight)) {
                    titlieBarStauts = 1;
                    ivUserInvite.setImageResource(R.drawable.ic_home_invite_black);
                    llSearchbar.setBackgroundResource(R.drawable.layout_search_input_bg_status1);
                    refrashMsg();
                    titleBarDir.setVisibility(View.VISIBLE);
                    searchbar.setBackgroundColor(getResources().getColor(R.color.color_white));
                } else {
                    titlieBarStauts = 0;
                    ivUserInvite.setImageResource(R.drawable.ic_home_invite_white);
                    llSearchbar.setBackgroundResource(R.drawable.layout_search_input_bg_status0);
                    refrashMsg();
                    titleBarDir.setVisibility(View.GONE);
                    // Below the threshold, the background blends from transparent white to
                    // color_white in proportion to scroll. At t = 189 with hight 378, offset is
                    // 0.5, a half-way shade.
                    float offset = (t / (float) (hight));
                    shades.setFromColor(Color.parseColor("#00ffffff")).setToColor(getResources().getColor(R.color.color_white)).setShade(offset);
                    searchbar.setBackgroundColor(shades.generate());
                }
            }
        });

        hotReportList.setAdapter(adapter = new MHotReportAdapter(mContext));
        hotReportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logged-out users are sent through notLogin instead of opening the report page.
                // Otherwise the tapped row's report id is appended to the H5 report URL.
                if (!ZMApplication.login()) {
                    ZMApplication.notLogin(mContext);
                } else {
                    HomeHotReport.ReportEntity report = adapter.getItem(position);
                    ZMWebActivity.display(mContext, WEBConfig.instance().getH5_BASE_URL()
                            + "/check/report.html?id=" + report.getReportId());
                }
            }
        });
    }

    @OnClick(R.id.iv_user_invite)
    public void userInvite() {
        ZMWebActivity.displayCommonWithAuth(mContext, "邀请好友", WEBConfig.instance().getWEB_BASE_URL() + "/invite/my");
    }

    @OnClick(R.id.ll_searchbar)
    public void serachBar() {//搜索
        ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/checkstock/search");
    }

    @OnClick(R.id.iv_user_msg)
    public void userMsg() {
        ZMWebActivity.displayCommonWithAuth(mContext, "我的消息", WEBConfig.instance().getWEB_BASE_URL() + "/ask/messagelist");
    }

    @OnClick(R.id.tv_report_more)
    public void moreReport() {//更多榜单
        ZMWebActivity.display(mContext, WEBConfig.instance().getH5_BASE_URL() + "/check/reportList.html");
    }

    @OnClick(R.id.tv_newsnow)
    public void gotoPage3() {
        // Posts a TabChangedEvent carrying 2 on the default bus. This fragment does not subscribe
        // to it.
        EventBus.getDefault().post(new TabChangedEvent(2));
    }


    private void loadData() {
        // Used both on first display and on pull-to-refresh. Each request runs independently, and
        // its callback updates only its own part of the screen.
        loadHomeBanner();
        loadGameList();
        loadflashNewsData();
        loadHomeHotReport();
        loadHomeReportTitle();
        simpleHotStock.loadData();
        simpleJisanView.loadData();
        viewSimpleindex.loadData();
    }

    /**
     * 加载首页bannder
     */
    private void loadHomeBanner() {
        Api.getHomeBanner(new ZMCallback<HomeBannerModel>(mContext, HomeBannerModel.class) {
            @Override
            public void onSuccesss(List<HomeBannerModel> t, int total) {
                ptrScrollviewFramelayout.refreshComplete();
                // Cases: null or empty hides the whole banner area; one banner shows it without
                // the indicator or timer; two or more restart the timer and show the indicator.
                if (t != null && t.size() > 0) {//有广告数据
                    rlAd.setVisibility(View.VISIBLE);
                    pagerAdapter.setData(t);
                    if (t.size() > 1) {
                        bannerUtil.stopTimer();
                        bannerUtil.startTimer(3000);
                        installerPageIndicator.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the indicator's space in the layout.
                        installerPageIndicator.setVisibility(View.INVISIBLE);
                    }

                } else {
                    rlAd.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 加载首页游戏list
     */
    private void loadGameList() {

        Api.getHomeModuleNew(new ZMCallback<HomeGameModel>(mContext, HomeGameModel.class) {
            @Override
            public void onSuccesss(List<HomeGameModel> t, int total) {
                // This is one of three callbacks that end the pull-to-refresh; whichever finishes
                // first hides the indicator. t goes to setData as-is, even when empty.
                ptrScrollviewFramelayout.refreshComplete();
                simpleGameView.setData(t);
            }
        });

    }

    /**
     * 榜单
     */
    private void loadHomeHotReport() {
        Api.getHomeHotReport(0, 2, new ZMCallback<HomeHotReport>(mContext, HomeHotReport.class) {
            @Override
            public void onSuccess(HomeHotReport homeHotReport) {
                // This callback does not call refreshComplete, so the refresh indicator depends on
                // the other loads finishing.
                adapter.setData(homeHotReport.getReport());
            }
        });
    }

    /**
     * 榜单标题
     */
    private void loadHomeReportTitle() {
        Api.getHomeModuleConfig(8, new ZMCallback<ModuleConfigModel>(mContext, ModuleConfigModel.class) {
            @Override
            public void onSuccess(ModuleConfigModel model) {
                if (model != null) {
                    tvReportTitle.setText(model.getConfig());
                }
            }
        });
    }

    /**
     * 加载首页资讯
     */
    private void loadflashNewsData() {
        Api.getInfoLatest(0, 1, 0, new ZMCallback<DisInfoModel>(mContext, DisInfoModel.class) {
            @Override
            public void onSuccesss(List<DisInfoModel> t, int total) {
                ptrScrollviewFramelayout.refreshComplete();
                // Only the first news item is shown. An empty list leaves the previous text in
                // place.
                if (t.size() > 0) {
                    DisInfoModel model = t.get(0);
                    tvNewsnow.setText(model.getContent());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

                // This is the only load that also ends the refresh on error, so a failed news
                // request still stops the indicator.
                ptrScrollviewFramelayout.refreshComplete();
            }
        });
    }

    private void refrashMsg() {
        // Four icons cover the two message states in each bar state, so the icon stays visible
        // against either background.
        if (Session.INSTANCE.hasNewMessages()) {
            if (titlieBarStauts == 0) {
                ivUserMsg.setImageResource(R.drawable.ic_home_msg_new_white);
            } else if (1 == titlieBarStauts) {
                ivUserMsg.setImageResource(R.drawable.ic_home_msg_new_black);
            }
        } else {
            if (titlieBarStauts == 0) {
                ivUserMsg.setImageResource(R.drawable.ic_home_msg_white);
            } else if (1 == titlieBarStauts) {
                ivUserMsg.setImageResource(R.drawable.ic_home_msg_black);
            }
        }

    }

    /**
     * Delivered on the main thread, where the icon's view can be updated. Each user info sync
     * re-checks Session for new messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoSyncEvent(UserInfoSyncEvent event) {
        if (event != null) {
            refrashMsg();
        }
    }

}
