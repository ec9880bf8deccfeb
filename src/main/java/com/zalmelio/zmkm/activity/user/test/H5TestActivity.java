package com.zalmelio.zmkm.activity.user.test;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.CommonActivity;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import la.zmkm.lib.volley.DefaultZMRequest;
import la.zmkm.lib.volley.ZMRequest;

/**
 * URL链接测试页面
 */
public class H5TestActivity extends CommonActivity {

    public static void start(Context context){
        ZMApplication.getInstance();
        ZMApplication.launch(context, H5TestActivity.class);
    }

    @InjectView(R.id.lv_test)
    ListView content;

    @InjectView(R.id.et_test_url)
    EditText url;

    List<UrlTestItem> items;
    H5TestActivity$H5TestAdapter adapter = null;

    @OnClick(R.id.tv_test_json)
    void onClick(){
        sendRequest();
    }

    @OnClick(R.id.tv_test_web)
    void onClickWeb(){
        ZMWebActivity.start(H5TestActivity.this, url.getText().toString());
    }

    private void sendRequest() {
        final String url = this.url.getText().toString();
        ZMRequest request = new DefaultZMRequest<>(0, url, new UrlTestCallback(this, this, UrlTestItem.class));
        request.setParams(Collections.EMPTY_MAP);
        request.doRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        setHeaderTitle("h5测试页面");
        items = new ArrayList<>();
        adapter = new H5TestActivity$H5TestAdapter(this, items);
        content.setAdapter(adapter);
        url.setText("http://qa.example/heartbeat/urltest");
        content.setOnItemClickListener(new UrlItemClickListener(this));

        sendRequest();
    }
}
