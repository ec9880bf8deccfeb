/*
 * Fills one list row per ReportEntity. EasyAdapter gets a ViewHolder from getHolder, and the
 * holder names its layout. setData writes the name, the stock count, three comment-plus-percent
 * lines and the important-stock text. It then hands the score to generatePieData, which draws it
 * as a two-slice ring: the score and its remainder up to 100.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.HomeHotReport.ReportEntity;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.activity.EasyAdapter;
import la.zmkm.lib.utils.StringUtils;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 实时解读
 */
public class MHotReportAdapter extends EasyAdapter<ReportEntity> {
    public MHotReportAdapter(Context context) {
        super(context);
    }

    /**
     * The type argument is ignored, so every row uses the same holder class and layout.
     */
    @Override
    public EasyHolder getHolder(int type) {
        return new ViewHolder(context);
    }

    public class ViewHolder extends EasyHolder {

        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_num)
        TextView tvNum;
        @InjectView(R.id.pieChartView)
        PieChartView pieChartView;
        @InjectView(R.id.tv_shizhi)
        TextView tvShizhi;
        @InjectView(R.id.tv_changzhang)
        TextView tvChangzhang;
        @InjectView(R.id.tv_guzhi)
        TextView tvGuzhi;
        @InjectView(R.id.tv_fouce_more)
        TextView tvFouceMore;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.view_mhotreport_item;
        }

        @Override
        public void setData(ReportEntity data) {
            tvName.setText(data.getName());
            tvNum.setText(data.getStockSize() + "");
            // Only the first three comments are shown, and only when at least three exist. With
            // fewer, the three text views are left untouched and keep whatever text they already
            // had.
            if (data.getCommenVos().size() >= 3) {
                tvShizhi.setText(data.getCommenVos().get(0).getComment() + data.getCommenVos().get(0).getPercent());
                tvChangzhang.setText(data.getCommenVos().get(1).getComment() + data.getCommenVos().get(1).getPercent());
                tvGuzhi.setText(data.getCommenVos().get(2).getComment() + data.getCommenVos().get(2).getPercent());
            }
            tvFouceMore.setText("重点关注：" + data.getImportantStock());

            generatePieData(data.getScore());
        }

        /**
         * Picks the score slice's color by band: 80 and above, 50 to under 80, 10 to under 50, and
         * everything else (including values below 10 and negatives) in the last branch. For
         * example, 65 falls in the second band.
         */
        private void generatePieData(float value) {
            String color;
            List<SliceValue> values = new ArrayList<SliceValue>();
            if (value >= 80) {
                color = "#DF5353";
            } else if (50 <= value && value < 80) {
                color = "#EF9935";
            } else if (10 <= value && value < 50) {
                color = "#DDDF0D";
            } else {
                color = "#55BF3B";
            }
            SliceValue sliceValue = new SliceValue(value, Color.parseColor(color));
            values.add(sliceValue);
            // The grey second slice fills the ring up to 100, so the coloured slice shows the
            // score as a share of a full circle. For example, a score of 65 gives slices of 65 and
            // 35.
            sliceValue = new SliceValue(100 - value, Color.parseColor("#dce1df"));
            values.add(sliceValue);

            PieChartData data = new PieChartData(values);
            data.setHasLabels(false);
            data.setHasLabelsOnlyForSelected(false);
            data.setHasLabelsOutside(false);

            data.setHasCenterCircle(true);
            data.setSlicesSpacing(0);
            // A center circle at 0.73 of the radius turns the pie into a ring and leaves room for
            // the score text inside it. The second center line is empty.
            data.setCenterCircleScale(0.73f);
            data.setCenterText1(StringUtils.format(value, "##"));
            data.setCenterText1FontSize(20);
            data.setCenterText2("");
            data.setCenterText2FontSize(10);

            // Sets a fixed -90 degree rotation, then turns off touch rotation so the user cannot
            // spin the ring away from that position.
            pieChartView.setChartRotation(-90, true);
            pieChartView.setChartRotationEnabled(false);
            pieChartView.setPieChartData(data);
        }
    }
}
