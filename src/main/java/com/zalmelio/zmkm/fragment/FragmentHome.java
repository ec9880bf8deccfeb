/*
 * Home screen fragment that shows a banner carousel, a robot list, the latest news line and a
 * three-stock block whose visibility is fetched separately, with pull-to-refresh. onViewCreated
 * registers with EventBus and then builds the preload store, header buttons, pull-to-refresh, list
 * adapter and banner pager in that order. onResume loads everything and starts a five second
 * timer, which onPause stops. Network callbacks write straight into the views and call
 * refreshComplete so that any running pull-to-refresh spinner ends.
 */
package com.zalmelio.zmkm.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.Constants;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.adapter.MBannerPageAdapter;
import com.zalmelio.zmkm.adapter.MHomeSimpleListAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Preload;
import com.zalmelio.zmkm.event.TabChangedEvent;
import com.zalmelio.zmkm.event.UserInfoSyncEvent;
import com.zalmelio.zmkm.model.BestStock;
import com.zalmelio.zmkm.model.DisInfoModel;
import com.zalmelio.zmkm.model.HomeBannerModel;
import com.zalmelio.zmkm.model.RobotModel;
import com.zalmelio.zmkm.ui.LoadingWebView;
import com.zalmelio.zmkm.ui.SimpleIndexView;
import com.zalmelio.zmkm.ui.SimpleListView;
import com.zalmelio.zmkm.ui.text.StockTextView;
import com.zalmelio.zmkm.utils.TimerUtil;
import com.zalmelio.zmkm.webapp.ZMWebActivity;
import com.viewpagerindicator.CirclePageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import la.zmkm.lib.utils.DensityUtil;
import la.zmkm.lib.utils.NumberUtils;
import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.volley.ZMCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class FragmentHome extends NativeFragment {

    @InjectView(R.id.scollview)
    ScrollView scollview;
    @InjectView(R.id.ptr_scrollview_framelayout)
    PtrClassicFrameLayout ptrScrollviewFramelayout;
    @InjectView(R.id.installer_viewpage)
    ViewPager installerViewpage;
    @InjectView(R.id.installer_page_indicator)
    CirclePageIndicator installerPageIndicator;
    @InjectView(R.id.rl_ad)
    RelativeLayout rlAd;
    @InjectView(R.id.view_simpleindex)
    SimpleIndexView viewSimpleindex;

    @InjectView(R.id.tv_newsnow)
    TextView tvNewsnow;
    @InjectView(R.id.simple_listview)
    SimpleListView simpleListView;
    @InjectView(R.id.tv_stock_name1)
    TextView tvStockName1;
    @InjectView(R.id.iv_stock_hide1)
    ImageView ivStockHide1;
    @InjectView(R.id.tv_stock_float1)
    StockTextView tvStockFloat1;
    @InjectView(R.id.tv_stock_name2)
    TextView tvStockName2;
    @InjectView(R.id.iv_stock_hide2)
    ImageView ivStockHide2;
    @InjectView(R.id.tv_stock_float2)
    StockTextView tvStockFloat2;
    @InjectView(R.id.tv_stock_name3)
    TextView tvStockName3;
    @InjectView(R.id.iv_stock_hide3)
    ImageView ivStockHide3;
    @InjectView(R.id.tv_stock_float3)
    StockTextView tvStockFloat3;

    @InjectView(R.id.ll_beststock)
    LinearLayout llBestStock;

    /**
     * Not injected: initHomeFrameLayout looks it up from rootView, and refrashMsg needs it set
     * before it first runs.
     */
    ImageView ivUserMsg;
    /**
     * Local store of the last robot list. loadRobot writes each successful result, and loadPreData
     * reads it back so the list is filled before the network answers.
     */
    DB_Preload preload;
    MBannerPageAdapter pagerAdapter;
    /**
     * Created in initView and then used by loadPreData, loadRobot and refrashRobot, so those must
     * not run before initView.
     */
    MHomeSimpleListAdapter simAdapter;

    @Override
    protected int getFrameLayout() {
        return R.layout.fragment_framhome;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mhome;
    }

    @Override
    protected String getDisplayTitle() {
        return "聪头首页";
    }

    @Override
    protected void onViewCreated() {
        // Paired with unregister in onDestroy; without this registration onUserInfoSyncEvent never
        // receives posts.
        EventBus.getDefault().register(this);
        setTitleBarDisEnable();
        setTitle("聪头");
        // The order matters. init creates preload and initView creates simAdapter, and loadData in
        // onResume uses both. initHomeFrameLayout sets ivUserMsg, which refrashMsg reads.
        init();
        initHomeFrameLayout();
        initView();
        initViewPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sync runs only for logged-in users. Otherwise the message icon reflects whatever
        // Session already reports.
        if (ZMApplication.login()) {
            UserApi.syncInfo();
        }
        loadData();
        refrashMsg();
        viewSimpleindex.loadData();
        // Starts the cycle handled by the timer's Handler. onPause stops it, so no ticks update
        // views while the fragment is paused.
        timerUtil.startTimer(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewSimpleindex.onViewHold();
        timerUtil.stopTimer();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Every 5 seconds: advance the banner, refresh the robot list and the latest news
    TimerUtil timerUtil = new TimerUtil(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Wraps the banner around. With 3 pages, index 2 goes back to 0, while 0 and 1 step
            // forward. With no adapter the count is 0, the test 0 < -1 fails, and the index stays
            // 0.
            if (installerViewpage != null) {
                int index = installerViewpage.getCurrentItem();
                int count = installerViewpage.getAdapter() != null ? installerViewpage.getAdapter().getCount() : 0;
                if (index < count - 1) {
                    index++;
                } else {
                    index = 0;
                }
                installerViewpage.setCurrentItem(index);
            }
            refrashRobot();
            loadBroadcastData();
            // The handler re-arms the timer on every tick. Ticks therefore keep coming until
            // onPause calls stopTimer.
            timerUtil.startTimer(5000);
        }
    });

    /**
     * Full load run on each resume. Cached robots are shown first, then five network requests
     * follow, and they complete independently and in any order.
     */
    private void loadData() {
        loadPreData();
        loadHomeBanner();
        loadBroadcastData();
        loadRobot();
        loadBestStock();
        checkBestStockShow();
    }

    private void init() {
        preload = new DB_Preload(mContext);
    }

    /**
     * Fills the list from the local cache at once. Warming a web view for the first robot's URL,
     * and for the second's when logged in, happens only when more than two robots are cached.
     */
    private void loadPreData() {
        List<RobotModel> robots = preload.getPreRobot();
        simAdapter.setData(robots);
        if (robots.size() > 2) {
            new LoadingWebView(mContext).init(robots.get(0).getUrl());
            if (ZMApplication.login()) {
                new LoadingWebView(mContext).init(robots.get(1).getUrl());
            }
        }
    }

    private void initHomeFrameLayout() {
        ivUserMsg = (ImageView) rootView.findViewById(R.id.iv_user_msg);
        //邀请好友
        rootView.findViewById(R.id.iv_user_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite and message buttons open pages under WEB_BASE_URL through
                // displayCommonWithAuth with a title. Search uses plain display.
                ZMWebActivity.displayCommonWithAuth(mContext, "邀请好友", WEBConfig.instance().getWEB_BASE_URL() + "/invite/my");
            }
        });
        //搜索
        rootView.findViewById(R.id.ll_searchbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/ask/search");
            }
        });
        //消息
        rootView.findViewById(R.id.iv_user_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZMWebActivity.displayCommonWithAuth(mContext, "我的消息", WEBConfig.instance().getWEB_BASE_URL() + "/ask/messagelist");
            }
        });
    }

    private void initView() {
        ptrScrollviewFramelayout.setLastUpdateTimeRelateObject(this);
        // Keeps a horizontal swipe on the banner pager from starting a pull-to-refresh.
        ptrScrollviewFramelayout.disableWhenHorizontalMove(true);
        // A pull reloads the banner, robots and news, but not the best stocks or their visibility
        // flag. Each of the three callbacks calls refreshComplete, so the first to finish ends the
        // spinner.
        ptrScrollviewFramelayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadHomeBanner();
                loadRobot();
                loadBroadcastData();
            }
        });
        viewSimpleindex.initEnv(Constants.DEBUG);
        simAdapter = new MHomeSimpleListAdapter(mContext, simpleListView);
        simpleListView.setAdapter(simAdapter);
    }

    public void initViewPage() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                rlAd.getLayoutParams();
        int screenW = DensityUtil.screenWidthInPx(mContext);
        // The banner height keeps a 120:430 height-to-width ratio using integer division. A screen
        // 1080 px wide gives 1080*120/430 = 301 px.
        int viewH = screenW * 120 / 430;
        params.height = viewH;
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlAd.setLayoutParams(params);
        pagerAdapter = new MBannerPageAdapter(mContext);
        installerViewpage.setAdapter(pagerAdapter);
        // The indicator follows the pager. loadHomeBanner later fills pagerAdapter and decides
        // whether the indicator shows.
        installerPageIndicator.setViewPager(installerViewpage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoSyncEvent(UserInfoSyncEvent event) {
        // ThreadMode.MAIN delivers this on the UI thread, which lets refrashMsg change the image
        // view.
        if (event != null) {
            refrashMsg();
        }
    }

    private void refrashRobot() {
        simAdapter.refrashData();
    }

    private void refrashMsg() {
        // Session decides which icon shows; the icon is re-evaluated on each resume and each
        // user-info sync event.
        if (Session.INSTANCE.hasNewMessages()) {
            ivUserMsg.setImageResource(R.drawable.ic_home_msg_new);
        } else {
            ivUserMsg.setImageResource(R.drawable.ic_home_msg);
        }
    }

    @OnClick(R.id.ll_fastinfo)
    public void gotoDiscover() {
        // Posts a tab change event instead of navigating itself, leaving the switch to a
        // TabChangedEvent subscriber.
        EventBus.getDefault().post(new TabChangedEvent(2));
    }

    @OnClick(R.id.ll_stockgood)
    public void gotoGoodStockList() {
        ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/goldstock/index");
    }


    private void loadHomeBanner() {
        Api.getHomeBanner(new ZMCallback<HomeBannerModel>(mContext, HomeBannerModel.class) {
            @Override
            public void onSuccesss(List<HomeBannerModel> t, int total) {
                // refreshComplete runs before the data check, so the spinner ends even when the
                // list is empty.
                ptrScrollviewFramelayout.refreshComplete();
                // A null or empty list hides the whole banner area. A single banner hides the dot
                // indicator with INVISIBLE, so it keeps its space, and two or more banners show
                // it.
                if (t != null && t.size() > 0) {
                    rlAd.setVisibility(View.VISIBLE);
                    pagerAdapter.setData(t);
                    if (t.size() > 1) {
                        installerPageIndicator.setVisibility(View.VISIBLE);
                    } else {
                        installerPageIndicator.setVisibility(View.INVISIBLE);
                    }
                } else {
                    rlAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ptrScrollviewFramelayout.refreshComplete();
            }
        });
    }

    /**
     * 预加载
     */
    private void loadRobot() {
        Api.getHomeRobot(0, 10, new ZMCallback<RobotModel>(mContext, RobotModel.class) {
            @Override
            public void onSuccesss(List<RobotModel> t, int total) {
                // Each successful result replaces the cache before it is displayed, so the next
                // loadPreData starts from this list.
                preload.savePreRobot(t);
                ptrScrollviewFramelayout.refreshComplete();
                simAdapter.setData(t);
                // Here warming needs more than one robot, and index 1 is read only when logged in.
                if (t.size() > 1) {
                    new LoadingWebView(mContext).init(t.get(0).getUrl());
                    if (ZMApplication.login()) {
                        new LoadingWebView(mContext).init(t.get(1).getUrl());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ptrScrollviewFramelayout.refreshComplete();
            }
        });
    }

    /**
     * 加载三只最牛股票
     */
    private void loadBestStock() {
        Api.getHomeBest(new ZMCallback<BestStock>(mContext, BestStock.class) {
            @Override
            public void onSuccess(BestStock bestStock) {
                // The subscription flag decides whether names or placeholder images show. The
                // texts below are filled in either case.
                if (bestStock.isSubscribed()) {
                    tvStockName1.setVisibility(View.VISIBLE);
                    tvStockName2.setVisibility(View.VISIBLE);
                    tvStockName3.setVisibility(View.VISIBLE);
                    ivStockHide1.setVisibility(View.GONE);
                    ivStockHide2.setVisibility(View.GONE);
                    ivStockHide3.setVisibility(View.GONE);
                } else {
                    tvStockName1.setVisibility(View.GONE);
                    tvStockName2.setVisibility(View.GONE);
                    tvStockName3.setVisibility(View.GONE);
                    ivStockHide1.setVisibility(View.VISIBLE);
                    ivStockHide2.setVisibility(View.VISIBLE);
                    ivStockHide3.setVisibility(View.VISIBLE);
                }
                List<BestStock.BestStocksEntity> entitys = bestStock.getBestStocks();
                // Only a list of exactly three fills the rows; any other size leaves the earlier
                // texts unchanged. Each price is divided by 100.0 first, so 1234 becomes 12.34
                // before NumberUtils.format.
                if (entitys != null && entitys.size() == 3) {
                    tvStockName1.setText(entitys.get(0).getName() + " " + NumberUtils.format(entitys.get(0).getPrice() / 100.0));
                    tvStockName2.setText(entitys.get(1).getName() + " " + NumberUtils.format(entitys.get(1).getPrice() / 100.0));
                    tvStockName3.setText(entitys.get(2).getName() + " " + NumberUtils.format(entitys.get(2).getPrice() / 100.0));
                    tvStockFloat1.setStockFloatWithBackgroud(entitys.get(0).getPrice_increase());
                    tvStockFloat2.setStockFloatWithBackgroud(entitys.get(1).getPrice_increase());
                    tvStockFloat3.setStockFloatWithBackgroud(entitys.get(2).getPrice_increase());
                }
            }
        });
    }

    /**
     * 判断是否显示最牛股票
     */
    private void checkBestStockShow() {
        Api.showbeststock(new ZMCallback<Boolean>(mContext, Boolean.class) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Only this flag controls the block's visibility. loadBestStock fills the contents
                // independently.
                if (aBoolean) {
                    llBestStock.setVisibility(View.VISIBLE);
                } else {
                    llBestStock.setVisibility(View.GONE);
                }
            }
        });
    }

    /*
     * 首页新闻更新
     */
    private void loadBroadcastData() {
        Api.getInfoLatest(0, 1, 0L, new ZMCallback<DisInfoModel>(mContext, DisInfoModel.class) {
            @Override
            public void onSuccesss(List<DisInfoModel> t, int total) {
                ptrScrollviewFramelayout.refreshComplete();
                // Only the first returned item is shown, as its update time in HH:mm, three
                // spaces, then its content. Each timer tick also calls this method, so
                // refreshComplete runs every five seconds even when there has been no pull.
                if (t.size() > 0) {
                    DisInfoModel model = t.get(0);
                    tvNewsnow.setText(StringUtils.dateFormat(model.getUpdateTime(), "HH:mm") + "   " + model.getContent());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The spinner is ended on failure too, so a failed news request does not leave a
                // pull-to-refresh hanging.
                ptrScrollviewFramelayout.refreshComplete();
            }
        });
    }
}
