/*
 * Adapts a list of StocksectionModel periods to an expandable list. Each period is a group whose
 * header shows its date range. Its FundBriefVoEntity entries from getFundBriefVo are the children,
 * shown as sector portfolio rows with profit, run time, a ratio and up to three stocks. Group and
 * child rows are built by inner holders that inflate a layout once and ride on the view's tag for
 * reuse. Data enters through setData, which replaces the list, or addData, which appends to it.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.StocksectionModel;
import com.zalmelio.zmkm.model.StocksectionModel.FundBriefVoEntity;
import com.zalmelio.zmkm.ui.text.StockTextView;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.utils.StringUtils;

public class StocksectionHisAdapter extends BaseExpandableListAdapter {

	Context context;
	/**
	 * Stays null until setData or addData runs, so every accessor below treats null as an empty
	 * list.
	 */
	List<StocksectionModel> list;

	public StocksectionHisAdapter(Context context) {
		this.context = context;

	}

	public void setData(List<StocksectionModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * A null or empty input is ignored. Otherwise the items go into the current list, which is
	 * created on the first append. When setData supplied a list, addAll changes that same
	 * caller-owned list.
	 */
	public void addData(List<StocksectionModel> list) {

		if (list != null && list.size() != 0) {
			if (this.list == null) {
				this.list = new ArrayList<StocksectionModel>();
			}
			this.list.addAll(list);
			notifyDataSetInvalidated();
		}

	}

	@Override
	public int getGroupCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Returns zero for a missing list, a null group, or a null or empty fund list. Otherwise it
	 * returns the fund count, so a group with 4 funds reports 4.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {

		if (list == null) {
			return 0;
		}

		StocksectionModel model = list.get(groupPosition);
		if (model == null || model.getFundBriefVo() == null || model.getFundBriefVo().size() == 0)
			return 0;
		return model.getFundBriefVo().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list == null ? null : list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		StocksectionModel model = (StocksectionModel) getGroup(groupPosition);
		if (model == null || model.getFundBriefVo() == null || model.getFundBriefVo().size() == 0)
			return null;
		return model.getFundBriefVo().get(childPosition);
	}

	/**
	 * Ids are plain positions, which matches hasStableIds returning false.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * A fresh row creates a holder, and the holder's constructor inflates the view and is stored
	 * as its tag. A recycled row gets its holder back from the tag, so the view is never inflated
	 * again.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		GroupViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = holder.convertView;
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		StocksectionModel model = (StocksectionModel) getGroup(groupPosition);
		holder.setData(model, isExpanded);

		return convertView;
	}

	/**
	 * Follows the same reuse pattern as getGroupView, then fills the holder from the fund at this
	 * child position.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = holder.convertView;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FundBriefVoEntity obj = (FundBriefVoEntity) getChild(groupPosition, childPosition);
		holder.setData(obj, childPosition);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public class GroupViewHolder {

		View convertView;

		TextView tvText;

		ImageView ivDate;

		/**
		 * Inflates with a null parent, then looks up the text and date icon once so later binds
		 * skip findViewById.
		 */
		public GroupViewHolder() {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_stocksection_groupitem, null);
			tvText = (TextView) convertView.findViewById(R.id.tv_text);
			ivDate = (ImageView) convertView.findViewById(R.id.iv_stock_date);

		}

		/**
		 * Both dates use the pattern "M月d日", and the header reads start-end followed by the 推荐板块
		 * label. The icon is set visible on every bind, whether the group is expanded or not.
		 */
		public void setData(StocksectionModel obj, boolean isExpanded) {

			String startDate = StringUtils.dateFormat(obj.getStartDate(), "M月d日");
			String endDate = StringUtils.dateFormat(obj.getEndDate(), "M月d日");
			tvText.setText(startDate + "-" + endDate + " 推荐板块");
			// 设置图标
			ivDate.setVisibility(View.VISIBLE);
		}

	}

	public class ViewHolder {

		View convertView;

		@InjectView(R.id.tv_name)
		TextView tvName;

		@InjectView(R.id.stocktext)
		StockTextView stocktext;

		@InjectView(R.id.tv_foundnum)
		TextView tvFoundnum;

		@InjectView(R.id.stock1)
		StockTextView stock1;

		@InjectView(R.id.stockname1)
		TextView stockname1;

		@InjectView(R.id.stock2)
		StockTextView stock2;

		@InjectView(R.id.stockname2)
		TextView stockname2;

		@InjectView(R.id.stock3)
		StockTextView stock3;

		@InjectView(R.id.stockname3)
		TextView stockname3;

		@InjectView(R.id.tv_runtime)
		TextView tvRuntime;

		@InjectView(R.id.tv_ratio)
		StockTextView tvRatio;

		@InjectView(R.id.ll_stocks)
		LinearLayout llStocks;

		@InjectView(R.id.tv_profittxt)
		TextView tvProfittxt;
		
		@InjectView(R.id.ll_ratio)
		LinearLayout llRatio;

		/**
		 * ButterKnife.inject fills the annotated fields through the generated ViewInjector. A
		 * missing id fails here, at construction time.
		 */
		public ViewHolder() {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_stocksection_item, null);
			ButterKnife.inject(this, convertView);

		}

		public void setData(FundBriefVoEntity obj, int position) {

			// The 板块组合 suffix is only added when the name does not already contain 板块. A name that
			// already has it is shown unchanged.
			tvName.setText(obj.getName().contains("板块")?obj.getName():(obj.getName()+"板块组合"));
			tvFoundnum.setText(obj.getStockSize() + "只股票");
			// A profitType of 0 gets the cumulative label. Any other value gets the recent-month
			// label.
			if(obj.getProfitType()==0){
				tvProfittxt.setText("累计收益");
			}else{
				tvProfittxt.setText("近一月收益");
			}
			stocktext.setFundPerformance(obj.getProfit());
			tvRuntime.setText("运行" + obj.getWorkDays() + "天");
			tvRatio.setPercentText(obj.getWinMarket300());
			
			// A negative winMarket300 hides the ratio row with INVISIBLE, so its space stays
			// reserved. Zero or above shows it.
			if(obj.getWinMarket300()<0)
			{
				llRatio.setVisibility(View.INVISIBLE);
			}
			else
			{
				llRatio.setVisibility(View.VISIBLE);
			}
			//默认不显示
			stock1.setVisibility(View.INVISIBLE);
			// All three stock slots are reset to hidden on each bind. Without this, a recycled row
			// would keep stocks from its previous fund.
			stockname1.setVisibility(View.INVISIBLE);
			stock2.setVisibility(View.INVISIBLE);
			stockname2.setVisibility(View.INVISIBLE);
			stock3.setVisibility(View.INVISIBLE);
			stockname3.setVisibility(View.INVISIBLE);
			if (obj.getStocks() != null && obj.getStocks().size() > 0) {
				llStocks.setVisibility(View.VISIBLE);
				// Only indices 0 to 2 fill a slot, so stocks past the third are ignored. With 2
				// stocks, slots 1 and 2 are filled and slot 3 stays hidden.
				for (int i = 0; i < obj.getStocks().size(); i++) {
					if (i == 0) {
						stock1.setVisibility(View.VISIBLE);
						stockname1.setVisibility(View.VISIBLE);
						stock1.setFundPerformance(obj.getStocks().get(0).getIncrease());
						stockname1.setText(obj.getStocks().get(0).getName());
					}
					if (i == 1) {
						stock2.setVisibility(View.VISIBLE);
						stockname2.setVisibility(View.VISIBLE);
						stock2.setFundPerformance(obj.getStocks().get(1).getIncrease());
						stockname2.setText(obj.getStocks().get(1).getName());
					}
					if (i == 2) {
						stock3.setVisibility(View.VISIBLE);
						stockname3.setVisibility(View.VISIBLE);
						stock3.setFundPerformance(obj.getStocks().get(2).getIncrease());
						stockname3.setText(obj.getStocks().get(2).getName());
					}
				}
			} else {
				// With no stocks, the whole stock area is removed with GONE and takes no space.
				llStocks.setVisibility(View.GONE);
			}
		}

	}

}
