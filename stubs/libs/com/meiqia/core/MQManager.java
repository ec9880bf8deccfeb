// Stand-in for MeiQia (com.meiqia.core.MQManager), written from the app's callers
// (activity/MQConversationActivity). No customer-service server: the client info and the online state
// are kept in memory (readable by tests through getClientInfo/isClientOnline).
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.callback.OnClientInfoCallback;

import java.util.HashMap;
import java.util.Map;

public class MQManager {

    private static MQManager instance;

    private final Map<String, String> clientInfo = new HashMap<>();
    private boolean clientOnline = false;

    private MQManager() {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void updateClientInfo(Map<String, String> info, OnClientInfoCallback callback) {
        synchronized (this) {
            if (info != null) {
                clientInfo.putAll(info);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized void setClientOnline() {
        clientOnline = true;
    }

    public synchronized void setClientOffline() {
        clientOnline = false;
    }

    public synchronized boolean isClientOnline() {
        return clientOnline;
    }

    public synchronized Map<String, String> getClientInfo() {
        return new HashMap<>(clientInfo);
    }
}
