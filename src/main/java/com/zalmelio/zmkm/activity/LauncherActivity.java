/*
 * Runs the splash screen. If the app version is newer than the stored one, it opens the user guide
 * and closes; otherwise it shows a default image and requests a launch ad after 100 ms. A loaded
 * ad image starts a three-second countdown whose ticks update the skip label. The countdown
 * ending, tapping skip, tapping the ad, or an ad failure all end in launcherActivity, which picks
 * the main screen's entry point and finishes this screen.
 */
package com.zalmelio.zmkm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.SystemApi;
import com.zalmelio.zmkm.model.AdModel;
import com.zalmelio.zmkm.utils.CutDownUtil;
import com.squareup.picasso.Picasso;

import la.zmkm.lib.utils.VersionManager;
import la.zmkm.lib.volley.ZMCallback;

/**
 * APP启动页
 */
public class LauncherActivity extends AbstractActivity {

    @Override
    protected String getDisplayTitle() {
        return "启动页";
    }

    RelativeLayout llContent;

    ImageView ivAd;
    TextView tvTime;

    /**
     * Taken from the launching intent; a non-empty value takes priority in launcherActivity.
     */
    private String push = "";

    /**
     * Also from the intent, and checked only when push is empty.
     */
    private String scheme = "";


    /**
     * Set only when the user taps the ad, so the main screen opens with that ad only in that case.
     */
    private AdModel tempAdModel;

    @Override
    protected void doOnCreate(Bundle savedInstanceState) {
        // Android requires the no-title feature to be requested before setContentView, otherwise
        // it throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_launcher);
        super.doOnCreate(savedInstanceState);
        push = getIntent().getStringExtra("push");
        scheme = getIntent().getStringExtra("scheme");

        llContent = (RelativeLayout) findViewById(R.id.rl_logo);
        ivAd = (ImageView) findViewById(R.id.iv_ad);
        tvTime = (TextView) findViewById(R.id.tv_cutdown);

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the timer first keeps its DOWN message from opening the main screen a
                // second time.
                cutDownUtil.stopTimer();
                launcherActivity();
            }
        });

        int currentVersion = VersionManager.getAppVersionCode(mActivity);
        // Defaults to 0 when no version was stored, so a first install with any positive version
        // code goes to the guide.
        int lastVersion = PreferenceManager.getDefaultSharedPreferences(mActivity)
                .getInt("version", 0);

        if (currentVersion > lastVersion) {
            UserGuiderActivity.display(mActivity);
            finish();
        } else {
            Picasso.with(mActivity).load(R.drawable.ic_launcher_default).into(ivAd);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            }, 100);
        }
    }

    private void loadAd() {
        SystemApi.launcherAd(new ZMCallback<AdModel>(mActivity, AdModel.class) {
            @Override
            public void onSuccess(final AdModel adModel) {
                // No ad, or an empty image URL, skips straight to the main screen.
                if (adModel == null || TextUtils.isEmpty(adModel.getImage())) {
                    launcherActivity();
                } else {
                    Picasso.with(mActivity).load(adModel.getImage())
                            .placeholder(R.drawable.ic_launcher_default)   //占位图
                            .error(R.drawable.ic_launcher_default)
                            .into(ivAd, new com.squareup.picasso.Callback.EmptyCallback() {
                                @Override
                                public void onSuccess() {
                                    // The countdown starts only once the image has actually
                                    // loaded, so the ad is shown for the full three seconds.
                                    cutDownUtil.startTimer(3);
                                    ivAd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The tapped ad is remembered so launcherActivity
                                            // routes into it.
                                            tempAdModel = adModel;
                                            cutDownUtil.stopTimer();
                                            launcherActivity();
                                        }
                                    });
                                }

                                // A failed image download continues as if there were no ad.
                                @Override
                                public void onError() {
                                    launcherActivity();
                                }
                            });
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                launcherActivity();
            }
        });
    }


    /**
     * Receives countdown messages on the handler's thread. CUTING carries the remaining seconds in
     * arg1 and reveals the skip label, and DOWN leaves the screen.
     */
    CutDownUtil cutDownUtil = new CutDownUtil(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 倒计时更新
                case CutDownUtil.CUTING:
                    int time = msg.arg1;
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(time + "秒后跳过");
                    break;
                // 倒计时结束
                case CutDownUtil.DOWN:
                    launcherActivity();
                    break;
            }
        }

    });

    /**
     * The priority is push, then scheme, then a tapped ad, then the plain main screen; the splash
     * finishes in every case.
     */
    private void launcherActivity() {
        if (!TextUtils.isEmpty(push)) {
            MainActivity.displayFromPush(mActivity, push);
        } else if (!TextUtils.isEmpty(scheme)) {
            MainActivity.displayFromScheme(mActivity, scheme);
        } else if (tempAdModel != null) {
            MainActivity.displayFromAd(mActivity, tempAdModel);
        } else {
            MainActivity.display(mActivity);
        }

        finish();
    }
}
