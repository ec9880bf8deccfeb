/*
 * Binds the seven views of UserInfoUpdateActivity by resource id: a container for each of name,
 * sex and signature, the name and signature inputs, and the two sex check images. It then attaches
 * FemaleClickListener and MaleClickListener to the two sex rows, which are not stored in fields;
 * reset nulls the seven fields and leaves both listeners attached.
 */
package com.zalmelio.zmkm.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

public class UserInfoUpdateActivity$$ViewInjector {
  public static void inject(Finder finder, final UserInfoUpdateActivity target, Object source) {
    View view;
    // Each lookup fails with its description text if the layout lacks the id, so the layout must
    // contain all nine ids used here.
    target.ll_name = (LinearLayout) finder.findRequiredView(source, R.id.ll_user_name, "field 'll_name'");
    target.name = (EditText) finder.findRequiredView(source, R.id.et_name, "field 'name'");
    target.ll_sex = (LinearLayout) finder.findRequiredView(source, R.id.ll_user_sex, "field 'll_sex'");
    target.male = (ImageView) finder.findRequiredView(source, R.id.iv_user_male, "field 'male'");
    target.female = (ImageView) finder.findRequiredView(source, R.id.iv_user_female, "field 'female'");
    target.ll_user_talk = (LinearLayout) finder.findRequiredView(source, R.id.ll_user_talk, "field 'll_user_talk'");
    target.talk = (EditText) finder.findRequiredView(source, R.id.et_user_talk, "field 'talk'");
    // The view variable is reused: each sex row is looked up only to receive its listener.
    view = finder.findRequiredView(source, R.id.rl_user_sex_female, "method 'onClickFemale'");
    view.setOnClickListener(new FemaleClickListener(target));
    view = finder.findRequiredView(source, R.id.rl_user_sex_male, "method 'onClickMale'");
    view.setOnClickListener(new MaleClickListener(target));
  }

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
