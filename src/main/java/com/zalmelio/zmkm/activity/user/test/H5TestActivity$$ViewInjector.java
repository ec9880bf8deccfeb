/*
 * Binds the URL test activity: inject finds the list and the URL field by id and routes clicks on
 * the JSON and web text views to onClick and onClickWeb; reset clears only the two field
 * references.
 */
package com.zalmelio.zmkm.activity.user.test;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

public class H5TestActivity$$ViewInjector {
    public static void inject(Finder finder, final com.zalmelio.zmkm.activity.user.test.H5TestActivity target, Object source) {
        target.content = (ListView) finder.findRequiredView(source, R.id.lv_test, "field 'content'");
        target.url = (EditText) finder.findRequiredView(source, R.id.et_test_url, "field 'url'");
        // Each lookup fails with its quoted description if the id is not found, so the layout must
        // hold all four views.
        finder.findRequiredView(source, R.id.tv_test_json, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onClick();
            }
        });
        finder.findRequiredView(source, R.id.tv_test_web, "method 'onClickWeb'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onClickWeb();
            }
        });
    }

    public static void reset(com.zalmelio.zmkm.activity.user.test.H5TestActivity target) {
        target.content = null;
        target.url = null;
    }
}
