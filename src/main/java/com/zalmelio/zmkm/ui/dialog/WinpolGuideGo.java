/*
 * Shows the last, non-cancellable step of the guide. Closing it stores false through
 * DB_Local.setWinpol. The go button does the same through doDismess and then opens the help page
 * under the configured web base URL.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

public class WinpolGuideGo extends Dialog {
    Context context;
    public WinpolGuideGo(Context context) {
        super(context,R.style.dialog3);
        setContentView(R.layout.dialog_winpol_go);
        ButterKnife.inject(this);
        setCancelable(false);
        this.context = context;
    }


    @OnClick(R.id.iv_close)
    public void doDismess(){
        dismiss();

        new DB_Local(context).setWinpol(false);

    }
    @OnClick(R.id.bt_go)
    public void onGoWhere(){
        // Calling doDismess first stores the flag whichever way the dialog is left, before the
        // page opens with the saved context.
        doDismess();
        ZMWebActivity.display(context, WEBConfig.instance().getWEB_BASE_URL()+"/win/help");
    }

}
