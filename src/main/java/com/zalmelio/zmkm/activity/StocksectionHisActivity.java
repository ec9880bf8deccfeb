/*
 * Shows a paged list of round-plate groups with their funds, kept fully expanded, first filled
 * from a local cache and then from the server. page and size set the request offset. The first
 * page replaces the adapter data and rewrites the cache, while later pages append. Scrolling to
 * the bottom loads the next page while hasMore is set, and pull-to-refresh goes back to page 1. A
 * separate request fills the remaining-days renewal text.
 */
package com.zalmelio.zmkm.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.adapter.StocksectionHisAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Preload;
import com.zalmelio.zmkm.model.StocksectionModel;
import com.zalmelio.zmkm.ui.dialog.StocksectionTipsDialog;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

public class StocksectionHisActivity extends CommonActivity {

	@InjectView(R.id.ex_listview)
	ExpandableListView exListview;
	@InjectView(R.id.ptr_listview_framelayout)
	PtrClassicFrameLayout ptrListviewFramelayout;
	@InjectView(R.id.tv_lasttime)
	TextView tvLastTime;
	StocksectionHisAdapter adapter;
	DB_Preload preload;

	/**
	 * One-based page index; loadData turns it into the offset (page - 1) * size, so page 3 gives
	 * start 10.
	 */
	int page = 1;
	int size = 5;
	/**
	 * Set to true only after the server returns a full page of size items, meaning another page
	 * may exist.
	 */
	boolean hasMore;

	@Override
	protected int getContentView() {
		return R.layout.activity_stocksection_his;
	}

	@Override
	protected void onCreateViewCompleted() {
		setTitle("板块轮动机器人");
		setRightBtn(R.drawable.ic_help);
		setRightText("帮助");
		preload = new DB_Preload(mActivity);
		getIntentType();

		initView();
		// Cached groups fill the list before the network request returns.
		loadPreData();
		loadData();
		loadTime();
	}

	@Override
	protected void onClickRight() {
		startActivity(new Intent(mActivity, StocksectionHelpActivity.class));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// On return to this screen, a status of 1 dismisses the tips dialog that getIntentType may
		// have shown.
		Api.checkProdectStatus(4, new ZMTokenCallback<Integer>(mActivity,
				Integer.class, true, "加载中") {
			@Override
			public void onSuccess(Integer status) {
				if (status == 1) {
					StocksectionTipsDialog.doDismiss();
				}
			}
		});
	}

	private void getIntentType() {
		String type = getIntent().getStringExtra("type");
		if ("paynext".equals(type)) {
			new StocksectionTipsDialog(mActivity).show();
		}

	}

	private void initView() {
		exListview.setAdapter(adapter = new StocksectionHisAdapter(mActivity));
		exListview
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// Children are fund entries: a tap records the click with no callback and
						// opens that fund's detail web page.
						StocksectionModel.FundBriefVoEntity model = (StocksectionModel.FundBriefVoEntity) adapter
								.getChild(groupPosition, childPosition);
						Api.clickFund(model.getFundId(), null);
						ZMWebActivity.display(mActivity,
								WEBConfig.instance().getWEB_BASE_URL()
										+ "/fund/detail2/" + model.getFundId());
						return true;
					}
				});
		exListview
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Consuming every group click means groups can never be collapsed by the
						// user.
						return true;
					}
				});
		exListview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// The footer added below counts toward getCount, so this fires once the footer
					// row is the last visible row.
					if (view.getLastVisiblePosition() == view.getCount() - 1
							&& hasMore) {
						page++;
						loadData();
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		// add footer
		View footView = LayoutInflater.from(mActivity).inflate(
				R.layout.activity_stocksection_footview, null);
		exListview.addFooterView(footView);
		// pull to refresh
		ptrListviewFramelayout.setLastUpdateTimeRelateObject(this);
		ptrListviewFramelayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				// A refresh may start only when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						exListview, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Resetting page makes loadData fetch from offset 0 and replace the list rather
				// than append to it.
				page = 1;
				loadData();
			}
		});
	}

	@OnClick(R.id.ll_buyagain)
	public void buyAgain() {
		ZMWebActivity.display(mActivity, WEBConfig.instance().getWEB_BASE_URL()
				+ "/pay/index?type=" + 4);
	}

	private void loadPreData() {
		List<StocksectionModel> data = preload.getPreSection();
		adapter.setData(data);
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			exListview.expandGroup(i);
		}
		hasMore = false;
	}

	private void loadData() {
		int start = (page - 1) * size;

		Api.roundPlateListLatest(start, size,
				new ZMCallback<StocksectionModel>(mActivity,
						StocksectionModel.class, 1 != page, "加载中") {
					@Override
					public void onSuccesss(List<StocksectionModel> list,
							int total) {
						// Ends the pull-to-refresh animation after both refreshes and next-page
						// loads.
						ptrListviewFramelayout.refreshComplete();
						if (page == 1) {
							adapter.setData(list);
							preload.savePreSection(list);
						} else {
							adapter.addData(list);
						}
						// A short page, e.g. 3 items when size is 5, means no further page is
						// requested.
						if (list.size() < size) {
							hasMore = false;
						} else {
							hasMore = true;
						}
						// Groups that were just set or appended start collapsed, so each one is
						// expanded again.
						for (int i = 0; i < adapter.getGroupCount(); i++) {
							exListview.expandGroup(i);
						}
					}
				});
	}

	private void loadTime() {
		Api.checkExternal(4, new ZMTokenCallback<Long>(mActivity, Long.class) {
			@Override
			public void onSuccess(Long millis) {
				// Rounds the remaining time up to whole days: 90000000 ms is about 1.04 days, so 2
				// is shown.
				double time = Math.ceil(millis / (double) (1000 * 60 * 60 * 24));
				tvLastTime.setText("立即续订（剩余" + (int) time + "天）");
			}
		});
	}
}
