/*
 * Application entry point that loads the stored session, points the network layer at the API host
 * named by system properties, and holds the login state that the rest of the app queries through
 * static helpers. User state lives in Session.INSTANCE; login(User), checkout and logout each
 * write it there, save it and post a UserInfoSyncEvent so screens refresh. The navigation helpers
 * route guarded screens through login() and send signed-out users to LoginActivity. The getToken,
 * getUid, getOsType and getVersion overrides supply the common request parameters that the base
 * class exposes to the network layer.
 */
package com.zalmelio.zmkm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalmelio.zmkm.activity.LoginActivity;
import com.zalmelio.zmkm.config.UMConfig;
import com.zalmelio.zmkm.event.UserInfoSyncEvent;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.utils.ManifestUtil;
import com.zalmelio.zmkm.utils.NotificationUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;

import la.zmkm.lib.ZMBaseApplication;
import la.zmkm.lib.utils.VersionManager;
import la.zmkm.lib.volley.ZMVolleyManager;

public class ZMApplication extends ZMBaseApplication {

    private static ZMApplication instance;

    public static ZMApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first, because static helpers such as login(User) pass it on to
        // NotificationUtil.
        instance = this;
        // Loading the stored session early means getToken and getUid already return the saved user
        // for the rest of onCreate.
        Session.INSTANCE.load(this);
        // 接口地址由系统属性 zmkm.api 指定(测试时指向本地服务),行情、七牛地址同理
        String apiUrl = System.getProperty("zmkm.api", Constants.API_URL);
        // Re-reads the same properties Constants used for its initial values; when a property is
        // unset, the final default is kept.
        Constants.QUOTE_URL = System.getProperty("zmkm.quote", Constants.QUOTE_HOST);
        Constants.QINIU_URL = System.getProperty("zmkm.qiniu", Constants.QINIU_UPLOAD_HOST);
        // apiUrl is Constants.API_URL unless the zmkm.api property is set, and the network layer
        // is initialised with it before UMConfig runs.
        ZMVolleyManager.init(this, apiUrl);
        UMConfig.onCreate(this);
    }

    //----------------------------------------------------------
    // 登录状态
    //----------------------------------------------------------

    /**
     * 是否已登录
     */
    public static boolean login() {
        User user = Session.INSTANCE.getUser();
        // Logged in means a stored user whose token is non-empty; a user saved without a token
        // counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    /**
     * 登录成功或同步用户信息后保存用户
     */
    public static void login(User user) {
        if (user == null) return;
        User old = Session.INSTANCE.getUser();
        // When the incoming user has an empty token, the stored user's token is copied over, so a
        // profile sync does not turn login() false. With no stored user, nothing is copied.
        if (TextUtils.isEmpty(user.getToken()) && old != null) {
            user.setToken(old.getToken());
        }
        Session.INSTANCE.setUser(user);
        Session.INSTANCE.save();
        EventBus.getDefault().post(new UserInfoSyncEvent());
        // Binds notifications to the user id as a string with an empty set; logout calls the same
        // with an empty id.
        NotificationUtil.sync(instance, "" + user.getId(), new HashSet<String>());
    }

    /**
     * 未登录,打开登录页
     */
    public static void notLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(context, intent);
    }

    /**
     * 需要登录的页面:已登录直接打开,否则去登录
     */
    public static void startActivityWithAuth(Context context, Intent intent) {
        if (login()) {
            startActivity(context, intent);
        } else {
            notLogin(context);
        }
    }

    public static void startActivityWithAuth(Context context, Class<?> clazz) {
        startActivityWithAuth(context, new Intent(context, clazz));
    }

    /**
     * Same as startActivityWithAuth(context, clazz), so the screen opens only when logged in.
     */
    public static void start(Context context, Class<?> clazz) {
        startActivityWithAuth(context, clazz);
    }

    /**
     * Opens the screen with no login check; openActivity does exactly the same.
     */
    public static void launch(Context context, Class<?> clazz) {
        startActivity(context, new Intent(context, clazz));
    }

    public static void openActivity(Context context, Class<?> clazz) {
        startActivity(context, new Intent(context, clazz));
    }

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws; an Activity context stays in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 登录失效,清除本地用户
     */
    public void checkout() {
        // Returns early when no user is stored, so a repeated session expiry posts no further
        // UserInfoSyncEvent.
        if (Session.INSTANCE.getUser() == null) return;
        Session.INSTANCE.setUser(null);
        Session.INSTANCE.save();
        EventBus.getDefault().post(new UserInfoSyncEvent());
    }

    /**
     * 退出登录
     */
    public void logout(Context context) {
        // Unlike checkout, logout has no early return; it clears the notification binding with an
        // empty id even when no user is stored.
        NotificationUtil.sync(this, "", new HashSet<String>());
        Session.INSTANCE.setUser(null);
        Session.INSTANCE.save();
        EventBus.getDefault().post(new UserInfoSyncEvent());
        // The calling screen is closed unless it is the main screen, which stays open after
        // logout.
        if (context instanceof Activity && !(context instanceof MainActivity)) {
            ((Activity) context).finish();
        }
    }

    /**
     * 当前用户,未登录时为 null(getUser() 之名已为 ContextWrapper 所用)
     */
    public User getCurrentUser() {
        return Session.INSTANCE.getUser();
    }

    public void setUser(User user) {
        // Stores and saves the user without posting UserInfoSyncEvent or keeping the old token,
        // unlike login(User).
        Session.INSTANCE.setUser(user);
        Session.INSTANCE.save();
    }

    //----------------------------------------------------------
    // 公共参数
    //----------------------------------------------------------

    @Override
    public String getToken() {
        User user = Session.INSTANCE.getUser();
        // Both a null user and a null token yield an empty string, so the token parameter is never
        // null.
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    @Override
    public String getUid() {
        User user = Session.INSTANCE.getUser();
        // The numeric id becomes a string, e.g. 42 gives "42"; with no user the parameter is
        // empty.
        return user == null ? "" : "" + user.getId();
    }

    @Override
    public String getOsType() {
        return "android";
    }

    @Override
    public String getVersion() {
        return "" + VersionManager.getAppVersionCode(this);
    }

    public String getChannel() {
        return ManifestUtil.getUmengChannel(this);
    }
}
