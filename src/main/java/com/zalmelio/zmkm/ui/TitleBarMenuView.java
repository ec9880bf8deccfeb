/*
 * A popup that drops down from a title-bar button and lists menu items, each with an optional icon
 * and a title. The constructor builds a white ListView backed by an inner adapter and sets that
 * list as the popup's content. Rows are built in code and not inflated. The adapter finds the icon
 * and title again by child index, so the two addView calls in getView must keep their order. Click
 * handling is passed straight to the list through setOnItemClickListener.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalmelio.zmkm.model.TitleBarMenuItem;

import java.util.List;

/**
 * 标题栏按钮的下拉菜单(网页通过 setTitleBtn 设置的子菜单)
 */
public class TitleBarMenuView extends PopupWindow {

    private final Context context;
    /**
     * The list is held by reference and read at display time. It may be null, which shows an empty
     * menu.
     */
    private final List<TitleBarMenuItem> items;
    private final ListView listView;

    public TitleBarMenuView(Context context, List<TitleBarMenuItem> items) {
        super(context);
        this.context = context;
        this.items = items;
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new MenuAdapter());
        setContentView(listView);
        // The width is fixed at 140 dp, and the height wraps the rows.
        setWidth(dp(140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside, together with a non-null background drawable,
        // lets a tap outside close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates. For example, 140 dp at density 3 gives 420 px, and
        // 12 dp at density 1.5 gives 18 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public TitleBarMenuItem getItem(int position) {
            // Assumes items is not null. This holds because getCount returns 0 when it is null, so
            // no position is ever asked for.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is always a LinearLayout built below, with the icon at index 0 and
            // the title at index 1.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(12), dp(10), dp(12), dp(10));
                ImageView icon = new ImageView(context);
                row.addView(icon, new LinearLayout.LayoutParams(dp(20), dp(20)));
                TextView title = new TextView(context);
                title.setTextColor(Color.BLACK);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setPadding(dp(8), 0, 0, 0);
                row.addView(title);
            }
            TitleBarMenuItem item = getItem(position);
            ImageView icon = (ImageView) row.getChildAt(0);
            TextView title = (TextView) row.getChildAt(1);
            // Visibility is set on both branches because a recycled row may still show the icon or
            // hidden state of its previous item.
            if (!TextUtils.isEmpty(item.getIcon())) {
                icon.setVisibility(View.VISIBLE);
                Picasso.with(context).load(item.getIcon()).into(icon);
            } else {
                icon.setVisibility(View.GONE);
            }
            title.setText(item.getTitle());
            return row;
        }
    }
}
