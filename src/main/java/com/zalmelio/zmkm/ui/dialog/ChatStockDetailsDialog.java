/*
 * Shows the chat stock details layout in a dialog2-styled dialog. The dialog closes when its
 * tipContent area is tapped.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;

public class ChatStockDetailsDialog extends Dialog {

    Context context;

    public ChatStockDetailsDialog(Context context) {
        super(context, R.style.dialog2);
        setContentView(R.layout.dialog_chat_stockdetails);
        ButterKnife.inject(this);
        this.context = context;
    }

    @OnClick(R.id.tipContent)
    public void doDismess() {
        this.dismiss();
    }
}
