/*
 * Binds ChatTestView's tvTestTxt and routes its clicks to gotoTest, and routes clicks on
 * R.id.iv_test to testClick, each through a DebouncingOnClickListener. iv_test gets no field, so
 * reset only nulls tvTestTxt and leaves both listeners on the views.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class ChatTestView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatTestView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_test_txt, "field 'tvTestTxt' and method 'gotoTest'");
    target.tvTestTxt = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.gotoTest();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_test, "method 'testClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.testClick();
        }
      });
  }

  public static void reset(ChatTestView target) {
    target.tvTestTxt = null;
  }
}
