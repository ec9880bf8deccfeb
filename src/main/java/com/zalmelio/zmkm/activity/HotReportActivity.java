/*
 * Shows a paged list of hot reports. initView binds the list once, then loadData fetches pages of
 * five starting at offset page times size. The shared page counter decides whether a response
 * replaces the adapter's data or is appended, and the list's load-more callback advances it before
 * each further fetch. Tapping an item opens the report web page, but only for a logged-in user.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.adapter.MHotReportAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.HomeHotReport;
import com.zalmelio.zmkm.utils.DateUtil;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import la.zmkm.lib.view.AutoLoadListView;
import la.zmkm.lib.volley.ZMCallback;

public class HotReportActivity extends CommonActivity {

    @InjectView(R.id.tv_update)
    TextView tvUpdate;

    @InjectView(R.id.listview)
    AutoLoadListView listview;

    MHotReportAdapter adapter;

    /**
     * Zero-based page index; 0 means the first page, whose result replaces rather than appends.
     */
    int page = 0;

    /**
     * Used both as the request count and as the threshold for spotting the last page.
     */
    int size = 5;


    @Override
    protected int getContentView() {
        return R.layout.activity_hotreport;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("热点报告");
        initView();
        loadData();

    }

    private void initView() {
        listview.setAdapter(adapter = new MHotReportAdapter(mActivity));

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logged-out users are sent to the login flow instead of the report.
                if (!ZMApplication.login()) {
                    ZMApplication.notLogin(mActivity);
                } else {
                    HomeHotReport.ReportEntity report = adapter.getItem(position);
                    ZMWebActivity.display(
                            mActivity,
                            WEBConfig.instance().getH5_BASE_URL() + "/check/report.html?id=" + report.getReportId());
                }
            }
        });

        listview.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before loading so loadData computes the next offset; for example, page
                // 2 gives start 10.
                page = page + 1;
                loadData();
            }
        });

    }


    private void loadData() {
        int start = page * size;
        Api.getHomeHotReport(start, size, new ZMCallback<HomeHotReport>(mActivity, HomeHotReport.class) {
                    @Override
                    public void onSuccess(HomeHotReport homeHotReport) {
                        listview.onLoadMoreComplete();
                        // An update time of 0 is treated as absent and leaves the label unchanged.
                        if (homeHotReport.getUpdateTime() != 0) {
                            tvUpdate.setText("报告更新：" + DateUtil.getTimeFormatText(homeHotReport.getUpdateTime()));
                        }

                        if (page == 0) {
                            adapter.setData(homeHotReport.getReport());
                        } else {
                            adapter.addData(homeHotReport.getReport());
                        }

                        // A null list or one shorter than size, such as 3 of 5, flags the list as
                        // having no more data.
                        if (homeHotReport.getReport() == null || homeHotReport.getReport().size() < size) {
                            listview.setNoMoreData(true);
                        }

                    }
                }

        );
    }

}
