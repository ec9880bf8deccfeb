/*
 * Shows a title and a looping pager of hot-stock cards; each card is bound from a HomeHotStock
 * record and opens a detail web page when tapped. initView inflates the layout, binds the fields
 * and registers a per-item binder with the pager. loadData later fills the pager and the title
 * from two independent requests. The host must call loadData to populate the view, and must
 * forward its pause and resume through onViewHold and onResume so the pager's looping follows the
 * host's lifecycle.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.HomeHotStock;
import com.zalmelio.zmkm.model.ModuleConfigModel;
import com.zalmelio.zmkm.ui.text.StockTextView;
import com.zalmelio.zmkm.ui.viewpage.MBannerViewPager;
import com.zalmelio.zmkm.ui.viewpage.MTransformer;
import com.zalmelio.zmkm.webapp.ZMWebActivity;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;

import java.util.List;

import la.zmkm.lib.volley.ZMCallback;

public class SimpleHotStockView extends LinearLayout {

    @InjectView(R.id.loopViewpager)
    MBannerViewPager loopViewpager;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    Context context;

    public SimpleHotStockView(Context context) {
        super(context);
        initView(context);
    }

    public SimpleHotStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    private void initView(final Context context) {
        this.context = context;
        // Inflating with attachToRoot true makes this LinearLayout the parent of the layout.
        // ButterKnife.inject(this) can then find loopViewpager and tvTitle inside it; done in the
        // other order, inject would fail on missing views.
        LayoutInflater.from(context).inflate(R.layout.view_simplehotstock, this, true);
        ButterKnife.inject(this);
        loopViewpager.setPageTransformer(false, new MTransformer());
        // The object o comes from the list passed to setData in loadData, which holds
        // HomeHotStock, so the cast holds as long as only such lists are given to the pager.
        loopViewpager.setPageListener(R.layout.view_mhotstock_item, new PageHelperListener() {
            @Override
            public void getItemView(View convertView, Object o) {
                final HomeHotStock homeHotStock = (HomeHotStock) o;
                // Login is checked at tap time rather than at bind time, so a user who logs in
                // after the cards were built can open the details without a rebind.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ZMApplication.login()) {
                            ZMApplication.notLogin(context);
                            return;
                        }
                        // The stock code is appended as the code query parameter to the web base
                        // address read from WEBConfig.
                        ZMWebActivity.display(
                                context, WEBConfig.instance().getWEB_BASE_URL() + "/checkstock/checkdetail?code=" + homeHotStock.getCode());

                    }
                });
                TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                TextView tv_code = (TextView) convertView.findViewById(R.id.tv_code);
                TextView tv_score = (TextView) convertView.findViewById(R.id.tv_score);
                TextView tv_hotstock_type = (TextView) convertView.findViewById(R.id.tv_hotstock_type);
                StockTextView tv_price_now = (StockTextView) convertView.findViewById(R.id.tv_price_now);
                StockTextView tv_float = (StockTextView) convertView.findViewById(R.id.tv_float);
                ImageView iv_stock_v = (ImageView) convertView.findViewById(R.id.iv_stock_v);
                tv_name.setText(homeHotStock.getName());
                tv_code.setText("(" + homeHotStock.getCode() + ")");
                tv_score.setText(homeHotStock.getScore() + "");
                // The raw price is divided by 100 before StockTextView formats and colors it.
                tv_price_now.setStockPriceWithColor(homeHotStock.getPriceNow() / 100);
                tv_float.setNomalPercentWithColor(homeHotStock.getIncrease());
                // The type checks are independent ifs on one value, so at most one applies. A type
                // outside 0 to 7 sets neither the icon nor the label, and the item keeps whatever
                // its layout or an earlier binding left there.
                if (homeHotStock.getType() == 0) {
                    iv_stock_v.setImageResource(R.drawable.ic_hotstock_type0);
                    tv_hotstock_type.setText("中性趋势");
                }
                if (1 == homeHotStock.getType()) {
                    iv_stock_v.setImageResource(R.drawable.ic_hotstock_type1);
                    tv_hotstock_type.setText("A型反转");
                }
                if (2 == homeHotStock.getType()) {
                    iv_stock_v.setImageResource(R.drawable.ic_hotstock_type2);
                    tv_hotstock_type.setText("上涨趋势");
                }
                if (3 == homeHotStock.getType()) {
                    iv_stock_v.setImageResource(R.drawable.ic_hotstock_type3);
                    tv_hotstock_type.setText("下跌趋势");
                }
                if (4 == homeHotStock.getType()) {
                    iv_stock_v.setImageResource(R.drawable.ic_hotstock_type4);
                    tv_hotstock_type.setText("横盘拉升");
                }
                if (5 == homeHotStock.getType()) {
                    iv_stock_v.setImageResource(R.drawable.ic_hotstock_type5);
                    tv_hotstock_type.setText("横盘下跌");
                }
                if (6 == homeHotStock.getType()) {
                    iv_stock_v.setImageResource(R.drawable.ic_hotstock_type6);
                    tv_hotstock_type.setText("横盘整理");
                }
                if (7 == homeHotStock.getType()) {
                    iv_stock_v.setImageResource(R.drawable.ic_hotstock_type7);
                    tv_hotstock_type.setText("不明晰");
                }
            }
        });

    }

    /**
     * Pauses the pager's looping; pair it with onResume, called from the host's lifecycle.
     */
    public void onViewHold() {
        loopViewpager.onPause();
    }

    /**
     * Restarts the pager's looping after onViewHold.
     */
    public void onResume() {
        loopViewpager.onReusme();
    }

    /**
     * Issues two independent requests, so the pager and the title may update in either order, and
     * each callback touches only its own view. Nothing here repeats a request, so the host calls
     * this again to refresh.
     */
    public void loadData() {
        Api.getHomeHotStock(new ZMCallback<HomeHotStock>(context, HomeHotStock.class) {
            @Override
            public void onSuccesss(List<HomeHotStock> t, int total) {
                // Replaces the pager's items with the whole list; total is not used.
                loopViewpager.setData(t);
            }
        });
        // Module config 6 supplies the title text. A null model leaves the title as the layout set
        // it.
        Api.getHomeModuleConfig(6, new ZMCallback<ModuleConfigModel>(context, ModuleConfigModel.class) {

            @Override
            public void onSuccess(ModuleConfigModel model) {
                if (model != null) {
                    tvTitle.setText(model.getConfig());
                }
            }
        });
    }
}
