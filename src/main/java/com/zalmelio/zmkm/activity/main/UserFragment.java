package com.zalmelio.zmkm.activity.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.user.SettingActivity;
import com.zalmelio.zmkm.activity.user.UserInfoActivity;
import com.zalmelio.zmkm.config.AppConfig;
import com.zalmelio.zmkm.event.UserUpdateEvent;
import com.zalmelio.zmkm.helper.ImageLoader;
import com.zalmelio.zmkm.helper.MessageApi;
import com.zalmelio.zmkm.im.IMManager;
import com.zalmelio.zmkm.im.activity.IMActivity;
import com.zalmelio.zmkm.model.type.SexType;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.ui.MenuItemView;
import com.zalmelio.zmkm.ui.RoundedImageView;
import com.zalmelio.zmkm.ui.ZMTitleBar;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import de.greenrobot.event.EventBus;

import la.zmkm.lib.utils.NumberUtils;

public class UserFragment extends BaseFragment {

    @InjectView(R.id.ll_user_info)
    LinearLayout login;
    @InjectView(R.id.ll_user_info_unlogin)
    RelativeLayout unLogin;
    @InjectView(R.id.iv_avatar)
    RoundedImageView avatar;
    @InjectView(R.id.tv_username)
    TextView username;
    @InjectView(R.id.iv_user_sex)
    ImageView sex;
    @InjectView(R.id.tv_coin)
    TextView coin;
    @InjectView(R.id.iv_coin_intro)
    ImageView coinIntro;
    @InjectView(R.id.tv_talk)
    TextView talk;
    @InjectView(R.id.ll_menu)
    LinearLayout menu;


    @InjectView(R.id.tv_area)
    TextView area;
    MenuItemView watchlistMenu;//自选
    MenuItemView treasureMenu;
    MenuItemView questionMenu;
    MenuItemView messageMenu;
    MenuItemView inviteMenu;
    MenuItemView settingMenu;

    private ZMTitleBar titleBar;
    private User user = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initView() {
        titleBar = new ZMTitleBar(getActivity(), rootView);
        titleBar.setTitle("我");

        watchlistMenu = new MenuItemView(getActivity());
        watchlistMenu.setTitle("我的自选")
                .setIcon(R.drawable.ic_zixuangu)
                .hideRightText()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZMWebActivity.startWithTitle(getActivity(), "自选", AppConfig.getSystemInfo().getUrl_user_collect());
                    }
                });
        menu.addView(watchlistMenu.getView());

        questionMenu = new MenuItemView(getActivity());
        questionMenu.setTitle("问股记录")
                .setIcon(R.drawable.ic_wengu)
                .setRightText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IMActivity.start(getActivity());
                    }
                });
        menu.addView(questionMenu.getView());


        treasureMenu = new MenuItemView(getActivity());
        treasureMenu.setTitle("聪头宝")
                .setIcon(R.drawable.ic_ctbao)
                .setTipIcon(R.drawable.ic_tip_congtoubao)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZMWebActivity.startWithTitle(getActivity(), "聪头宝", AppConfig.getSystemInfo().getUrl_congtoubao());
                    }
                });
        menu.addView(treasureMenu.getView());

        messageMenu = new MenuItemView(getActivity());
        messageMenu.setTitle("我的消息")
                .setIcon(R.drawable.ic_xiaoxi)
                .setRightText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppConfig.getAccountInfo()!=null && AppConfig.getAccountInfo().getTip()!=null) {
                            AppConfig.getAccountInfo().getTip().setMessages(0);
                        }
                        ZMWebActivity.startWithTitle(getActivity(), "我的消息", AppConfig.getSystemInfo().getUrl_my_message());
                    }
                });
        menu.addView(messageMenu.getView());


        inviteMenu = new MenuItemView(getActivity());
        inviteMenu.setTitle("邀请好友");
        inviteMenu.setIcon(R.drawable.ic_invite);
        inviteMenu.setRightText("成功邀请一人送3元");
        inviteMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZMWebActivity.startWithTitle(getActivity(), "", AppConfig.getSystemInfo().getUrl_user_recommend());

            }
        });
        menu.addView(inviteMenu.getView());


        settingMenu = new MenuItemView(getActivity());
        settingMenu.setTitle("设置")
                .setIcon(R.drawable.ic_shezhi)
                .setRightText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingActivity.start(getActivity());
                    }
                });
        menu.addView(settingMenu.getView());
        user = ZMApplication.getInstance().getUser();
        refreshUserInfo();
        ((MainActivity) getActivity()).setUserTabDot(false);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.ll_user_info, R.id.ll_user_info_unlogin})
    public void onClickUserInfo() {
        UserInfoActivity.start(getActivity());
    }


    @OnClick(R.id.iv_coin_intro)
    public void onClickCoinIntro() {
        ZMWebActivity.start(getActivity(), AppConfig.getSystemInfo().getUrl_coin_intro());
    }

    private void refreshUserInfo() {
        if (user == null) {
            unLogin.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
        } else {
            unLogin.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
            avatar.setDefaultImageResId(R.drawable.ic_avatar_default);
            ImageLoader.display(avatar, user.getAvatar());
            username.setText(user.getShow_name());
            coin.setText("金币 " + user.getCoin());
            area.setText(user.getArea());
            if (!TextUtils.isEmpty(user.getTalk())) {
                talk.setText(user.getTalk());
            }
            if (user.getSexType() != SexType.未知) {
                sex.setImageResource(user.getSexType().getResource());
            }
            treasureMenu.setRightText(NumberUtils.format(user.getCash() / 100D) + "元");
            refreshMenus();
        }
    }

    private void refreshMenus() {
        messageMenu.setDotVisible(AppConfig.hasNewMessage());
        treasureMenu.setDotVisible(AppConfig.hasCongtoubaoTip());
        questionMenu.setDotVisible(IMManager.getInstance().getUnreadCount() > 0);
    }


    public void onEventMainThread(UserUpdateEvent event) {
        if (event != null && user != ZMApplication.getInstance().getUser()) {
            user = ZMApplication.getInstance().getUser();
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        MessageApi.refreshTips();
        settingMenu.setDotVisible(AppConfig.hasSettingTip());
    }
}
