/*
 * Shows a ticket dialog whose background picture depends on the ticket's day count and whose text
 * carries the ticket's end date. The constructor sets the layout, binds views with ButterKnife,
 * then fills them. Binding must come after setContentView because the views are looked up in the
 * dialog's content.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.user.User;

public class RegisterTicketDialog extends Dialog {


    @InjectView(R.id.tv_tiket_date)
    TextView tvTiketDate;
    @InjectView(R.id.rl_content)
    RelativeLayout rl_content;

    public RegisterTicketDialog(Context context, User.Ticket ticket) {
        super(context, R.style.dialog1);
        setContentView(R.layout.dialog_register_ticket);
        ButterKnife.inject(this);

        // Only day values 1, 3 and 7 pick a background, and any other value keeps the layout's own
        // background. The checks are separate ifs, but at most one can match.
        if (ticket.getDay() == 1) {
            rl_content.setBackgroundResource(R.drawable.ic_lucky_day1);
        }
        if (ticket.getDay() == 3) {
            rl_content.setBackgroundResource(R.drawable.ic_lucky_day3);
        }
        if (ticket.getDay() == 7) {
            rl_content.setBackgroundResource(R.drawable.ic_lucky_day7);
        }
        // The end date is joined into the fixed prompt text exactly as getEndDate returns it.
        tvTiketDate.setText("请在" + ticket.getEndDate() + "之前体验免费跟踪智选");

    }


    @OnClick(R.id.rl_dialog_main)
    public void doDismiss() {
    }


    @OnClick(R.id.iv_use_now)
    public void onUse() {
    }

}
