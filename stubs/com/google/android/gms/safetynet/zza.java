// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package com.google.android.gms.safetynet;

/** Holds the string read from its parcel, as passed. */
public class zza {
    public final String result;

    public zza(String result) {
        this.result = result;
    }
}
