/*
 * A WebView for page content inside chat rows. It measures to the full height of its content so
 * the enclosing list does the scrolling instead.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 聊天列表中显示网页内容的WebView,高度随内容撑开,自身不滚动
 */
public class SimpleWebview extends WebView {

    public SimpleWebview(Context context) {
        super(context);
    }

    public SimpleWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is the largest that fits beside the two mode bits of a measure spec. With
        // AT_MOST, the WebView can grow to its content height instead of being held to the height
        // the parent offers.
        int expandHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandHeightMeasureSpec);
    }
}
