/*
 * Shows the currently bound phone number and offers to bind a new one by opening
 * BindPhoneActivity. It listens on EventBus, registering once the views are ready and
 * unregistering in onDestroy. It closes itself when a BindNewphoneEvent arrives on the main
 * thread, returning to the previous screen.
 */
package com.zalmelio.zmkm.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.event.BindNewphoneEvent;
import com.zalmelio.zmkm.model.user.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserNewphoneActivity extends CommonActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_newphone;
    }

    @InjectView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreateViewCompleted() {
        setTitle("绑定手机号");
        EventBus.getDefault().register(this);

        User user = ZMApplication.getInstance().getCurrentUser();
        tvPhone.setText(user.getPhone());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @OnClick(R.id.btn_new_phone)
    public void bindNewphone() {
        startActivity(new Intent(mActivity, BindPhoneActivity.class));

    }

    /**
     * Any BindNewphoneEvent finishes this screen; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindNewphoneEvent(BindNewphoneEvent event) {
        finish();
    }
}
