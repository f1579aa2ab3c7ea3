// Stand-in for a piece of Play services measurement (not served here): only the members this project calls.
package com.google.android.gms.measurement.internal;

/**
 * A named value as read from a parcel, kept as passed. The fields follow the parcel's field ids
 * 1 to 8 in order (id 5, a float value, is not carried): d is the version, e the name, f the
 * timestamp, g a long value, h a string value, i the origin, j a double value.
 */
public final class zzkl {
    public final int d;
    public final String e;
    public final long f;
    public final Long g;
    public final String h;
    public final String i;
    public final Double j;

    public zzkl(int d, String e, long f, Long g, Float unused, String h, String i, Double j) {
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
