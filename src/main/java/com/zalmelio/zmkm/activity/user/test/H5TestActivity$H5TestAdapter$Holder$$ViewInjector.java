/*
 * Binds a test row holder: inject finds the title and URL text views by id in the inflated row,
 * failing if either is not found, and reset clears both references.
 */
package com.zalmelio.zmkm.activity.user.test;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

public class H5TestActivity$H5TestAdapter$Holder$$ViewInjector {
    public static void inject(Finder finder, com.zalmelio.zmkm.activity.user.test.H5TestActivity.H5TestAdapter.Holder target, Object source) {
        target.title = (TextView) finder.findRequiredView(source, R.id.test_h5_title, "field 'title'");
        target.url = (TextView) finder.findRequiredView(source, R.id.test_h5_url, "field 'url'");
    }

    public static void reset(com.zalmelio.zmkm.activity.user.test.H5TestActivity.H5TestAdapter.Holder target) {
        target.title = null;
        target.url = null;
    }
}
