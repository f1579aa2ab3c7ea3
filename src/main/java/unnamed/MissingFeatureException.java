/*
 * Unsupported-operation exception carrying the missing Feature. Its message is "Missing " plus the
 * feature's string form, or "Missing null" when none was given.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature2) {
        this.feature = feature2;
    }

    @Override
    public final String getMessage() {
        String valueOf = String.valueOf(this.feature);
        return new StringBuilder(valueOf.length() + 8).append("Missing ").append(valueOf).toString();
    }
}
