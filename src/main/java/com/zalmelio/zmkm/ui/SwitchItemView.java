/*
 * Builds a settings row with a label and an on/off button as a plain object that wraps an inflated
 * layout rather than being a View. Callers add getView() to their own container. The switch state
 * lives in the button's selected flag: setSwitchStatus sets it without notice, while a tap on the
 * row flips it and tells the listener.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;

public class SwitchItemView {
    @InjectView(R.id.line_head)
    View line_head;
    @InjectView(R.id.tv_left_txt)
    TextView tv_left_txt;
    @InjectView(R.id.bt_right)
    Button bt_right;

    private View root;
    private SwitchChangeListener listener;

    public SwitchItemView(Context context) {
        // Inflated without a parent; injection then looks the ids up inside this root.
        root = LayoutInflater.from(context).inflate(R.layout.view_switch_item, null);
        ButterKnife.inject(this, root);
    }

    /**
     * Hides line_head with GONE, so it takes no space. Setters return this so calls can be
     * chained.
     */
    public SwitchItemView setPositionTop() {
        line_head.setVisibility(View.GONE);
        return this;
    }

    public SwitchItemView setLeftTxt(String leftTxt) {
        tv_left_txt.setText(leftTxt);
        return this;
    }

    /**
     * Unlike a tap, this never calls the listener.
     */
    public SwitchItemView setSwitchStatus(boolean on) {
        if (on) {
            bt_right.setSelected(true);
        } else {
            bt_right.setSelected(false);
        }
        return this;
    }

    public boolean getSwitchStatus() {
        return bt_right.isSelected();
    }

    @OnClick(R.id.rootview)
    public void switchChange() {
        // The button is flipped before off or on is called, so getSwitchStatus already returns the
        // new state inside the callback. With no listener, only the button changes.
        if (bt_right.isSelected()) {
            bt_right.setSelected(false);
            if (listener != null)
                listener.off();
        } else {
            bt_right.setSelected(true);
            if (listener != null)
                listener.on();
        }
    }

    /**
     * Passing null stops the notifications.
     */
    public void setOnSwitchChangeListener(SwitchChangeListener listener) {
        this.listener = listener;
    }

    public interface SwitchChangeListener {
        void on();

        void off();
    }

    public View getView() {
        return root;
    }
}
