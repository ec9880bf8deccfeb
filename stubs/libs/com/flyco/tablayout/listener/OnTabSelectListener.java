// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.OnTabSelectListener), written from the app's callers
// (activity/DiscoveryActivity, fragment/FragmentDiscovery, fragment/FragmentDiscoveryV2).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
