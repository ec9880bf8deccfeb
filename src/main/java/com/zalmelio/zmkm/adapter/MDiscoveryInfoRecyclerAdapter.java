/*
 * Recycler adapter that shows discovery info items as a timeline grouped by day. onBindViewHolder
 * passes each item and its position to MViewHolder.setData. setData shows the time and content and
 * applies the bold and red flags. It then asks showSection and showVDir to compare the item's date
 * with its neighbours: a section bar with the date appears where the day differs from the previous
 * item, and a vertical line shows when the next item falls on the same day. setData replaces the
 * list, addData appends to it, and both refresh every row.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.DisInfoModel;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.utils.StringUtils;

public class MDiscoveryInfoRecyclerAdapter extends RecyclerView.Adapter<MDiscoveryInfoRecyclerAdapter.MViewHolder> {

	private Context context;
	private List<DisInfoModel> list;

	public MDiscoveryInfoRecyclerAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<DisInfoModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public List<DisInfoModel> getData() {
		return list;
	}

	public void addData(List<DisInfoModel> list) {
		// Creating the list here lets addData be called before any setData.
		if (this.list == null) {
			this.list = new ArrayList<DisInfoModel>();
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// The row is inflated with a null parent, so the root layout parameters in the XML are not
		// resolved against the RecyclerView.
		return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.view_mdiscoveryinfo_item, null));
	}

	@Override
	public void onBindViewHolder(MViewHolder mViewHolder, int position) {
		// getItem gives null only when no list is set, and then the row is left unbound.
		DisInfoModel ety = (DisInfoModel) getItem(position);
		if (null != ety)
			mViewHolder.setData(position,ety);
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		// A position outside the list makes list.get throw IndexOutOfBoundsException.
		return list == null ? null : list.get(position);
	}

	class MViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.tv_info_time)
		TextView tvInfoTime;
		@InjectView(R.id.tv_info_content)
		TextView tvInfoContent;
		@InjectView(R.id.tv_section_time)
		TextView tvSectionTime;
		@InjectView(R.id.ll_sectionbar)
		LinearLayout llSectionbar;
		@InjectView(R.id.view_vdir)
		View viewVdir;

		public MViewHolder(View view) {
			super(view);
			// Fills the @InjectView fields from the row view, so they are ready before setData
			// runs.
			ButterKnife.inject(this, view);
		}

		public void setData(int postion,DisInfoModel data) {
			tvInfoTime.setText(StringUtils.dateFormat(data.getCreateTime(), "HH:mm"));
			tvInfoContent.setText(data.getContent());
			// Bold and colour are set on both branches because holders are reused; without the
			// else branches, a recycled row would keep the previous item's bold or red style.
			if(data.getBold() == 1){
				TextPaint tp = tvInfoContent.getPaint();
				tp.setFakeBoldText(true);
			}else
				tvInfoContent.getPaint().setFakeBoldText(false);
			if(data.getRed() == 1){
				tvInfoContent.setTextColor(context.getResources().getColor(R.color.main));
			}else
				tvInfoContent.setTextColor(context.getResources().getColor(R.color.text_black));
			// An empty section string means this item shares its day with the previous one, so the
			// bar is hidden with GONE.
			String sectionStr = showSection(postion);
			if(!TextUtils.isEmpty(sectionStr)){
				llSectionbar.setVisibility(View.VISIBLE);
				tvSectionTime.setText(sectionStr);
			}else
				llSectionbar.setVisibility(View.GONE);
			if(showVDir(postion)){
				viewVdir.setVisibility(View.VISIBLE);
			}
			else{
				viewVdir.setVisibility(View.INVISIBLE);
			}
		}
	}

	public String showSection(int position) {
		String curStr = "";
		// Position 0 always returns empty, so the first item never shows a section bar.
		if (position == 0)
			curStr = "";
		else {
			DisInfoModel lastitem = (DisInfoModel) getItem(position - 1);
			String lastStr = StringUtils.dateFormat(lastitem.getCreateTime(), "MM月dd日");
			DisInfoModel currentitem = (DisInfoModel) getItem(position);
			curStr = StringUtils.dateFormat(currentitem.getCreateTime(), "MM月dd日");
			// Only month and day are compared. For example, a previous item on "03月05日" with a
			// current item on "03月05日" returns empty. A current item on "03月06日" returns "03月06日",
			// which becomes the bar text.
			if (lastStr.equals(curStr))
				curStr = "";
		}
		return curStr;
	}
	
	public boolean showVDir(int position) {
		boolean r = false;
		// The last position always returns false because it has no next item. For any other
		// position the result is true only when the next item has the same month and day, so the
		// line joins entries from one day.
		if(getItemCount()-1 != position){
			DisInfoModel currentitem = (DisInfoModel) getItem(position);
			String curStr = StringUtils.dateFormat(currentitem.getCreateTime(), "MM月dd日");
			DisInfoModel nextitem = (DisInfoModel) getItem(position + 1);
			String nextStr = StringUtils.dateFormat(nextitem.getCreateTime(), "MM月dd日");
			if(curStr.equals(nextStr)){
				r = true;
			}
		}
		return r;
	}

}
