/*
 * Adapts home-page game entries for a list-style view through ZMSimpleAdapter, which calls getView
 * with the position, the item and a possibly reused view. ViewHolder inflates the row itself and
 * is stored as the row's tag, so a recycled row reuses its bound views. Each bind loads the game
 * image and name, and shows a badge image only when the entry has a tag.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.HomeGameModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;

/**
 * 首页游戏
 */
public class MGameAdapter extends ZMSimpleAdapter<HomeGameModel> {

    public MGameAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(List<HomeGameModel> list) {
        // Stores the caller's list as it is, including null, and redraws.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int pos, HomeGameModel item, View convertView) {
        ViewHolder viewHolder = null;
        // A new row is built only when none is offered for reuse; a reused row must carry the
        // ViewHolder set as its tag on the first pass.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = viewHolder.convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.setData(pos,item);
        return convertView;
    }

    public class ViewHolder {
        @InjectView(R.id.image)
        ImageView image;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.iv_tips)
        ImageView ivTips;

        View convertView;

        public ViewHolder() {
            // Inflates with no parent, so the layout root's layout_ attributes are not applied
            // until the row is added to a list.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_mgame_item, null);
            ButterKnife.inject(this,convertView);
        }

        public void setData(int pos,HomeGameModel data) {
            Picasso.with(context).load(data.getImgUrl()).into(image);
            tvName.setText(data.getName());


            // The tag is loaded as an image, so it holds an image location. The badge is hidden
            // when the tag is empty, so a recycled row does not keep showing the previous item's
            // badge.
            if (!TextUtils.isEmpty(data.getTag())) {
                Picasso.with(context).load(data.getTag()).into(ivTips);
                ivTips.setVisibility(View.VISIBLE);
            } else {
                ivTips.setVisibility(View.GONE);
            }
        }
    }
}
