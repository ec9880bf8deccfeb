/*
 * Binds a StockDetailsItem holder with eleven views. These are stock name and code texts, three
 * StockTextView values, a hellocharts pie chart and line chart, and a views text. The rest are a
 * more-content layout, the title, and a details view that is also the click target for
 * gotoDeatails. reset nulls the same eleven fields in binding order.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.text.StockTextView;

import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class ChatListAdapter$StockDetailsItem$$ViewInjector {
  /**
   * The chart views are cast to PieChartView and LineChartView, so the layout must use those
   * classes at those ids. Any missing id stops binding with an exception from findRequiredView.
   */
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.StockDetailsItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvStockName, "field 'tvStockName'");
    target.tvStockName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvStockCode, "field 'tvStockCode'");
    target.tvStockCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvStockPrice, "field 'tvStockPrice'");
    target.tvStockPrice = (StockTextView) view;
    view = finder.findRequiredView(source, R.id.tvStockFloatValue, "field 'tvStockFloatValue'");
    target.tvStockFloatValue = (StockTextView) view;
    view = finder.findRequiredView(source, R.id.tvStockFloat, "field 'tvStockFloat'");
    target.tvStockFloat = (StockTextView) view;
    view = finder.findRequiredView(source, R.id.pieChartView, "field 'pieChartView'");
    target.pieChartView = (PieChartView) view;
    view = finder.findRequiredView(source, R.id.tvViews, "field 'tvViews'");
    target.tvViews = (TextView) view;
    view = finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'");
    target.lineChartView = (LineChartView) view;
    view = finder.findRequiredView(source, R.id.llMoreContent, "field 'llMoreContent'");
    target.llMoreContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_titletext, "field 'tvTitletext'");
    target.tvTitletext = (TextView) view;
    // The listener captures target, so gotoDeatails still runs on this holder after reset has
    // cleared tvDetails.
    view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails' and method 'gotoDeatails'");
    target.tvDetails = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.gotoDeatails();
        }
      });
  }

  /**
   * Only references are cleared; the charts and the details listener are not touched.
   */
  public static void reset(ChatListAdapter.StockDetailsItem target) {
    target.tvStockName = null;
    target.tvStockCode = null;
    target.tvStockPrice = null;
    target.tvStockFloatValue = null;
    target.tvStockFloat = null;
    target.pieChartView = null;
    target.tvViews = null;
    target.lineChartView = null;
    target.llMoreContent = null;
    target.tvTitletext = null;
    target.tvDetails = null;
  }
}
