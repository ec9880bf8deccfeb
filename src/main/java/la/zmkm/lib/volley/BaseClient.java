/*
 * Builds and sends Volley requests through DefaultZMRequest and ZMMultipartRequest. get, post and
 * upLoad each first run setParams, which adds a token for ZMTokenCallback callbacks plus the _o,
 * _u and _v values from the application. GET puts these values in the query string, while POST and
 * upload set them on the request object. A url not starting with "http" is prefixed with the
 * shared, mutable BASE_URL.
 */
package la.zmkm.lib.volley;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import la.zmkm.lib.ZM;
import la.zmkm.lib.ZMBaseApplication;

public class BaseClient {

    private static final String TAG = BaseClient.class.getSimpleName();
    /**
     * Prepended to any url that does not start with "http"; while empty, relative paths are sent
     * unchanged.
     */
    public static String BASE_URL = "";

    private static String buildUrl(String url, Map<String, String> params) {

        StringBuilder strBuilder = new StringBuilder();
        try {

            // Each key and value is URL-encoded as UTF-8 and followed by '&', so {q: "a b"} with
            // "/s" gives "/s?q=a+b&".
            for (Entry<String, String> entry : params.entrySet()) {
                strBuilder.append(URLEncoder.encode(entry.getKey(), "utf-8"));
                strBuilder.append('=');
                strBuilder.append(URLEncoder.encode(entry.getValue(), "utf-8"));
                strBuilder.append('&');
            }
            url = url + "?" + strBuilder.toString();
        } catch (Exception e) {
            // If encoding throws, the url returned has no query string at all.
            Log.e(TAG, e.getMessage());
        }
        return url;
    }

    protected static <T> ZMRequest get(Map<String, String> params, String url, final ZMCallback<T> callback) {
        params = setParams(params, callback);
        url = buildUrl(url, params);
        // The query string is added before the base is prepended, so BASE_URL itself is never
        // encoded.
        return new DefaultZMRequest<T>(Request.Method.GET, (url.startsWith("http") ? "" : BASE_URL) + url, callback).doRequest();
    }

    protected static <T> ZMRequest post(Map<String, String> params, String url, final ZMCallback<T> callback) {
        params = setParams(params, callback);
        ZMRequest zmRequest = new DefaultZMRequest<T>(Request.Method.POST, (url.startsWith("http") ? "" : BASE_URL) + url, callback);
        zmRequest.setParams(params);
        return zmRequest.doRequest();
    }

    public static Map<String, String> setParams(Map<String, String> params, ZMCallback zMCallback) {
        if (params == null) {
            params = new HashMap<String, String>();
        }

        // Only token callbacks need a login. With no stored token, notLogin fires and the map is
        // returned without token, _o, _u or _v, yet the callers still send the request.
        if (null != zMCallback && zMCallback instanceof ZMTokenCallback) {
            String token = ZM.getApplication().getToken();
            if (TextUtils.isEmpty(token)) {
                zMCallback.notLogin();
                return params;
            } else {
                params.put("token", token);
            }
        }
        ZMBaseApplication app = ZM.getApplication();
        params.put("_o", "" + app.getOsType());
        params.put("_u", "" + app.getUid());
        params.put("_v", "" + app.getVersion());
        return params;
    }

    /**
     * Callbacks here always receive a String. Plain parameters and files are merged into one
     * multipart body, and the plain parameters are also set on the request.
     */
    protected static <T> ZMRequest upLoad(Map<String, String> params, Map<String, File> files, String url, final ZMCallback<String> callback) {
        params = setParams(params, callback);
        MultipartRequestParams request_params = new MultipartRequestParams();
        for (Entry<String, String> entry : params.entrySet()) {
            request_params.put(entry.getKey(), entry.getValue());
        }
        for (Entry<String, File> entry : files.entrySet()) {
            request_params.put(entry.getKey(), entry.getValue());
        }
        ZMRequest request = new ZMMultipartRequest((url.startsWith("http") ? "" : BASE_URL) + url, request_params, callback);
        request.setParams(params);
        return request.doRequest();
    }
}
