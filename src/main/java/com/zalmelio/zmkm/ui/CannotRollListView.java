/*
 * A ListView that lays out every row at full height so it can sit inside a ScrollView without
 * scrolling itself.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不能滚动的ListView,高度撑满全部内容,放在ScrollView中使用
 */
public class CannotRollListView extends ListView {
    public CannotRollListView(Context context) {
        super(context);
    }

    public CannotRollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits. In AT_MOST mode, ListView adds up its row heights up to this limit, which
        // makes the view as tall as all its rows.
        int expandHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandHeightMeasureSpec);
    }

}
