/*
 * Binds the five shared SmsCodeActivity fields. The captcha image and the get-code text get
 * debounced click handlers. Subclass injectors call inject first and reset first.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.ClearEditText;

public class SmsCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SmsCodeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_picture_code, "field 'etPictureCode'");
    target.etPictureCode = (ClearEditText) view;
    // Tapping the captcha image asks for a new picture code.
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'getPictureCode'");
    target.ivPicture = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getPictureCode();
        }
      });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (ClearEditText) view;
    // Tapping the text requests the SMS code.
    view = finder.findRequiredView(source, R.id.tv_getvcode, "field 'tvGetVcode' and method 'onClickSms'");
    target.tvGetVcode = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSms();
        }
      });
  }

  /**
   * Nulls all five fields; the click listeners stay attached to the views.
   */
  public static void reset(SmsCodeActivity target) {
    target.etPhone = null;
    target.etPictureCode = null;
    target.ivPicture = null;
    target.etCode = null;
    target.tvGetVcode = null;
  }
}
