// Stand-in for the Amazon APS registration: it keeps the app key and settings it is given.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    private static AdRegistration instance;
    private static String[] mraidVersions;
    private static MRAIDPolicy mraidPolicy;
    private static boolean geoLocation;

    private final String appKey;

    private AdRegistration(String appKey) {
        this.appKey = appKey;
    }

    /**
     * The context is ignored, and a later key gets the first instance; the real SDK starts up with
     * the context here.
     */
    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) {
            instance = new AdRegistration(appKey);
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidVersions = versions;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }

    public static void useGeoLocation(boolean enabled) {
        geoLocation = enabled;
    }
}
