// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.CustomTabEntity), written from the app's callers
// (activity/DiscoveryActivity, fragment/FragmentDiscovery, fragment/FragmentDiscoveryV2, model/TabEntity).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
