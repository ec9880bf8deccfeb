/*
 * Binds ChatInputListAdapter.ViewHolder's tvText to the required tv_text view found in the source,
 * and reset sets that field back to null.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ChatInputListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatInputListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) view;
  }

  public static void reset(ChatInputListAdapter.ViewHolder target) {
    target.tvText = null;
  }
}
