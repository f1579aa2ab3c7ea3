// Stand-in for a piece of Play services measurement (not served here): only the members this project calls.
package com.google.android.gms.measurement.internal;

import java.util.List;

/**
 * An app's metadata as read from a parcel, kept as passed. The fields follow the parcel's field
 * ids 2 to 25 in order (ids 17 and 20 are not carried): d is the app id, y the consent string.
 */
public final class zzp {
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final long h;
    public final long i;
    public final String j;
    public final boolean k;
    public final boolean l;
    public final long m;
    public final String n;
    public final long o;
    public final long p;
    public final int q;
    public final boolean r;
    public final boolean s;
    public final String t;
    public final Boolean u;
    public final long v;
    public final List<String> w;
    public final String x;
    public final String y;

    public zzp(String d, String e, String f, String g, long h, long i, String j, boolean k, boolean l, long m, String n, long o, long p, int q, boolean r, boolean s, String t, Boolean u, long v, List<String> w, String x, String y) {
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
    }
}
