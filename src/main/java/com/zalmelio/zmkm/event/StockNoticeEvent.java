/*
 * Holds an edit flag and a position, both public and reassignable.
 */
package com.zalmelio.zmkm.event;

public class StockNoticeEvent {

    public boolean edit;
    public int position;

    public StockNoticeEvent(boolean edit, int position) {
        this.edit = edit;
        this.position = position;
    }
}
