package com.zalmelio.zmkm.account;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.model.user.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/** Test support for the account screens: typing, tapping, the captcha and SMS code the stand-in made. */
final class Screens {

    /**
     * The start value is below one million and taken from nanoTime, so runs differ. Example: next
     * = 42 gives "13700000042".
     */
    private static int next = (int) (System.nanoTime() % 1_000_000);

    private Screens() {
    }

    /** A phone number no account has yet. */
    static String freshPhone() {
        // "137" followed by the counter, zero-padded to eight digits.
        return String.format("137%08d", next++);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(View v) {
        // The debounce switch stays off after a click until a main-looper post runs, so it is
        // turned on before every click.
        Idle.clickable();
        v.performClick();
        // Runs what the click posted at the current clock, without moving time.
        shadowOf(getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static Intent started(Activity a) {
        // peek waits without consuming the intent. get then consumes it, so the next call sees the
        // following start.
        Idle.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * This set is static, so a captcha id typed once is never waited on again within the JVM. Each
     * typeCaptcha call needs a new captcha.
     */
    private static final Set<String> usedCaptchas = new HashSet<>();

    /** The captcha id (CodeImg.verify) the screen holds. */
    private static String verify(Activity a) {
        return org.robolectric.util.ReflectionHelpers.getField(a, "verify"); // declared on the screen or its base
    }

    /** Waits for the screen's next picture captcha and types the code the stand-in drew into it. */
    static void typeCaptcha(Activity a) {
        // Waits until the screen holds an id, that id is unused, and the backend has drawn a code
        // for it.
        Idle.until(() -> verify(a) != null && !usedCaptchas.contains(verify(a))
                && Idle.backend().users.captchas.containsKey(verify(a)));
        usedCaptchas.add(verify(a));
        type(a, R.id.et_picture_code, Idle.backend().users.captchas.get(verify(a)));
    }

    /** Taps "get code" and types the SMS code the stand-in sent to the phone. */
    static void typeSmsCode(Activity a, String phone) {
        // The old code is removed and the toasts reset, so both the typed code and the success
        // toast come from this tap.
        Idle.backend().users.smsCodes.remove(phone);
        org.robolectric.shadows.ShadowToast.reset();
        click(a, R.id.tv_getvcode);
        Idle.until(() -> "发送成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        type(a, R.id.et_code, Idle.backend().users.smsCodes.get(phone));
    }

    /** Logs an account in as the app does after a login answer. */
    static User logIn(String phone, String password) {
        // Creates the account on the backend and signs in directly, without going through the
        // screens.
        User user = new Gson().fromJson(Idle.backend().users.signIn(Idle.backend().users.create(phone, password)).toString(), User.class);
        ZMApplication.login(user);
        return user;
    }

    static void installWeixin() {
        PackageInfo p = new PackageInfo();
        // Registering this package name is what makes the app treat Weixin as installed.
        p.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** The shown alert dialog with this message, or null. */
    static AlertDialog alert(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ProgressDialog extends AlertDialog, so it is excluded explicitly.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** The clickable view holding a text (e.g. a MenuItemView row). */
    static View row(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // Climbs to the nearest ancestor with a click listener. Returns null if there is none,
            // for example before the screen has set its listeners.
            while (!v.hasOnClickListeners()) {
                if (!(v.getParent() instanceof View)) {
                    return null; // not clickable (yet)
                }
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View r = row(((ViewGroup) root).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
