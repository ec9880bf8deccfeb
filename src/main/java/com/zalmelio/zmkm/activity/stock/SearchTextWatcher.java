/*
 * Runs a stock search on every edit of the search box.
 */
package com.zalmelio.zmkm.activity.stock;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入即搜索（SearchStockActivity）
 */
class SearchTextWatcher implements TextWatcher {

    private final SearchStockActivity activity;

    SearchTextWatcher(SearchStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after each change, including clearing the box, and always passes the full current
        // text.
        activity.search(editable.toString());
    }
}
