/*
 * Stock search screen. Every text change triggers a remote search whose results fill one list,
 * while a second list shows the session's search history. Tapping a stock in either list opens its
 * detail web page and records it in history. When a type extra was supplied, a different detail
 * page is used and the stock is also sent through Api.clinicAdd. result and historyList back the
 * adapters, so they are changed in place and then followed by notifyDataSetChanged.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.adapter.SearchHistoryAdapter;
import com.zalmelio.zmkm.adapter.SearchStockAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.stock.Stock;
import com.zalmelio.zmkm.ui.ClearEditText;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.volley.ZMCallback;

public class SearchStockActivity extends CommonActivity {

    @InjectView(R.id.et_search)
    ClearEditText searchText;
    @InjectView(R.id.search_result)
    ListView searchResult;
    private SearchStockAdapter searchResultAdapter;

    @InjectView(R.id.search_history)
    ListView searchHistory;
    private SearchHistoryAdapter searchHisotryAdapter;

    @InjectView(R.id.ll_null_list)
    LinearLayout llNullList;

    private List<Stock> result; //搜索结果
    private List<Stock> historyList = Session.INSTANCE.getSearchHistory();
    /**
     * Optional type extra. Any non-empty value switches IntentSkip to the checkdetail page and
     * adds the clinicAdd call.
     */
    private String type;

    @Override
    protected int getContentView() {
        return R.layout.activity_stock_search;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("股票搜索");
        setTitleBarDisEnable();
        // Null when the screen is started through display, and set when started through
        // displayWithType.
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        // The search callback clears and refills this list rather than replacing it, so the
        // adapter keeps working on the same object.
        result = new ArrayList<Stock>();
        searchResultAdapter = new SearchStockAdapter(this, result);
        searchResult.setAdapter(searchResultAdapter);
        searchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the clicked list's own adapter, so the result and history
                // handlers behave the same way.
                Stock stock = (Stock) parent.getAdapter().getItem(position);
                IntentSkip(stock);
            }
        });

        searchHisotryAdapter = new SearchHistoryAdapter(this, historyList);
        searchHistory.setAdapter(searchHisotryAdapter);
        searchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Stock stock = (Stock) parent.getAdapter().getItem(position);
                IntentSkip(stock);
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit, so each keystroke sends its own search request. Stale
                // responses are discarded inside search.
                search(editable.toString());
            }
        });

    }

    private void IntentSkip(Stock stock) {
        // For example, code 600000 gives the base URL plus /stock/hsdetail/600000. When type is
        // set it gives /stock/checkdetail/600000 instead.
        String url = WEBConfig.instance().getWEB_BASE_URL() + "/stock/hsdetail/" + stock.getCode();
        if (!TextUtils.isEmpty(type)) {
            url = WEBConfig.instance().getWEB_BASE_URL() + "/stock/checkdetail/" + stock.getCode();
            // The clinicAdd request is not awaited. The page opens immediately whatever its
            // outcome.
            Api.clinicAdd(stock.getCode(), new ZMCallback<String>(mActivity, String.class) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                }
            });
        }
        ZMWebActivity.display(SearchStockActivity.this, url);
        // History is recorded after the page is launched. The notify call refreshes the history
        // list for when the user returns.
        Session.INSTANCE.addSearchHistory(stock);
        searchHisotryAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_search_back, R.id.tv_cancle})
    public void finishActivity() {
        // When hideKeyboard returns true, finish is posted 30 ms later on handler instead of
        // running at once.
        if (hideKeyboard(searchText)){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },30);
        }else {
            finish();
        }
    }

    private void search(final String keyword) {
        // Empty input hides the empty-state view and makes the result list invisible. The list
        // keeps its layout space.
        if (TextUtils.isEmpty(keyword)) {
            llNullList.setVisibility(View.GONE);
            searchResult.setVisibility(View.INVISIBLE);
        } else {
            searchResult.setVisibility(View.VISIBLE);
            Api.search(keyword, new ZMCallback<Stock>(SearchStockActivity.this, Stock.class) {
                @Override
                public void onSuccesss(List<Stock> list, int total) {
                    // Responses arrive asynchronously. A reply is dropped if the box no longer
                    // holds the keyword it was requested for. For example, typing ab then abc
                    // discards a late reply for ab.
                    if (!keyword.equals(searchText.getText().toString())) {//已不是当前输入的结果
                        return;
                    }
                    // An empty reply shows the empty-state view and still replaces the old results
                    // with nothing.
                    if (list.size() > 0) {
                        llNullList.setVisibility(View.GONE);
                    } else {
                        llNullList.setVisibility(View.VISIBLE);
                    }
                    result.clear();
                    result.addAll(list);
                    searchResultAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public static void display(Context from) {
        from.startActivity(new Intent(from, SearchStockActivity.class));
    }

    /**
     * type is only tested for emptiness, so any non-empty string enables the checkdetail path.
     */
    public static void displayWithType(Context from,String type) {
        from.startActivity(new Intent(from,SearchStockActivity.class).putExtra("type",type));
    }
}
