/*
 * Contract for a request: set parameters, send it, and cancel requests by tag.
 */
package la.zmkm.lib.volley;

import java.util.Map;

/**
 * <p>详细描述 : 网络请求</p>
 */
public interface ZMRequest {

    void setParams(Map<String, String> map);

    ZMRequest doRequest();

    void cancelRequests(String tag);
}
