/*
 * Holds a tab index that both discovery fragments switch to, scrolling that list up.
 */
package com.zalmelio.zmkm.event;

public class DiscoveryTabEvent {

    public int curTab;

    public DiscoveryTabEvent(int curTab) {
        this.curTab = curTab;
    }
}
