/*
 * Shows a paged, pull-to-refresh list of articles loaded from the network. initView wires the pull
 * handler and the load-more footer, and both end in loadData, which requests the page held in
 * page. Each request remembers its own page number, so a response that arrives after a newer
 * refresh has reset page is dropped and cannot append to the new list or undo the page count.
 * Pull-to-refresh stays off until setPullToRefrashEnable(true).
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.adapter.MDiscoveryNewsRecyclerAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.DisArticleModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import la.zmkm.lib.view.loadmore.LoadMoreAdapter;
import la.zmkm.lib.view.loadmore.LoadMoreWrapper;
import la.zmkm.lib.volley.ZMCallback;

public class DiscoveryNewsView extends LinearLayout {
	Context mContext;
	@InjectView(R.id.news_recyclerview)
	RecyclerView newsRecyclerview;
	@InjectView(R.id.news_ptr_listview_framelayout)
	PtrClassicFrameLayout newsPtrListviewFramelayout;

	LoadMoreWrapper moreWrapper;
	MDiscoveryNewsRecyclerAdapter adapter;
	int page = 1;
	int size = 10;

	public DiscoveryNewsView(Context context) {
		super(context);
		initView(context);
	}

	public DiscoveryNewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public int getCurrentPage() {
		return page;
	}

	public List<DisArticleModel> getCurrentData() {
		return adapter.getData();
	}
	//初始化资讯数据
	public void setViewInfo(int page, List<DisArticleModel> data) {
		this.page = page;
		adapter.setData(data);
	}
	//滚动至头部
	public void scollToTop() {
		newsRecyclerview.scrollToPosition(0);
	}
	//设置下拉刷新使能
	public void setPullToRefrashEnable(boolean anable) {
		if (anable) {
			newsPtrListviewFramelayout.setEnabled(true);
		} else {
			newsPtrListviewFramelayout.setEnabled(false);
		}
	}
	//初始化View
	private void initView(Context context) {
		this.mContext = context;
		LayoutInflater.from(context).inflate(R.layout.fragment_discoverynews,
				this);
		// Must run after inflation so the bound fields exist before the listeners below use them.
		ButterKnife.inject(this);
		// 设置PtrFrame下拉刷新
		newsPtrListviewFramelayout.setEnabled(false);
		newsPtrListviewFramelayout.setLastUpdateTimeRelateObject(this);
		newsPtrListviewFramelayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				page = 1;
				loadData();
			}
		});
		// 设置news Recyclerview
		newsRecyclerview.setLayoutManager(new LinearLayoutManager(mContext,
				LinearLayoutManager.VERTICAL, false));
		newsRecyclerview.setAdapter(adapter = new MDiscoveryNewsRecyclerAdapter(
				mContext));
		// 加载更多
		moreWrapper = LoadMoreWrapper.with(adapter);
		// 设置了 LoadMoreWrapper ，此处应该通过 wrapper ，而不是 adapter
		moreWrapper
				.setFooterView(-1)// 加载更多 footer 的资源 Id
				.setListener(new LoadMoreAdapter.OnLoadMoreListener() {
					@Override
					public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
						page++;
						loadData();
					}
				}).into(newsRecyclerview);
	}
	//刷新数据到第一页
	public void refrashData() {
		page = 1;
		scollToTop();
		loadData();
	}
	//加载网络数据
	public void loadData() {
		// Captured so the callback can tell which page it answers; page itself may change while
		// the request is in flight.
		final int loadPage = page;
		int start = (page - 1) * size;
		Api.getArticlesLatest(start, size, 0, new ZMCallback<DisArticleModel>(
				mContext, DisArticleModel.class) {
			@Override
			public void onSuccesss(List<DisArticleModel> t, int total) {
				if (loadPage > page) return; // 已开始下拉刷新，丢弃旧的加载更多
				newsPtrListviewFramelayout.refreshComplete();
				if (t.size() <= 0) {
					// Unlike an empty load-more, an empty first page clears the list, so a refresh
					// that returns nothing shows no stale items.
					if (loadPage == 1) adapter.setData(t);
					moreWrapper.setLoadMoreEnabled(false);
				} else {
					if (loadPage == 1) {
						moreWrapper.setLoadMoreEnabled(true);
						adapter.setData(t);
					} else {
						adapter.addData(t);
					}
					// A page shorter than size, e.g. 4 of 10, is taken as the last one and
					// load-more is turned off.
					if (t.size() < size) {
						moreWrapper.setLoadMoreEnabled(false);
					}
				}

			}

			@Override
			public void onError(int code, String msg) {
				super.onError(code, msg);
				newsPtrListviewFramelayout.refreshComplete();
				// Only the request for the current page rolls it back, and never below 1; e.g. a
				// load-more for page 3 fails while page is still 3, so page returns to 2 and the
				// next load-more asks for page 3 again.
				if (loadPage == page && page > 1) page--;
			}
		});
	}
}
