/*
 * Binds views from the RobotActivity layout into the activity's fields and connects click handlers
 * to its methods. inject must run after the layout is in place so findRequiredView can find each
 * id. If any id is missing from source, findRequiredView throws, and the description string is
 * used to name the absent field or method. reset later drops the field references.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.ChatInputMenu;
import com.zalmelio.zmkm.ui.ChatTestView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RobotActivity$$ViewInjector {
  /**
   * source is the object the finder searches for the ids. target is final so the anonymous
   * listeners can still call it after inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final RobotActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.inputMenu, "field 'inputMenu'");
    target.inputMenu = (ChatInputMenu) view;
    // This id both fills a field and receives a click handler, which is why the description names
    // both. The same view object gets the debounced listener.
    view = finder.findRequiredView(source, R.id.ivToBottom, "field 'ivToBottom' and method 'toBottom'");
    target.ivToBottom = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toBottom();
        }
      });
    view = finder.findRequiredView(source, R.id.testView, "field 'testView'");
    target.testView = (ChatTestView) view;
    view = finder.findRequiredView(source, R.id.llWeTips, "field 'llWeTips'");
    target.llWeTips = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvUnreadMsg, "field 'tvUnreadMsg'");
    target.tvUnreadMsg = (TextView) view;
    // ivClose, tvNext, appraisal, jinsan and bankuai only receive click handlers. No field holds
    // them, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ivClose, "method 'doUnread'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doUnread();
        }
      });
    view = finder.findRequiredView(source, R.id.tvNext, "method 'doNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doNext();
        }
      });
    view = finder.findRequiredView(source, R.id.appraisal, "method 'doAppraisal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doAppraisal();
        }
      });
    view = finder.findRequiredView(source, R.id.jinsan, "method 'jinsan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jinsan();
        }
      });
    view = finder.findRequiredView(source, R.id.bankuai, "method 'bankuai'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.bankuai();
        }
      });
  }

  /**
   * Nulls the seven injected fields. Listeners already attached stay on their views, and those
   * listeners keep a reference to target.
   */
  public static void reset(RobotActivity target) {
    target.listview = null;
    target.framelayout = null;
    target.inputMenu = null;
    target.ivToBottom = null;
    target.testView = null;
    target.llWeTips = null;
    target.tvUnreadMsg = null;
  }
}
