// Stand-in for the Easemob IM SDK 2.x (com.easemob.EMCallBack): the callback of EMChatManager.login and
// sendMessage (implemented by the app's im/activity LoginListener).
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
