/*
 * Shows a two-step tip overlay. The first tap on the tip area swaps in a second picture. The
 * second tap stores false through DB_Local.setStockTips and MainActivity.setStockTips, then closes
 * the dialog.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.db.DB_Local;

public class StockTipsDialog1 extends Dialog {
    Context context;
    @InjectView(R.id.imageView)
    ImageView imageView;

    public StockTipsDialog1(Context context) {
        super(context, R.style.dialog2);
        setContentView(R.layout.dialog_stock_tip1);
        ButterKnife.inject(this);
        this.context = context;
    }

    /**
     * Tap state: 1 before the first tap and 2 afterwards. Any value other than 1 takes the closing
     * path.
     */
    int click = 1;

    @OnClick(R.id.tipContent)
    public void onCancle() {
        if (1 == click) {
            imageView.setImageResource(R.drawable.ic_stocktip2);
            click = 2;
        } else {
            // The cast requires the dialog to have been built with a MainActivity context,
            // otherwise a ClassCastException is thrown here.
            new DB_Local(context).setStockTips(false);
            ((MainActivity) context).setStockTips(false);
            dismiss();
        }
    }
}
