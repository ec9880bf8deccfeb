/*
 * Scales ViewPager pages so the centered page is full size and neighbours shrink linearly to 85%
 * at one page away, staying at 85% further out.
 */
package com.zalmelio.zmkm.ui.viewpage;

import android.support.v4.view.ViewPager;
import android.view.View;

public class MTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if(position < -1){
            view.setScaleY(0.85f);
            view.setScaleX(0.85f);
        }else if(position<=1){
            // At position 0.5 the factor is 0.85 + 0.5 * 0.15 = 0.925.
            float scaleFactor = 0.85f + (1 - Math.abs(position)) * 0.15f;
            view.setScaleY(scaleFactor);
            view.setScaleX(scaleFactor);
        }else{
            view.setScaleY(0.85f);
            view.setScaleX(0.85f);
        }
    }
}
