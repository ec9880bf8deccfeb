/*
 * Shows a paged, pull-to-refresh list of info items from the network, with a label holding the
 * month and day of the item at the top. initView inflates and binds the layout, then wires the
 * pull handler, a scroll listener, a long-press copy and a load-more footer; the pull handler and
 * the footer both end in loadData. The page field is shared: refresh paths set it to 1, load-more
 * raises it, a failed request lowers it, and loadData turns it into a start offset.
 */
package com.zalmelio.zmkm.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.adapter.MDiscoveryInfoRecyclerAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.DisInfoModel;
import com.zalmelio.zmkm.utils.RecyclerItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.view.loadmore.LoadMoreAdapter;
import la.zmkm.lib.view.loadmore.LoadMoreWrapper;
import la.zmkm.lib.volley.ZMCallback;

public class DiscoveryInfoView extends LinearLayout {
	Context mContext;
	@InjectView(R.id.info_recyclerview)
	RecyclerView infoRecyclerview;
	@InjectView(R.id.tv_info_section_time)
	TextView tvInfoSectionTime;
	@InjectView(R.id.info_ptr_listview_framelayout)
	PtrClassicFrameLayout infoPtrListviewFramelayout;
	LoadMoreWrapper moreWrapper;
	MDiscoveryInfoRecyclerAdapter adapter;
	int page = 1;
	/**
	 * Page size, used both as the request count and as the threshold below which load-more is
	 * switched off.
	 */
	int size = 10;

	public DiscoveryInfoView(Context context) {
		super(context);
		initView(context);
	}

	public DiscoveryInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public int getCurrentPage() {
		return page;
	}

	public List<DisInfoModel> getCurrentData() {
		return adapter.getData();
	}

	/**
	 * Restores a page number and item list in the same form getCurrentPage and getCurrentData
	 * return, then sets the date label from the first item if there is one.
	 */
	public void setViewInfo(int page, List<DisInfoModel> data) {
		this.page = page;
		adapter.setData(data);
		DisInfoModel currentitem = (DisInfoModel) adapter.getItem(0);
		if (currentitem != null) {
			String curStr = StringUtils.dateFormat(currentitem.getUpdateTime(),
					"MM月dd日");
			tvInfoSectionTime.setText(curStr);
		}
	}

	public void scollToTop() {
		infoRecyclerview.scrollToPosition(0);
	}

	public void setPullToRefrashEnable(boolean anable) {
		if (anable) {
			infoPtrListviewFramelayout.setEnabled(true);
		} else {
			infoPtrListviewFramelayout.setEnabled(false);
		}
	}

	private void initView(Context context) {
		this.mContext = context;
		LayoutInflater.from(context).inflate(R.layout.fragment_discoveryinfo,
				this);
		ButterKnife.inject(this);

		// 设置PtrFrame下拉刷新
		infoPtrListviewFramelayout.setEnabled(false);
		infoPtrListviewFramelayout.setLastUpdateTimeRelateObject(this);
		infoPtrListviewFramelayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				page = 1;
				loadData();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				// Checks scrollability against the recycler view rather than the frame's content
				// view, so a pull only starts a refresh when the list is at its top.
				return super.checkCanDoRefresh(frame, infoRecyclerview, header);
			}
		});
		// 设置info Recyclerview
		infoRecyclerview.setLayoutManager(new LinearLayoutManager(mContext,
				LinearLayoutManager.VERTICAL, false));
		infoRecyclerview.setAdapter(adapter = new MDiscoveryInfoRecyclerAdapter(mContext));
		// 信息recyclerview滚动监听
		infoRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
					// When the scroll state changes, the label follows the first visible item, so
					// it shows that item's month and day.
					int firstVisibleItem = linearManager.findFirstVisibleItemPosition();
					DisInfoModel currentitem = (DisInfoModel) adapter.getItem(firstVisibleItem);
					if (currentitem != null) {
						String curStr = StringUtils.dateFormat(
								currentitem.getUpdateTime(), "MM月dd日");
						tvInfoSectionTime.setText(curStr);
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

			}
		});
		// RecyclerView 的OnItemTouchListener
		infoRecyclerview.addOnItemTouchListener(new RecyclerItemClickListener(
				infoRecyclerview, new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {

					}

					@Override
					public void onItemLongClick(View view, int position) {
						DisInfoModel model = (DisInfoModel) adapter.getItem(position);
						// The copied text is the full date and time, a space, then the content,
						// trimmed before it goes to the clipboard.
						String copyString = StringUtils.dateFormat(
								model.getUpdateTime(), "yyyy年MM月dd日 HH时mm分")
								+ " " + model.getContent();
						ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setText(copyString.trim());
						// The toast is skipped when the lowercased manufacturer name is contained
						// in the string samsung.
						if(!"samsung".contains(Build.MANUFACTURER.toLowerCase())){
							ZMTips.showToast("已复制");
						}
					}
				}));
		// 加载更多
		moreWrapper = LoadMoreWrapper.with(adapter);
		// 设置了 LoadMoreWrapper ，此处应该通过 wrapper ，而不是 adapter
		moreWrapper.setFooterView(-1)// 加载更多 footer 的资源 Id
				.setListener(new LoadMoreAdapter.OnLoadMoreListener() {
					@Override
					public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
						// Page is raised before the request; onError lowers it again so a failed
						// page is asked for once more on the next load-more.
						page++;
						loadData();
					}
				}).into(infoRecyclerview);
	}
	//刷新数据到第一页
	public void refrashData() {
		page = 1;
		scollToTop();
		loadData();
	}
	//加载网络数据
	public void loadData() {
		// Offset of the first item of the page, e.g. page 3 with size 10 gives start 20.
		int start = (page - 1) * size;
		Api.getInfoLatest(start, size, 0L,
				new ZMCallback<DisInfoModel>(mContext, DisInfoModel.class) {
					@Override
					public void onSuccesss(List<DisInfoModel> t, int total) {
						infoPtrListviewFramelayout.refreshComplete();
						// An empty page stops load-more but leaves the current list as it is, even
						// on page 1.
						if (t.size() <= 0) {
							moreWrapper.setLoadMoreEnabled(false);
						} else {
							if (page == 1) {
								moreWrapper.setLoadMoreEnabled(true);
								adapter.setData(t);
								DisInfoModel currentitem = (DisInfoModel) adapter
										.getItem(0);
								String curStr = StringUtils.dateFormat(
										currentitem.getUpdateTime(), "MM月dd日");
								tvInfoSectionTime.setText(curStr);
							} else {
								adapter.addData(t);
							}
							// A short page, e.g. 7 items when size is 10, means there is nothing
							// after it, so load-more is turned off.
							if (t.size() < size) {
								moreWrapper.setLoadMoreEnabled(false);
							}
						}
					}

					@Override
					public void onError(int code, String msg) {
						super.onError(code, msg);
						infoPtrListviewFramelayout.refreshComplete();
						// Page 1 is never decremented, so a failed refresh keeps page at 1.
						if (page > 1) page--;
					}
				});
	}
}
