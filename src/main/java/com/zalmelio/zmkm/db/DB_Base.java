/*
 * Typed get and set over a private SharedPreferences file named by db_Name. Each call looks the
 * file up anew, so a subclass calling setDb_Name in its constructor sends all later reads and
 * writes to its own file. Writes use apply(), which updates memory at once and writes to disk in
 * the background.
 */
package com.zalmelio.zmkm.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储基类(SharedPreferences)
 */
public class DB_Base {

    private Context context;
    /**
     * Default file name when a subclass does not set its own.
     */
    private String db_Name = "db_base";

    public DB_Base(Context context) {
        // Keeps the application context so an Activity is not held; falls back to the given
        // context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    protected void setDb_Name(String db_Name) {
        this.db_Name = db_Name;
    }

    /**
     * Fetched on each call, so a changed db_Name takes effect for the next read or write.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(db_Name, Context.MODE_PRIVATE);
    }

    public boolean getSaveBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void setSaveBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public int getSaveInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void setSaveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public long getSaveLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public void setSaveLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public String getSaveString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void setSaveString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
