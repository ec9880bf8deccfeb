/*
 * Shows a dialog that back press and outside touches cannot cancel, whose one button opens a web
 * page under the configured base URL. Each new instance registers itself in a static field, so
 * doDismiss can close the most recently built one from anywhere.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

public class StocksectionTipsDialog extends Dialog {
    Context context;
    static StocksectionTipsDialog dialog;

    /**
     * The static reference is cleared after dismissing, so a second call does nothing.
     */
    public static void doDismiss() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }

    public StocksectionTipsDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_stocksection);
        ButterKnife.inject(this);
        this.context = context;
        setCancelable(false);
        dialog = this;
    }


    @OnClick(R.id.tv_gowhere)
    public void gotoCheck() {
        // Opening the page does not dismiss the dialog, which stays until doDismiss is called.
        ZMWebActivity.display(context, WEBConfig.instance().getWEB_BASE_URL() + "/supervise/paynext?type=4");
    }

}
