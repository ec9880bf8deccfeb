/*
 * Shows the "me" tab: a header that switches between a logged-out panel and a profile panel, and a
 * list of menu rows built in code. initViews adds the rows in order, each one opening a web page
 * or an activity, then reads the current user from the application, fills the header and registers
 * for EventBus events. refreshUserInfo picks the panel by whether user is null and, for a
 * logged-in user, fills the profile fields and the tip badges. onResume refreshes the header and
 * calls UserApi.syncInfo, and a UserUpdateEvent swaps in the new current user only when the
 * reference has changed.
 */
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
import com.zalmelio.zmkm.activity.SettingActivity;
import com.zalmelio.zmkm.activity.UserInfoActivity;
import com.zalmelio.zmkm.config.AppConfig;
import com.zalmelio.zmkm.event.UserUpdateEvent;
import com.zalmelio.zmkm.api.Image;
import com.zalmelio.zmkm.api.UserApi;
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
    /**
     * The row references are kept so that refreshUserInfo, refreshMenus and onResume can update
     * right-hand text and tip badges later. They stay null until initViews creates them.
     */
    MenuItemView treasureMenu;
    MenuItemView questionMenu;
    MenuItemView messageMenu;
    MenuItemView inviteMenu;
    MenuItemView settingMenu;

    private ZMTitleBar titleBar;
    /**
     * Null means no one is logged in. onEventMainThread compares this field by reference with the
     * application's current user.
     */
    private User user = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initViews() {
        titleBar = new ZMTitleBar(getActivity(), rootView);
        titleBar.setTitle("我");

        watchlistMenu = new MenuItemView(getActivity());
        watchlistMenu.setLeftText("我的自选")
                .setLeftImageResource(R.drawable.ic_zixuangu)
                .hideRightText()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZMWebActivity.displayCommon(getActivity(), "自选", AppConfig.getSystemInfo().getUrl_user_collect(), false);
                    }
                });
        // Rows appear in the order they are added: watchlist, questions, treasure, messages,
        // invite, settings.
        menu.addView(watchlistMenu.getView());

        questionMenu = new MenuItemView(getActivity());
        questionMenu.setLeftText("问股记录")
                .setLeftImageResource(R.drawable.ic_wengu)
                .setRightText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IMActivity.launch(getActivity());
                    }
                });
        menu.addView(questionMenu.getView());


        treasureMenu = new MenuItemView(getActivity());
        treasureMenu.setLeftText("聪头宝")
                .setLeftImageResource(R.drawable.ic_ctbao)
                .setTipImage(R.drawable.ic_tip_congtoubao)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZMWebActivity.displayCommon(getActivity(), "聪头宝", AppConfig.getSystemInfo().getUrl_congtoubao(), false);
                    }
                });
        menu.addView(treasureMenu.getView());

        messageMenu = new MenuItemView(getActivity());
        messageMenu.setLeftText("我的消息")
                .setLeftImageResource(R.drawable.ic_xiaoxi)
                .setRightText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both getAccountInfo and its tip are checked because either can be null.
                        // In that case the count is left alone and the page still opens.
                        if (AppConfig.getAccountInfo()!=null && AppConfig.getAccountInfo().getTip()!=null) {
                            AppConfig.getAccountInfo().getTip().setMessages(0);
                        }
                        ZMWebActivity.displayCommon(getActivity(), "我的消息", AppConfig.getSystemInfo().getUrl_my_message(), false);
                    }
                });
        menu.addView(messageMenu.getView());


        inviteMenu = new MenuItemView(getActivity());
        inviteMenu.setLeftText("邀请好友");
        inviteMenu.setLeftImageResource(R.drawable.ic_invite);
        inviteMenu.setRightText("成功邀请一人送3元");
        inviteMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZMWebActivity.displayCommon(getActivity(), "", AppConfig.getSystemInfo().getUrl_user_recommend(), false);

            }
        });
        menu.addView(inviteMenu.getView());


        settingMenu = new MenuItemView(getActivity());
        settingMenu.setLeftText("设置")
                .setLeftImageResource(R.drawable.ic_shezhi)
                .setRightText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingActivity.display(getActivity());
                    }
                });
        menu.addView(settingMenu.getView());
        // The user is read and refreshUserInfo runs only after every row exists, because
        // refreshUserInfo writes to treasureMenu and refreshMenus reads three of the rows. Running
        // it earlier would dereference null rows.
        user = ZMApplication.getInstance().getCurrentUser();
        refreshUserInfo();
        ((MainActivity) getActivity()).setMyTips(false);
        // Registering lets EventBus call onEventMainThread on the main thread, where touching the
        // views is allowed.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.ll_user_info, R.id.ll_user_info_unlogin})
    public void onClickUserInfo() {
        UserInfoActivity.display(getActivity());
    }


    @OnClick(R.id.iv_coin_intro)
    public void onClickCoinIntro() {
        ZMWebActivity.display(getActivity(), AppConfig.getSystemInfo().getUrl_coin_intro());
    }

    private void refreshUserInfo() {
        // Only one of the two panels is ever visible. Both still have click listeners from the
        // injector.
        if (user == null) {
            unLogin.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
        } else {
            unLogin.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
            avatar.setDefaultImageResId(R.drawable.ic_avatar_default);
            Image.loadImage(avatar, user.getAvatar());
            username.setText(user.getShow_name());
            coin.setText("金币 " + user.getCoin());
            area.setText(user.getArea());
            // An empty talk string leaves whatever text the view already shows.
            if (!TextUtils.isEmpty(user.getTalk())) {
                talk.setText(user.getTalk());
            }
            // An unknown sex leaves the current icon unchanged instead of setting an image.
            if (user.getSexType() != SexType.未知) {
                sex.setImageResource(user.getSexType().getResource());
            }
            // Cash is held in hundredths. Dividing by 100D does the division in floating point, so
            // a value of 1234 becomes 12.34 rather than being truncated to 12, and NumberUtils
            // then formats it before "元" is appended.
            treasureMenu.setRightText(NumberUtils.format(user.getCash() / 100D) + "元");
            // Badges are refreshed only on the logged-in path. For a logged-out user they keep
            // their previous state.
            refreshMenus();
        }
    }

    private void refreshMenus() {
        messageMenu.setTip(AppConfig.hasNewMessage());
        treasureMenu.setTip(AppConfig.hasCongtoubaoTip());
        // The question row shows a badge whenever the IM unread count is above zero.
        questionMenu.setTip(IMManager.getInstance().getUnreadCount() > 0);
    }


    public void onEventMainThread(UserUpdateEvent event) {
        // Because the comparison is by reference, a user object that was changed in place does not
        // trigger a refresh here. A move to or from null, or to a different object, does. onResume
        // still refreshes from the held object.
        if (event != null && user != ZMApplication.getInstance().getCurrentUser()) {
            user = ZMApplication.getInstance().getCurrentUser();
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is redrawn from the held user before the sync is started, so the screen shows
        // the current data at once.
        refreshUserInfo();
        UserApi.syncInfo();
        // The settings badge is updated only here, not in refreshMenus.
        settingMenu.setTip(AppConfig.hasSettingTip());
    }
}
