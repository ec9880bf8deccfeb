/*
 * Binds a CaopanCreateItem holder. Two text views are assigned to fields. Two other views only get
 * click listeners that forward to the holder's caopanHelp and gotoDeatials methods, so reset
 * clears just the two assigned fields.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$CaopanCreateItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.CaopanCreateItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titletext, "field 'tvTitletext'");
    target.tvTitletext = (TextView) view;
    // This view is not stored on the holder. Only its listener keeps a reference to target, which
    // is why target is declared final.
    view = finder.findRequiredView(source, R.id.tv_caop_help, "method 'caopanHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.caopanHelp();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_caop_tips, "field 'tvCaopTips'");
    target.tvCaopTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDetails, "method 'gotoDeatials'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.gotoDeatials();
        }
      });
  }

  /**
   * The listeners set in inject stay attached to their views; only the field references are
   * dropped here.
   */
  public static void reset(ChatListAdapter.CaopanCreateItem target) {
    target.tvTitletext = null;
    target.tvCaopTips = null;
  }
}
