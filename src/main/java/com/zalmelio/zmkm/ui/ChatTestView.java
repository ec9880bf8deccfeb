/*
 * Custom LinearLayout that inflates layout_chat_test. It has an image that opens a questionnaire
 * page in ZMWebActivity and a label that slides in and out. The label starts shown only when
 * DB_Local.showChatFullScreenTest() is true. showTXT animates the label in and schedules hideTXT
 * five seconds later. The show flag lets an earlier manual hideTXT turn that pending hide into a
 * no-op.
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
import butterknife.OnClick;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

public class ChatTestView extends LinearLayout {

    Context context;
    @InjectView(R.id.tv_test_txt)
    TextView tvTestTxt;
    /**
     * True between showTXT and hideTXT; read by the delayed runnable.
     */
    boolean show = false;
    public ChatTestView(Context context) {
        super(context);
        initView(context);
    }

    public ChatTestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    Handler handler = new Handler();
    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_chat_test,this);
        ButterKnife.inject(this);
        // When the stored flag is false, the label is both transparent and GONE, so it takes no
        // space until showTXT runs.
        if(DB_Local.getInstance(context).showChatFullScreenTest()){
            tvTestTxt.setAlpha(1f);
        }else{
            tvTestTxt.setAlpha(0f);
            tvTestTxt.setVisibility(GONE);
        }

    }

    @OnClick(R.id.iv_test)
    public void testClick(){
        // The full URL is the configured web base URL followed by /supervise/questionnaire.
        ZMWebActivity.display(context,WEBConfig.instance().getWEB_BASE_URL()+"/supervise/questionnaire");
    }

    @OnClick(R.id.tv_test_txt)
    public void gotoTest(){

    }

    public void hideTXT(){
        show = false;
        tvTestTxt.setClickable(false);
        ViewAnimator.animate(tvTestTxt).
                translationX(0,190).
                alpha(1,0).
                duration(100).
                onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        tvTestTxt.setVisibility(GONE);
                    }
                }).
        start();
    }
    public void showTXT(){
        show = true;
        tvTestTxt.setClickable(true);
        tvTestTxt.setVisibility(VISIBLE);
        ViewAnimator.animate(tvTestTxt).
                translationX(190,0).
                alpha(0,1).
                duration(100).
                start();
        // Clearing all pending callbacks first restarts the timer. Calls to showTXT at 0 s and 3 s
        // hide the label at 8 s, not at 5 s.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the hide if hideTXT already ran after this showTXT.
                if(show)
                    hideTXT();
            }
        },5000);
    }
}
