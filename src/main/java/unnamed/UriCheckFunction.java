/*
 * Kotlin function that tests a Uri by turning it into a String with one function and then applying
 * a predicate to that String. The result is a boxed Boolean.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UriCheckFunction extends Lambda implements Function1 {

    public final Function1  uriToString;
    public final Function1  stringPredicate;

    @Override
    public Object invoke(Object value) {
        Uri it = (Uri)value;
        String uriString;
        // Throws before any mapping if the Uri is null.
        Intrinsics.checkNotNullParameter(it, "it");
        boolean matches;
        // A null string gives false without calling the predicate.
        if ((uriString = (String)this.uriToString.invoke(it)) != null) {
            matches = ((Boolean)this.stringPredicate.invoke(uriString)).booleanValue();
        } else {
            matches = false;
        }

        return matches;
    }

    public UriCheckFunction(final Function1 uriToString, final Function1 stringPredicate) {
        super(1);
        this.uriToString = uriToString;
        this.stringPredicate = stringPredicate;
    }
}
