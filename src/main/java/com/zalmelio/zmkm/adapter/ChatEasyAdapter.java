/*
 * Base ListView adapter for chat rows. It holds a replaceable item list and builds one holder per
 * new row from the row's view type, keeping the holder as the view's tag so recycled rows reuse
 * it. Each row is then bound through the holder's hooks and gets its time header set. Subclasses
 * supply getHolder, and each holder supplies a layout and its binding.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.chat.Message;
import com.zalmelio.zmkm.utils.ChatDateUtil;

import java.util.List;

public abstract class ChatEasyAdapter<T> extends BaseAdapter{

	protected Context context;
	protected List<T> list = null;
	
	public ChatEasyAdapter(Context context) {
		this.context = context;
	}
	
	public ChatEasyAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Keeps the given list as the adapter's list and redraws; null makes getCount report zero
	 * rows.
	 */
	public void setData(List<T> result) {
		list = result;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return (list == null) ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (list == null) ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EasyHolder holder = null;
		if (convertView == null){
			holder = getHolder(getItemViewType(position));
			convertView = holder.convertView;
			convertView.setTag(holder);
		} else {
			// Recycled views get their holder back from the tag, so every row view this adapter
			// returns must carry an EasyHolder tag.
			holder = (EasyHolder) convertView.getTag();
		}
		holder.setData(getItem(position));
		// Both binding hooks run for every row; the position-aware one does nothing unless
		// overridden.
		holder.setData(position, getItem(position));
		holder.setBaseTime(position);
		return convertView;
	}

	public abstract ChatEasyAdapter<T>.EasyHolder getHolder(int type);


	public abstract class EasyHolder{
		public View convertView = null;

		public EasyHolder(Context context) {
			convertView = LayoutInflater.from(context).inflate(getLayout(), null);
			// Binds the subclass's annotated view fields, so it must follow the inflation above.
			ButterKnife.inject(this, convertView);
		}

		@LayoutRes
		public abstract int getLayout();

		public abstract void setData(final T data);

		public void setData(int position, final T data) {
		}

		// Shows the time header when it differs enough from the previous message
		private void setBaseTime(int position){
			TextView tvBaseTime = (TextView) convertView.findViewById(R.id.tv_chat_basetime);
			if (tvBaseTime == null) return;
			// Hidden first so a recycled row keeps no header from its previous position; row 0
			// never shows one.
			tvBaseTime.setVisibility(View.GONE);
			if (position<=0){
				return;
			}
			// Items are cast to Message, so any layout containing tv_chat_basetime needs Message
			// items.
			Message msgPre = (Message) getItem(position-1);
			Message msgCur = (Message) getItem(position);
			String str = ChatDateUtil.checkDateShow(msgPre, msgCur);
			if (!TextUtils.isEmpty(str)) {
				tvBaseTime.setVisibility(View.VISIBLE);
				tvBaseTime.setText(str);
			}
		}
	}

}
