/*
 * Holds one value stored for an h5 page: a key, the data as a Gson JsonElement so any JSON shape
 * fits, and a callback name.
 */
package com.zalmelio.zmkm.model;

import com.google.gson.JsonElement;

/**
 * h5持久化信息: key 键, data 任意json数据, callback 读取时的回调函数名
 */
public class PersistentInfo {
    private String key;
    private JsonElement data;
    private String callback;

    public String getKey() {
        return key;
    }

    public JsonElement getData() {
        return data;
    }

    public String getCallback() {
        return callback;
    }
}
