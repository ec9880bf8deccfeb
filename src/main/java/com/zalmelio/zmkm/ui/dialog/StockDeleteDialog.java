/*
 * Shows a two-button prompt with a title and an optional body text. The constructor binds views
 * after setting the layout, then hides the body when the supplied text is empty. Both buttons just
 * dismiss the dialog.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;

public class StockDeleteDialog extends Dialog {
    Context context;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;

    public StockDeleteDialog(Context context, String title, String contetn) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.dialog_stockdelete);
        ButterKnife.inject(this);

        tvTitle.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the content view. GONE
        // also removes the view's space from the layout.
        if (!TextUtils.isEmpty(contetn)) {


            tvContent.setText(contetn);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);

        }


    }

    @OnClick(R.id.tv_cancle)
    public void onCancle() {

        dismiss();

    }

    @OnClick(R.id.tv_comfirm)
    public void onComfirm() {
        dismiss();
    }
}
