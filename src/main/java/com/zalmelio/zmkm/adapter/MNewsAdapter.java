/*
 * Shows HomeNewsModel messages as rows of time and content. setData swaps in a new list and
 * refreshes the view. getView makes and tags a ViewHolder only for a fresh row and otherwise takes
 * it back from the row's tag. The holder then writes the time, the content, and the bold and
 * colour flags into its views.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.HomeNewsModel;

import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;
import la.zmkm.lib.utils.StringUtils;

/**
 * 消息历史
 */
public class MNewsAdapter extends ZMSimpleAdapter<HomeNewsModel> {
    public MNewsAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to data
     * are read by the adapter.
     */
    @Override
    public void setData(List<HomeNewsModel> data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, HomeNewsModel data, View convertView) {
        MNewsAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(data);
        return convertView;
    }

    public class ViewHolder {
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_content)
        TextView tvContent;

        View convertView;

        /**
         * The holder inflates its own row without a parent and binds its fields through
         * ButterKnife. getView takes convertView from here.
         */
        public ViewHolder() {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_mnews_item, null);
            ButterKnife.inject(this, convertView);
        }

        public void setData(HomeNewsModel data) {
            tvTime.setText(StringUtils.dateFormat(data.getCreateTime(),"HH:mm"));
            tvContent.setText(data.getContent());
            // Both branches set the bold flag explicitly because a reused row's paint still
            // carries the previous message's state. Only a value of 1 means bold.
            if(data.getBold() == 1){
                //加粗
                TextPaint tp = tvContent.getPaint();
                tp.setFakeBoldText(true);
            } else {
                tvContent.getPaint().setFakeBoldText(false);
            }
            // Colour works the same way: only 1 selects main, and any other value resets the text
            // to text_black.
            if(data.getRed() == 1){
                tvContent.setTextColor(context.getResources().getColor(R.color.main));
            } else {
                tvContent.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        }
    }
}
