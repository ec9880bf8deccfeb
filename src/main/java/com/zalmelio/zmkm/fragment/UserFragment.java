/*
 * Builds the personal page: a header that switches between logged-out and logged-in layouts, and a
 * menu of rows that mostly open web pages or activities. onViewCreated creates the menu rows,
 * takes the current user from ZMApplication, renders it and subscribes to EventBus. onResume
 * re-renders the cached user and, when logged in, asks the server to sync the profile and fetch
 * the risk label, then asks whether the robot row should show. The user field is replaced only in
 * onViewCreated and onUserInfoSyncEvent, and setupUserInfo draws from it; the subscription opened
 * in onViewCreated is closed in onDestroy.
 */
package com.zalmelio.zmkm.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.Constants;
import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.MQConversationActivity;
import com.zalmelio.zmkm.activity.MessageListActivity;
import com.zalmelio.zmkm.activity.RobotActivity;
import com.zalmelio.zmkm.activity.RobotGuideActivity;
import com.zalmelio.zmkm.activity.SettingActivity;
import com.zalmelio.zmkm.activity.UserInfoActivity;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.api.Image;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.event.UserInfoSyncEvent;
import com.zalmelio.zmkm.model.SystemInfo;
import com.zalmelio.zmkm.model.type.SexType;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.ui.MenuItemView;
import com.zalmelio.zmkm.ui.RoundedImageView;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 个人Fragment
 */
public class UserFragment extends NativeFragment {
    /**
     * The annotated fields are filled by UserFragment$$ViewInjector.inject, which requires each id
     * to be present in the inflated layout.
     */
    @InjectView(R.id.iv_avatar)
    RoundedImageView avatar;
    @InjectView(R.id.tv_username)
    TextView username;
    @InjectView(R.id.iv_user_sex)
    ImageView sex;
    //兑换
    @InjectView(R.id.tv_exchange)
    TextView tv_exchange;
    @InjectView(R.id.tv_coin)
    TextView coin;
    @InjectView(R.id.iv_coin_intro)
    ImageView coinIntro;
    @InjectView(R.id.tv_area)
    TextView area;
    @InjectView(R.id.tv_talk)
    TextView talk;

    /**
     * unLogin and login are the two header variants, and setupUserInfo keeps exactly one of them
     * visible depending on whether user is null.
     */
    @InjectView(R.id.ll_user_info_unlogin)
    RelativeLayout unLogin;
    @InjectView(R.id.ll_user_info)
    LinearLayout login;
    /**
     * Container that onViewCreated fills with the MenuItemView rows, shown in the order they are
     * added.
     */
    @InjectView(R.id.ll_menu)
    LinearLayout menu;
    @InjectView(R.id.ll_mypage)
    LinearLayout ll_mypage;

    /**
     * Snapshot of the current user, where null means logged out. onResume renders this cached
     * object without re-reading ZMApplication.
     */
    private User user = null;

    //聪头币
    MenuItemView congtoubao;
    //消息
    MenuItemView message;
    /**
     * Risk assessment row; getRisk writes the server's label into its right text.
     */
    MenuItemView assess;
    MenuItemView inviteFirend;
    //声明机器人item
    MenuItemView robot;
    //设置
    MenuItemView setting;

    @Override
    protected int getContentView() {
        return R.layout.fragment_user;
    }

    @Override
    protected String getDisplayTitle() {
        return "我";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders from the cached user before any network result arrives, so the header shows
        // the last known state at once.
        setupUserInfo();
        // Profile sync and the risk lookup run only when logged in. checkFunction below runs
        // either way because it only decides the robot row's visibility.
        if (ZMApplication.login()) {
            UserApi.syncInfo();
            getRisk();
        }

        checkFunction();

        // setting is created in onViewCreated, so that method must have run before this resume.
        // The row's tip follows Session's new-version flag.
        setting.setTip(Session.INSTANCE.hasNewVersion());
    }

    @Override
    public void onViewCreated() {

        setTitle("我的");
        tv_exchange.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The recharge URL is read from the SystemInfo that Session holds at click
                       // time, not when the listener is made.
                       SystemInfo info = Session.INSTANCE.getSystemInfo();
                       String url = info.getUrl_paycash();
                       ZMWebActivity.displayCommonWithAuth(getActivity(), "充值兑换", url);
                   }
        });
        congtoubao = new MenuItemView(getActivity());
        // Top row of the menu, marked with isHead(); setupUserInfo later writes the coin balance
        // into its right text.
        congtoubao.setLeftText("聪头币").setLeftImageResource(R.drawable.ic_ctbao).setTipImage(R.drawable.ic_tip_congtoubao).isHead().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap first calls updateMessageList with a callback given null as its type, then
                // clears the tips on the host, which must be a MainActivity for the cast, and only
                // then opens the coin page.
                UserApi.updateMessageList(new ZMTokenCallback<>(getActivity(), null));
                ((MainActivity) getActivity()).setMyTips(false);
                ZMWebActivity.displayCommonWithAuth(getActivity(), "聪头币", WEBConfig.instance().getWEB_BASE_URL() + "/bao/ctcoin");
            }
        });
        menu.addView(congtoubao.getView());

        MenuItemView order = new MenuItemView(getActivity());
        order.setLeftText("我的订单").setLeftImageResource(R.drawable.ic_myorder).setRightText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ZMWebActivity.displayCommonWithAuth(getActivity(), "我的订单", WEBConfig.instance().getWEB_BASE_URL() + "/order/index");
                    }
                });
        menu.addView(order.getView());

        message = new MenuItemView(getActivity());
        message.setLeftText("我的消息").setLeftImageResource(R.drawable.ic_xiaoxi).setRightText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ZMApplication.startActivityWithAuth(mContext, MessageListActivity.class);
                    }
                });
        menu.addView(message.getView());

        assess = new MenuItemView(getActivity());
        assess.setLeftText("我的风险评测").setLeftImageResource(R.drawable.ic_pingce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZMWebActivity.displayCommonWithAuth(getActivity(), "", WEBConfig.instance().getWEB_BASE_URL() + "/supervise/questionnaire");
            }
        });
        menu.addView(assess.getView());

        inviteFirend = new MenuItemView(getActivity());
        inviteFirend.setLeftText("邀请好友");
        inviteFirend.setLeftImageResource(R.drawable.ic_invite);
        inviteFirend.setRightText("邀请送聪头币");
        inviteFirend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZMWebActivity.displayCommonWithAuth(getActivity(), "", Session.INSTANCE.getSystemInfo().getUrl_user_recommend());
            }
        });
        menu.addView(inviteFirend.getView());

        MenuItemView contact = new MenuItemView(getActivity());
        contact.setLeftText("联系客服").setLeftImageResource(R.drawable.ic_mycontact).setRightText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chat screen is started with a plain Intent carrying a product extra,
                        // rather than through the startActivityWithAuth helper the other native
                        // rows use.
                        Intent intent = new Intent(mContext, MQConversationActivity.class);
                        intent.putExtra("product", "消息");
                        startActivity(intent);
                    }
                });
        menu.addView(contact.getView());

        setting = new MenuItemView(getActivity());
        setting.setLeftText("设置").setLeftImageResource(R.drawable.ic_shezhi).setRightText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity.display(getActivity());
                    }
                });
        menu.addView(setting.getView());

        robot = new MenuItemView(getActivity());
        // Starts hidden; checkFunction on each resume shows it only when the server answers true.
        robot.getView().setVisibility(View.GONE);
        robot.setLeftText("机器人").setLeftImageResource(R.drawable.ic_chat_robot).setRightText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A locally stored flag chooses between the guide screen and the chat
                        // screen.
                        if (DB_Local.getInstance(mContext).showChatFullScreenTest()) {
                            ZMApplication.startActivityWithAuth(mContext, RobotGuideActivity.class);
                        } else {
                            ZMApplication.startActivityWithAuth(mContext, RobotActivity.class);
                        }
                    }
                });
        menu.addView(robot.getView());

        MenuItemView aigunpiao = new MenuItemView(getActivity());
        aigunpiao.setLeftText("爱股票").setLeftImageResource(R.drawable.ic_bisai).setRightText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ZMWebActivity.displayCommonWithAuth(mContext, "", WEBConfig.instance().getH5_BASE_URL() + "/diagnose/index.html");
                    }
                });
        // This row is built every time but added to the menu only when Constants.DEBUG is true.
        if (Constants.DEBUG) {
            menu.addView(aigunpiao.getView());
        }


        // Must come after the rows are created, because setupUserInfo writes into congtoubao and
        // updateTip touches message and congtoubao; run earlier, it would hit null fields.
        user = ZMApplication.getInstance().getCurrentUser();
        setupUserInfo();

        // Paired with the unregister in onDestroy. Until then onUserInfoSyncEvent can run whenever
        // an event is posted.
        EventBus.getDefault().register(this);

    }

    private void getRisk() {

        Api.getRisk(new ZMTokenCallback<String>(mContext, String.class) {
            @Override
            public void onSuccess(String s) {
                // A null or empty label leaves whatever the row showed before, so a blank answer
                // does not erase an earlier label.
                if (!TextUtils.isEmpty(s)) {
                    assess.setRightTextWithbg(s);
                }

            }
        });
    }

    private void checkFunction() {
        Api.checkFunction(new ZMCallback<Boolean>(mContext, Boolean.class) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Visibility is set both ways on every answer, so the row hides again if the
                // server later reports false.
                if (aBoolean) {
                    robot.getView().setVisibility(View.VISIBLE);
                } else {
                    robot.getView().setVisibility(View.GONE);
                }

            }
        });

    }

    private void setupUserInfo() {
        // Afterwards exactly one header variant is visible: a null user shows unLogin, otherwise
        // login is shown with the profile fields filled.
        if (user == null) {
            unLogin.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
        } else {
            unLogin.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);

            avatar.setDefaultImageResId(R.drawable.ic_avatar_default);
            Image.loadImage(avatar, user.getAvatar());
            username.setText(user.getShow_name());
            // Concatenation turns the coin count into text. For example, a balance of 120 shows
            // here as "120" and on the coin row as "120聪头币".
            coin.setText(user.getCtCoin() + "");
            area.setText(user.getArea());
            // A blank talk keeps the text already in the view instead of clearing it.
            if (!TextUtils.isEmpty(user.getTalk())) {
                talk.setText(user.getTalk());
            }
            // For SexType.未知 the icon is left unchanged, so any icon drawn earlier stays; other
            // types supply their own drawable.
            if (user.getSexType() != SexType.未知)
                sex.setImageResource(user.getSexType().getResource());

            congtoubao.setRightText(user.getCtCoin() + "聪头币");

            // Tips are refreshed only for a logged-in user, so a null user leaves the earlier tip
            // states as they were.
            updateTip();

        }
    }

    /**
     * Both flags are read from Session at render time. This needs message and congtoubao to have
     * been created already.
     */
    private void updateTip() {
        message.setTip(Session.INSTANCE.hasNewMessages());
        congtoubao.setTip(Session.INSTANCE.hasCongtoubao());
    }
    @OnClick({R.id.ll_user_info, R.id.ll_user_info_unlogin})
    public void onClickUserInfo() {
        UserInfoActivity.display(getActivity());
    }

    @OnClick(R.id.iv_coin_intro)
    public void onClickCoinIntro() {
        ZMWebActivity.display(getActivity(), Session.INSTANCE.getSystemInfo().getUrl_coin_intro());
    }


    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoSyncEvent(UserInfoSyncEvent event) {
        if (event == null)
            return;
        // References are compared, so only a different User instance triggers a re-render here;
        // changes made inside the same instance appear on the next onResume.
        if (user != ZMApplication.getInstance().getCurrentUser()) {
            user = ZMApplication.getInstance().getCurrentUser();
            setupUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent teardown, which balances the register in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
