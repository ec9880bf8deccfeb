/*
 * Renders ProjectModel tiles. getView reuses a row's ViewHolder through the view tag or creates
 * one. setData sizes the background container from the screen width, loads the image URL with
 * Picasso, and picks the subtitle text by matching the project's name.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.ProjectModel;
import com.squareup.picasso.Picasso;

import la.zmkm.lib.activity.ZMSimpleAdapter;
import la.zmkm.lib.utils.DensityUtil;
import la.zmkm.lib.utils.StringUtils;

/**
 * 项目列表
 */
public class MProjectAdapter extends ZMSimpleAdapter<ProjectModel> {
    public MProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, ProjectModel data, View convertView) {
        ViewHolder holder;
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
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.bgView)
        RelativeLayout bgView;
        @InjectView(R.id.bg_imageview)
        ImageView bgImageview;

        View convertView;

        public ViewHolder() {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_mproject_item, null);
            ButterKnife.inject(this, convertView);
        }

        public void setData(ProjectModel data) {
            //调整图片比例
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bgView.getLayoutParams();
            // The params cast above requires bgView's parent in view_mproject_item to be a
            // LinearLayout; otherwise it throws ClassCastException.
            int screenW = DensityUtil.screenWidthInPx(context);

            // Width is half of the screen left after 30dp, and height keeps a 345:145 ratio with
            // integer division. For example, a 1080px screen with 30dp converting to 90px gives
            // viewW = 495 and viewH = 495*145/345 = 208.
            int viewW = (screenW - DensityUtil.dip2px(context, 30)) / 2;
            int viewH = viewW * 145 / 345;
            params.width = viewW;
            params.height = viewH;

            bgView.setLayoutParams(params);

            //load image
            Picasso.with(context).load(data.getImgUrl()).into(bgImageview);
            String name = data.getName();
            tvName.setText(name);
            // The subtitle depends on an exact name match. The first two names scale getData by
            // 100 and show it as a percent (0.1234 becomes 12.34). The last two show it as a whole
            // count. Any other name leaves tvContent unchanged, so a reused row keeps its earlier
            // subtitle.
            if ("智能诊股机器人".equals(data.getName())) {
                tvContent.setText("准确率" + StringUtils.format(data.getData() * 100, "##0.00") + "%");
            } else if ("金三顺".equals(data.getName())) {
                tvContent.setText("累计收益" + StringUtils.format(data.getData() * 100, "##0.00") + "%");
            } else if ("板块轮动机器人".equals(data.getName())) {
                tvContent.setText(StringUtils.format(data.getData(), "##") + "人已订阅");
            } else if ("猜大盘".equals(data.getName())) {
                tvContent.setText(StringUtils.format(data.getData(), "##") + "人已参与");
            }
        }
    }
}
