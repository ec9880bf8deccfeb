/*
 * Test screen that requests a list of URL test items from the address typed in a text field and
 * lists them, each row with a title and URL. onCreateViewCompleted sets up the list, adapter and
 * item click listener, fills the field with a default address and sends the first request. The
 * JSON button repeats the request with whatever is typed, and the web button opens the typed
 * address in ZMWebActivity. Responses go to a UrlTestCallback built with this activity.
 */
package com.zalmelio.zmkm.activity.user.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.CommonActivity;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;
import la.zmkm.lib.volley.DefaultZMRequest;
import la.zmkm.lib.volley.ZMRequest;

/**
 * URL链接测试页面
 */
public class H5TestActivity extends CommonActivity {

    public static void start(Context context){
        ZMApplication.launch(context, H5TestActivity.class);
    }

    @InjectView(R.id.lv_test)
    ListView content;

    @InjectView(R.id.et_test_url)
    EditText url;

    List<UrlTestItem> items;
    H5TestAdapter adapter = null;

    @OnClick(R.id.tv_test_json)
    void onClick(){
        sendRequest();
    }

    @OnClick(R.id.tv_test_web)
    void onClickWeb(){
        ZMWebActivity.display(H5TestActivity.this, url.getText().toString());
    }

    private void sendRequest() {
        // The field is read at send time, so each request uses the address typed now; this local
        // name shadows the field.
        final String url = this.url.getText().toString();
        ZMRequest request = new DefaultZMRequest<>(Request.Method.GET, url, new UrlTestCallback(this, this, UrlTestItem.class));
        // The GET carries an empty parameter map, so only the typed address decides what is
        // fetched.
        request.setParams(Collections.EMPTY_MAP);
        request.doRequest();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_test;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("h5测试页面");
        items = new ArrayList<>();
        adapter = new H5TestAdapter(this, items);
        content.setAdapter(adapter);
        url.setText("http://qa.example/heartbeat/urltest");
        content.setOnItemClickListener(new UrlItemClickListener(this));

        // Must follow the setText above, because sendRequest reads its address from the field.
        sendRequest();
    }

    static class H5TestAdapter extends ZMSimpleAdapter {

        public H5TestAdapter(Context context, List items) {
            super(context, items);
        }

        @Override
        public View getView(int i, Object t, View convertView) {
            return getItemView(i, (UrlTestItem)t, convertView);
        }

        public View getItemView(int i, UrlTestItem t, View convertView) {
            Holder holder = null;
            // Same recycling as the message list: a Holder is created and tagged only for a fresh
            // row, otherwise the tagged one is reused and rebound.
            if(convertView == null){
                holder = new Holder(this);
                convertView = holder.getRootView();
                convertView.setTag(holder);
            }else {
                holder = (Holder) convertView.getTag();
            }

            holder.bind(t);
            return convertView;
        }

        static class Holder {
            final H5TestAdapter adapter;
            private View rootView;

            @InjectView(R.id.test_h5_title)
            TextView title;
            @InjectView(R.id.test_h5_url)
            TextView url;

            Holder(H5TestAdapter adapter) {
                this.adapter = adapter;
                this.rootView = LayoutInflater.from(adapter.context).inflate(R.layout.view_test, null);

                ButterKnife.inject(this, rootView);
            }

            public View getRootView() {
                return rootView;
            }

            void bind(UrlTestItem test) {
                title.setText(test.getTitle());
                url.setText(test.getUrl());
            }
        }
    }
}
