/*
 * Tab item with a label and an indicator view. The indicator follows the selected state, and
 * setTabText returns the tab so calls can be chained.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;

public class SimpleTabView extends RelativeLayout {
    @InjectView(R.id.tv_text)
    TextView tvText;
    @InjectView(R.id.view_indicator)
    View viewIndicator;

    Context context;

    public SimpleTabView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SimpleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Attaching before injection lets the ids resolve among this view's children.
        LayoutInflater.from(context).inflate(R.layout.simple_tabitem, this, true);
        ButterKnife.inject(this);
    }

    public SimpleTabView setTabText(String s) {
        tvText.setText(s);
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call keeps the view's own selected state in step with the indicator.
        super.setSelected(selected);
        // INVISIBLE rather than GONE keeps the indicator's space, so the tab's size does not
        // change with selection.
        if (selected)
            viewIndicator.setVisibility(View.VISIBLE);
        else
            viewIndicator.setVisibility(View.INVISIBLE);
    }
}
