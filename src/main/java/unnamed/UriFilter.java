/*
 * Predicate on a Uri: uriSource pulls a string from it, and the result is true only when that
 * string is non-null and equal, by Checks.areEqual, to one of allowedValues.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.net.Uri;

public final class UriFilter extends Lambda implements Function1 {
    public final Function1 uriSource;
    public final String[] allowedValues;

    public UriFilter(Function1 uriSource, String[] allowedValues) {
        super(1);
        this.uriSource = uriSource;
        this.allowedValues = allowedValues;
    }

    @Override
    public Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        Checks.checkNotNullParameter(uri, "it");
        String extracted = (String) this.uriSource.invoke(uri);
        boolean matched = false;
        // A null extraction yields false without scanning, and an empty allowedValues always
        // yields false.
        if (extracted != null) {
            String[] values = this.allowedValues;
            int length = values.length;
            String found = null;
            int i = 0;
            while (true) {
                if (i < length) {
                    String value = values[i];
                    // Example: with allowedValues {"http", "https"} and extracted "https", the
                    // scan stops at index 1 and returns true.
                    if (Checks.areEqual(extracted, value)) {
                        found = value;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            if (found != null) {
                matched = true;
            }
        }
        return Boolean.valueOf(matched);
    }
}
