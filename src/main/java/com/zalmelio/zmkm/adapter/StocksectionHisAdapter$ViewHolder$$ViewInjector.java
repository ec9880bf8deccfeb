/*
 * Binds the row views of a StocksectionHisAdapter ViewHolder and later releases them. inject looks
 * up each view by id in the given source and casts it into the matching holder field. reset clears
 * those same fields. The adapter's holder constructor reaches inject through ButterKnife.inject.
 */
package com.zalmelio.zmkm.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.text.StockTextView;

public class StocksectionHisAdapter$ViewHolder$$ViewInjector
{
	/**
	 * Each lookup goes through findRequiredView, so a layout that lacks one of these ids stops the
	 * injection with an error. The quoted string only names the field in that error. The casts
	 * assume each id is the declared widget type in the inflated layout.
	 */
	public static void inject(final ButterKnife.Finder finder, final StocksectionHisAdapter.ViewHolder target,
	                          Object source)
	{
		target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.stocktext = (StockTextView) finder.findRequiredView(source, R.id.stocktext, "field 'stocktext'");
		target.tvFoundnum = (TextView) finder.findRequiredView(source, R.id.tv_foundnum, "field 'tvFoundnum'");
		target.stock1 = (StockTextView) finder.findRequiredView(source, R.id.stock1, "field 'stock1'");
		target.stockname1 = (TextView) finder.findRequiredView(source, R.id.stockname1, "field 'stockname1'");
		target.stock2 = (StockTextView) finder.findRequiredView(source, R.id.stock2, "field 'stock2'");
		target.stockname2 = (TextView) finder.findRequiredView(source, R.id.stockname2, "field 'stockname2'");
		target.stock3 = (StockTextView) finder.findRequiredView(source, R.id.stock3, "field 'stock3'");
		target.stockname3 = (TextView) finder.findRequiredView(source, R.id.stockname3, "field 'stockname3'");
		target.tvRuntime = (TextView) finder.findRequiredView(source, R.id.tv_runtime, "field 'tvRuntime'");
		target.tvRatio = (StockTextView) finder.findRequiredView(source, R.id.tv_ratio, "field 'tvRatio'");
		target.llStocks = (LinearLayout) finder.findRequiredView(source, R.id.ll_stocks, "field 'llStocks'");
		target.tvProfittxt = (TextView) finder.findRequiredView(source, R.id.tv_profittxt, "field 'tvProfittxt'");
		target.llRatio = (LinearLayout) finder.findRequiredView(source, R.id.ll_ratio, "field 'llRatio'");
	}

	/**
	 * Sets every field that inject filled back to null, so the holder no longer holds references
	 * to the views.
	 */
	public static void reset(StocksectionHisAdapter.ViewHolder target)
	{
		target.tvName = null;
		target.stocktext = null;
		target.tvFoundnum = null;
		target.stock1 = null;
		target.stockname1 = null;
		target.stock2 = null;
		target.stockname2 = null;
		target.stock3 = null;
		target.stockname3 = null;
		target.tvRuntime = null;
		target.tvRatio = null;
		target.llStocks = null;
		target.tvProfittxt = null;
		target.llRatio = null;
	}
}
