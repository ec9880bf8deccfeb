/*
 * Requests a page of funds followed by the current user, sending the application's uid with start
 * and size as string parameters to "/fund/my/collect/userlist" through BaseClient.get.
 */
package com.zalmelio.zmkm.api;

import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.model.fund.FundDetail;

import java.util.HashMap;
import java.util.Map;

import la.zmkm.lib.volley.BaseClient;
import la.zmkm.lib.volley.ZMCallback;

public class FundService extends BaseClient {

    /**
     * 我关注的组合(分页)
     *
     * @param start
     * @param size
     * @param callback
     */
    public static void findMineFunds(int start, int size, ZMCallback<FundDetail> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The "" + prefix turns each number into a string, since the map holds only strings; uid
        // is read at call time.
        params.put("uid", "" + ZMApplication.getInstance().getUid());
        params.put("start", "" + start);
        params.put("size", "" + size);
        get(params, "/fund/my/collect/userlist", callback);
    }
}
