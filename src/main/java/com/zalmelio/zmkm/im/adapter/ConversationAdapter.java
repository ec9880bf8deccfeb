/*
 * Binds each conversation row: the contact's display name, falling back to the user name, the last
 * message's text or a fixed label for any other body, its formatted time, and the unread count
 * shown only when above zero. Rows are recycled, but the four views are looked up with
 * findViewById on every bind.
 */
package com.zalmelio.zmkm.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.im.IMManager;
import com.zalmelio.zmkm.model.Agent;

import java.util.List;

import la.zmkm.lib.utils.TimeUtil;

/**
 * 问股会话列表：联系人、最后一条消息、时间、未读数
 */
public class ConversationAdapter extends ArrayAdapter<EMConversation> {

    public ConversationAdapter(Context context, int resource, List<EMConversation> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_im_conversation, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_im_name);
        TextView message = (TextView) convertView.findViewById(R.id.tv_im_message);
        TextView time = (TextView) convertView.findViewById(R.id.tv_im_time);
        TextView unread = (TextView) convertView.findViewById(R.id.tv_im_unread);

        EMConversation conversation = getItem(position);
        // getUserMap rebuilds the whole contact map on each row bind; a user not in it gets a null
        // agent.
        Agent agent = IMManager.getInstance().getUserMap().get(conversation.getUserName());
        name.setText(agent != null && agent.getShow_name() != null ? agent.getShow_name() : conversation.getUserName());

        EMMessage last = conversation.getLastMessage();
        if (last != null) {
            // Only a text body shows its words; any other body shows the im_message_other string.
            message.setText(last.getBody() instanceof TextMessageBody ? ((TextMessageBody) last.getBody()).getMessage()
                    : getContext().getString(R.string.im_message_other));
            time.setText(TimeUtil.format(last.getMsgTime()));
        } else {
            // Cleared so a recycled row does not keep the previous conversation's text and time.
            message.setText("");
            time.setText("");
        }

        int count = conversation.getUnreadMsgCount();
        unread.setText(String.valueOf(count));
        // E.g. 3 unread shows "3"; 0 hides the badge.
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
