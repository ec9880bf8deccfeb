/*
 * Requests a page of stocks followed by the current user, sending uid, start and size as strings
 * to "/stock/my/collect/userlist".
 */
package com.zalmelio.zmkm.api;

import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.model.stock.StockDetail;

import java.util.HashMap;
import java.util.Map;

import la.zmkm.lib.volley.BaseClient;
import la.zmkm.lib.volley.ZMCallback;

public class StockSearchService extends BaseClient {

    /**
     * 我关注的股票(分页)
     *
     * @param start
     * @param size
     * @param callback
     */
    public static void findMineStocks(int start, int size, ZMCallback<StockDetail> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // uid is read from ZMApplication when the call is made, so the request is for whichever
        // user is current then.
        params.put("uid", "" + ZMApplication.getInstance().getUid());
        params.put("start", "" + start);
        params.put("size", "" + size);
        get(params, "/stock/my/collect/userlist", callback);
    }
}
