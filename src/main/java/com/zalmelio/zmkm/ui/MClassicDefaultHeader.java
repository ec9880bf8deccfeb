/*
 * Pull-to-refresh header for loading older chat messages. Each constructor passes straight to the
 * library header, and no behaviour is changed.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * 聊天页下拉加载历史消息的头部
 */
public class MClassicDefaultHeader extends PtrClassicDefaultHeader {

    public MClassicDefaultHeader(Context context) {
        super(context);
    }

    public MClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MClassicDefaultHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
