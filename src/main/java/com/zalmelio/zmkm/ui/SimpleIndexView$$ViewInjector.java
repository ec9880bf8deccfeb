/*
 * Binds SimpleIndexView's nine text fields for the three index rows and wires the three row
 * containers to onSH, onSZ and onCY. Each lookup uses findRequiredView, so a layout that lacks any
 * of these ids fails at inject time, with the quoted description naming the field or method.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class SimpleIndexView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SimpleIndexView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_index_sh_name, "field 'tvIndexShName'");
    target.tvIndexShName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_index_sh, "field 'tvIndexSh'");
    target.tvIndexSh = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_index_sh_float, "field 'tvIndexShFloat'");
    target.tvIndexShFloat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_indexz_sz_name, "field 'tvIndexzSzName'");
    target.tvIndexzSzName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_index_sz, "field 'tvIndexSz'");
    target.tvIndexSz = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_index_sz_float, "field 'tvIndexSzFloat'");
    target.tvIndexSzFloat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_indexz_cy_name, "field 'tvIndexzCyName'");
    target.tvIndexzCyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_index_cy, "field 'tvIndexCy'");
    target.tvIndexCy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_index_cy_float, "field 'tvIndexCyFloat'");
    target.tvIndexCyFloat = (TextView) view;
    // The row containers only get click listeners and are not stored as fields.
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap opens one page.
    view = finder.findRequiredView(source, R.id.ll_index_sh, "method 'onSH'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSH();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_index_sz, "method 'onSZ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSZ();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_index_cy, "method 'onCY'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCY();
        }
      });
  }

  /**
   * Clears only the nine fields. The click listeners set in inject stay on the row views and still
   * call back into target.
   */
  public static void reset(SimpleIndexView target) {
    target.tvIndexShName = null;
    target.tvIndexSh = null;
    target.tvIndexShFloat = null;
    target.tvIndexzSzName = null;
    target.tvIndexSz = null;
    target.tvIndexSzFloat = null;
    target.tvIndexzCyName = null;
    target.tvIndexCy = null;
    target.tvIndexCyFloat = null;
  }
}
