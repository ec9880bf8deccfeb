/*
 * Binds ChatBackView's tvTestTxt from the inflated layout through ButterKnife. findRequiredView
 * fails if R.id.tv_test_txt is absent, and reset clears the field again.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ChatBackView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatBackView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_test_txt, "field 'tvTestTxt'");
    target.tvTestTxt = (TextView) view;
  }

  public static void reset(ChatBackView target) {
    target.tvTestTxt = null;
  }
}
