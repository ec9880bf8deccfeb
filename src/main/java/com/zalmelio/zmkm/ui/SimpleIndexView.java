/*
 * Shows three market index rows, filled from a getHeadindices request and refreshed by a timer
 * that re-issues the same request after each successful reply. initView builds a TimerUtil whose
 * handler calls loadData, and loadData's callback restarts that timer. One call to loadData
 * therefore starts a repeating poll, which onViewHold stops. Only a reply with exactly three
 * entries is kept in data and drawn. The row click handlers read names from data by position and
 * open a chart page for a fixed code per row.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.HeadindicesModel;
import com.zalmelio.zmkm.utils.TimerUtil;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.List;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.volley.ZMCallback;

public class SimpleIndexView extends LinearLayout {
    Context context;
    @InjectView(R.id.tv_index_sh_name)
    TextView tvIndexShName;
    @InjectView(R.id.tv_index_sh)
    TextView tvIndexSh;
    @InjectView(R.id.tv_index_sh_float)
    TextView tvIndexShFloat;
    @InjectView(R.id.tv_indexz_sz_name)
    TextView tvIndexzSzName;
    @InjectView(R.id.tv_index_sz)
    TextView tvIndexSz;
    @InjectView(R.id.tv_index_sz_float)
    TextView tvIndexSzFloat;
    @InjectView(R.id.tv_indexz_cy_name)
    TextView tvIndexzCyName;
    @InjectView(R.id.tv_index_cy)
    TextView tvIndexCy;
    @InjectView(R.id.tv_index_cy_float)
    TextView tvIndexCyFloat;

    /**
     * Holds the last accepted reply and stays null until a reply with exactly three entries
     * arrives. Positions 0, 1 and 2 map to the first, second and third rows.
     */
    List<HeadindicesModel> data;

    /**
     * Base address to which the row handlers append an index code. initEnv can replace it, but
     * initView never calls initEnv, so the initializer value stands unless the host calls it.
     */
    public String indeUrl = "https://APP_ID.lightyy.com/index.html?code=";

    TimerUtil tUtil;

    public SimpleIndexView(Context context) {
        super(context);
        initView(context);
    }

    public SimpleIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_simpleindex, this, true);
        ButterKnife.inject(this);
        // The no-argument Handler binds to the looper of the thread running initView, so loadData
        // and the view updates it triggers run on that thread when the timer message arrives.
        tUtil = new TimerUtil(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loadData();
            }
        });
    }

    @OnClick(R.id.ll_index_sh)
    public void onSH() {
        // Each handler needs data to reach its row's index; for example, onCY needs at least three
        // entries. Because loadData stores only lists of size three, these guards in practice
        // catch taps made before the first reply.
        if (data == null || data.size() < 1) return;
        ZMWebActivity.displayCommon(context, data.get(0).getName() + "(000001)", indeUrl + "000001", false);
    }

    @OnClick(R.id.ll_index_sz)
    public void onSZ() {
        if (data == null || data.size() < 2) return;
        ZMWebActivity.displayCommon(context, data.get(1).getName() + "(399001)", indeUrl + "399001", false);
    }

    @OnClick(R.id.ll_index_cy)
    public void onCY() {
        if (data == null || data.size() < 3) return;
        ZMWebActivity.displayCommon(context, data.get(2).getName() + "(399006)", indeUrl + "399006", false);
    }

    /**
     * Changes only the page base. It takes effect on the next row tap, since the handlers read
     * indeUrl each time.
     */
    public void initEnv(boolean isDebug) {
        if (isDebug) {
            indeUrl = "http://www.lightyy.com/apps/fen_shi_zu_jian-test/index.html?code=";
        } else {
            indeUrl = "https://APP_ID.lightyy.com/index.html?code=";
        }
    }

    /**
     * Stops the poll. Polling resumes only when loadData is called again and its reply restarts
     * the timer.
     */
    public void onViewHold() {
        tUtil.stopTimer();
    }

    public void loadData() {
        Api.getHeadindices(new ZMCallback<HeadindicesModel>(context, HeadindicesModel.class) {

            @Override
            public void onSuccesss(List<HeadindicesModel> t, int total) {
                // A reply of any other size is ignored and leaves both data and the rows as they
                // were. The timer below is still restarted, so polling goes on.
                if (t.size() == 3) {
                    data = t;
                    setHeadindicesData(t);
                }
                // reload again in 6 minutes
                tUtil.stopTimer();
                tUtil.startTimer(360000);
            }
        });
    }

    /**
     * Expects at least three entries, since t.get(2) throws otherwise. Each row is filled the same
     * way: the name first, then either placeholders when the price is zero, or the price and the
     * change text.
     */
    public void setHeadindicesData(List<HeadindicesModel> t) {
        HeadindicesModel model1 = t.get(0);
        tvIndexShName.setText(model1.getName());
        // A zero current price is treated as having no quote: both texts become dashes, and the
        // text color is left as it was.
        if (model1.getPrice_now() == 0) {
            tvIndexSh.setText("--");
            tvIndexShFloat.setText("--  --");
        } else {
            // A negative change colors the row green and a positive one red. A change of exactly
            // zero sets no color, so the row keeps the color from an earlier update or from the
            // layout.
            if (model1.getRiseOrfall() < 0) {
                tvIndexSh.setTextColor(getResources().getColor(R.color.green));
                tvIndexShFloat.setTextColor(getResources().getColor(R.color.green));
            } else if (model1.getRiseOrfall() > 0) {
                tvIndexSh.setTextColor(getResources().getColor(R.color.red));
                tvIndexShFloat.setTextColor(getResources().getColor(R.color.red));
            }
            tvIndexSh.setText(StringUtils.format2num(model1.getPrice_now()));
            // The change text joins the absolute change and a percentage. The percentage is
            // price_increase times 100, so an increase of 0.0123 becomes 1.23 before format2float
            // formats it and the % sign is appended.
            tvIndexShFloat.setText(StringUtils.format2float(model1.getRiseOrfall())
                    + "  "
                    + StringUtils.format2float((model1.getPrice_increase() * 100))
                    + "%");
        }
        model1 = t.get(1);
        tvIndexzSzName.setText(model1.getName());
        if (model1.getPrice_now() == 0) {
            tvIndexSz.setText("--");
            tvIndexSzFloat.setText("--  --");
        } else {
            if (model1.getRiseOrfall() < 0) {
                tvIndexSz.setTextColor(getResources().getColor(R.color.green));
                tvIndexSzFloat.setTextColor(getResources().getColor(R.color.green));
            } else if (model1.getRiseOrfall() > 0) {
                tvIndexSz.setTextColor(getResources().getColor(R.color.red));
                tvIndexSzFloat.setTextColor(getResources().getColor(R.color.red));
            }
            tvIndexSz.setText(StringUtils.format2num(model1.getPrice_now()));
            tvIndexSzFloat.setText(StringUtils.format2float(model1.getRiseOrfall())
                    + "  "
                    + StringUtils.format2float((model1.getPrice_increase() * 100))
                    + "%");
        }
        model1 = t.get(2);
        tvIndexzCyName.setText(model1.getName());
        if (model1.getPrice_now() == 0) {
            tvIndexCy.setText("--");
            tvIndexCyFloat.setText("--  --");
        } else {
            if (model1.getRiseOrfall() < 0) {
                tvIndexCy.setTextColor(getResources().getColor(R.color.green));
                tvIndexCyFloat.setTextColor(getResources().getColor(R.color.green));
            } else if (model1.getRiseOrfall() > 0) {
                tvIndexCy.setTextColor(getResources().getColor(R.color.red));
                tvIndexCyFloat.setTextColor(getResources().getColor(R.color.red));
            }
            tvIndexCy.setText(StringUtils.format2num(model1.getPrice_now()));
            tvIndexCyFloat.setText(StringUtils.format2float(model1.getRiseOrfall())
                    + "  "
                    + StringUtils.format2float((model1.getPrice_increase() * 100))
                    + "%");
        }
    }
}
