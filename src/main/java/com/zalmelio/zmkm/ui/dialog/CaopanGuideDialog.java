/*
 * Shows a guide dialog that back cannot close. Only a tap on its content closes it, and that same
 * tap stores false through DB_Local.setCaopan.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.db.DB_Local;

public class CaopanGuideDialog extends Dialog {

    Context context;

    public CaopanGuideDialog(Context context) {
        super(context, R.style.dialog2);
        setContentView(R.layout.dialog_caopan_guide);
        ButterKnife.inject(this);
        setCancelable(false);
        this.context = context;
    }

    @OnClick(R.id.tipContent)
    public void onCancle(View view) {
        this.dismiss();
        // The flag is written after dismiss, so the dialog closes even if writing the flag takes a
        // moment.
        new DB_Local(context).setCaopan(false);
    }

}
