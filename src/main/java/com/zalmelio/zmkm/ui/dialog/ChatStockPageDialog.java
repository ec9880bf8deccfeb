/*
 * Shows a two-page chat stock dialog. The first tap on tipContent swaps the image to page two, and
 * the next tap closes the dialog.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;

public class ChatStockPageDialog extends Dialog {

    /**
     * The page counter starts at 1 and only ever becomes 2.
     */
    int page = 1;

    @InjectView(R.id.ivImage)
    ImageView ivImage;

    Context context;

    public ChatStockPageDialog(Context context) {
        super(context, R.style.dialog2);
        setContentView(R.layout.dialog_chat_stockpage);
        ButterKnife.inject(this);
        this.context = context;
    }

    @OnClick(R.id.tipContent)
    public void doClose() {
        // With page 1, the tap advances to 2 and changes the image. With page 2, any later tap
        // dismisses the dialog.
        if (page == 1) {
            page++;
            ivImage.setImageResource(R.drawable.ic_chat_stock_page2);
        } else {
            doDismess();
        }
    }

    public void doDismess() {
        this.dismiss();
    }

}
