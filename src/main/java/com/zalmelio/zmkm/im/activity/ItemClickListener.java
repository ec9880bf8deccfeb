/*
 * On a tap, takes the conversation at that position; if its user name equals the current user's
 * ease id, shows the given toast text, otherwise opens ChatActivity for that user.
 */
package com.zalmelio.zmkm.im.activity;

import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMConversation;
import com.zalmelio.zmkm.config.AppConfig;

import la.zmkm.lib.utils.ZMTips;

/**
 * 点击会话，进入聊天（IMActivity）
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final IMActivity activity;
    private final String cantChatWithYourself;

    ItemClickListener(IMActivity activity, String cantChatWithYourself) {
        this.activity = activity;
        this.cantChatWithYourself = cantChatWithYourself;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EMConversation conversation = activity.conversationAdapter.getItem(position);
        String username = conversation.getUserName();
        // Needs a session user, since getEaseId is called on it; the comparison is case-sensitive.
        if (username.equals(AppConfig.getUser().getEaseId())) {
            ZMTips.showToast(cantChatWithYourself);
        } else {
            ChatActivity.launch(activity, username);
        }
    }
}
