/*
 * Shows a dialog whose body is a ZMWebView loading a URL taken from the model. A static field
 * tracks the most recently created instance so hideDialog can close it from anywhere. show records
 * the tip through DB_Local only when the model asks for once-per-day display.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.AbstractActivity;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.model.HomeDefaultDialogModel;
import com.zalmelio.zmkm.webapp.ZMWebView;

public class HomeDefaultDialog extends Dialog {

    /**
     * Holds the newest instance. It is replaced each time a dialog is constructed and cleared when
     * that dialog closes through doDismiss or hideDialog.
     */
    static HomeDefaultDialog dialog;
    @InjectView(R.id.dialog_content)
    LinearLayout dialogContent;
    HomeDefaultDialogModel defaultDialogModel;

    AbstractActivity context;

    ZMWebView webView;

    public HomeDefaultDialog(AbstractActivity context, HomeDefaultDialogModel defaultDialogModel) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.dialog_default);
        ButterKnife.inject(this);
        dialog = this;
        this.defaultDialogModel = defaultDialogModel;

        webView = new ZMWebView(context);
        dialogContent.addView(webView.getRoot());

        String url = defaultDialogModel.getUrl();
        // A URL not starting with http is treated as relative and joined to the web base URL with
        // a slash, e.g. page/a.html becomes base + "/page/a.html". The model's URL must not be
        // null.
        if (!url.startsWith("http")) {
            url = WEBConfig.instance().getWEB_BASE_URL() + "/" + url;
        }
        webView.init(url);
    }

    @Override
    public void show() {
        super.show();
        // The tip is recorded only after the dialog is actually shown, and only for models marked
        // isShowPerDay.
        if (defaultDialogModel.isShowPerDay()) {
            DB_Local db = new DB_Local(context);
            db.setDialogTips();
        }
    }

    @OnClick(R.id.rl_dialog_main)
    public void doDismiss() {
        dismiss();
        // The static reference is cleared only if it still points to this dialog, so a newer
        // dialog stays reachable by hideDialog.
        if (dialog == this) dialog = null;
    }

    public static void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
