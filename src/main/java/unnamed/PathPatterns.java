/*
 * Kotlin one-argument predicate that returns true when the given non-null string starts with any
 * of the stored prefixes and false otherwise.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class PathPatterns extends Lambda implements Function1 {
    public final String[] prefixes;

    @Override
    public Object invoke(final Object p1) {
        final String it = (String) p1;
        Intrinsics.checkNotNull(it, "it");
        String[] patterns = this.prefixes;
        int count = patterns.length;
        String prefix = null;
        int i = 0;

        while (i < count) {
            String prefixEntry = patterns[i];
            // Matching is case-sensitive because ignoreCase is false, and the first matching
            // prefix ends the scan; an empty prefix array returns false.
            if (StringsKt.startsWith(it, prefixEntry, false)) {
                prefix = prefixEntry;
                break;
            }

            ++i;
        }

        return prefix != null ? true : false;
    }

    public PathPatterns(String[] prefixes) {
        // Declares an arity of 1 to the Kotlin Lambda base class.
        super(1);
        this.prefixes = prefixes;
    }
}
