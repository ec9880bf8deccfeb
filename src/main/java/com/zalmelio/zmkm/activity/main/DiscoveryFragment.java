package com.zalmelio.zmkm.activity.main;

import com.zalmelio.zmkm.config.AppConfig;

/**
 * A web page fragment showing the discovery URL from the app configuration.
 */
public class DiscoveryFragment extends WebFragment {
	
	@Override
	public String getUrl() {
		return AppConfig.getConfig().getUrl_discovery();
	}
}
