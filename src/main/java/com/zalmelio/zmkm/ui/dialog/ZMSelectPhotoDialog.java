/*
 * Photo-source dialog built on ZMDialog with the select-photo layout and the same 300 by 200 size
 * as ZMConfirmDialog. The constructor only sets the title after the superclass call.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;

public class ZMSelectPhotoDialog extends ZMDialog {
    private static int default_width = 300;
    private static int default_height = 200;

    @InjectView(R.id.tv_dialog_title)
    TextView title;

    public ZMSelectPhotoDialog(Context context) {
        super(context, default_width, default_height, R.layout.dialog_select_photo, R.style.dialog);

        // The title is set in code, so it replaces whatever text the layout holds.
        title.setText("选择照片");

    }

    @OnClick(R.id.ll_dialog_take)
    public void onClickTakePhoto() {
    }

    @OnClick(R.id.ll_dialog_scan)
    public void onClickScan() {
    }


}
