/*
 * Handles congtouapp links. It strips the scheme prefix, URL-decodes the rest, and passes the
 * result either to the running MainActivity or to LauncherActivity as a scheme extra. It finishes
 * itself in both cases.
 */
package com.zalmelio.zmkm.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalmelio.zmkm.MainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import la.zmkm.lib.utils.ZMLog;

public class SchemeActivity extends AbstractActivity {
    @Override
    protected void doOnCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getScheme().equals("congtouapp")) {
            Uri uri = intent.getData();
            if (uri != null) {
                String param = uri.toString().replace("congtouapp://","");
                try {
                    // On a decoding failure, such as a malformed percent escape raising
                    // IllegalArgumentException, the stack trace is printed and the undecoded
                    // string is used.
                    param = URLDecoder.decode(param,"utf-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                ZMLog.Logd("scheme",param);
                // When FRONT is true the param is shown directly. Otherwise the app starts from
                // its launcher with the param attached.
                if (MainActivity.FRONT) {
                    MainActivity.displayFromScheme(this,param);
                    finish();
                }else {
                    startActivity(new Intent(this,LauncherActivity.class).putExtra("scheme",param));
                    finish();
                }
            }
        }
    }
}
