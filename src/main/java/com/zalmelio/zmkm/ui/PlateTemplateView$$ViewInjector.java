/*
 * Connects a PlateTemplateView to eleven plate tiles, numbered 0 to 10. Each tile is made of a
 * RelativeLayout, a TextView and a NetworkImageView, found by id through ButterKnife's Finder.
 * Every tile's RelativeLayout gets a click listener that hands the clicked view to the target's
 * single onClick. One handler therefore serves all eleven tiles and tells them apart by the view
 * it receives. reset nulls all thirty-three fields and leaves the click listeners in place on the
 * views.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.zalmelio.zmkm.R;

public class PlateTemplateView$$ViewInjector {
  /**
   * Lookups run in tile order, 0 through 10, and findRequiredView throws as soon as an id is
   * missing from source. Fields for tiles after a missing id stay unassigned, while those already
   * set keep their views.
   */
  public static void inject(Finder finder, final PlateTemplateView target, Object source) {
    // One local is reused for every container, because each container needs both a field
    // assignment and a listener.
    View view;
    // The description names both the field and onClick, because this view serves both, and it
    // appears in the exception if the id is missing.
    view = finder.findRequiredView(source, R.id.rl_plate0, "field 'plate0' and method 'onClick'");
    target.plate0 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The cast back to RelativeLayout holds, because the listener was set on the same view
          // that was just cast into target.plate0.
          target.onClick((RelativeLayout) view);
        }
      });
    // The text and icon views are stored as fields only and get no listener of their own.
    target.plate0Text = (TextView) finder.findRequiredView(source, R.id.rl_plate0_text, "field 'plate0Text'");
    // NetworkImageView is Volley's url-loading image view; only the reference is stored here, and
    // no image is requested.
    target.plate0Icon = (NetworkImageView) finder.findRequiredView(source, R.id.rl_plate0_icon, "field 'plate0Icon'");
    // Tile 1 repeats tile 0's container lookup, listener, text and icon with the rl_plate1 ids.
    view = finder.findRequiredView(source, R.id.rl_plate1, "field 'plate1' and method 'onClick'");
    target.plate1 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick((RelativeLayout) view);
        }
      });
    target.plate1Text = (TextView) finder.findRequiredView(source, R.id.rl_plate1_text, "field 'plate1Text'");
    target.plate1Icon = (NetworkImageView) finder.findRequiredView(source, R.id.rl_plate1_icon, "field 'plate1Icon'");
    // Tiles 2 through 9 follow the same four steps, differing only in ids and field names. Every
    // listener calls the same onClick, so a change to click behaviour belongs in the target, not
    // here.
    view = finder.findRequiredView(source, R.id.rl_plate2, "field 'plate2' and method 'onClick'");
    target.plate2 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick((RelativeLayout) view);
        }
      });
    target.plate2Text = (TextView) finder.findRequiredView(source, R.id.rl_plate2_text, "field 'plate2Text'");
    target.plate2Icon = (NetworkImageView) finder.findRequiredView(source, R.id.rl_plate2_icon, "field 'plate2Icon'");
    view = finder.findRequiredView(source, R.id.rl_plate3, "field 'plate3' and method 'onClick'");
    target.plate3 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick((RelativeLayout) view);
        }
      });
    target.plate3Text = (TextView) finder.findRequiredView(source, R.id.rl_plate3_text, "field 'plate3Text'");
    target.plate3Icon = (NetworkImageView) finder.findRequiredView(source, R.id.rl_plate3_icon, "field 'plate3Icon'");
    view = finder.findRequiredView(source, R.id.rl_plate4, "field 'plate4' and method 'onClick'");
    target.plate4 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick((RelativeLayout) view);
        }
      });
    target.plate4Text = (TextView) finder.findRequiredView(source, R.id.rl_plate4_text, "field 'plate4Text'");
    target.plate4Icon = (NetworkImageView) finder.findRequiredView(source, R.id.rl_plate4_icon, "field 'plate4Icon'");
    view = finder.findRequiredView(source, R.id.rl_plate5, "field 'plate5' and method 'onClick'");
    target.plate5 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick((RelativeLayout) view);
        }
      });
    target.plate5Text = (TextView) finder.findRequiredView(source, R.id.rl_plate5_text, "field 'plate5Text'");
    target.plate5Icon = (NetworkImageView) finder.findRequiredView(source, R.id.rl_plate5_icon, "field 'plate5Icon'");
    view = finder.findRequiredView(source, R.id.rl_plate6, "field 'plate6' and method 'onClick'");
    target.plate6 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick((RelativeLayout) view);
        }
      });
    target.plate6Text = (TextView) finder.findRequiredView(source, R.id.rl_plate6_text, "field 'plate6Text'");
    target.plate6Icon = (NetworkImageView) finder.findRequiredView(source, R.id.rl_plate6_icon, "field 'plate6Icon'");
    // Each anonymous listener captures the final target parameter, so it keeps a reference to the
    // target for as long as the view holds the listener.
    view = finder.findRequiredView(source, R.id.rl_plate7, "field 'plate7' and method 'onClick'");
    target.plate7 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick((RelativeLayout) view);
        }
      });
    target.plate7Text = (TextView) finder.findRequiredView(source, R.id.rl_plate7_text, "field 'plate7Text'");
    target.plate7Icon = (NetworkImageView) finder.findRequiredView(source, R.id.rl_plate7_icon, "field 'plate7Icon'");
    view = finder.findRequiredView(source, R.id.rl_plate8, "field 'plate8' and method 'onClick'");
    target.plate8 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick((RelativeLayout) view);
        }
      });
    target.plate8Text = (TextView) finder.findRequiredView(source, R.id.rl_plate8_text, "field 'plate8Text'");
    target.plate8Icon = (NetworkImageView) finder.findRequiredView(source, R.id.rl_plate8_icon, "field 'plate8Icon'");
    view = finder.findRequiredView(source, R.id.rl_plate9, "field 'plate9' and method 'onClick'");
    target.plate9 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick((RelativeLayout) view);
        }
      });
    target.plate9Text = (TextView) finder.findRequiredView(source, R.id.rl_plate9_text, "field 'plate9Text'");
    target.plate9Icon = (NetworkImageView) finder.findRequiredView(source, R.id.rl_plate9_icon, "field 'plate9Icon'");
    // Tile 10 is the last container and matches the highest id in the target's onClick id list.
    view = finder.findRequiredView(source, R.id.rl_plate10, "field 'plate10' and method 'onClick'");
    target.plate10 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick((RelativeLayout) view);
        }
      });
    target.plate10Text = (TextView) finder.findRequiredView(source, R.id.rl_plate10_text, "field 'plate10Text'");
    target.plate10Icon = (NetworkImageView) finder.findRequiredView(source, R.id.rl_plate10_icon, "field 'plate10Icon'");
  }

  /**
   * Nulls every field that inject assigned, eleven tiles times three views. The listeners set in
   * inject remain on the views and still refer to target.
   */
  public static void reset(PlateTemplateView target) {
    target.plate0 = null;
    target.plate0Text = null;
    target.plate0Icon = null;
    target.plate1 = null;
    target.plate1Text = null;
    target.plate1Icon = null;
    target.plate2 = null;
    target.plate2Text = null;
    target.plate2Icon = null;
    target.plate3 = null;
    target.plate3Text = null;
    target.plate3Icon = null;
    target.plate4 = null;
    target.plate4Text = null;
    target.plate4Icon = null;
    target.plate5 = null;
    target.plate5Text = null;
    target.plate5Icon = null;
    target.plate6 = null;
    target.plate6Text = null;
    target.plate6Icon = null;
    target.plate7 = null;
    target.plate7Text = null;
    target.plate7Icon = null;
    target.plate8 = null;
    target.plate8Text = null;
    target.plate8Icon = null;
    target.plate9 = null;
    target.plate9Text = null;
    target.plate9Icon = null;
    target.plate10 = null;
    target.plate10Text = null;
    target.plate10Icon = null;
  }
}
