/*
 * Turns a list of UserMessage objects into rows showing title, content, formatted creation time
 * and a delete icon. getView casts each item and hands it to getMessageView, which builds a Holder
 * only when the list offers no view to recycle and otherwise takes the Holder kept in the view's
 * tag. The Holder remembers the message it last bound, so a delete click sends that message's id
 * to UserApi with a DeleteMessageCallback.
 */
package com.zalmelio.zmkm.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.model.user.UserMessage;

import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;
import la.zmkm.lib.utils.TimeUtil;

public class UserMessagesAdapter extends ZMSimpleAdapter {

    public UserMessagesAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View getView(int i, Object item, View convertView) {
        return getMessageView(i, (UserMessage)item, convertView);
    }

    public View getMessageView(int i, UserMessage item, View convertView) {
        Holder holder = null;
        // A null convertView means no row can be recycled: the new Holder inflates the layout and
        // is stored as the tag so later recycles can recover it.
        if(convertView == null){
            holder = new Holder(this, context);
            convertView = holder.rootView;
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        holder.bind(item);
        return convertView;
    }

    static class Holder {
        final UserMessagesAdapter adapter;

        View rootView;
        @InjectView(R.id.tv_message_title)
        TextView title;
        @InjectView(R.id.tv_message_content)
        TextView content;
        @InjectView(R.id.tv_message_time)
        TextView time;

        /**
         * Replaced on every bind, so on a recycled row the delete click acts on the message now
         * shown, not on the first one bound.
         */
        UserMessage message;

        Holder(UserMessagesAdapter adapter, Context context) {
            this.adapter = adapter;
            rootView = LayoutInflater.from(context).inflate(R.layout.view_user_messages_item, null);
            ButterKnife.inject(this, rootView);
        }

        void bind(UserMessage item) {
            message = item;

            title.setText(item.getTitle());
            content.setText(item.getContent());
            time.setText(TimeUtil.format(item.getCreateTime()));
        }

        @OnClick(R.id.iv_message_delete)
        void onClickDelete(){
            UserApi.deleteMessages(message.getId(), new DeleteMessageCallback(this, adapter.context, String.class));
        }
    }
}
