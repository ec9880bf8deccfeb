/*
 * Edits one profile field at a time, chosen by a static mode that the start methods set before
 * launching: 1 name, 2 sex, 3 signature. onCreateViewCompleted hides the other two sections, seeds
 * the visible one from the current user and sets a title; the right title-bar button sends the
 * matching UserApi update with its own callback.
 */
package com.zalmelio.zmkm.activity.user;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.activity.CommonActivity;
import com.zalmelio.zmkm.model.type.SexType;
import com.zalmelio.zmkm.model.user.User;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.utils.ZMTips;

public class UserInfoUpdateActivity extends CommonActivity {
	
	@InjectView(R.id.ll_user_name)LinearLayout ll_name;
	@InjectView(R.id.et_name)EditText name;
	@InjectView(R.id.ll_user_sex)LinearLayout ll_sex;
	@InjectView(R.id.iv_user_male)ImageView male;
	@InjectView(R.id.iv_user_female)ImageView female;
	@InjectView(R.id.ll_user_talk)LinearLayout ll_user_talk;
	@InjectView(R.id.et_user_talk)EditText talk;

	SexType sex;

	/**
	 * Static so start can hand the mode to the new instance; it keeps the last value launched. Any
	 * value other than 1 to 3, including the initial 0, makes onCreateViewCompleted finish the
	 * screen.
	 */
	private static int mode = 0;
		
	public static void startEditName(Activity activity){
		start(activity, 1);
	}
	
	public static void startEditSex(Activity activity){
		start(activity, 2);
	}
	
	public static void startEditTalk(Activity activity){
		start(activity, 3);
	}
	
	public static void start(Activity activity, int m){
		mode = m;
		ZMApplication.start(activity, UserInfoUpdateActivity.class);
	}
	
	/**
	 * Maps the type through SexType.fromType and shows only the check image of the matching sex,
	 * so a type that maps to neither hides both.
	 */
	private void setSex(int type) {
		sex = SexType.fromType(type);
		female.setVisibility(sex == SexType.女 ? View.VISIBLE : View.GONE);
		male.setVisibility(sex == SexType.男 ? View.VISIBLE : View.GONE);
	}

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
		
		if(mode == 1){
			// Name and signature modes ask for the soft keyboard and focus their input.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			ll_sex.setVisibility(View.GONE);
			ll_user_talk.setVisibility(View.GONE);
			
			name.setText(user.getShow_name());
			name.requestFocus();
			setTitle("名称");
		}else if(mode == 2){
			ll_name.setVisibility(View.GONE);
			ll_user_talk.setVisibility(View.GONE);

			setSex(user.getSex());
			setTitle("性别");
		}else if(mode == 3){
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			ll_name.setVisibility(View.GONE);
			ll_sex.setVisibility(View.GONE);
			
			talk.setText(user.getTalk());
			talk.requestFocus();
			setTitle("签名");
		}else{
			finish();
		}
	}

	@OnClick(R.id.rl_user_sex_female)
	void onClickFemale() {
		setSex(SexType.女.getType());
	}

	@OnClick(R.id.rl_user_sex_male)
	void onClickMale() {
		setSex(SexType.男.getType());
	}

	@Override
	protected void onClickRight() {
		if(mode == 1){
			// A name whose StringUtils.calculateLength exceeds 20 is rejected with a toast and no
			// request is sent.
			if(StringUtils.calculateLength(name.getText().toString()) > 20){
				ZMTips.showToast("最多只能20个汉字");
				return;
			}
			UserApi.updateName(name.getText().toString(), new NameUpdateCallback(this, this, String.class));
		}else if(mode == 2){
			// sex was set from the user in onCreateViewCompleted and changes with each sex-row
			// tap.
			UserApi.updateSex(sex.getType(), new SexUpdateCallback(this, this, String.class));
		}else if(mode == 3){
			UserApi.updateTalk(talk.getText().toString(), new TalkUpdateCallback(this, this, String.class));
		}
	}
}
