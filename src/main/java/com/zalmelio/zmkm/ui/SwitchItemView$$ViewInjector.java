/*
 * Binds SwitchItemView's fields against the root it was inflated from. The head line, left text
 * and right button are looked up and cast, and a click on the rootview id calls switchChange.
 * reset clears the three fields but leaves the click handler attached.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class SwitchItemView$$ViewInjector {
  /**
   * Here source is the inflated root handed to ButterKnife.inject(this, root). findRequiredView
   * fails with the quoted description if an id is missing from it.
   */
  public static void inject(ButterKnife.Finder finder, final SwitchItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_head, "field 'line_head'");
    target.line_head = view;
    view = finder.findRequiredView(source, R.id.tv_left_txt, "field 'tv_left_txt'");
    target.tv_left_txt = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_right, "field 'bt_right'");
    target.bt_right = (Button) view;
    view = finder.findRequiredView(source, R.id.rootview, "method 'switchChange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchChange();
        }
      });
  }

  public static void reset(SwitchItemView target) {
    target.line_head = null;
    target.tv_left_txt = null;
    target.bt_right = null;
  }
}
