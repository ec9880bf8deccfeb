/*
 * Recolours icon drawables with a colour resource while keeping their shape.
 */
package com.zalmelio.zmkm.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 改变图标颜色
 */
public class DrawableColorChange {

    private Context context;

    public DrawableColorChange(Context context) {
        this.context = context;
    }

    public Drawable changeColorById(int drawableId, int colorId) {
        // Returns null if the drawable resource cannot be loaded.
        return changeColorById(ContextCompat.getDrawable(context, drawableId), colorId);
    }

    public Drawable changeColorById(Drawable drawable, int colorId) {
        if (drawable == null) return null;
        // mutate() gives this drawable its own state, so the colour filter does not change other
        // uses of the same resource.
        Drawable result = drawable.mutate();
        // SRC_IN keeps the icon's alpha shape and fills it fully with the colour.
        result.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN);
        return result;
    }
}
