/*
 * Binds a RobotTimeItem holder: a title text, an image, a views text, an ignore text, and a
 * details view that is stored and also clicks through to gotoDeatails. reset nulls all five
 * fields.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$RobotTimeItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.RobotTimeItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titletext, "field 'tvTitletext'");
    target.tvTitletext = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_views_img, "field 'ivViewsImg'");
    target.ivViewsImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_views_text, "field 'tvViewsText'");
    target.tvViewsText = (TextView) view;
    // A single lookup supplies both the tvDetails field and the click target.
    view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails' and method 'gotoDeatails'");
    target.tvDetails = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.gotoDeatails();
        }
      });
    // tvIgnore is bound as a field only; this method attaches no listener to it.
    view = finder.findRequiredView(source, R.id.tv_ignore, "field 'tvIgnore'");
    target.tvIgnore = (TextView) view;
  }

  public static void reset(ChatListAdapter.RobotTimeItem target) {
    target.tvTitletext = null;
    target.ivViewsImg = null;
    target.tvViewsText = null;
    target.tvDetails = null;
    target.tvIgnore = null;
  }
}
