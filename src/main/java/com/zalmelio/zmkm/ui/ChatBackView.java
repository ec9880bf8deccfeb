/*
 * Custom LinearLayout that inflates layout_chat_back into itself and slides one text view in and
 * out with ViewAnimator. The text starts fully transparent. showTXT moves it from an X offset of
 * 190 back to 0 while fading it in over 100 ms. hideTXT does the reverse and sets it GONE once the
 * animation stops. showTxtDelay posts showTXT on the view's own Handler, to run five seconds
 * later.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.zalmelio.zmkm.R;

public class ChatBackView extends LinearLayout {

    Context context;
    @InjectView(R.id.tv_test_txt)
    TextView tvTestTxt;
    public ChatBackView(Context context) {
        super(context);
        initView(context);
    }

    public ChatBackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    Handler handler = new Handler();
    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_chat_back,this);
        // inject must run after inflate so the ids exist in the view tree; tvTestTxt is null until
        // this line.
        ButterKnife.inject(this);
        tvTestTxt.setAlpha(0f);

    }

    public void showTxtDelay(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTXT();
            }
        },5000);
    }

    public void hideTXT(){
        // Clickable is turned off before the fade-out starts, so taps during the 100 ms animation
        // do nothing.
        tvTestTxt.setClickable(false);
        ViewAnimator.animate(tvTestTxt).
                translationX(0,190).
                alpha(1,0).
                duration(100).
                onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // GONE is set only when the animation stops, so the text keeps its space
                        // while it fades.
                        tvTestTxt.setVisibility(GONE);
                    }
                }).
        start();
    }
    public void showTXT(){
        tvTestTxt.setClickable(true);
        tvTestTxt.setVisibility(VISIBLE);
        ViewAnimator.animate(tvTestTxt).
                translationX(190,0).
                alpha(0,1).
                duration(100).
                start();
    }
}
