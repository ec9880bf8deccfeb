/*
 * Main home screen fragment. On each resume it requests index quotes, danger stocks, collected
 * stocks and bet-down figures from StockSearchService, passing callbacks that hold a reference to
 * this fragment. The update methods redraw the views from data cached in AppConfig. A StockEvent
 * from EventBus triggers another danger-stock request. initViews registers the fragment with
 * EventBus once, and onDestroy unregisters it.
 */
package com.zalmelio.zmkm.activity.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.StockSearchService;
import com.zalmelio.zmkm.activity.stock.SearchStockActivity;
import com.zalmelio.zmkm.event.StockEvent;
import com.zalmelio.zmkm.config.AppConfig;
import com.zalmelio.zmkm.model.stock.StockBetDown;
import com.zalmelio.zmkm.model.stock.StockDetail;
import com.zalmelio.zmkm.model.stock.StockIndex;
import com.zalmelio.zmkm.ui.StockItemView;
import com.zalmelio.zmkm.ui.text.StockTextView;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

import la.zmkm.lib.utils.TimeUtil;

public class HomeFragment extends BaseFragment {

	@InjectView(R.id.tv_index_shenz_price)
	StockTextView tv_index_shenz_price;
	@InjectView(R.id.tv_index_shenz_rate)
	StockTextView tv_index_shenz_rate;
	
	@InjectView(R.id.tv_index_shangz_price)
	StockTextView tv_index_shangz_price;
	@InjectView(R.id.tv_index_shangz_rate)
	StockTextView tv_index_shangz_rate;
	
	@InjectView(R.id.ll_stock_danger)
	LinearLayout stockDanger;
	
	@InjectView(R.id.ll_stock_collect)
	LinearLayout stockCollect;
	@InjectView(R.id.iv_hello)
	ImageView hello;
	
	@InjectView(R.id.tv_betdown_sumamount)
	TextView sumamount;
	@InjectView(R.id.tv_betdown_sumcount)
	TextView sumcount;
	@InjectView(R.id.tv_betdown_amount)
	TextView amount;
	@InjectView(R.id.tv_lastupdate)
	TextView lastupdate;
	@InjectView(R.id.iv_betdown_refresh)
	ImageView betDownRefresh;
	
	/**
	 * Holds the item view built last by updateCollectList: the third, second or first one,
	 * depending on the count. It is null when the list is empty.
	 */
	private StockItemView collectItemView = null;
	
	final void updateIndexes() {
		List<StockIndex> indexes = AppConfig.getIndexes();
		for (StockIndex index : indexes) {
			// Only two index codes are matched, one for each pair of labels; any other index in
			// the list is skipped.
			if ("000001".equals(index.getCode())) {
				// The rising flag is true only for a strictly positive increase, so zero is drawn
				// the same way as a fall.
				tv_index_shangz_price.setPrice(index.getPrice_now(), index.getPrice_increase() > 0? true:false);
				tv_index_shangz_rate.setStockRate(index.getPrice_increase());
			} else if ("399001".equals(index.getCode())) {
				tv_index_shenz_price.setPrice(index.getPrice_now(), index.getPrice_increase() > 0? true:false);
				tv_index_shenz_rate.setStockRate(index.getPrice_increase());
			}
		}
	}
	
	/**
	 * Shows at most the first three collected stocks; for a count of 5 only the items at 0, 1 and
	 * 2 are added.
	 */
	final void updateCollectList() {
		int count = AppConfig.getCollectStocks().size();
		if (count > 0) {
			stockCollect.removeAllViews();
			
			StockDetail stock1 = AppConfig.getCollectStocks().get(0);
			// Only the first item view gets the extra flag and the collect info's stock data; the
			// other two use the plain constructor.
			collectItemView = new StockItemView(getActivity(), true, AppConfig.getCollectInfo().getStocks());
			collectItemView.setStock(stock1);
			collectItemView.refresh();
			stockCollect.addView(collectItemView.getView());
			
			if (count > 1) {
				StockDetail stock2 = AppConfig.getCollectStocks().get(1);
				collectItemView = new StockItemView(getActivity());
				collectItemView.setStock(stock2);
				collectItemView.refresh();
				stockCollect.addView(collectItemView.getView());
			}
			
			if (count > 2) {
				StockDetail stock3 = AppConfig.getCollectStocks().get(2);
				collectItemView = new StockItemView(getActivity());
				collectItemView.setStock(stock3);
				collectItemView.refresh();
				stockCollect.addView(collectItemView.getView());
			}
		} else {
			collectItemView = null;
			stockCollect.removeAllViews();
		}
	}
	
	/**
	 * Unlike the collected list, every danger stock in AppConfig is shown, with the container
	 * cleared first so that repeated calls do not add duplicates.
	 */
	final void updateDangerList() {
		int count = AppConfig.getDangerStocks().size();
		if (count > 0) {
			stockDanger.removeAllViews();
			
			for (StockDetail stock : AppConfig.getDangerStocks()) {
				StockItemView itemView = new StockItemView(getActivity());
				itemView.setStock(stock);
				itemView.refresh();
				stockDanger.addView(itemView.getView());
			}
		} else {
			stockDanger.removeAllViews();
		}
	}
	
	/**
	 * 指数数据刷新
	 */
	public void loadStockIndex() {
		StockSearchService.fetchStockIndexes(new StockIndexCallback(this, getActivity(), StockIndex.class));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home;
	}
	
	/**
	 * BaseFragment calls this only on first inflation, so the fragment registers with EventBus
	 * once per instance, matching the single unregister in onDestroy.
	 */
	@Override
	protected void initViews() {
		updateIndexes();
		updateCollectList();
		updateDangerList();
		
		/**
		 * 注册事件
		 */
		EventBus.getDefault().register(this);
	}
	
	public void updateBetDown() {
		StockBetDown betdown = AppConfig.getBetDown();
		if (betdown != null) {
			// Prefixing an empty string turns each numeric value into text, so setText does not
			// take it as a resource id.
			amount.setText(""+betdown.getAmount());
			sumamount.setText(""+betdown.getSumAmount());
			sumcount.setText(""+betdown.getSumCount());
			// The date shown is the device's current date when the figures are redrawn, not a time
			// taken from the data.
			lastupdate.setText(TimeUtil.format(new Date(), "yyyy-MM-dd"));
		}
	}
	
	public void loadBetDown() {
		StockSearchService.fetchBetDown(new BetDownCallback(this, getActivity(), StockBetDown.class));
	}
	
	public void loadDangerStocks() {
		if (ZMApplication.login()) {
			// Skipped when no user is logged in; the service receives 0 and 5 along with the
			// callback.
			StockSearchService.fetchDangerStocks(0, 5, new DangerStocksCallback(this, getActivity(), StockDetail.class));
		}
	}
	
	public void loadCollectStocks() {
		StockSearchService.fetchCollectStocks(new CollectStocksCallback(this, getActivity(), StockDetail.class));
	}
	
	@OnClick(R.id.rl_stock_search)
	public void onClickSearch() {
		SearchStockActivity.launch(getActivity());
	}
	
	@OnClick(R.id.rl_bet_down)
	void onClickBetDown() {
		String betUrl = AppConfig.getConfig().getUrl_betdown();
		ZMWebActivity.launch(getActivity(), betUrl);
	}
	
	@OnClick(R.id.iv_betdown_refresh)
	void onRefreshBetDown() {
		loadBetDown();
		// The rotation gives visual feedback on tap; it runs alongside the request and does not
		// wait for it.
		YoYo.with(Techniques.RotateIn).duration(1200).playOn(betDownRefresh);
	}
	
	/**
	 * EventBus delivers StockEvent to this method on the main thread because of the
	 * onEventMainThread name.
	 */
	public void onEventMainThread(StockEvent event) {
		if (event != null) {
			loadDangerStocks();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// All four requests are sent again on every resume, so returning to this tab refreshes
		// every section.
		loadStockIndex();
		loadDangerStocks();
		loadCollectStocks();
		loadBetDown();
		
		// The hello icon is visible only when the configuration exists and has a non-empty URL;
		// onclickHellow checks the same condition again before launching.
		if (AppConfig.getConfig() != null && !TextUtils.isEmpty(AppConfig.getConfig().getUrl_congtou_hello())) {
			hello.setVisibility(View.VISIBLE);
		} else {
			hello.setVisibility(View.GONE);
		}
	}
	
	@OnClick(R.id.iv_hello)
	void onclickHellow() {
		if (AppConfig.getConfig() != null && !TextUtils.isEmpty(AppConfig.getConfig().getUrl_congtou_hello())) {
			ZMWebActivity.launch(getActivity(), AppConfig.getConfig().getUrl_congtou_hello());
		}
	}
	
	@Override
	public void onDestroy() {
		// Unregistering here rather than in onDestroyView matches the single registration, since
		// the cached view outlives view destruction.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
