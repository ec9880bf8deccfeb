/*
 * Static wrappers around the inherited get and post of BaseClient for the user-account endpoints:
 * WeChat, phone and SMS-code login, registration, password reset, phone binding, profile updates,
 * private messages, settings and a few ticket and invite calls. Each method builds a fresh String
 * map of form fields and turns numbers and objects into text by concatenating them with an empty
 * string. It then hands the map, a server path and the caller's callback to get or post, and the
 * callback's generic parameter fixes the result type. The methods keep no state of their own, so
 * they can be called in any order.
 */
package com.zalmelio.zmkm.api;

import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.model.user.RegisterInfo;
import com.zalmelio.zmkm.model.user.Settings;
import com.zalmelio.zmkm.model.user.User;

import java.util.HashMap;
import java.util.Map;

import la.zmkm.lib.volley.BaseClient;
import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

public class UserApi extends BaseClient {

    /**
     * Sends the WeChat authorization code under the access_token key together with openid, using
     * GET rather than the POST used by the phone logins.
     */
    public static void login_weixin(String code, String openId, ZMCallback<User> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", code);
        params.put("openid", openId);
        params.put("source", "APP");
        get(params, "/user/login/weixin", callback);
    }


    public static void deleteMessages(long mid, ZMTokenCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // The long id is turned into decimal text, so 42 is sent as "42".
        params.put("mid", "" + mid);
        get(params, "/user/message/delete", callback);
    }

    public static void deleteAllMessages(ZMTokenCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/user/message/delete_all", callback);
    }

    /**
     * Updates all five profile fields in one POST. A null String argument is not left out: "" +
     * null yields "null", so that word is sent as the value.
     */
    public static void updateInfo(String avatar, String name, int sex, String area, String talk, ZMTokenCallback<User> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("avatar", "" + avatar);
        params.put("show_name", "" + name);
        params.put("sex", "" + sex);
        params.put("area", "" + area);
        params.put("talk", "" + talk);
        post(params, "/user/my/info/update", callback);
    }

    /**
     * This single-field variant sends the name under the key name, while updateInfo sends it under
     * show_name.
     */
    public static void updateName(String name, ZMTokenCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", "" + name);
        post(params, "/user/my/info/name/update", callback);
    }

    public static void updateSex(int sex, ZMTokenCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sex", "" + sex);
        post(params, "/user/my/info/sex/update", callback);
    }

    public static void updateTalk(String talk, ZMTokenCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("talk", "" + talk);
        post(params, "/user/my/info/talk/update", callback);
    }

    public static void updateMessageList(ZMTokenCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        post(params, "/user/message/privatelist", callback);
    }

    /**
     * Shortcut for syncInfo(null), which installs the default callback below.
     */
    public static void syncInfo() {
        syncInfo(null);
    }

    public static void syncInfo(ZMTokenCallback<User> callback) {
        // With no callback given, a default ZMTokenCallback built on the application instance and
        // User.class passes the synced user to ZMApplication.login and ignores any error. A
        // caller-supplied callback replaces it, and then nothing here calls login.
        ZMTokenCallback<User> syncCallback = callback == null ? new ZMTokenCallback<User>(ZMApplication.getInstance(), User.class) {
            @Override
            public void onSuccess(User obj) {
                ZMApplication.login(obj);
            }

            @Override
            public void onError(int status, String msg) {

            }
        } : callback;
        // The sync request carries no fields, only a new empty map.
        post(new HashMap<String, String>(), "/user/my/info/sync", syncCallback);
    }

    public static void login_phone(String phone, String password, ZMCallback<User> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("password", "" + password);
        // Login, registration and bindPhone tag the request with source=APP; the SMS-code requests
        // do not.
        params.put("source", "APP");
        post(params, "/user/login/phone", callback);
    }


    /**
     * regiest_sms, fastsms, bindPhoneGetCode and resetPsw_sms send the same phone, code and verify
     * fields and differ only in the server path.
     */
    public static void regiest_sms(String phone, String code, String verify, ZMCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("code", "" + code);
        params.put("verify", "" + verify);
        post(params, "/user/sms", callback);
    }

    public static void fastsms(String phone, String code, String verify, ZMCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("code", "" + code);
        params.put("verify", "" + verify);
        post(params, "/user/fast/sms/new", callback);
    }

    public static void fastLogin(String phone, String code, ZMCallback<User> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("code", "" + code);
        params.put("source", "APP");
        post(params, "/user/fast/login", callback);
    }

    /**
     * Unlike the other phone calls, the result is typed as an Integer and delivered through a
     * ZMTokenCallback.
     */
    public static void bindPhone(String phone, String code, ZMTokenCallback<Integer> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("code", "" + code);
        params.put("source", "APP");
        post(params, "/user/bind/phone", callback);
    }

    public static void bindPhoneGetCode(String phone, String code, String verify, ZMCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("code", "" + code);
        params.put("verify", "" + verify);
        post(params, "/user/sms/bind", callback);
    }

    public static void resetPsw_sms(String phone, String code, String verify, ZMCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("code", "" + code);
        params.put("verify", "" + verify);
        post(params, "/user/resetpwd/sms", callback);
    }

    public static void regiest_phone(String phone, String password, String code, ZMCallback<User> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("password", "" + password);
        params.put("code", "" + code);
        params.put("source", "APP");
        post(params, "/user/regiest/phone", callback);
    }

    /**
     * The new password goes under the key pwd here, while regiest_phone and login_phone use
     * password.
     */
    public static void resetPsw(String phone, String password, String code, ZMCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("pwd", "" + password);
        params.put("code", "" + code);
        post(params, "/user/resetpwd", callback);
    }

    public static void getSettings(ZMTokenCallback<Settings> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/user/getSettings", callback);
    }

    /**
     * Both ints are sent as decimal text; for example, type 3 and status 0 become "3" and "0".
     */
    public static void updateSettings(int type, int status, ZMTokenCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("status", "" + status);
        post(params, "/user/updateSettings", callback);
    }

    /**
     * Posts to a path outside /user, and tousers is passed through as one String value.
     */
    public static void invate(String fromuser, String tousers, String id, ZMTokenCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("fromuser", "" + fromuser);
        params.put("tousers", "" + tousers);
        params.put("id", "" + id);
        post(params, "/stockbattle/invate", callback);
    }

    /**
     * getRegisterInfo and isTiketShow send no fields and use a plain ZMCallback, reading from
     * /system and /ticket paths rather than /user.
     */
    public static void getRegisterInfo(ZMCallback<RegisterInfo> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/system/activity/ticket", callback);
    }

    public static void isTiketShow(ZMCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        get(params, "/ticket/show", callback);
    }

    /**
     * Checks a phone and SMS code pair, and the answer comes back as a Boolean.
     */
    public static void verifySms(String phone, String code, ZMCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("code", "" + code);
        post(params, "/user/verify/sms", callback);
    }
}
