/*
 * Builds the home screen: a top banner pager that scrolls by itself, a one-line latest-news text,
 * a paged game grid and a pull-to-refresh container around them. onViewCreated registers on
 * EventBus and then runs init, initView and loadData in that order. init creates the banner timer
 * and initView creates both adapters, and the network callbacks started by loadData use all three.
 * Pulling down reruns loadData, and each callback ends the refresh animation. Resume and pause
 * start and stop the banner timer and the child views' loops. User-info sync events swap the
 * message icon.
 */
package com.zalmelio.zmkm.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.adapter.MBannerPageAdapter;
import com.zalmelio.zmkm.adapter.MGamePageAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Preload;
import com.zalmelio.zmkm.event.TabChangedEvent;
import com.zalmelio.zmkm.event.UserInfoSyncEvent;
import com.zalmelio.zmkm.model.DisInfoModel;
import com.zalmelio.zmkm.model.HomeBannerModel;
import com.zalmelio.zmkm.model.HomeGameModel;
import com.zalmelio.zmkm.ui.AutoHeightViewPager;
import com.zalmelio.zmkm.ui.LoopIndexView;
import com.zalmelio.zmkm.ui.SimpleJinsanView;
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

public class FragmentHomeV3 extends NativeFragment {
    DB_Preload preload;

    @InjectView(R.id.ptr_scrollview_framelayout)
    PtrClassicFrameLayout ptrScrollviewFramelayout;

    @InjectView(R.id.installer_viewpage)
    ViewPager installerViewpage;
    @InjectView(R.id.installer_page_indicator)
    CirclePageIndicator installerPageIndicator;
    @InjectView(R.id.rl_ad)
    RelativeLayout rlAd;

    @InjectView(R.id.game_viewpage)
    AutoHeightViewPager gameViewpage;
    @InjectView(R.id.game_page_indicator)
    CirclePageIndicator gamePageIndicator;

    @InjectView(R.id.simpleJisanView)
    SimpleJinsanView simpleJisanView;

    @InjectView(R.id.view_simpleindex)
    LoopIndexView viewSimpleindex;

    @InjectView(R.id.tv_newsnow)
    TextView tvNewsNow;

    /**
     * Timer that moves the banner pager forward. Its handler re-arms the timer after every step.
     */
    TimerUtil bannerUtil;
    /**
     * Assigned in initView. onResume reads its page count to decide whether to start the timer.
     */
    MBannerPageAdapter pagerAdapter;
    MGamePageAdapter gamePageAdapter;
    /**
     * Not injected. initHomeFrameLayout looks it up from rootView, and refrashMsg swaps its
     * drawable.
     */
    ImageView ivUserMsg;

    @Override
    protected int getFrameLayout() {
        return R.layout.fragment_framhomev3;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mhomev3;
    }


    @Override
    protected String getDisplayTitle() {
        return "聪头首页";
    }

    @Override
    protected void onViewCreated() {
        // Registers so onUserInfoSyncEvent receives events. onDestroy unregisters.
        EventBus.getDefault().register(this);
        setTitleBarDisEnable();
        setTitle("聪头");
        // The order matters: bannerUtil and the adapters must exist before loadData's callbacks
        // can call setData or restart the timer.
        init();
        initView();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes user info each time the fragment resumes, in addition to the call made in
        // loadData.
        if (ZMApplication.login()) {
            UserApi.syncInfo();
        }
        viewSimpleindex.loadData();
        simpleJisanView.loadData();
        // Banners scroll by themselves only when there is more than one page; with a count of 1 or
        // 0 the timer stays off.
        if (pagerAdapter.getCount() > 1) {
            bannerUtil.startTimer(3000);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the child views' loops and the banner timer, so nothing scrolls while the
        // fragment is hidden.
        viewSimpleindex.onViewHold();
        simpleJisanView.onViewHold();
        bannerUtil.stopTimer();

    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on first view creation and again on every pull-to-refresh.
     */
    private void loadData() {
        loadPreData();
        if (ZMApplication.login()) {
            UserApi.syncInfo();
        }
        loadHomeBanner();
        loadflashNewsData();
        loadGameList();
    }

    private void init() {
        preload = new DB_Preload(mContext);
        // new Handler() binds to the Looper of the thread that runs init, and timer messages are
        // handled on that thread.
        bannerUtil = new TimerUtil(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // This guard skips the step when the pager field has been cleared, for example by
                // the injector's reset.
                if (installerViewpage != null) {
                    int index = installerViewpage.getCurrentItem();
                    // Advances one page and wraps at the end: with 4 pages, index 1 becomes 2 and
                    // index 3 becomes 0.
                    if (index < installerViewpage.getAdapter().getCount() - 1) {
                        index++;
                    } else {
                        index = 0;
                    }
                    installerViewpage.setCurrentItem(index);
                    // Restarting the timer spaces the next step a full 3000 ms after this page
                    // change.
                    bannerUtil.stopTimer();
                    bannerUtil.startTimer(3000);

                }
            }
        });
    }


    private void loadPreData() {
    }


    private void initView() {
        initHomeFrameLayout();

        // Keys the stored last-update time to this fragment.
        ptrScrollviewFramelayout.setLastUpdateTimeRelateObject(this);
        // Stops horizontal swipes on the pagers from being taken as a pull-down.
        ptrScrollviewFramelayout.disableWhenHorizontalMove(true);
        ptrScrollviewFramelayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlAd.getLayoutParams();
        int screenW = DensityUtil.screenWidthInPx(mContext);
        // Keeps a 750:220 aspect ratio for the banner. With integer math, a 1080 px screen gives
        // 1080 * 220 / 750 = 316 px.
        int viewH = screenW * 220 / 750;
        params.height = viewH;
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlAd.setLayoutParams(params);


        // Assigning inside the argument keeps the field and the pager's adapter the same instance.
        installerViewpage.setAdapter(pagerAdapter = new MBannerPageAdapter(mContext));
        installerPageIndicator.setViewPager(installerViewpage);

        gameViewpage.setAdapter(gamePageAdapter = new MGamePageAdapter(mContext));
        gamePageIndicator.setViewPager(gameViewpage);

    }

    private void initHomeFrameLayout() {

        ivUserMsg = (ImageView) rootView.findViewById(R.id.iv_user_msg);
        rootView.findViewById(R.id.iv_user_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the invite page as an authenticated web page, using the configured base
                // URL plus the path.
                ZMWebActivity.displayCommonWithAuth(mContext,
                        "邀请好友",
                        WEBConfig.instance().getWEB_BASE_URL() + "/invite/my"
                );
            }
        });
        rootView.findViewById(R.id.ll_searchbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/checkstock/search");
            }
        });
        rootView.findViewById(R.id.iv_user_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZMWebActivity.displayCommonWithAuth(mContext,
                        "我的消息",
                        WEBConfig.instance().getWEB_BASE_URL() + "/ask/messagelist"
                );
            }
        });

    }

    @OnClick(R.id.tv_newsnow)
    public void gotoPage3() {
        // Asks the tab host, through EventBus, to switch to tab index 2.
        EventBus.getDefault().post(new TabChangedEvent(2));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoSyncEvent(UserInfoSyncEvent event) {
        // Runs on the main thread, so the icon can be updated directly.
        if (event != null) {
            refrashMsg();
        }
    }



    private void refrashMsg() {
        // The new-messages flag in Session chooses between the two message icons.
        if (Session.INSTANCE.hasNewMessages()) {
            ivUserMsg.setImageResource(R.drawable.ic_home_msg_new_black);
        } else {
            ivUserMsg.setImageResource(R.drawable.ic_home_msg_black);
        }
    }


    /**
     * 加载首页Banner
     */
    private void loadHomeBanner() {
        Api.getHomeBanner(new ZMCallback<HomeBannerModel>(mContext, HomeBannerModel.class) {
            @Override
            public void onSuccesss(List<HomeBannerModel> t, int total) {
                ptrScrollviewFramelayout.refreshComplete();
                // With a non-empty list, the ad area is shown and the adapter is filled. A single
                // banner hides the indicator with INVISIBLE, which keeps its space. Two or more
                // banners show the indicator and restart the timer.
                if (t != null && t.size() > 0) {
                    rlAd.setVisibility(View.VISIBLE);
                    pagerAdapter.setData(t);
                    if (t.size() > 1) {
                        bannerUtil.stopTimer();
                        bannerUtil.startTimer(3000);
                        installerPageIndicator.setVisibility(View.VISIBLE);
                    } else {
                        installerPageIndicator.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A null or empty list removes the whole ad area from the layout.
                    rlAd.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * 首页实时消息
     */
    private void loadflashNewsData() {
        // Only the first returned item is shown.
        Api.getInfoLatest(0, 1, 0, new ZMCallback<DisInfoModel>(mContext, DisInfoModel.class) {
            @Override
            public void onSuccesss(List<DisInfoModel> t, int total) {
                ptrScrollviewFramelayout.refreshComplete();
                // An empty list leaves the previous text in place.
                if(t.size()>0){
                    DisInfoModel model=t.get(0);
                    tvNewsNow.setText(model.getContent());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // An error also ends the refresh animation, so a failed pull does not hang.
                super.onError(code, msg);
                ptrScrollviewFramelayout.refreshComplete();
            }
        });
    }


    /**
     * 首页游戏列表
     */
    private void loadGameList() {
        Api.getHomeModule(new ZMCallback<HomeGameModel>(mContext, HomeGameModel.class) {
            @Override
            public void onSuccesss(List<HomeGameModel> t, int total) {
                ptrScrollviewFramelayout.refreshComplete();
                gamePageAdapter.setData(t);
                // The indicator appears only for more than eight items: 9 items shows it, and 8
                // hides it.
                if (t.size() > 8) {
                    gamePageIndicator.setVisibility(View.VISIBLE);
                } else {
                    gamePageIndicator.setVisibility(View.GONE);
                }

            }
        });
    }

}
