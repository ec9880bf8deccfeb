/*
 * A network image view drawn inside a circle, for avatars.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 圆形网络图片(头像)
 */
public class RoundedImageView extends NetworkImageView {

    /**
     * Reused on every draw so no new Path is allocated per frame.
     */
    private final Path clipPath = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            clipPath.reset();
            // The circle's diameter is the shorter side, centred in the view. For example, a
            // 100×80 view gives a circle at (50, 40) with radius 40, so the sides of the longer
            // axis are cut off.
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            // Save and restore keep the clip from affecting anything drawn on this canvas
            // afterwards.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
