/*
 * A web page fragment whose address is the "ask" URL from the app configuration.
 */
package com.zalmelio.zmkm.activity.main;

import com.zalmelio.zmkm.config.AppConfig;

public class AskFragment extends WebFragment {
	
	@Override
	public String getUrl() {
		return AppConfig.getConfig().getUrl_ask();
	}
}
