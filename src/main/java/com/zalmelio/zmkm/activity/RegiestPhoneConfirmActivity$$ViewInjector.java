/*
 * Connects the registration-confirm activity to its layout. inject looks up the password field and
 * confirm button from the source, casts and assigns them, and attaches click listeners that call
 * onRegiest and icPassStatus on the target. reset clears only those two field references.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class RegiestPhoneConfirmActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.activity.RegiestPhoneConfirmActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_regiest_password, "field 'etRegiestPassword'");
    target.etRegiestPassword = (com.zalmelio.zmkm.ui.ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tv_regiest_confirm, "field 'tvRegiestConfirm' and method 'onRegiest'");
    target.tvRegiestConfirm = (android.widget.TextView) view;
    // The confirm button is both stored as a field and given a click listener, so one lookup
    // serves both.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRegiest();
        }
      });
    // The visibility icon gets only a click listener and no field, which is why reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ic_pass_status, "method 'icPassStatus'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on so the handler can read and flip its selected state.
          target.icPassStatus(p0);
        }
      });
  }

  public static void reset(com.zalmelio.zmkm.activity.RegiestPhoneConfirmActivity target) {
    target.etRegiestPassword = null;
    target.tvRegiestConfirm = null;
  }
}
