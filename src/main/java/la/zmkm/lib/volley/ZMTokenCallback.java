/*
 * Callback variant that sends NOT_LOGIN straight to notLogin and every other code to the base
 * handling.
 */
package la.zmkm.lib.volley;

import android.content.Context;

/**
 * <p>详细描述 : 包含token信息的请求回调类</p>
 */
public class ZMTokenCallback<T> extends ZMCallback<T> {

    public ZMTokenCallback(Context context, Class<T> clazz) {
        this(context, clazz, false, "");
    }

    public ZMTokenCallback(Context context, Class<T> clazz, boolean showProgressBar, String msg) {
        super(context, clazz, showProgressBar, msg);
    }

    /**
     * 处理登录过期问题
     *
     * @param errorCode error code
     * @param errMsg    error msg
     */
    @Override
    public void onError(int errorCode, String errMsg) {
        if (errorCode == NOT_LOGIN) {
            this.notLogin();
        } else {
            // Maintenance code 9999 and all other errors, including -1 from network failures, keep
            // the base behaviour.
            super.onError(errorCode, errMsg);
        }
    }
}
