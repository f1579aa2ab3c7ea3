// Stand-in for a piece of Play services measurement (not served here): only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the looper it is given.
 */
public class zzm extends Handler {
    public zzm(Looper looper) {
        super(looper);
    }
}
