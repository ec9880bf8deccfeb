// Stand-in for MeiQia (com.meiqia.core.callback.OnClientInfoCallback), the callback type of
// MQManager.updateClientInfo (activity/MQConversationActivity passes null).
package com.meiqia.core.callback;

public interface OnClientInfoCallback {
    void onSuccess();
}
