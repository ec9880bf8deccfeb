/*
 * Binds the single image view of a LoadingItem holder and clears it again in reset.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$LoadingItem$$ViewInjector {
  /**
   * The cast requires the view found under R.id.imageView to be an ImageView.
   */
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.LoadingItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  public static void reset(ChatListAdapter.LoadingItem target) {
    target.imageView = null;
  }
}
