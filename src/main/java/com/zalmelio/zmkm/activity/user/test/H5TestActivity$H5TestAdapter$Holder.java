package com.zalmelio.zmkm.activity.user.test;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;

class H5TestActivity$H5TestAdapter$Holder {
    final H5TestActivity$H5TestAdapter adapter;
    private View rootView;

    @InjectView(R.id.test_h5_title)
    TextView title;
    @InjectView(R.id.test_h5_url)
    TextView url;

    H5TestActivity$H5TestAdapter$Holder(H5TestActivity$H5TestAdapter adapter) {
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
