/*
 * Returns a Context's target SDK version as text, or an empty string when it has no
 * ApplicationInfo.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class TargetSdkExtractor implements StringExtractor {
    public static final TargetSdkExtractor INSTANCE = new TargetSdkExtractor();

    @Override
    public String extract(Object obj) {
        // A non-Context argument fails the cast.
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}
