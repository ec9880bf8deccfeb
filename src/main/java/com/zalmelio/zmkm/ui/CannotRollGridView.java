package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不能滚动的GridView,高度撑满全部内容,放在ScrollView中使用
 */
public class CannotRollGridView extends GridView {
    public CannotRollGridView(Context context) {
        super(context);
    }

    public CannotRollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandHeightMeasureSpec);
    }

}
