package la.zmkm.lib;

import android.app.Application;

/**
 * <p>详细描述 : 应用基类，向网络层提供 token 与公共参数（_o/_u/_v）</p>
 */
public abstract class ZMBaseApplication extends Application {

    static ZMBaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * @return 登录令牌，未登录时为空
     */
    public abstract String getToken();

    /**
     * @return 系统类型（参数 _o）
     */
    public abstract Object getOsType();

    /**
     * @return 用户id（参数 _u）
     */
    public abstract Object getUid();

    /**
     * @return 版本号（参数 _v）
     */
    public abstract Object getVersion();
}
