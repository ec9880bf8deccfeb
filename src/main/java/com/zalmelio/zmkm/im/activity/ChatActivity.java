/*
 * Chat screen for one conversation. The peer id arrives as an Intent extra, the title shows the
 * agent's display name when IMManager knows the peer, and messages come from the chat SDK's
 * conversation for that id. refreshMessages copies all conversation messages into a local list,
 * clears the unread count and scrolls to the last message; it runs on setup, on resume and after
 * each successful send. Sending builds a text message addressed to the peer and clears the input
 * before the send finishes. The adapter renders each message's text, aligning sent messages right
 * and received ones left.
 */
package com.zalmelio.zmkm.im.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.CommonActivity;
import com.zalmelio.zmkm.im.IMManager;
import com.zalmelio.zmkm.model.Agent;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.utils.ZMTips;

/**
 * 问股聊天：与一个顾问的消息，发送文字
 */
public class ChatActivity extends CommonActivity {

    /**
     * Intent extra key for the peer's chat id, shared by launch and onCreateViewCompleted.
     */
    private static final String USER_ID = "userId";

    ListView messageList;
    EditText messageText;
    Button sendButton;

    private String toChatUsername;
    private EMConversation conversation;
    /**
     * Snapshot of the conversation that the adapter reads; it is refilled in place, so the adapter
     * keeps the same list object.
     */
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private MessageListAdapter adapter;

    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_im_chat;
    }

    @Override
    protected void onCreateViewCompleted() {
        toChatUsername = getIntent().getStringExtra(USER_ID);
        Agent agent = IMManager.getInstance().getUserMap().get(toChatUsername);
        // Falls back to the raw id when there is no agent entry or the agent has no display name.
        setTitle(agent != null && agent.getShow_name() != null ? agent.getShow_name() : toChatUsername);

        messageList = (ListView) findViewById(R.id.lv_im_messages);
        messageText = (EditText) findViewById(R.id.et_im_message);
        sendButton = (Button) findViewById(R.id.btn_im_send);

        // conversation must be set before refreshMessages reads it at the end of this method and
        // again in onResume.
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        adapter = new MessageListAdapter();
        messageList.setAdapter(adapter);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(messageText.getText().toString());
            }
        });
        refreshMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMessages();
    }

    void refreshMessages() {
        // Rebuilds the whole list from the conversation on each call instead of appending, so
        // messages that arrived while the screen was paused also appear.
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        // Viewing the messages marks them as read for the conversation.
        conversation.resetUnreadMsgCount();
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Scrolls to the newest message; skipped when the list is empty, because the last
            // index would be -1.
            messageList.setSelection(messages.size() - 1);
        }
    }

    void sendText(String content) {
        // Whitespace-only input is ignored and left in the field; otherwise the message keeps the
        // untrimmed text.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        message.setReceipt(toChatUsername);
        // The field is cleared at once, before the send result is known.
        messageText.setText("");
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The SDK callback is not assumed to run on the UI thread, so the list refresh is
                // posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshMessages();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                // A failure shows only a toast; the list is not refreshed.
                ZMTips.showToast(getString(R.string.im_send_failed));
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 消息列表：自己发的靠右，收到的靠左
     */
    class MessageListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id; the list has no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated once and then recycled; every getView resets both the text and
                // the gravity, so a recycled row keeps nothing from its previous message.
                convertView = getLayoutInflater().inflate(R.layout.row_im_message, parent, false);
            }
            EMMessage message = getItem(position);
            TextView text = (TextView) convertView.findViewById(R.id.tv_im_text);
            // Bodies that are not text show a generic placeholder string.
            text.setText(message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage()
                    : getString(R.string.im_message_other));
            ((LinearLayout) convertView).setGravity(message.direct == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
            return convertView;
        }
    }
}
