/*
 * Base callback that receives a request's raw response string and passes it, the target class and
 * itself to a shared parser. It handles error codes: maintenance, login expiry, or a toast. The
 * progress and login listeners come from the Context itself when it implements those
 * ZMVolleyManager interfaces; otherwise those steps are skipped. onStart, called by the request
 * before it is queued, opens the progress dialog when enabled, and onDestory closes it.
 */
package la.zmkm.lib.volley;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import la.zmkm.lib.ZM;
import la.zmkm.lib.utils.ZMLog;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.view.SystemServiceDialog;

/**
 * <p>详细描述 : 封装数据的BaseClass
 */
public abstract class ZMCallback<T> implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = ZMCallback.class.getSimpleName();
    public static final int NOT_LOGIN = 3000;               // 未登录，需重新登录
    /**
     * One parser serves every callback; passing the callback to parse routes results back to this
     * instance.
     */
    private static final ZMJsonParser parser = new DefaultZMJsonParser();
    private ZMVolleyManager.OnShowProgressDialogListener showDialogProgresslistener;
    private ZMVolleyManager.OnNotLoginListener notLoginListener;

    private Context context;

    private boolean showProgressBar = false;
    private String msg = "";
    private Class<T> clazz;

    public ZMCallback(Context context, Class<T> clazz) {
        this(context, clazz, false, "");
    }

    public ZMCallback(Context context, Class<T> clazz, boolean showProgressbar, String msg) {
        this.context = context;
        this.clazz = clazz;
        this.msg = msg;
        this.showProgressBar = showProgressbar;
        // A Context implementing neither interface leaves both listeners null, so notLogin and the
        // progress calls do nothing.
        if (context instanceof ZMVolleyManager.OnNotLoginListener) {
            this.notLoginListener = (ZMVolleyManager.OnNotLoginListener) context;
        }
        if (context instanceof ZMVolleyManager.OnShowProgressDialogListener) {
            this.showDialogProgresslistener = (ZMVolleyManager.OnShowProgressDialogListener) context;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The code -1 is not 9999 or NOT_LOGIN, so onError shows this message as a toast.
        String msgTmp = ZM.isDebug() ? "网络故障" : "网络不给力";
        Log.e(TAG, msgTmp, error);
        this.onError(-1, msgTmp);
        // Closes the progress dialog after a network failure.
        onDestory();
    }

    @Override
    public void onResponse(String response) {
        ZMLog.Logd(TAG, response);
        parser.parse(response, clazz, this);
    }

    /**
     * 处理返回成功的object数据
     *
     * @param data 要处理的数据
     */
    public void onSuccess(T data) {
    }

    /**
     * 处理返回成功的list数据
     *
     * @param data       要处理的数据
     * @param totalCount 总数目
     */
    public void onSuccesss(List<T> data, int totalCount) {

    }

    /**
     * 当返回错误时调用
     *
     * @param errorCode 错误码{非200}
     * @param errMsg    错误消息
     */
    public void onError(int errorCode, String errMsg) {
        // Code 9999 opens the maintenance dialog only when the context is an Activity; for any
        // other context the error is dropped.
        if (errorCode == 9999) { // 停机维护
            if (this.context instanceof Activity)
                new SystemServiceDialog(context).show(errMsg);
        } else if (errorCode == NOT_LOGIN) {
            this.notLogin();
        } else {
            ZMLog.Logd(TAG, errMsg + "(" + errorCode + ")");
            // Every other code, including -1 from network failures, is logged and shown as a
            // toast.
            ZMTips.showToast(errMsg);
        }
    }

    /**
     * 请求结束后调用，关闭进度框
     */
    public void onDestory() {
        if (showProgressBar && showDialogProgresslistener != null) {
            this.showDialogProgresslistener.closeProgressDialog();
        }
    }

    /**
     * 当请求开始时调用
     *
     * @param request request
     */
    public void onStart(ZMRequest request) {
        // Only when constructed with showProgressbar true and the context provides the listener.
        if (showProgressBar && showDialogProgresslistener != null) {
            // An empty msg falls back to a default loading text.
            this.showDialogProgresslistener.showProgressDialog(TextUtils.isEmpty(msg) ? "数据加载中..." : msg);
        }
    }

    /**
     * 处理登录过期问题
     */
    public void notLogin() {
        Log.e(TAG, "not login！");
        if (notLoginListener!=null){
            notLoginListener.notLogin();
        }
    }

}
