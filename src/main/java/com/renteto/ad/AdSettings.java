/*
 * Reads and writes single values in the account preferences named "ads_settings"; getters return
 * false, 0 or null for an absent key, and each put edits one key and saves it with apply.
 */
package com.renteto.ad;

import unnamed.AccountPrefs;

public class AdSettings {
    
    public static boolean getBoolean(String str) {
        return AccountPrefs.get("ads_settings").prefs.getBoolean(str, false);
    }

    public static long getLong(String str) {
        return getLongWithDefault(str, 0L);
    }

    /**
     * Returns j when the key is absent; getLong passes 0.
     */
    public static long getLongWithDefault(String str, long j) {
        return AccountPrefs.get("ads_settings").prefs.getLong(str, j);
    }

    public static String getString(String str) {
        return AccountPrefs.get("ads_settings").prefs.getString(str, null);
    }

    public static void putBoolean2(String str, boolean z) {
        AccountPrefs.get("ads_settings").prefs.edit().putBoolean(str, z).apply();
    }

    public static void putLong2(String str, long j) {
        AccountPrefs.get("ads_settings").prefs.edit().putLong(str, j).apply();
    }

    public static void putString2(String str, String str2) {
        AccountPrefs.get("ads_settings").prefs.edit().putString(str, str2).apply();
    }
}
