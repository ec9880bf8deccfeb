/*
 * Shows a message dialog that back and outside touches cannot cancel, closed only by its close
 * icon. A static flag makes show(String) do nothing while an earlier dialog opened through it is
 * still marked shown. hide() and setHideStatu() clear that flag.
 */
package la.zmkm.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import la.zmkm.lib.R;

public class SystemServiceDialog extends Dialog {

    public TextView tvSystemMsg;
    public static boolean isDilogShow = false;

    public SystemServiceDialog(Context context) {
        super(context, R.style.lib_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_systemserver, null);
        tvSystemMsg = (TextView) view.findViewById(R.id.tv_system_msg);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemServiceDialog.this.hide();
            }
        });
        setContentView(view);
    }

    public void show(String msg) {
        if (!isDilogShow) {
            // A null or empty message keeps the layout's default text.
            if (!TextUtils.isEmpty(msg)) {
                tvSystemMsg.setText(msg);
            }
            isDilogShow = true;
            show();
        }
    }

    @Override
    public void hide() {
        // Overridden to dismiss rather than merely hide, so the dialog is removed and the flag
        // reset together.
        isDilogShow = false;
        dismiss();
    }

    public static void setHideStatu() {
        isDilogShow = false;
    }
}
