// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package com.google.android.gms.measurement.internal;

public abstract class zzaa {
    public Value f;

    /** The type of field f: only the member this project calls. */
    public abstract static class Value {
        public abstract Object b0();
    }
}
