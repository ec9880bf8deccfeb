/*
 * Holds one sector plate as a long id and a name.
 */
package com.zalmelio.zmkm.model.stock;

/**
 * 板块
 */
public class Plate {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
