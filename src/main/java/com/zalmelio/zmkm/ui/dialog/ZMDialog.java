/*
 * Base dialog that loads a layout, sizes its window in dp and then binds views with ButterKnife.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * 固定大小(宽高单位dp)的对话框基类:载入布局并注入控件
 */
public abstract class ZMDialog extends Dialog {

    public ZMDialog(Context context, int width, int height, int layout, int style) {
        super(context, style);
        // The layout must be set before injection so the views ButterKnife looks up already exist.
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            float density = context.getResources().getDisplayMetrics().density;
            WindowManager.LayoutParams params = window.getAttributes();
            // Converts dp to pixels, rounding to nearest. For example, 281 dp at density 1.5 gives
            // 421.5 + 0.5 = 422 px.
            params.width = (int) (width * density + 0.5f);
            params.height = (int) (height * density + 0.5f);
            window.setAttributes(params);
        }
        // If the window is null, the size is skipped, but views are still injected.
        ButterKnife.inject(this);
    }
}
