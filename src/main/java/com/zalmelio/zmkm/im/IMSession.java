/*
 * Reports the chat login as valid only when a session user exists and the chat SDK's current user
 * is non-empty and equals that user's ease id.
 */
package com.zalmelio.zmkm.im;

import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.model.user.User;

/**
 * 问股(环信)的登录状态：环信当前登录的是本用户的账号
 */
public class IMSession {

    private static IMSession instance;

    private IMSession() {
    }

    public static synchronized IMSession getInstance() {
        if (instance == null) {
            instance = new IMSession();
        }
        return instance;
    }

    public boolean isLogined() {
        User user = Session.INSTANCE.getUser();
        String current = EMChatManager.getInstance().getCurrentUser();
        // E.g. current "a1" with ease id "a1" gives true; an empty current user or a different id
        // gives false.
        return user != null && !TextUtils.isEmpty(current) && current.equals(user.getEaseId());
    }
}
