/*
 * Paged GET requests for one plate, identified by pid: getPlateStocks for its stocks and
 * getPlateFunds for its funds. Both send pid, start and size as strings and hand the parsed
 * results to the caller's callback.
 */
package com.zalmelio.zmkm.api;

import com.zalmelio.zmkm.model.fund.FundDetail;
import com.zalmelio.zmkm.model.stock.StockDetail;

import java.util.HashMap;
import java.util.Map;

import la.zmkm.lib.volley.BaseClient;
import la.zmkm.lib.volley.ZMCallback;

public class PlateDataService extends BaseClient {

    /**
     * 板块的全部股票(分页)
     *
     * @param pid      板块id
     * @param start
     * @param size
     * @param callback
     */
    public static void getPlateStocks(long pid, int start, int size, ZMCallback<StockDetail> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // E.g. pid 12, start 20, size 10 sends pid=12, start=20, size=10.
        params.put("pid", "" + pid);
        params.put("start", "" + start);
        params.put("size", "" + size);
        get(params, "/plate/stocks", callback);
    }

    /**
     * 板块的组合投资(分页)
     *
     * @param pid      板块id
     * @param start
     * @param size
     * @param callback
     */
    public static void getPlateFunds(long pid, int start, int size, ZMCallback<FundDetail> callback) {
        // Same parameters as getPlateStocks; only the path "/plate/funds" and the item type
        // differ.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", "" + pid);
        params.put("start", "" + start);
        params.put("size", "" + size);
        get(params, "/plate/funds", callback);
    }
}
