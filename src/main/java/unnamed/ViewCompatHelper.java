package unnamed;

import android.view.View;

/**
 * Holds the accessibility properties a view keeps on newer platforms.
 */
public final class ViewCompatHelper {

    private ViewCompatHelper() {
    }

    /**
     * One accessibility property of a view: the tag key it is kept under, its type, the content
     * change type announced when it changes and the first SDK whose framework holds it.
     */
    public abstract static class AccessibilityProperty {
        public final int tagKey;
        public final Class type;
        public final int contentChangeType;
        public final int frameworkMinimumSdk;

        public AccessibilityProperty(int tagKey, Class type, int contentChangeType, int frameworkMinimumSdk) {
            this.tagKey = tagKey;
            this.type = type;
            this.contentChangeType = contentChangeType;
            this.frameworkMinimumSdk = frameworkMinimumSdk;
        }

        /**
         * Reads the property from the framework view.
         */
        public abstract Object frameworkGet(View view);
    }
}
