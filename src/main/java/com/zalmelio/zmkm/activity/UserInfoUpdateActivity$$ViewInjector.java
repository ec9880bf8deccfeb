/*
 * Binds UserInfoUpdateActivity's views. The name, sex and signature sections, their inputs and the
 * two sex images are looked up by id and assigned to the activity's fields. The female and male
 * rows get debouncing click listeners that call onClickFemale and onClickMale. Every lookup is
 * required, so all seven field ids and both row ids must exist in the layout, even though the
 * activity hides two of the three sections.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class UserInfoUpdateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserInfoUpdateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_user_name, "field 'll_name'");
    target.ll_name = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_user_sex, "field 'll_sex'");
    target.ll_sex = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_user_male, "field 'male'");
    target.male = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_user_female, "field 'female'");
    target.female = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_user_talk, "field 'll_user_talk'");
    target.ll_user_talk = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_user_talk, "field 'talk'");
    target.talk = (EditText) view;
    // The clickable rows are only wired, not stored; the female and male image fields hold just
    // the images whose visibility selectSex toggles.
    view = finder.findRequiredView(source, R.id.rl_user_sex_female, "method 'onClickFemale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickFemale();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_user_sex_male, "method 'onClickMale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickMale();
        }
      });
  }

  /**
   * Reset nulls only the seven stored fields; the row listeners set in inject stay on their views.
   */
  public static void reset(UserInfoUpdateActivity target) {
    target.ll_name = null;
    target.name = null;
    target.ll_sex = null;
    target.male = null;
    target.female = null;
    target.ll_user_talk = null;
    target.talk = null;
  }
}
