/*
 * Shows one index as name, value, change and percent, filled by setHeadindicesData from a single
 * HeadindicesModel, and opens a chart page for that index when tapped. The index code is stored as
 * the name view's tag, so onGo can rebuild the page address without holding the model.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.Constants;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.HeadindicesModel;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import la.zmkm.lib.utils.StringUtils;

public class SimpleIndexView2 extends LinearLayout {
    Context context;


    public String indeUrl = "https://APP_ID.lightyy.com/index.html?code=";

    public SimpleIndexView2(Context context) {
        super(context);
        initView(context);
    }

    public SimpleIndexView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @InjectView(R.id.tv_index_name)
    TextView tvIndexName;
    @InjectView(R.id.tv_index_value)
    TextView tvIndexValue;
    @InjectView(R.id.tv_index_sh)
    TextView tvIndexSh;
    @InjectView(R.id.tv_index_float)
    TextView tvIndexFloat;

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_simpleindex2, this, true);
        ButterKnife.inject(this);
        // initEnv runs during construction from Constants.DEBUG, so it overwrites the field's
        // initializer value before any tap.
        initEnv(Constants.DEBUG);
    }

    private void initEnv(boolean isDebug) {
        if (isDebug) {
            indeUrl = "http://www.lightyy.com/apps/fen_shi_zu_jian-test/index.html?code=";
        } else {
            indeUrl = "https://APP_ID.lightyy.com/index.html?code=";
        }
    }

    @OnClick(R.id.ll_index_content)
    public void onGo() {
        String name = (String) tvIndexName.getText();
        // Only setHeadindicesData sets this tag, so onGo relies on it having been called first.
        // The page title is the name followed by the code in parentheses.
        String code = (String) tvIndexName.getTag();
        ZMWebActivity.displayCommon(context, name + "(" + code + ")", indeUrl + code, false);
    }

    public void setHeadindicesData(HeadindicesModel data) {

        tvIndexName.setText(data.getName());
        tvIndexName.setTag(data.getCode());

        // A zero price leaves all three value texts and their colors untouched, so the view keeps
        // earlier figures or the layout defaults rather than showing dashes. Only the name and the
        // tag update.
        if (data.getPrice_now() != 0) {
            tvIndexValue.setText(StringUtils.format2num(data.getPrice_now()));
            tvIndexSh.setText(StringUtils.format2float(data.getRiseOrfall()));
            tvIndexFloat.setText(StringUtils.format2float((data.getPrice_increase() * 100)) + "%");
            // Colors are applied after the text is set, and a change of exactly zero sets no
            // color.
            if (data.getRiseOrfall() < 0) {
                tvIndexValue.setTextColor(getResources().getColor(R.color.green));
                tvIndexSh.setTextColor(getResources().getColor(R.color.green));
                tvIndexFloat.setTextColor(getResources().getColor(R.color.green));
            } else if (data.getRiseOrfall() > 0) {
                tvIndexValue.setTextColor(getResources().getColor(R.color.red));
                tvIndexSh.setTextColor(getResources().getColor(R.color.red));
                tvIndexFloat.setTextColor(getResources().getColor(R.color.red));
            }
        }

    }
}
