// Stand-in for the Easemob demo app's invitation store (com.easemob.chat.db.InviteMessgeDao), written from its
// caller im/activity/IMActivity (deleteMessage when a conversation is deleted). Kept in memory.
package com.easemob.chat.db;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class InviteMessgeDao {

    private static final Map<String, String> invites = new LinkedHashMap<>();

    public InviteMessgeDao(Context context) {
    }

    /** Keeps the invitation from a user (with its reason text). */
    public void saveMessage(String from, String reason) {
        synchronized (invites) {
            invites.put(from, reason);
        }
    }

    /** Deletes the invitation from a user. */
    public void deleteMessage(String from) {
        synchronized (invites) {
            invites.remove(from);
        }
    }

    /** The invitations kept, by user (a copy). */
    public Map<String, String> getMessagesList() {
        synchronized (invites) {
            return new LinkedHashMap<>(invites);
        }
    }
}
