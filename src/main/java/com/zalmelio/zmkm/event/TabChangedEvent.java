/*
 * Carries an index; the discovery fragments respond by switching to tab 0.
 */
package com.zalmelio.zmkm.event;

/**
 * tab改变事件监听
 */
public class TabChangedEvent {

    public int index;

    public TabChangedEvent(int index) {
        this.index = index;
    }
}
