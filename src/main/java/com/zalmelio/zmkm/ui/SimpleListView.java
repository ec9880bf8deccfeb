/*
 * Shows rows from a SimpleAdapter as children of an inner LinearLayout, with no scrolling or
 * recycling. setAdapter only stores the adapter, and loadView rebuilds the rows, so loadView must
 * run after each adapter change for the change to show.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;

public class SimpleListView extends LinearLayout {
    @InjectView(R.id.listcontainer)
    LinearLayout listcontainer;

    Context context;
    SimpleAdapter adapter;

    public SimpleListView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // The two-argument inflate attaches the layout to this view.
        LayoutInflater.from(context).inflate(R.layout.simple_listview, this);
        ButterKnife.inject(this);
    }

    public void setAdapter(SimpleAdapter adapter) {
        this.adapter = adapter;
    }

    public void loadView() {
        // Nothing is cleared when the adapter is null or empty, so earlier rows stay visible.
        if (adapter == null || adapter.getCount() == 0) return;
        listcontainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each returned view must have no parent yet, since addView rejects a child that is
            // already attached.
            listcontainer.addView(adapter.getView(i));
        }
    }

    public interface SimpleAdapter {
        int getCount();

        View getView(int index);
    }
}
