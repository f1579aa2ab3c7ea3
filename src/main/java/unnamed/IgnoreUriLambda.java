/*
 * Singleton one-argument function that requires a non-null Uri and always returns
 * IgnoreUriSkipDb.INSTANCE whatever the Uri holds.
 */
package unnamed;

import android.net.Uri;

public final class IgnoreUriLambda extends LambdaBase implements SingleArgFunction {
    public static final IgnoreUriLambda INSTANCE = new IgnoreUriLambda();

    @Override
    public Object invoke(Object p1) {
        // A non-Uri argument fails here with ClassCastException before the null check.
        NullChecks.checkNotNullParameter((Uri) p1, "it");
        return IgnoreUriSkipDb.INSTANCE;
    }

    public IgnoreUriLambda() {
        super(1);
    }
}
