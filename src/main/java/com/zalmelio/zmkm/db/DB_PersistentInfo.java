/*
 * Plain String key/value storage in the DB_PersistentInfo store, created once from the first
 * context passed to getInstance. save writes through setSaveString, and load reads through
 * getSaveString, passing an empty string as the fallback argument.
 */
package com.zalmelio.zmkm.db;

import android.content.Context;

public class DB_PersistentInfo extends DB_Base {
    private static DB_PersistentInfo instance;

    public DB_PersistentInfo(Context context) {
        super(context);
        setDb_Name("DB_PersistentInfo");
    }

    public static DB_PersistentInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DB_PersistentInfo(context);
        }
        return instance;
    }


    public void save(String key, String object) {
        setSaveString(key, object);
    }

    public String load(String key) {
        return getSaveString(key, "");
    }
}
