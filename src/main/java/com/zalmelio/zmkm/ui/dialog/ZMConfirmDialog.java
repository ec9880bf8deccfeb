/*
 * Confirmation dialog built on ZMDialog with a fixed 300 by 200 size, the confirm layout and the
 * dialog style. The constructor body uses the injected fields right after super, so that call must
 * have bound them already.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;

public class ZMConfirmDialog extends ZMDialog {
    /**
     * Passed to ZMDialog as the width and the height, whose units ZMDialog decides.
     */
    private static int default_width = 300;
    private static int default_height = 200;

    @InjectView(R.id.dialog_title)
    TextView title;
    @InjectView(R.id.dialog_content)
    TextView content;
    @InjectView(R.id.dialog_quit)
    TextView quit;
    @InjectView(R.id.dialog_sure)
    TextView sure;


    public ZMConfirmDialog(Context context, String title, String content) {
        super(context, default_width, default_height, R.layout.dialog_confirm, R.style.dialog);

        quit.setText("取消");
        sure.setText("确定");
        // An empty or null title or content keeps whatever text the layout gives those views.
        if (!TextUtils.isEmpty(title)) this.title.setText(title);
        if (!TextUtils.isEmpty(content)) this.content.setText(content);
    }

    @OnClick(R.id.dialog_quit)
    public void onClickCancel() {
        dismiss();
    }

    @OnClick(R.id.dialog_sure)
    public void onClickSure() {
    }
}
