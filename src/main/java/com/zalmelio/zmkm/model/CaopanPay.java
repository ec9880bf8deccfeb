/*
 * Serializable holder of two flags, bought and show, each false until set and read back through
 * plain accessors.
 */
package com.zalmelio.zmkm.model;

import java.io.Serializable;

public class CaopanPay  implements Serializable {
    private boolean  bought;
    private boolean  show;

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
