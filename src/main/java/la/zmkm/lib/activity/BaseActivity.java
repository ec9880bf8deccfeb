package la.zmkm.lib.activity;

import android.support.v4.app.FragmentActivity;

import la.zmkm.lib.volley.ZMVolleyManager;

/**
 * <p>详细描述 : Activity 基类，网络回调（ZMCallback）通过它处理未登录与进度框</p>
 */
public abstract class BaseActivity extends FragmentActivity
        implements ZMVolleyManager.OnNotLoginListener, ZMVolleyManager.OnShowProgressDialogListener {

    /**
     * 登录失效时调用
     */
    @Override
    public abstract void notLogin();

    /**
     * 显示进度框
     */
    @Override
    public abstract void showProgressDialog(String msg);

    /**
     * 关闭进度框
     */
    @Override
    public abstract void closeProgressDialog();
}
