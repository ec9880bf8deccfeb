/*
 * Shows the chat stock input layout in a dialog that closes on a tap outside it, on its tipContent
 * area, or on its showInPut control.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;

public class ChatStockInputDialog extends Dialog {

    Context context;

    public ChatStockInputDialog(Context context) {
        super(context, R.style.dialog2);
        setContentView(R.layout.dialog_chat_stockinput);
        setCanceledOnTouchOutside(true);
        ButterKnife.inject(this);
        this.context = context;
    }

    @OnClick(R.id.tipContent)
    public void doDismess() {
        this.dismiss();
    }

    @OnClick(R.id.showInPut)
    public void doShowInput() {
        // Closes the dialog just as doDismess does, so both taps end the same way.
        this.dismiss();
    }

}
