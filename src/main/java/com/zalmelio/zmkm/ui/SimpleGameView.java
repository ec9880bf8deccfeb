/*
 * Shows a grid of home-page product entries and sends a tapped entry either to a supplied listener
 * or to its own navigation logic. initView inflates the layout, binds the grid and attaches the
 * adapter and the item listener; setData replaces the adapter's items. doItemClick picks a
 * destination from the product type: type 4 checks login and product status, type 99 opens a fixed
 * screen, and other types fetch a web address for the item.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.easemob.chat.widget.ExpandGridView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.ExtendServiceAcitivity;
import com.zalmelio.zmkm.activity.PayHoldActivity;
import com.zalmelio.zmkm.activity.StocksectionHisActivity;
import com.zalmelio.zmkm.adapter.MGameAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.HomeGameModel;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.List;

import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

public class SimpleGameView extends LinearLayout {
	public interface GItemClickListener{
		public void onItemClick(HomeGameModel model);
	}
	@InjectView(R.id.gridview)
	ExpandGridView gridview ;
	Context context;
	MGameAdapter adapter;
	GItemClickListener listener;
	/**
	 * This constructor stores the listener after initView. The attribute constructor leaves it
	 * null, so taps fall back to doItemClick until setItemClickListener is called.
	 */
	public SimpleGameView(Context context,GItemClickListener listener) {
		super(context);
		initView(context);
		this.listener=listener;
	}
	public void setItemClickListener(GItemClickListener listener){
		this.listener=listener;
	}
	public SimpleGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	private void initView(Context context) {
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.view_simplegame, this, true);
		ButterKnife.inject(this);
		gridview.setAdapter(adapter = new MGameAdapter(context));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				 // A non-null listener takes over the tap completely; doItemClick runs only when
				 // no listener is set.
				 HomeGameModel model = adapter.getItem(position);
				if(listener!=null){
					listener.onItemClick(model);
				}else
					doItemClick(model);

			}
		});
	}
	public void setData(List<HomeGameModel> data){
		adapter.setData(data);
	}
	private void doItemClick(HomeGameModel model){
		// Product type 4 requires login; a logged-out user is passed to notLogin and the method
		// returns.
		if(4 == model.getProductType()){
			if(!ZMApplication.login()){
				ZMApplication.notLogin(context);
				return;
			}
			if(!ZMApplication.login()){
				context.startActivity(new Intent(context,PayHoldActivity.class)
						.putExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 4));
				return;
			}
			// The status from checkProdectStatus picks the screen. 0 opens PayHoldActivity with
			// pay type 4 through startActivityWithAuth, 1 opens StocksectionHisActivity, and 2
			// opens it with type "paynext". Any other value does nothing.
			Api.checkProdectStatus(4, new ZMTokenCallback<Integer>(context,Integer.class,true,"加载中") {
				@Override
				public void onSuccess(Integer status) {
					if (status == 0) {
						ZMApplication.startActivityWithAuth(context,new Intent(context, PayHoldActivity.class)
								.putExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 4));
					} else if (status == 1) {
						context.startActivity(new Intent(context,StocksectionHisActivity.class));
					} else if (status == 2) {
						context.startActivity(new Intent(context,StocksectionHisActivity.class).putExtra("type","paynext"));
					}
				}
			});
		}else if(99 == model.getProductType()){
			context.startActivity(new Intent(context, ExtendServiceAcitivity.class));
		}else{
			// Every type other than 4 and 99 also needs login before the item's id is sent to
			// getHomeSkipUrl. An empty returned address opens nothing.
			if(!ZMApplication.login()){
				ZMApplication.notLogin(context);
				return;
			}
			Api.getHomeSkipUrl(model.getId(),new ZMCallback<String>(context,String.class,true,"加载中") {
				@Override
				public void onSuccess(String s) {
					if(!TextUtils.isEmpty(s))
						ZMWebActivity.display(context,s);
				}
			});
		}
	}
}
