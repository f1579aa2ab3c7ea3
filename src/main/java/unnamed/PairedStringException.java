/*
 * Passes its two non-null strings unchanged to the StringPairBase constructor.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public class PairedStringException extends StringPairBase {
    public PairedStringException(@RecentlyNonNull String str, @RecentlyNonNull String str2) {
        super(str, str2);
    }
}
