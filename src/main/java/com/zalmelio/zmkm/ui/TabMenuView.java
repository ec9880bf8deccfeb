/*
 * Inflates the tab item layout once and binds its icon, label and tips views. Callers then fill in
 * the label and icon, toggle the tips marker, and add the root from getView() to their own layout.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;

public class TabMenuView {
    private Context context;

    @InjectView(R.id.iv_tab_view)
    ImageView image;
    @InjectView(R.id.tv_tab_text)
    TextView text;
    @InjectView(R.id.iv_tips)
    ImageView tips;

    private View root;

    public TabMenuView(Context context) {
        this.context = context;
        // The layout is inflated with a null parent, so the root stays detached until a caller
        // adds it somewhere.
        root = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        ButterKnife.inject(this, root);
    }

    public void render(String strText, int imgID) {
        image.setImageResource(imgID);
        text.setText(strText);
    }

    //设置是否有小红点
    public void setNewTips(boolean hasTips) {
        tips.setVisibility(hasTips ? View.VISIBLE : View.GONE);
    }

    public View getView() {
        return root;
    }
}
