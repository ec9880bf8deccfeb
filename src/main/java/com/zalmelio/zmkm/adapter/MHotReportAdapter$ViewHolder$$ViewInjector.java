/*
 * Connects MHotReportAdapter.ViewHolder to its inflated item: inject looks up each of the seven
 * views by resource id in the source and stores it, cast, in the matching holder field. reset sets
 * the same seven fields back to null so the holder no longer holds its views.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

import lecho.lib.hellocharts.view.PieChartView;

public class MHotReportAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is missing from the source. Each
   * cast must agree with the field's declared type, so changing a field's type in ViewHolder means
   * changing its cast here too.
   */
  public static void inject(ButterKnife.Finder finder, final MHotReportAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.pieChartView, "field 'pieChartView'");
    target.pieChartView = (PieChartView) view;
    view = finder.findRequiredView(source, R.id.tv_shizhi, "field 'tvShizhi'");
    target.tvShizhi = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_changzhang, "field 'tvChangzhang'");
    target.tvChangzhang = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_guzhi, "field 'tvGuzhi'");
    target.tvGuzhi = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fouce_more, "field 'tvFouceMore'");
    target.tvFouceMore = (TextView) view;
  }

  public static void reset(MHotReportAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvNum = null;
    target.pieChartView = null;
    target.tvShizhi = null;
    target.tvChangzhang = null;
    target.tvGuzhi = null;
    target.tvFouceMore = null;
  }
}
