/*
 * Shows the signed-in user's profile as rows for nickname, sex, signature and phone, plus an
 * avatar, and lets the user change each one. The rows are built once in onCreateViewCompleted from
 * the current user. Each onResume calls UserApi.syncInfo, and a UserInfoSyncEvent received on the
 * main thread rewrites the row texts from the current user. Tapping the header opens a photo
 * dialog. Its camera or album result is cropped, uploaded to Qiniu with a fresh token, then
 * registered as the avatar. The EventBus registration made when the views are ready is undone in
 * onDestroy.
 */
package com.zalmelio.zmkm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.Image;
import com.zalmelio.zmkm.api.Qiniu;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.event.UserInfoSyncEvent;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.ui.MenuItemView;
import com.zalmelio.zmkm.ui.RoundedImageView;
import com.zalmelio.zmkm.ui.dialog.ZMSelectPhotoDialog;

import java.io.File;

import la.zmkm.lib.utils.CameraUtil;
import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends CommonActivity {
    @InjectView(R.id.ll_menu)
    LinearLayout menu;
    /**
     * The rows are kept as fields so onUserInfoSyncEvent and updatePhoneItem can rewrite their
     * right-hand text later; they are null until onCreateViewCompleted builds them.
     */
    MenuItemView name;
    MenuItemView sex;
    MenuItemView talk;
    MenuItemView phone;

    @InjectView(R.id.iv_avatar)
    public RoundedImageView avatar;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreateViewCompleted() {
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("基本信息");
        User user = ZMApplication.getInstance().getCurrentUser();

        name = new MenuItemView(this);
        name.setLeftText("昵称")
                .isHead()
                .setRightText(user.getShow_name())
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoUpdateActivity.display4Name(UserInfoActivity.this);
                    }
                });
        menu.addView(name.getView());

        sex = new MenuItemView(this);
        sex.setLeftText("性别")
                .setRightText(user.getSexType().name())
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoUpdateActivity.display4Sex(UserInfoActivity.this);
                    }
                });
        menu.addView(sex.getView());

        talk = new MenuItemView(this);
        talk.setLeftText("签名")
                .setRightText(user.getTalk())
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoUpdateActivity.display4Talk(UserInfoActivity.this);
                    }
                });
        menu.addView(talk.getView());

        phone = new MenuItemView(this);
        // An empty or null phone shows as blank, and the row gets no click listener yet;
        // updatePhoneItem, run on each sync event, swaps in the bind label and attaches
        // navigation.
        String phoneNum = TextUtils.isEmpty(user.getPhone()) ? "" : user.getPhone();
        phone.setLeftText("手机号")
                .setRightText(phoneNum);
        menu.addView(phone.getView());

        avatar.setDefaultImageResId(R.drawable.ic_avatar_default);
        Image.loadImage(avatar, user.getAvatar());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from UserInfoUpdateActivity or the phone
        // screens, so the rows can be refreshed when a UserInfoSyncEvent comes back.
        UserApi.syncInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoSyncEvent(UserInfoSyncEvent event) {

        if (event != null) {
            User user = ZMApplication.getInstance().getCurrentUser();
            name.setRightText(user.getShow_name());
            sex.setRightText(user.getSexType().name());
            // Unlike the initial build, an empty signature here shows R.string.default_talk
            // instead of blank text.
            if (TextUtils.isEmpty(user.getTalk())) {
                talk.setRightText(getString(R.string.default_talk));
            } else {
                talk.setRightText(user.getTalk());
            }

            updatePhoneItem();

        }
    }

    /**
     * Recomputes the phone row from the current user on each call and replaces its listener, so
     * the target screen follows the latest binding state: a bound user goes to
     * UserNewphoneActivity, while an unbound one sees a fixed prompt instead of a number and goes
     * to BindPhoneActivity.
     */
    public void updatePhoneItem() {
        User user = ZMApplication.getInstance().getCurrentUser();
        boolean isBound = !TextUtils.isEmpty(user.getPhone());
        final String phoneNum = isBound ? user.getPhone() : "绑定手机号";
        phone.setRightText(phoneNum);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isBound is captured when the listener is created, not re-read on click.
                if (isBound) {
                    startActivity(new Intent(mActivity, UserNewphoneActivity.class));
                } else {
                    startActivity(new Intent(mActivity, BindPhoneActivity.class));

                }
            }
        });
    }

    /**
     * Entry point for other screens; the launch goes through ZMApplication.startActivityWithAuth
     * rather than a plain startActivity.
     */
    public static void display(Context context) {
        ZMApplication.startActivityWithAuth(context, UserInfoActivity.class);
    }

    @OnClick(R.id.ll_user_head)
    public void onClickUserInfo() {
        showSelectPhotoDialog();
    }


    /**
     * Built lazily on the first tap and reused afterwards, so later taps show the same dialog
     * instance.
     */
    private ZMSelectPhotoDialog operationDialog;

    private void showSelectPhotoDialog() {
        if (operationDialog == null) {
            operationDialog = new ZMSelectPhotoDialog(UserInfoActivity.this) {
                @Override
                public void onClickScan() {
                    // Each choice dismisses the dialog before launching, and the request code it
                    // passes decides which branch of onActivityResult handles the result.
                    dismiss();
                    CameraUtil.gotoAlbumView(UserInfoActivity.this, RESULT_LOCALPHOTO_CODE);
                }

                @Override
                public void onClickTakePhoto() {
                    dismiss();
                    CameraUtil.startImageCaptureIntent(UserInfoActivity.this, RESULT_CAMERA_CODE);
                }
            };
        }
        operationDialog.show();
    }

    /**
     * The three request codes must stay distinct, because onActivityResult tells the camera, album
     * and crop results apart only by these values.
     */
    private static final int RESULT_CAMERA_CODE = 1230;// 相机
    private static final int RESULT_LOCALPHOTO_CODE = 1231;// 本地相册
    private static final int CROP_PHOTOS = 1232; // 裁剪图片

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both camera and album end in a crop request with CROP_PHOTOS. The camera path crops the
        // image at CameraUtil.cameraUri, and the album path crops the Uri returned in data. A
        // result other than RESULT_OK starts nothing.
        if (requestCode == RESULT_CAMERA_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                CameraUtil.startCropImage(UserInfoActivity.this, CameraUtil.cameraUri,
                        CROP_PHOTOS);
            }
        } else if (requestCode == RESULT_LOCALPHOTO_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                CameraUtil.startCropImage(UserInfoActivity.this, uri, CROP_PHOTOS);
            }

        } else if (requestCode == CROP_PHOTOS) {
            // The crop result is checked only for non-null data, and the file uploaded is taken
            // from CameraUtil.cameraUri.
            if (null != data) {
                final File file = CameraUtil.getFileFromUri(mActivity, CameraUtil.cameraUri);
                Qiniu.getToken(new ZMCallback<String>(mActivity, String.class) {
                    @Override
                    public void onSuccess(String s) {
                        User user = ZMApplication.getInstance().getCurrentUser();
                        // The key joins the prefix, the user id and the current millis with no
                        // separator: id 42 at 1000 ms gives avstar_421000. Repeated uploads by one
                        // user therefore get new keys as long as the clock advances.
                        String key = "avstar_" + user.getId() + System.currentTimeMillis();
                        Qiniu.doUpload(key, s, file, new ZMCallback<String>(mActivity, String.class) {
                            @Override
                            public void onSuccess(String url) {
                                // The url returned by the upload is sent to the profile API. Only
                                // after that succeeds is the avatar view reloaded and the url
                                // written into Session and saved. A step in the token, upload and
                                // register chain that does not reach onSuccess makes none of these
                                // local changes.
                                Image.uploadAvatar(mActivity, url, new ZMTokenCallback<String>(mActivity, String.class) {
                                    @Override
                                    public void onSuccess(String s) {
                                        Image.loadImage(avatar, url);
                                        Session.INSTANCE.getUser().setAvatar(url);
                                        Session.INSTANCE.save();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }
    }

}
