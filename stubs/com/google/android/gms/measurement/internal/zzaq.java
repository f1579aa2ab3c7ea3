// Stand-in for a piece of Play services measurement (not served here): only the members this project calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * An event's parameters, kept in the bundle passed in.
 */
public final class zzaq {
    public final Bundle d;

    public zzaq(Bundle d) {
        this.d = d;
    }
}
