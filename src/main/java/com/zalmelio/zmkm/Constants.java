/*
 * Holds build flags and default service hosts. QUOTE_URL and QINIU_URL start from the system
 * properties zmkm.quote and zmkm.qiniu, falling back to the final defaults, and
 * ZMApplication.onCreate reads those properties again and reassigns them.
 */
package com.zalmelio.zmkm;

/**
 * 全局常量
 */
public final class Constants {

    /**
     * 测试环境
     */
    public static final boolean DEBUG = false;

    /**
     * 预发布环境
     */
    public static final boolean RELEASE_PRE = false;

    /**
     * 接口地址(默认值);运行时由系统属性 zmkm.api 指定
     */
    public static final String API_URL = "https://api.app.example";

    /**
     * 接口路径前缀,拼接在 BaseClient.BASE_URL 之后
     */
    public static final String API_BASE_HOST = "";

    /**
     * 新浪行情地址(默认值);运行时由系统属性 zmkm.quote 指定
     */
    public static final String QUOTE_HOST = "http://hq.sinajs.cn";

    /**
     * 新浪行情地址
     */
    public static String QUOTE_URL = System.getProperty("zmkm.quote", QUOTE_HOST);

    /**
     * 七牛上传服务器(默认值);运行时由系统属性 zmkm.qiniu 指定
     */
    public static final String QINIU_UPLOAD_HOST = "http://upload.qiniu.com";

    /**
     * 七牛上传服务器
     */
    public static String QINIU_URL = System.getProperty("zmkm.qiniu", QINIU_UPLOAD_HOST);

    /**
     * Private constructor, so this holder of static values cannot be instantiated from outside.
     */
    private Constants() {
    }
}
