/*
 * Renders user messages in a list by building on EasyAdapter. getHolder gives a ViewHolder for
 * each row, that holder reports its layout through getLayout, and setData fills the icon, title,
 * text, unread badge and time from one UserMessage. View inflation and injection are assumed to
 * happen in EasyAdapter's holder base, which receives the context.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.user.UserMessage;
import com.zalmelio.zmkm.utils.DateUtil;
import com.squareup.picasso.Picasso;

import la.zmkm.lib.activity.EasyAdapter;

public class MessageListAdapter extends EasyAdapter<UserMessage>
{
    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public EasyAdapter<UserMessage>.EasyHolder getHolder(int type) {
        // The view type is ignored, so every row uses the same holder class and layout.
        return new ViewHolder(context);
    }

    public class ViewHolder extends EasyAdapter<UserMessage>.EasyHolder
    {

        @InjectView(R.id.iv_msg_icon)
        ImageView ivMsgIcon;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_count)
        TextView tvCount;



        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.view_user_messages_item;
        }

        @Override
        public void setData(UserMessage data) {
            // Picasso loads the image asynchronously. A recycled row may show its old icon until
            // the new load finishes.
            Picasso.with(MessageListAdapter.this.context).load(data.getImage()).into(ivMsgIcon);
            tvTitle.setText(data.getName());
            tvContent.setText(data.getMessage());
            // Zero hides the badge with INVISIBLE rather than GONE, so the row keeps its space.
            // For example, 0 hides the badge, 5 shows 5, and 150 shows 99.
            if (data.getNum()==0){
                tvCount.setVisibility(View.INVISIBLE);
            }else{
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(data.getNum()+"");
                // The count text is first set to the full number and then overwritten, so any
                // value above 99 is shown as 99.
                if (data.getNum()>99){
                    tvCount.setText("99");
                }
            }
            // DateUtil turns the message's date-time into display text.
            tvTime.setText(DateUtil.getTimeFormatText2(data.getDateTime()));
        }
    }

}
