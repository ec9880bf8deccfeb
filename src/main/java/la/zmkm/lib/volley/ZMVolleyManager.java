/*
 * Holds one manager created by init. init also builds the shared request queue and sets
 * BaseClient.BASE_URL, and getInstance throws until init has run. It also declares the interfaces
 * a Context implements so that ZMCallback can show and close progress dialogs and react to login
 * expiry.
 */
package la.zmkm.lib.volley;

import android.content.Context;

/**
 * <p>详细描述 : 网络请求总控</p>
 */
public class ZMVolleyManager {

    private static ZMVolleyManager INSTANCE;
    private Context context;

    public static ZMVolleyManager init(Context context, String baseUrl) {
        // Each init call replaces both the instance and the shared request queue.
        INSTANCE = new ZMVolleyManager();
        INSTANCE.context = context;
        DefaultZMRequest.init(context);
        BaseClient.BASE_URL = baseUrl;
        return INSTANCE;
    }

    public static ZMVolleyManager getInstance() {
        if (INSTANCE == null) {
            // Fails fast so no caller proceeds without the queue and base URL.
            throw new RuntimeException("ZMVolley 未初始化!");
        }
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    //----------------------------------------------------------
    // 以下是对外暴露的接口
    //----------------------------------------------------------

    public interface OnShowProgressDialogListener {
        void showProgressDialog(String msg);

        void closeProgressDialog();
    }

    public interface OnNotLoginListener {
        void notLogin();
    }

    public interface OnGetAccessTokenListener {
        String getToken();
    }
}
