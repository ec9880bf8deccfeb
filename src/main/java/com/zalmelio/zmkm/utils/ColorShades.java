/*
 * Blends two ARGB colours by a fraction from 0 to 1, using builder-style setters followed by
 * generate().
 */
package com.zalmelio.zmkm.utils;

import android.graphics.Color;

/**
 * 两种颜色之间的渐变色
 */
public class ColorShades {

    private int fromColor;
    private int toColor;
    private float shade;

    public ColorShades setFromColor(int fromColor) {
        this.fromColor = fromColor;
        return this;
    }

    public ColorShades setToColor(int toColor) {
        this.toColor = toColor;
        return this;
    }

    /**
     * @param shade 0:起始颜色 1:结束颜色
     */
    public ColorShades setShade(float shade) {
        // The shade is clamped to [0, 1], so 1.5 acts as 1 and −0.2 acts as 0. Until it is set,
        // the shade is 0, which gives fromColor.
        this.shade = Math.max(0f, Math.min(1f, shade));
        return this;
    }

    public int generate() {
        // Alpha is blended like the other channels, so fading between a clear and a solid colour
        // also works.
        int a = mix(Color.alpha(fromColor), Color.alpha(toColor));
        int r = mix(Color.red(fromColor), Color.red(toColor));
        int g = mix(Color.green(fromColor), Color.green(toColor));
        int b = mix(Color.blue(fromColor), Color.blue(toColor));
        return Color.argb(a, r, g, b);
    }

    private int mix(int from, int to) {
        // Linear blend rounded to the nearest integer. For example, 0 → 255 at 0.5 gives
        // round(127.5) = 128.
        return Math.round(from + (to - from) * shade);
    }
}
