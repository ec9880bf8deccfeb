/*
 * Adapter for a list of extend-service entries. getHolder returns a ViewHolder for every row type.
 * Each ViewHolder's getLayout names the row layout, and its setData shows one entry's image, name,
 * description and price.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.ExtendServiceModel;
import com.squareup.picasso.Picasso;

import la.zmkm.lib.activity.EasyAdapter;

public class ExtendServiceAdapter extends EasyAdapter<ExtendServiceModel> {

	public ExtendServiceAdapter(Context context) {
		super(context);
	}

	@Override
	public EasyAdapter<ExtendServiceModel>.EasyHolder getHolder(int type) {
		return new ViewHolder(context);
	}

	public class ViewHolder extends EasyAdapter<ExtendServiceModel>.EasyHolder {

		public ViewHolder(Context context) {
			super(context);
		}

		@InjectView(R.id.iv_game_icon)
		ImageView ivGameIcon;
		@InjectView(R.id.tv_name)
		TextView tvName;
		@InjectView(R.id.tv_describe)
		TextView tvDescribe;
		@InjectView(R.id.tv_price)
		TextView tvPrice;

		@Override
		public int getLayout() {
			return R.layout.view_extendservice_item;
		}

		@Override
		public void setData(ExtendServiceModel data) {
			// Picasso loads the image URL asynchronously into ivGameIcon, using the outer
			// adapter's context.
			Picasso.with(ExtendServiceAdapter.this.context).load(data.getImgUrl()).into(ivGameIcon);
			tvName.setText(data.getName());
			tvDescribe.setText(data.getDesc());
			// A zero price hides the label with INVISIBLE rather than GONE, so the label keeps its
			// space and rows stay aligned. Any other price is divided by 100 and shown with the
			// per-month suffix. Visibility is set on both branches because a reused holder may
			// hold the other state.
			if(data.getPrice() == 0){
				tvPrice.setVisibility(View.INVISIBLE);
			}else{
				tvPrice.setVisibility(View.VISIBLE);
				tvPrice.setText(data.getPrice()/100+"元/月");
			}
		}

	}
}
