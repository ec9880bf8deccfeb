/*
 * Runs a three-page guide in a non-cancellable dialog. Each tap on the tip area moves click
 * forward and swaps the picture. The third tap closes this dialog and opens WinpolGuideGo with the
 * same context.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;

public class WinpolGuideDialog extends Dialog {
    Context context;
    @InjectView(R.id.imageView)
    ImageView imageView;

    public WinpolGuideDialog(Context context) {
        super(context, R.style.dialog2);
        setContentView(R.layout.dialog_winpol_guide);
        ButterKnife.inject(this);
        setCancelable(false);
        this.context = context;
    }

    /**
     * Number of the page shown, from 1 to 3. No branch handles a value above 3.
     */
    int click = 1;

    @OnClick(R.id.tipContent)
    public void onCancle(View view) {
        if (1 == click) {
            imageView.setImageResource(R.drawable.ic_winpol2);
            click = 2;
        } else if (2 == click) {
            imageView.setImageResource(R.drawable.ic_winpol3);
            click = 3;
        } else if (3 == click) {
            //show another
            dismiss();
            // The guide continues in WinpolGuideGo, which is built from the context stored in this
            // dialog.
            new WinpolGuideGo(context).show();
        }
    }
}
