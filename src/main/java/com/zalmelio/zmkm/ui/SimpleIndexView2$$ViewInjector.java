/*
 * Binds SimpleIndexView2's name, value, change and percent text fields and makes the content
 * container call onGo through a debouncing click listener. findRequiredView fails at inject time
 * if any id is missing from the inflated layout. reset clears the four fields but leaves the click
 * listener attached.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class SimpleIndexView2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SimpleIndexView2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_index_name, "field 'tvIndexName'");
    target.tvIndexName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_index_value, "field 'tvIndexValue'");
    target.tvIndexValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_index_sh, "field 'tvIndexSh'");
    target.tvIndexSh = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_index_float, "field 'tvIndexFloat'");
    target.tvIndexFloat = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_index_content, "method 'onGo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onGo();
        }
      });
  }

  public static void reset(SimpleIndexView2 target) {
    target.tvIndexName = null;
    target.tvIndexValue = null;
    target.tvIndexSh = null;
    target.tvIndexFloat = null;
  }
}
