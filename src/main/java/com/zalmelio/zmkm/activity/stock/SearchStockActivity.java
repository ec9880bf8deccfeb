/*
 * Drives the stock search screen: the search field's click handler and a text watcher feed
 * search(), which toggles the result list and calls Api.search with a SearchCallback. Results and
 * history each appear through their own adapter over a list. The history list comes from AppConfig
 * when the activity object is constructed, and the result list is created in
 * onCreateViewCompleted().
 */
package com.zalmelio.zmkm.activity.stock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.activity.CommonActivity;
import com.zalmelio.zmkm.activity.stock.adapter.SearchHistoryAdapter;
import com.zalmelio.zmkm.activity.stock.adapter.SearchStockAdapter;
import com.zalmelio.zmkm.config.AppConfig;
import com.zalmelio.zmkm.model.stock.Stock;

import java.util.ArrayList;
import java.util.List;

public class SearchStockActivity extends CommonActivity {
    @InjectView(R.id.et_search)
    EditText searchText;
    @InjectView(R.id.search_result)
    ListView searchResult;
    @InjectView(R.id.search_history)
    ListView searchHistory;
    List<Stock> results;

    @InjectView(R.id.ll_history)
    LinearLayout history;

    SearchStockAdapter resultAdapter;
    SearchHistoryAdapter historyAdapter;
    /**
     * Filled during field initialisation, before onCreateViewCompleted() builds historyAdapter
     * over it.
     */
    private List<Stock> historyStocks = AppConfig.getSearchHistory();
    public static void start (Context context){
        Intent intent = new Intent(context,SearchStockActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_stock_search;
    }

    @OnClick(R.id.et_search)
    public void onClickSearch(){
        // Searches with whatever text the field currently holds.
        search(searchText.getText().toString());
    }

    final void search(String key){
        // An empty key hides the result list with INVISIBLE, which keeps its layout space. The
        // Api.search call below still runs in both cases.
        if (TextUtils.isEmpty(key)){
            searchResult.setVisibility(View.INVISIBLE);
        }else {
            searchResult.setVisibility(View.VISIBLE);
        }
        Api.search(key, new SearchCallback(this,SearchStockActivity.this,Stock.class));
    }



    @Override
    protected void onCreateViewCompleted() {
        setTitle("股票搜索");

        // The adapter is built over this list, so it must exist before setAdapter().
        results = new ArrayList<>();
        resultAdapter = new SearchStockAdapter(this,results);
        searchResult.setAdapter(resultAdapter);
        searchResult.setOnItemClickListener(new ResultItemClickListener(this));

        historyAdapter = new SearchHistoryAdapter(this, historyStocks);
        searchHistory.setAdapter(historyAdapter);
        searchHistory.setOnItemClickListener(new HistoryItemClickListener(this));
        // The watcher is attached last, after both lists have adapters and click listeners.
        searchText.addTextChangedListener(new SearchTextWatcher(this));
    }
}
