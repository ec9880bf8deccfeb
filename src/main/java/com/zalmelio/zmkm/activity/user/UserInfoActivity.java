/*
 * Shows the current user's profile: nickname, gender and signature rows that each open
 * UserInfoUpdateActivity for editing, plus an avatar that can be replaced from the album or the
 * camera. Tapping the head row opens a photo dialog; the chosen image goes through a crop step in
 * onActivityResult and is then uploaded with AvatarUploadCallback. onResume re-reads the current
 * user so edits made on the update screen show when the user returns.
 */
package com.zalmelio.zmkm.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.Image;
import com.zalmelio.zmkm.api.ImageLoader;
import com.zalmelio.zmkm.activity.CommonActivity;
import com.zalmelio.zmkm.activity.UserInfoUpdateActivity;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.ui.MenuItemView;
import com.zalmelio.zmkm.ui.RoundedImageView;
import com.zalmelio.zmkm.ui.dialog.ZMSelectPhotoDialog;

import la.zmkm.lib.utils.CameraUtil;

public class UserInfoActivity extends CommonActivity {
	@InjectView(R.id.ll_menu) LinearLayout menu;
	@InjectView(R.id.iv_avatar) public RoundedImageView avatar;
	/**
	 * Created on first use and reused for later taps.
	 */
	private ZMSelectPhotoDialog photoDialog;

	@Override
	protected int getContentView() {
		return R.layout.activity_user_info;
	}

	MenuItemView nicknameItem;
	MenuItemView genderItem;
	MenuItemView signatureItem;
	
	@Override
	protected void onCreateViewCompleted() {
		setTitle("基本信息");
		
		// One user object fills all three rows and the avatar.
		User user = ZMApplication.getInstance().getCurrentUser();

		nicknameItem = new MenuItemView(this);
		nicknameItem.setLeftText("昵称").isHead().setRightText(user.getShow_name()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserInfoUpdateActivity.display4Name(UserInfoActivity.this);
			}
		});
		menu.addView(nicknameItem.getView());

		genderItem = new MenuItemView(this);
		genderItem.setLeftText("性别").setRightText(user.getSexType().name()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserInfoUpdateActivity.display4Sex(UserInfoActivity.this);
			}
		});
		menu.addView(genderItem.getView());

		signatureItem = new MenuItemView(this);
		signatureItem.setLeftText("签名").setRightText(user.getTalk()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserInfoUpdateActivity.display4Talk(UserInfoActivity.this);
			}
		});
		menu.addView(signatureItem.getView());
		
		// Sets the placeholder before Image.loadImage starts on the user's avatar.
		avatar.setDefaultImageResId(R.drawable.ic_avatar_default);
		Image.loadImage(avatar, user.getAvatar());
	}

	private void showPhotoDialog() {
		if (photoDialog == null) {
			photoDialog = new ZMSelectPhotoDialog(this) {
				public void onClickScan() {
					dismiss();
					// Each handler dismisses the dialog first, then launches with a request code
					// that onActivityResult matches below.
					CameraUtil.gotoAlbumView(UserInfoActivity.this, 1231);
				}

				public void onClickTakePhoto() {
					dismiss();
					CameraUtil.startImageCaptureIntent(UserInfoActivity.this, 1230);
				}
			};
		}
		photoDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera capture (1230) and album pick (1231) both lead to a crop launched with 1232; the
		// capture crops CameraUtil.cameraUri while the pick crops the returned data URI.
		if (requestCode == 1230) {
			if (resultCode == Activity.RESULT_OK) {
				CameraUtil
						.startCropImage(this, CameraUtil.cameraUri, 1232);
			}
		} else if (requestCode == 1231) {
			if (resultCode == Activity.RESULT_OK) {
				CameraUtil.startCropImage(this, data.getData(),
						1232);
			}
		} else if (requestCode == 1232) {
			// For the crop result a non-null data intent is the only condition before uploading
			// the image at CameraUtil.cameraUri.
			if (data != null) {
				ImageLoader.upload(this, CameraUtil.cameraUri, new AvatarUploadCallback(this, this, String.class));
			}
		}
	}

	@OnClick(R.id.ll_user_head)
	public void onClickUserInfo() {
		showPhotoDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Depends on the three rows built in onCreateViewCompleted; an empty signature shows the
		// default_talk string instead.
		User user = ZMApplication.getInstance().getCurrentUser();
		nicknameItem.setRightText(user.getShow_name());
		genderItem.setRightText(user.getSexType().name());
		if(TextUtils.isEmpty(user.getTalk())){
			signatureItem.setRightText(getString(R.string.default_talk));
		}else{
			signatureItem.setRightText(user.getTalk());
		}
	}
	
	public static void start(Context cxt){
		ZMApplication.start(cxt, UserInfoActivity.class);
	}
}
