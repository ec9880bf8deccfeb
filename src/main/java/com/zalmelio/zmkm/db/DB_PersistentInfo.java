package com.zalmelio.zmkm.db;

import android.content.Context;

public class DB_PersistentInfo extends DB_Base {
    private static DB_PersistentInfo db_user;

    public DB_PersistentInfo(Context context) {
        super(context);
        setDb_Name("DB_PersistentInfo");
    }

    public static DB_PersistentInfo getInstance(Context context) {
        if (db_user == null) {
            db_user = new DB_PersistentInfo(context);
        }
        return db_user;
    }


    public void save(String key, String object) {
        setSaveString(key, object);
    }

    public String load(String key) {
        return getSaveString(key, "");
    }
}
