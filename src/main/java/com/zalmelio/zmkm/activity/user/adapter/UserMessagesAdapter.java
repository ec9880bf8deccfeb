package com.zalmelio.zmkm.activity.user.adapter;

import android.content.Context;
import android.view.View;

import com.zalmelio.zmkm.model.user.UserMessage;

import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;

public class UserMessagesAdapter extends ZMSimpleAdapter {

    public UserMessagesAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View getView(int i, Object item, View convertView) {
        return getMessageView(i, (UserMessage)item, convertView);
    }

    public View getMessageView(int i, UserMessage item, View convertView) {
        UserMessagesAdapter$Holder holder = null;
        if(convertView == null){
            holder = new UserMessagesAdapter$Holder(this, context);
            convertView = holder.rootView;
            convertView.setTag(holder);
        }else {
            holder = (UserMessagesAdapter$Holder) convertView.getTag();
        }

        holder.bind(item);
        return convertView;
    }
}
