/*
 * Wires ChatInputMenu to its inflated layout through ButterKnife. Each findRequiredView looks up
 * one id and stores the view in the matching field. For clickable ids it attaches a
 * DebouncingOnClickListener that forwards to menuClick, holderClick or actionMenu. The four menu
 * text views share actionMenu, which receives the clicked view so it can tell them apart by id.
 * reset nulls only the stored fields; the click listeners stay on the views.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class ChatInputMenu$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatInputMenu target, Object source) {
    View view;
    // The description string is what ButterKnife reports if the id is missing, so every id here
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'menuClick'");
    target.ivMenu = (ImageView) view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable has run on the
    // main thread, so a rapid double tap reaches the target once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.menuClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_moremenu, "field 'llMoremenu'");
    target.llMoremenu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_moreguide, "field 'llMoreGuide'");
    target.llMoreGuide = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.inputHolder, "field 'inputHolder' and method 'holderClick'");
    target.inputHolder = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.holderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.stocklist, "field 'stocklist'");
    target.stocklist = (ListView) view;
    // No field is kept for these four menu views; only their clicks are bound.
    view = finder.findRequiredView(source, R.id.tvMenuLongtou, "method 'actionMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.actionMenu(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMenuCaopan, "method 'actionMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.actionMenu(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMenuZixuan, "method 'actionMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.actionMenu(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMenuZhengu, "method 'actionMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.actionMenu(p0);
        }
      });
  }

  public static void reset(ChatInputMenu target) {
    target.ivMenu = null;
    target.llMoremenu = null;
    target.llMoreGuide = null;
    target.etInput = null;
    target.inputHolder = null;
    target.stocklist = null;
  }
}
