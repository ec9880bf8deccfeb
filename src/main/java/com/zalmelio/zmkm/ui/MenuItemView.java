/*
 * Wraps an inflated menu row layout in a plain object whose setters return itself, so a row can be
 * configured in one chained call and then added to a screen through getView. The constructor must
 * inflate and bind before any setter is used, as each setter touches a bound child.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;

/**
 * 菜单项视图对象
 */
public class MenuItemView {

	@InjectView(R.id.iv_menu_icon)
	ImageView menuIcon;
	@InjectView(R.id.tv_menu_hint)
	TextView hint;
	@InjectView(R.id.tv_menu_name)
	TextView menu;
	@InjectView(R.id.line_head)
	View headLine;
	@InjectView(R.id.iv_menu_new_tip)
	ImageView new_tip;
	@InjectView(R.id.iv_menu_arrow)
	ImageView arrow_right;

	private View root;

	public MenuItemView(Context context) {
		super();
		// Inflated with no parent, so the row is not attached anywhere until the caller adds
		// getView's result to a container.
		root = LayoutInflater.from(context).inflate(R.layout.view_menu_item, null);
		ButterKnife.inject(this, root);
	}

	// 是否显示新功能提示
	public MenuItemView setTip(boolean visible) {
		new_tip.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	// 显示右箭头
	public MenuItemView showArrowRight(boolean show) {
		// INVISIBLE keeps the arrow's space in the row, whereas setTip and hideRightText use GONE
		// and free it.
		arrow_right.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		return this;
	}

	public MenuItemView setTipImage(int resid) {
		new_tip.setImageResource(resid);
		return this;
	}

	// 左边文本
	public MenuItemView setLeftText(String text) {
		menu.setText(text);
		menu.setVisibility(View.VISIBLE);
		return this;
	}

	// 左边图标
	public MenuItemView setLeftImageResource(int resid) {
		menuIcon.setImageResource(resid);
		menuIcon.setVisibility(View.VISIBLE);
		return this;
	}

	// 右边文本
	public MenuItemView setRightText(String text) {
		hint.setText(text);
		hint.setVisibility(View.VISIBLE);
		return this;
	}

	// 隐藏右边文本
	public MenuItemView hideRightText() {
		hint.setVisibility(View.GONE);
		return this;
	}

	// 右边文本带背景
	public MenuItemView setRightTextWithbg(String text) {
		setRightText(text);
		// Goes through setRightText first, so the hint is also made visible before the background
		// is set.
		hint.setBackgroundResource(R.drawable.ic_menu_hint_circle_selecter);
		return this;
	}

	// 是否是第一行（去除头部分割线线）
	public MenuItemView isHead() {
		headLine.setVisibility(View.GONE);
		return this;
	}

	public void setOnClickListener(View.OnClickListener l) {
		root.setOnClickListener(l);
	}

	public View getView() {
		return root;
	}
}
