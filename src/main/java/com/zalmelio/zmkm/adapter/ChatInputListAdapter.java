/*
 * Lists stocks for the chat input, using EasyAdapter's holder mechanism with a single holder type
 * that shows each Stock's name in tv_text. clear empties the held list in place and redraws, and
 * does nothing while no list is set.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.stock.Stock;

import la.zmkm.lib.activity.EasyAdapter;

public class ChatInputListAdapter extends EasyAdapter<Stock>{

	public ChatInputListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public EasyHolder getHolder(int type) {
		return new ViewHolder(context);
	}

	public void clear() {
		if (list!=null) {
			this.list.clear();
			this.notifyDataSetChanged();
		}
	}

	public class ViewHolder extends EasyAdapter<Stock>.EasyHolder{
		@InjectView(R.id.tv_text) TextView tvText;

		public ViewHolder(Context context) {
			super(context);
		}

		@Override
		public int getLayout() {
			return R.layout.layout_chat_input_stockitem;
		}

		@Override
		public void setData(Stock data) {
			tvText.setText(data.getName());
		}
	}

}
