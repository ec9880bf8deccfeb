/*
 * Lazily created singleton over the chat SDK: sums unread counts over all conversations, and
 * builds a map from each contact user name to an Agent whose ids come from that name.
 */
package com.zalmelio.zmkm.im;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.zalmelio.zmkm.model.Agent;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 问股(环信)：联系人与未读消息数
 */
public class IMManager {

    private static IMManager instance;

    private IMManager() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    /**
     * 未读消息总数
     */
    public int getUnreadCount() {
        int count = 0;
        // E.g. conversations with 2, 0 and 5 unread give 7; no conversations give 0.
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * 联系人(环信账号 → 顾问)
     */
    public Map<String, Agent> getUserMap() {
        // Built anew on every call; a Hashtable rejects null keys, so a null name throws inside
        // the try.
        Map<String, Agent> users = new Hashtable<String, Agent>();
        try {
            List<String> names = EMContactManager.getInstance().getContactUserNames();
            for (String name : names) {
                Agent agent = new Agent();
                agent.setEaseId(name);
                // The display name is the account name itself.
                agent.setShow_name(name);
                users.put(name, agent);
            }
        } catch (Exception e) {
            // A failure is printed and the map is returned with the contacts added before it.
            e.printStackTrace();
        }
        return users;
    }
}
