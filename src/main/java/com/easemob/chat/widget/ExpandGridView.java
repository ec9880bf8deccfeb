/*
 * A GridView that measures tall enough to show every row instead of scrolling, for use inside a
 * parent that scrolls.
 */
package com.easemob.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 定义GridView,使其填充满父控件,使其里面的数据能够完全显示
 */
public class ExpandGridView extends GridView {
    public ExpandGridView(Context context) {
        super(context);
    }

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit the remaining bits; AT_MOST with this size lets the grid take its full content
        // height.
        int expandHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandHeightMeasureSpec);
    }

}
