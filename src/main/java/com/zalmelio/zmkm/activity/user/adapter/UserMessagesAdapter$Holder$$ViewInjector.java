/*
 * Binds a UserMessagesAdapter.Holder to its row: inject finds the title, content and time text
 * views and the delete icon by id inside source, failing if any is not found. It routes icon
 * clicks to onClickDelete; reset later clears only the three text view references.
 */
package com.zalmelio.zmkm.activity.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

public class UserMessagesAdapter$Holder$$ViewInjector {
    public static void inject(Finder finder, final com.zalmelio.zmkm.activity.user.adapter.UserMessagesAdapter.Holder target, Object source) {
        target.title = (TextView) finder.findRequiredView(source, R.id.tv_message_title, "field 'title'");
        target.content = (TextView) finder.findRequiredView(source, R.id.tv_message_content, "field 'content'");
        target.time = (TextView) finder.findRequiredView(source, R.id.tv_message_time, "field 'time'");
        // The delete view itself is not stored; the listener captures target, so each click
        // reaches the holder injected for that row.
        finder.findRequiredView(source, R.id.iv_message_delete, "method 'onClickDelete'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onClickDelete();
            }
        });
    }

    public static void reset(com.zalmelio.zmkm.activity.user.adapter.UserMessagesAdapter.Holder target) {
        target.title = null;
        target.content = null;
        target.time = null;
    }
}
