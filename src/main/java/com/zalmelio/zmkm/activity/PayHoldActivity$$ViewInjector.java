package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

/**
 * Binds the list view to PayHoldActivity.listView and routes debounced clicks on tv_paynow to
 * paynow.
 */
public class PayHoldActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PayHoldActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (ListView) view;
    // tv_paynow is not kept as a field, so reset only clears listView.
    view = finder.findRequiredView(source, R.id.tv_paynow, "method 'paynow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.paynow();
        }
      });
  }

  public static void reset(PayHoldActivity target) {
    target.listView = null;
  }
}
