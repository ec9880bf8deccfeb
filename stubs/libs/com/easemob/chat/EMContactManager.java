// Stand-in for the Easemob IM SDK 2.x (com.easemob.chat.EMContactManager), written from its caller
// (im/IMManager): each logged-in user's contact list, kept in memory beside EMChatManager's accounts.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {

    private static EMContactManager instance;

    private final Map<String, Set<String>> contactsByUser = new HashMap<>();

    private EMContactManager() {
    }

    public static synchronized EMContactManager getInstance() {
        if (instance == null) {
            instance = new EMContactManager();
        }
        return instance;
    }

    /** Adds username to the current user's contacts (the stand-in accepts at once). */
    public synchronized void addContact(String username, String reason) {
        String me = EMChatManager.getInstance().getCurrentUser();
        if (me != null && username != null && !username.equals(me)) {
            contacts(me).add(username);
        }
    }

    /** The current user's contacts (empty when nobody is logged in). */
    public synchronized List<String> getContactUserNames() {
        String me = EMChatManager.getInstance().getCurrentUser();
        return me == null ? new ArrayList<String>() : new ArrayList<>(contacts(me));
    }

    private Set<String> contacts(String user) {
        Set<String> set = contactsByUser.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            contactsByUser.put(user, set);
        }
        return set;
    }
}
