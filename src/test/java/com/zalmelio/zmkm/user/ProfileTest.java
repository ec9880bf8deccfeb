/*
 * Tests the profile screen. edit taps a row, checks that it starts the editor, and builds that
 * editor. save presses the editor's confirm button and waits for it to close. The first tests
 * check that name, sex and signature reach both the stub account and the session, and that a
 * refused name changes nothing. The avatar tests follow the album or camera flow through the crop.
 * cropAndUpload then writes the crop output, delivers the crop result, and checks that exactly
 * those bytes are uploaded and become the avatar URL in the account, the session and the shown
 * image.
 */
package com.zalmelio.zmkm.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.activity.UserInfoActivity;
import com.zalmelio.zmkm.activity.UserInfoUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import la.zmkm.lib.utils.CameraUtil;

/** UserInfoActivity: name, sex and signature through UserInfoUpdateActivity, and the avatar via Qiniu. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    static {
        // Touches the shared backend once when the class loads, so it exists before any activity
        // is built.
        Idle.backend();
    }

    @org.junit.Before
    public void rearm() {
        // Re-arms click handling before each test, so a click left debounced by an earlier test
        // still works.
        UserTabTest.rearmClicks();
    }

    /** Taps a row of UserInfoActivity and opens the UserInfoUpdateActivity it starts. */
    static UserInfoUpdateActivity edit(UserInfoActivity info, String row) {
        UserTabTest.row(info.getWindow().getDecorView(), row).performClick();
        // The tap only records the intent, so the editor is built from it here.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(UserInfoUpdateActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UserInfoUpdateActivity.class, next).setup().get();
    }

    static void save(UserInfoUpdateActivity up) {
        up.findViewById(R.id.next_img).performClick();
        // The editor closes only once the save has succeeded, so finishing marks the end of the
        // request.
        Idle.until(up::isFinishing);
    }

    @Test
    public void nameSexAndSignatureAreSavedOnTheServerAndInTheSession() {
        JsonObject account = UserTabTest.signIn("13900000811");
        // The controller is kept so the profile can be paused and resumed later.
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity info = c.get();

        // Each edit opens a fresh editor from the same profile screen and saves before the next
        // row.
        UserInfoUpdateActivity up = edit(info, "昵称");
        ((EditText) up.findViewById(R.id.et_name)).setText("老股民");
        save(up);
        up = edit(info, "性别");
        up.findViewById(R.id.rl_user_sex_female).performClick();
        save(up);
        up = edit(info, "签名");
        ((EditText) up.findViewById(R.id.et_user_talk)).setText("长线持有");
        save(up);

        // The stub account JSON is changed by the backend itself, so this checks that the server
        // stored each value.
        assertEquals("老股民", account.get("show_name").getAsString());
        // Choosing the female option stores sex 2.
        assertEquals(2, account.get("sex").getAsInt());
        assertEquals("长线持有", account.get("talk").getAsString());
        assertEquals("老股民", Session.INSTANCE.getUser().getShow_name());
        assertEquals(2, Session.INSTANCE.getUser().getSex());
        assertEquals("长线持有", Session.INSTANCE.getUser().getTalk());

        c.pause().resume(); // back on the profile: synced from the server
        // Resuming refetches the profile, and the sex row then shows the female label.
        Idle.until(() -> "女".equals(UserTabTest.hint(UserTabTest.row(info.getWindow().getDecorView(), "性别"))));
        assertEquals("老股民", UserTabTest.hint(UserTabTest.row(info.getWindow().getDecorView(), "昵称")));
    }

    @Test
    public void emptyOrTooLongNameIsRefused() {
        JsonObject account = UserTabTest.signIn("13900000812");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserInfoUpdateActivity up = edit(info, "昵称");
        // Only requests made after this point are checked.
        int before = Idle.backend().log.size();
        ((EditText) up.findViewById(R.id.et_name)).setText("");
        up.findViewById(R.id.next_img).performClick();
        // An empty name is refused too; only the later, longer case's toast is checked below.
        UserTabTest.step();
        ((EditText) up.findViewById(R.id.et_name)).setText("一二三四五六七八九十一二三四五六七八九十一");
        up.findViewById(R.id.next_img).performClick();
        UserTabTest.step();
        assertEquals("最多只能20个汉字", ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());
        // Neither attempt sent a name update, and the stored name is still the default.
        assertFalse(Idle.backend().log.subList(before, Idle.backend().log.size()).stream().anyMatch(l -> l.contains("/name/update")));
        assertEquals("用户0812", account.get("show_name").getAsString());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedToQiniuAndSaved() throws IOException {
        JsonObject account = UserTabTest.signIn("13900000813");
        UserInfoActivity info = openPhotoChoice();
        // The album option asks for a picture with ACTION_PICK.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_scan).performClick();
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Answers that request as the album would, with the picked image's URI.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        cropAndUpload(info, picked, account);
    }

    @Test
    public void avatarByCameraGoesThroughAContentUriThenTheCropAndUpload() throws IOException {
        JsonObject account = UserTabTest.signIn("13900000814");
        UserInfoActivity info = openPhotoChoice();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_take).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a content URI to write into.
        assertEquals("content", output.getScheme());
        // Writes a few bytes through the content resolver, as the camera app would.
        try (OutputStream out = info.getContentResolver().openOutputStream(output)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 9, (byte) 0xFF, (byte) 0xD9}); // the camera's photo
        }
        // The camera returns no data intent because the photo is already at the output URI.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        cropAndUpload(info, output, account);
    }

    UserInfoActivity openPhotoChoice() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_user_head).performClick();
        // Lets the photo-choice dialog be shown before its buttons are used.
        UserTabTest.step();
        return info;
    }

    /** The crop opens on the picture; its output is uploaded to Qiniu, saved as the avatar and shown. */
    void cropAndUpload(UserInfoActivity info, Uri picture, JsonObject account) throws IOException {
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop must open on the same picture that was picked or taken.
        assertEquals(picture, crop.intent.getData());
        byte[] cropped = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        // Writes the crop result to the file behind CameraUtil.cameraUri, where the app reads the
        // cropped image.
        try (FileOutputStream out = new FileOutputStream(CameraUtil.cameraUri.getPath())) {
            out.write(cropped); // the crop app's output
        }
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // Waits until the backend has stored an avatar URL pointing into its Qiniu file store.
        Idle.until(() -> account.get("avatar").getAsString().contains("/qiniu/file/avstar_"));
        String url = account.get("avatar").getAsString();
        Idle.until(() -> url.equals(Session.INSTANCE.getUser().getAvatar()));
        // The shown avatar view is tagged with the URL that was loaded.
        assertEquals(url, info.avatar.getTag());
        try (java.io.InputStream in = new URL(url).openStream()) {
            // The file at that URL must hold exactly the cropped bytes.
            assertTrue(java.util.Arrays.equals(cropped, in.readAllBytes()));
        }
    }
}
