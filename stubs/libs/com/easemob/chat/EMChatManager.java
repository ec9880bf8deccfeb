// Stand-in for the Easemob IM SDK 2.x (com.easemob.chat.EMChatManager), written from its callers
// (im/activity/IMActivity, im/adapter/MessageAdapter$9): a small in-memory IM, no network.
// - Accounts: the first login of a user name registers it with that password (the maker's backend made the
//   IM accounts); later logins must give the same password.
// - Each user has his own conversations. sendMessage (text or image) puts the message in the sender's
//   conversation with the receiver and an unread copy in the receiver's conversation with the sender.
// - deleteConversation takes a conversation out of the list; with deleteMessages=false its messages come
//   back when getConversation opens it again.
// - ackMessageRead marks the message read on both sides (isAcked).
// login/sendMessage report to their EMCallBack on the main looper after the call returns.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

public class EMChatManager {

    public static final int ERROR_INVALID_INPUT = -1001;
    public static final int ERROR_AUTH_FAILED = -1005;
    public static final int ERROR_NOT_LOGGED_IN = -1008;
    public static final int ERROR_INVALID_MESSAGE = -1010;

    private static EMChatManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, Hashtable<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final Map<String, Map<String, EMConversation>> keptByUser = new HashMap<>();
    private String currentUser;

    private EMChatManager() {
    }

    public static synchronized EMChatManager getInstance() {
        if (instance == null) {
            instance = new EMChatManager();
        }
        return instance;
    }

    public void login(String username, String password, final EMCallBack callback) {
        final int code;
        final String message;
        synchronized (this) {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                code = ERROR_INVALID_INPUT;
                message = "用户名或密码为空";
            } else if (accounts.containsKey(username) && !accounts.get(username).equals(password)) {
                code = ERROR_AUTH_FAILED;
                message = "用户名或密码错误";
            } else {
                accounts.put(username, password);
                currentUser = username;
                code = 0;
                message = null;
            }
        }
        report(callback, code, message);
    }

    public synchronized void logout() {
        currentUser = null;
    }

    /** The user name logged in, or null. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** The current user's conversations by the other user's name (empty when nobody is logged in). */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        if (currentUser == null) {
            return new Hashtable<>();
        }
        return conversationsOf(currentUser);
    }

    /** The current user's conversation with username, made (or brought back) if needed. */
    public synchronized EMConversation getConversation(String username) {
        if (currentUser == null) {
            return new EMConversation(username);
        }
        return conversationOf(currentUser, username);
    }

    public synchronized boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        if (currentUser == null || username == null) {
            return false;
        }
        EMConversation conversation = conversationsOf(currentUser).remove(username);
        Map<String, EMConversation> kept = keptOf(currentUser);
        if (deleteMessages) {
            kept.remove(username);
        } else if (conversation != null) {
            kept.put(username, conversation);
        }
        return conversation != null;
    }

    public void sendMessage(EMMessage message, final EMCallBack callback) {
        int code = 0;
        String error = null;
        synchronized (this) {
            if (currentUser == null) {
                code = ERROR_NOT_LOGGED_IN;
                error = "未登录";
            } else if (message == null || message.getBody() == null || TextUtils.isEmpty(message.getTo())
                    || message.direct != EMMessage.Direct.SEND) {
                code = ERROR_INVALID_MESSAGE;
                error = "消息无效";
            } else {
                message.setFrom(currentUser);
                message.setMsgId(UUID.randomUUID().toString());
                message.setMsgTime(System.currentTimeMillis());
                message.status = EMMessage.Status.SUCCESS;
                conversationOf(currentUser, message.getTo()).addMessage(message);
                conversationOf(message.getTo(), currentUser).addMessage(message.receivedCopy());
            }
            if (code != 0 && message != null) {
                message.status = EMMessage.Status.FAIL;
            }
        }
        report(callback, code, error);
    }

    public synchronized void ackMessageRead(String from, String msgId) throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException("未登录");
        }
        EMConversation mine = conversationsOf(currentUser).get(from);
        EMMessage received = mine == null ? null : mine.getMessage(msgId);
        if (received == null) {
            throw new EaseMobException("消息不存在: " + msgId);
        }
        received.isAcked = true;
        received.unread = false;
        EMConversation theirs = conversationsOf(from).get(currentUser);
        if (theirs == null) {
            theirs = keptOf(from).get(currentUser);
        }
        EMMessage sent = theirs == null ? null : theirs.getMessage(msgId);
        if (sent != null) {
            sent.isAcked = true;
        }
    }

    private Hashtable<String, EMConversation> conversationsOf(String user) {
        Hashtable<String, EMConversation> table = conversationsByUser.get(user);
        if (table == null) {
            table = new Hashtable<>();
            conversationsByUser.put(user, table);
        }
        return table;
    }

    private Map<String, EMConversation> keptOf(String user) {
        Map<String, EMConversation> kept = keptByUser.get(user);
        if (kept == null) {
            kept = new HashMap<>();
            keptByUser.put(user, kept);
        }
        return kept;
    }

    private EMConversation conversationOf(String user, String other) {
        Hashtable<String, EMConversation> table = conversationsOf(user);
        EMConversation conversation = table.get(other);
        if (conversation == null) {
            conversation = keptOf(user).remove(other);
            if (conversation == null) {
                conversation = new EMConversation(other);
            }
            table.put(other, conversation);
        }
        return conversation;
    }

    private void report(final EMCallBack callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, message);
                }
            }
        });
    }
}
