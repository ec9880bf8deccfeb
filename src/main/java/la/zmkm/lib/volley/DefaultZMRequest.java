/*
 * Volley request that returns the raw response body as a string and hands it to a ZMCallback,
 * which is both its success and error listener. All instances share one static RequestQueue,
 * created by init from ZMVolleyManager, so init must run before doRequest or cancelRequests. Form
 * parameters are set through setParams before doRequest and handed to Volley for the body.
 */
package la.zmkm.lib.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import la.zmkm.lib.gson.GsonUtils;
import la.zmkm.lib.utils.ZMLog;

public class DefaultZMRequest<T> extends Request<String> implements ZMRequest {

    private final static String TAG = DefaultZMRequest.class.getSimpleName();
    private Map<String, String> params;
    private ZMCallback<T> callback;
    /**
     * Null until init runs; doRequest and cancelRequests would throw NullPointerException before
     * then.
     */
    private static RequestQueue queue = null;

    public static final String PROTOCOL_CHARSET = "utf-8";

    static void init(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    public DefaultZMRequest(int method, String url, ZMCallback<T> callback) {
        // The callback also becomes Volley's error listener, so failures reach
        // ZMCallback.onErrorResponse.
        super(method, url, callback);
        this.callback = callback;
    }

    @Override
    public DefaultZMRequest<T> doRequest() {
        // With a null callback nothing is queued and the unsent request is returned.
        if (null != callback) {
            callback.onStart(this);
            // 6000 ms timeout with one retry; the 1.0 multiplier raises the retry's timeout to
            // 12000 ms (6000 + 6000 × 1.0).
            setRetryPolicy(new DefaultRetryPolicy(6 * 1000, 1, 1.0f));
            queue.add(this);
            ZMLog.Logd(TAG, "url:" + getUrl() + ";params:" + GsonUtils.create().toJson(params));
        }
        return this;
    }

    @Override
    public void cancelRequests(String tag) {
        queue.cancelAll(tag);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    protected void deliverResponse(String s) {
        callback.onResponse(s);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset from the response headers, falling back to the platform
            // default if that name is unsupported.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
