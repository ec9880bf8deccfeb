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
                String pama = uri.toString().replace("congtouapp://","");
                try {
                    pama = URLDecoder.decode(pama,"utf-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                ZMLog.Logd("scheme",pama);
                if (MainActivity.FRONT) {
                    MainActivity.displayFromScheme(this,pama);
                    finish();
                }else {
                    startActivity(new Intent(this,LauncherActivity.class).putExtra("scheme",pama));
                    finish();
                }
            }
        }
    }
}
