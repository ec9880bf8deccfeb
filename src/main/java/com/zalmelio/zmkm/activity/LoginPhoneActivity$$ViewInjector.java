/*
 * Connects LoginPhoneActivity to its layout. inject looks up each annotated view in the source,
 * stores it in the activity's fields, and attaches click listeners that call the activity's
 * handler methods. reset clears those fields again.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

public class LoginPhoneActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is missing from the source, and the last argument describes
   * the binding in that error. The local view variable is reused for each view that also gets a
   * click listener.
   */
  public static void inject(Finder finder, final com.zalmelio.zmkm.activity.LoginPhoneActivity target, Object source) {
    View view;
    target.phone = (android.widget.EditText) finder.findRequiredView(source, R.id.et_login_phone, "field 'phone'");
    target.password = (android.widget.EditText) finder.findRequiredView(source, R.id.et_login_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.tv_create_account, "field 'create_account' and method 'onCreateAccount'");
    target.create_account = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onCreateAccount();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_getback_psw, "field 'getback_psw' and method 'onGetbackPsw'");
    target.getback_psw = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onGetbackPsw();
        }
      });
    // The login button gets only a listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_login_phone, "method 'onClickLogin'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClickLogin();
        }
      });
  }

  /**
   * Only the fields are nulled; listeners already set on the views stay attached.
   */
  public static void reset(com.zalmelio.zmkm.activity.LoginPhoneActivity target) {
    target.phone = null;
    target.password = null;
    target.create_account = null;
    target.getback_psw = null;
  }
}
