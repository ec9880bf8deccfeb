/*
 * Shows a dialog whose text carries the remaining day count passed to the constructor. Every show
 * records the tip through DB_Local. Both the close icon and the go-where text close the dialog.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.db.DB_Local;

public class HomeDialog extends Dialog {

    @InjectView(R.id.tv_content)
    TextView tvContent;
    Context context;

    public HomeDialog(Context context, int day) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.dialog_home);
        ButterKnife.inject(this);
        // The day number is placed between the fixed leading and trailing text, e.g. day 3 puts 3
        // before the final unit.
        tvContent.setText("金三顺免费体验剩余" + day + "天");
    }

    @Override
    public void show() {
        super.show();
        DB_Local db = new DB_Local(context);
        db.setDialogTips();
    }

    @OnClick(R.id.iv_close)
    public void doDismess() {
        this.dismiss();
    }

    @OnClick(R.id.tv_gowhere)
    public void onGoWhere() {
        doDismess();
    }
}
