/*
 * Feeds a RecyclerView of news articles: position 0 shows a wide banner row and every other
 * position shows a compact thumbnail row with a formatted time. setData replaces the list and
 * addData appends to it, and both trigger a full redraw. getItemCount and getItem read that same
 * list. onCreateViewHolder picks the layout from getItemViewType, and onBindViewHolder casts the
 * holder back using the same rule, so the two must stay in step. Clicking a row opens a web screen
 * for the article's id, and which screen depends on whether the article has a url.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.CongTouPointWebActivity;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.DisArticleModel;
import com.zalmelio.zmkm.webapp.ZMWebActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.utils.DensityUtil;
import la.zmkm.lib.utils.StringUtils;

public class MDiscoveryNewsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int LAYOUT_TYPE0 = 0;
    public static final int LAYOUT_TYPE1 = 1;

    private Context context;

    /**
     * Null until setData or addData runs. setData keeps the caller's list object, so a later
     * addData appends into that same list.
     */
    List<DisArticleModel> list;

    public MDiscoveryNewsRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DisArticleModel> articleModels) {
        list = articleModels;
        notifyDataSetChanged();
    }

    public List<DisArticleModel> getData() {
        return list;
    }

    /**
     * Creates the list on first use so that appending works even when setData was never called.
     */
    public void addData(List<DisArticleModel> articleModels) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(articleModels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row uses the banner layout; for example five articles give the types 0,
        // 1, 1, 1, 1.
        return position==0?LAYOUT_TYPE0:LAYOUT_TYPE1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder = null;

        // getItemViewType only returns these two values, so one of the cases always sets the
        // holder.
        switch (viewType) {
            case LAYOUT_TYPE0:
                View v =  LayoutInflater.from(context).inflate(R.layout.view_mdiscoverynews_item, parent, false);
                mViewHolder = new MViewHolder(v);
                break;
            case LAYOUT_TYPE1:
                View v1 =  LayoutInflater.from(context).inflate(R.layout.view_mdiscoverynews_item2, parent, false);
                mViewHolder = new MViewHolder2(v1);
                break;
        }

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // getItem returns null only when the list is null, and then getItemCount is 0, so no bind
        // happens.
        DisArticleModel data = (DisArticleModel)getItem(position);

        // The type is computed again from the position, and the holder at this position was
        // created for that same type, so the cast matches.
        switch (getItemViewType(position)) {
            case LAYOUT_TYPE0:
                ((MViewHolder)holder).setData(data);
                break;
            case LAYOUT_TYPE1:
                ((MViewHolder2)holder).setData(data);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public Object getItem(int pos) {
        return list==null?null:list.get(pos);
    }


    /**
     * Holder for the banner row at position 0; the image's loaded size drives the height of
     * contentLayout.
     */
    class MViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_bigimg)
        ImageView ivBigimg;
        @InjectView(R.id.tv_title)
        TextView tvTitle;

        @InjectView(R.id.content_layout)
        RelativeLayout contentLayout;

        /**
         * Keeps the whole row so a click anywhere on it opens the article.
         */
        View contentView;

        public MViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            ButterKnife.inject(this, itemView);
        }


        public void setData(final DisArticleModel data) {
            tvTitle.setText(data.getTitle());

            // The resize step runs in onSuccess because the drawable's intrinsic size is known
            // only after Picasso has set the image.
            Picasso.with(context).load(data.getBigImg()+"?imageView2/5/w/600/h/224").into(ivBigimg,new Callback.EmptyCallback(){
                @Override
                public void onSuccess() {
                    int imageW = ivBigimg.getDrawable().getIntrinsicWidth();
                    int imageH = ivBigimg.getDrawable().getIntrinsicHeight();

                    // The width is the screen width minus 20dp, and the height keeps the image's
                    // aspect ratio. For example, on a 1080px screen at density 3, 20dp is 60px,
                    // which gives 1020; a 600x224 image then gives 1020*224/600 = 380 after
                    // integer division. Multiplying before dividing keeps that precision.
                    int screenW = DensityUtil.screenWidthInPx(context)- DensityUtil.dip2px(context,20);
                    // The cast assumes that contentLayout sits inside a LinearLayout in the row
                    // layout.
                    LinearLayout.LayoutParams laParams = (LinearLayout.LayoutParams)contentLayout.getLayoutParams();
                    int H = screenW*imageH/imageW;
                    laParams.width = screenW;
                    laParams.height = H;
                    contentLayout.setLayoutParams(laParams);
                }
            });

            // The listener is set again on every bind so a recycled row opens the article it
            // currently shows.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an empty url the detail page under the web base url is opened by id.
                    // Otherwise CongTouPointWebActivity receives the id as a string.
                    if (TextUtils.isEmpty(data.getUrl()))
                    ZMWebActivity.display(context , WEBConfig.instance().getWEB_BASE_URL()+ "/find/newsdetail/"+data.getId());
                    else
                        CongTouPointWebActivity.display(context,""+data.getId());
                }
            });
        }
    }


    /**
     * Holder for every row after the first: a thumbnail, the title and the creation time.
     */
    class MViewHolder2 extends RecyclerView.ViewHolder {


        @InjectView(R.id.iv_img)
        ImageView ivImg;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_overview)
        TextView tvOverview;

        View contentView;

        public MViewHolder2(View itemView) {
            super(itemView);
            contentView = itemView;
            ButterKnife.inject(this, itemView);
        }


        public void setData(final DisArticleModel data) {
            // No callback is given, so this row keeps the size from its layout.
            Picasso.with(context).load(data.getBigImg()+"?imageView2/5/w/320/h/240").into(ivImg);
            tvTitle.setText(data.getTitle());
            // The creation time is shown as year-month-day hour:minute in the overview text.
            tvOverview.setText(StringUtils.dateFormat(data.getCreateTime(),"yyyy-MM-dd HH:mm"));

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(data.getUrl()))
                    ZMWebActivity.display(context , WEBConfig.instance().getWEB_BASE_URL()+ "/find/newsdetail/"+data.getId());
                    else
                        CongTouPointWebActivity.display(context,""+data.getId());
                }
            });
        }
    }
}
