/*
 * Gives every screen a shared frame: a title bar, a tap-to-dismiss alert banner and a content
 * container. doOnCreate sets the frame layout and inflates the subclass's content layout into the
 * container, then binds the views with ButterKnife. It then builds the title bar and calls
 * onCreateViewCompleted as its last step. Subclasses override getContentView, getFrameView,
 * onCreateViewCompleted and onClickRight. The title bar setters all go through the titleBar field,
 * which exists only once doOnCreate has built it. Back clicks hide the soft keyboard before the
 * screen finishes.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.ZMTitleBar;

import la.zmkm.lib.utils.ExitAppUtils;

public abstract class CommonActivity extends AbstractActivity {

    private static final String TAG = CommonActivity.class.getSimpleName();
    /**
     * Container that setView fills with the subclass content; hideKeyboard also uses it for its
     * window token when back is pressed.
     */
    protected LinearLayout contentLayout;
    protected ZMTitleBar titleBar;
    /**
     * Banner that alert shows and that dismissAlert, or a tap on the banner itself, hides again.
     */
    public LinearLayout ll_alert;
    public TextView alert;
    /**
     * The title_bar and dir views, which setTitleBarDisEnable hides together.
     */
    private View titleBarRootView;
    private View dirView;


    @Override
    protected void doOnCreate(Bundle savedInstanceState) {
        // The frame must be set first, because every findViewById below and the content inflation
        // look up ids inside it.
        setContentView(getFrameView());
        //添加到退出管理起
        ExitAppUtils.getInstance().addActivity(this);
        titleBarRootView = findViewById(R.id.title_bar);
        dirView = findViewById(R.id.dir);
        alert = (TextView) findViewById(R.id.tv_alert);
        ll_alert = (LinearLayout) findViewById(R.id.ll_alert);
        ll_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlert();
            }
        });
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        try {

            LayoutInflater inflater = LayoutInflater.from(this);
            // The default of 0 skips inflation and leaves the container empty for subclasses that
            // build their content in code. ButterKnife.inject runs only after the content is
            // added, so the ids it looks up are present.
            if (getContentView() > 0) {
                View view = inflater.inflate(getContentView(), null);
                setView(contentLayout, view);
                ButterKnife.inject(this);
            }
        } catch (Exception ex) {
            Log.e(TAG, "view 初始化失败", ex);
        }

        // The title bar is built after the content, so subclass code that touches titleBar belongs
        // in onCreateViewCompleted, which runs last.
        titleBar = new ZMTitleBar(this);
        titleBar.setLeftBtnVisable(true);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCLickBack();
            }
        });
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight();
            }
        });
        onCreateViewCompleted();
    }

    /**
     * Returns true only when the banner was visible and is now hidden; INVISIBLE keeps the
     * banner's layout space.
     */
    protected boolean dismissAlert() {
        if (ll_alert != null && ll_alert.getVisibility() == View.VISIBLE) {
            ll_alert.setVisibility(View.INVISIBLE);
            return true;
        } else {
            return false;
        }
    }  protected abstract void onCreateViewCompleted();



    @Override
    public void alert(String message) {
        // A null or empty message is ignored and leaves the banner as it was.
        if (!TextUtils.isEmpty(message)) {
            alert.setText(message);
            ll_alert.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleBarDisEnable() {
        titleBarRootView.setVisibility(View.GONE);
        dirView.setVisibility(View.GONE);
    }

    public void setBackBtnIcon(int resId){
        titleBar.setBackBtnIcon(resId);
    }

    public void setTitleBarBackgroud(int resId){
        titleBarRootView.setBackgroundResource(resId);
    }
    protected int getFrameView() {
        return R.layout.activity_common;
    }

    protected int getContentView() {

        return 0;
    }


    protected void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public void setRightText(String title) {
        titleBar.setRightText(title);
    }

    /**
     * Showing left text hides the back arrow; setBackEnable reverses this.
     */
    public void setLeftText(String title) {
        titleBar.setLeftText(title);
        titleBar.setLeftBtnVisable(false);
    }

    public void setBackEnable() {
        titleBar.setLeftBtnVisable(true);
        titleBar.setLeftTextVisable(false);
    }

    public void setRightBtn(int resId) {
        titleBar.setRightBtn(resId);
    }

    @Override
    protected String getDisplayTitle() {
        return titleBar.getTitle();
    }

    protected void onCLickBack() {
        // When the input method reports active, finishing waits 30 ms on the inherited handler so
        // the hide request is handled before the window goes away.
        if (hideKeyboard(contentLayout)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 30);
        } else {
            finish();
        }
    }

    /**
     * Returns true when the input method manager reports active and a hide was requested, and
     * false otherwise.
     */
    public boolean hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            return true;
        }else
            return false;
    }

    protected void onClickRight() {
    }

    /**
     * Removes existing children first, so a second call swaps the content instead of stacking it;
     * the new view fills the container both ways.
     */
    protected void setView(LinearLayout layout, View contentView) {
        ViewGroup.LayoutParams LAYOUT_PARAMS = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.removeAllViews();
        layout.addView(contentView,LAYOUT_PARAMS);
    }
}
