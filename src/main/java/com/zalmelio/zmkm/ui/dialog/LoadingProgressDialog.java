/*
 * A ProgressDialog in the loadingProgressDialog style. Its content view is swapped for the
 * view_loading_progress layout once the dialog is created.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.zalmelio.zmkm.R;

public class LoadingProgressDialog extends ProgressDialog {
    public LoadingProgressDialog(Context context) {
        super(context, R.style.loadingProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_loading_progress);
    }
}
