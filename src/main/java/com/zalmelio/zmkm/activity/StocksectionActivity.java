/*
 * Shows the latest recommended sectors with their date range and a tips text, and opens the
 * history screen from the right-hand button. Two independent requests run when the screen is
 * built: one sets the date header and reveals the tips and date views, and the other fills in the
 * tips text. Either request can finish first, because the tips text is set whether or not the view
 * is already visible.
 */
package com.zalmelio.zmkm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.StocksectionModel;

import java.util.List;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.volley.ZMCallback;

/**
 * 板块轮动机器人信息
 */
public class StocksectionActivity extends CommonActivity {

    @InjectView(R.id.tv_text)
    TextView tvText;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.tv_tips)
    TextView tvTips;
    @InjectView(R.id.iv_stock_date)
    ImageView ivStockDate;

    @Override
    protected int getContentView() {
        return R.layout.activity_stocksection;
    }

    @Override
    protected void onClickRight() {
        // The right-hand button, shown with an icon and the text "往期", opens
        // StocksectionHisActivity.
        startActivity(new Intent(mActivity, StocksectionHisActivity.class));
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("板块轮动机器人");
        setRightBtn(R.drawable.ic_stocksection_his);
        setRightText("往期");
        initView();
        loadData();
    }

    private void initView() {

    }

    // 加载最新的推荐板块及提示文字
    private void loadData() {

        // Only the first returned model is used. Its start and end dates are formatted with "M月d日"
        // and joined with "-" to build the header. The tips and date views stay hidden when the
        // list is empty.
        Api.roundPlateListLatest(0, 1, new ZMCallback<StocksectionModel>(mActivity, StocksectionModel.class, true, "加载中") {
            @Override
            public void onSuccesss(List<StocksectionModel> models, int total) {
                if (models.size() > 0) {//有数据
                    StocksectionModel model = models.get(0);
                    String start = StringUtils.dateFormat(model.getStartDate(), "M月d日");
                    String end = StringUtils.dateFormat(model.getEndDate(), "M月d日");
                    tvText.setText(start + "-" + end + " 推荐板块");
                    ivStockDate.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.VISIBLE);
                }
            }
        });
        // The tips text is filled in independently of the request above, so it can arrive before
        // or after the views are made visible.
        Api.getRoundPlate(new ZMCallback<String>(mActivity, String.class) {
            @Override
            public void onSuccess(String tips) {
                tvTips.setText(tips);
            }
        });
    }
}
