/*
 * Passes both non-null strings unchanged to StringPairBase and adds nothing else.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public class StringPair extends StringPairBase {
    public StringPair(@RecentlyNonNull String stringName, @RecentlyNonNull String stringValue) {
        super(stringName, stringValue);
    }
}
