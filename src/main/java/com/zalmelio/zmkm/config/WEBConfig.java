/*
 * Holds the web and H5 base URLs in one lazily created shared instance. Each URL is fixed when
 * that instance is built: the QA address if Constants.DEBUG is set, otherwise the staging one if
 * Constants.RELEASE_PRE is set, otherwise the production one.
 */
package com.zalmelio.zmkm.config;

import com.zalmelio.zmkm.Constants;

public class WEBConfig {

    private static WEBConfig current;
    private String WEB_BASE_URL = Constants.DEBUG ? "http://qa-web.app.example" : Constants.RELEASE_PRE ? "http://stag-web.app.example" : "http://web.app.example";
    private String H5_BASE_URL = Constants.DEBUG ? "http://qa-h5.app.example/views" : Constants.RELEASE_PRE ? "http://stag-h5.app.example/views" : "http://h5.app.example/views";

    private WEBConfig() {
    }

    public static synchronized WEBConfig instance() {
        if (current == null) {
            synchronized (WEBConfig.class) {
                if (current == null) {
                    current = new WEBConfig();
                }
            }
        }
        return current;
    }

    public String getWEB_BASE_URL() {
        return WEB_BASE_URL;
    }

    /**
     * Changes the web base for every later caller of instance(); the H5 base has no setter and
     * stays as built.
     */
    public void setWEB_BASE_URL(String WEB_BASE_URL) {
        this.WEB_BASE_URL = WEB_BASE_URL;
    }

    public String getH5_BASE_URL() {
        return H5_BASE_URL;
    }
}
