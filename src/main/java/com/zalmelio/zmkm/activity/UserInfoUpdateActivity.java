/*
 * Edits one profile attribute, nickname, sex or signature, chosen by a mode value. The screen
 * hides the other two sections, pre-fills the fields from the current user, and finishes on an
 * unknown mode. The save button in the title bar sends the edited value through UserApi. On
 * success it writes the value into Session, saves, and finishes. Callers start it through
 * display4Name, display4Sex or display4Talk, which set the mode both in a static field and in the
 * intent.
 */
package com.zalmelio.zmkm.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.model.type.SexType;
import com.zalmelio.zmkm.model.user.User;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.volley.ZMTokenCallback;

public class UserInfoUpdateActivity extends CommonActivity {

    @InjectView(R.id.ll_user_name)
    LinearLayout ll_name;
    @InjectView(R.id.et_name)
    EditText name;

    @InjectView(R.id.ll_user_sex)
    LinearLayout ll_sex;
    @InjectView(R.id.iv_user_male)
    ImageView male;
    @InjectView(R.id.iv_user_female)
    ImageView female;

    @InjectView(R.id.ll_user_talk)
    LinearLayout ll_user_talk;
    @InjectView(R.id.et_user_talk)
    EditText talk;

    /**
     * The sex currently chosen on screen: selectSex sets it from the user's stored value, the row
     * taps change it, and it is sent on save.
     */
    private SexType sextype;


    @Override
    protected int getContentView() {
        return R.layout.activity_user_info_update;
    }

    @Override
    protected void onCreateViewCompleted() {
        titleBar.setRightBtn(R.drawable.btn_save);
        titleBar.setRightText("保存");
        titleBar.setRightBtnVisable(true);
        User user = ZMApplication.getInstance().getCurrentUser();
        // The intent extra wins; if it is absent, the static type left by the last display call is
        // used, and 0 matches no mode, so the screen finishes below.
        type = getIntent().getIntExtra("type", type);
        if (type == NICKNAME) {
            getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            ll_sex.setVisibility(View.GONE);
            ll_user_talk.setVisibility(View.GONE);
            name.setText(user.getShow_name());
            name.requestFocus();
            setTitle("名称");

        } else if (type == SEX) {

            ll_name.setVisibility(View.GONE);
            ll_user_talk.setVisibility(View.GONE);
            selectSex(user.getSex());

            setTitle("性别");

        } else if (type == TALK) {
            getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            ll_name.setVisibility(View.GONE);
            ll_sex.setVisibility(View.GONE);
            talk.setText(user.getTalk());
            talk.requestFocus();
            setTitle("签名");

        } else {
            finish();
        }
    }

    private void selectSex(int value) {
        // Only the image matching the chosen sex is shown; a value that maps to neither 女 nor 男
        // hides both.
        sextype = SexType.fromType(value);
        female.setVisibility(sextype == SexType.女 ? View.VISIBLE : View.GONE);
        male.setVisibility(sextype == SexType.男 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.rl_user_sex_female)
    void onClickFemale() {
        selectSex(SexType.女.getType());
    }

    @OnClick(R.id.rl_user_sex_male)
    void onClickMale() {
        selectSex(SexType.男.getType());
    }

    @Override
    protected void onClickRight() {

        // 修改名称
        if (type == NICKNAME) {
            // An empty name returns silently with no message, while a name whose calculateLength
            // exceeds 20 shows a toast instead.
            if (TextUtils.isEmpty(name.getText().toString())) {
                return;
            }
            if (StringUtils.calculateLength(name.getText().toString()) > 20) {
                ZMTips.showToast("最多只能20个汉字");
                return;
            }
            UserApi.updateName(name.getText().toString(), new ZMTokenCallback<String>(this, String.class) {
                @Override
                public void onSuccess(String s) {
                    // Name and signature store the string the server returns, while sex stores the
                    // locally chosen sextype.
                    Session.INSTANCE.getUser().setShow_name(s);
                    Session.INSTANCE.save();
                    finish();
                }
            });
            //修改性别
        } else if (type == SEX) {

            UserApi.updateSex(sextype.getType(), new ZMTokenCallback<String>(this, String.class) {
                @Override
                public void onSuccess(String s) {
                    Session.INSTANCE.getUser().setSex(sextype.getType());
                    Session.INSTANCE.save();
                    finish();
                }
            });
        } else if (type == TALK) {

            // The signature has no empty or length check, so a blank signature is sent as is.
            UserApi.updateTalk(talk.getText().toString(), new ZMTokenCallback<String>(this, String.class) {
                @Override
                public void onSuccess(String s) {
                    Session.INSTANCE.getUser().setTalk(s);
                    Session.INSTANCE.save();
                    finish();
                }
            });

        }
    }

    /**
     * Mode values for the type extra; the default 0 is none of them.
     */
    private final static int NICKNAME = 1;
    private final static int SEX = 2;
    private final static int TALK = 3;
    /**
     * Static, so it is shared across instances and outlives the activity; display writes it before
     * launching.
     */
    private static int type = 0;


    public static void display4Name(Activity from) {

        display(from, NICKNAME);

    }

    public static void display4Sex(Activity from) {
        display(from, SEX);

    }

    public static void display4Talk(Activity from) {

        display(from, TALK);
    }

    /**
     * Sets both the static field and the extra, and the launch goes through
     * ZMApplication.startActivityWithAuth.
     */
    public static void display(Activity from, int type) {
        UserInfoUpdateActivity.type = type;
        ZMApplication.startActivityWithAuth(from, new Intent(from, UserInfoUpdateActivity.class).putExtra("type", type));
    }

}
