/*
 * Fills the six view fields of a MenuItemView from its inflated root and nulls them on reset.
 * Unlike the other fields, headLine is kept as a plain View with no cast, so any view type may
 * carry that id.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class MenuItemView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.ui.MenuItemView target, Object source) {
        View view;
        // source is the root passed to ButterKnife.inject; each missing id fails with the quoted
        // field description.
        view = finder.findRequiredView(source , R.id.iv_menu_icon, "field 'menuIcon'");
        target.menuIcon = (ImageView) view;
        view = finder.findRequiredView(source , R.id.tv_menu_hint, "field 'hint'");
        target.hint = (TextView) view;
        view = finder.findRequiredView(source , R.id.tv_menu_name, "field 'menu'");
        target.menu = (TextView) view;
        view = finder.findRequiredView(source , R.id.line_head, "field 'headLine'");
        target.headLine = view;
        view = finder.findRequiredView(source , R.id.iv_menu_new_tip, "field 'new_tip'");
        target.new_tip = (ImageView) view;
        view = finder.findRequiredView(source , R.id.iv_menu_arrow, "field 'arrow_right'");
        target.arrow_right = (ImageView) view;
    }

    /**
     * reset does not touch the holder's root view, only the six bound children.
     */
    public static void reset(com.zalmelio.zmkm.ui.MenuItemView target) {
        target.menuIcon = null;
        target.hint = null;
        target.menu = null;
        target.headLine = null;
        target.new_tip = null;
        target.arrow_right = null;
    }
}
