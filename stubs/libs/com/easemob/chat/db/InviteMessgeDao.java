// Stand-in for the Easemob demo app's invitation store (com.easemob.chat.db.InviteMessgeDao), written from its
// caller im/activity/IMActivity (deleteMessage when a conversation is deleted). Nothing in the app stores an
// invitation, so there is none to delete.
package com.easemob.chat.db;

import android.content.Context;

public class InviteMessgeDao {

    public InviteMessgeDao(Context context) {
    }

    public void deleteMessage(String from) {
    }
}
