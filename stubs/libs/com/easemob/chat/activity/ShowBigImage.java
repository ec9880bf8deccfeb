// Stand-in for the Easemob demo app's image viewer (com.easemob.chat.activity.ShowBigImage), written from its
// caller im/adapter/MessageAdapter$9: shows the image of extra "uri" (a local file Uri) or else extra
// "remotepath" (a file path/URI kept by the in-memory IM, or a web URL loaded with Picasso) full screen;
// a tap closes it.
package com.easemob.chat.activity;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class ShowBigImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(image);

        Uri uri = getIntent().getParcelableExtra("uri");
        String remotePath = getIntent().getStringExtra("remotepath");
        if (uri != null) {
            image.setImageURI(uri);
        } else if (!TextUtils.isEmpty(remotePath)) {
            if (remotePath.startsWith("http://") || remotePath.startsWith("https://")) {
                Picasso.with(this).load(remotePath).into(image);
            } else if (remotePath.startsWith("file:") || remotePath.startsWith("content:")) {
                image.setImageURI(Uri.parse(remotePath));
            } else {
                image.setImageURI(Uri.fromFile(new File(remotePath)));
            }
        }
    }
}
