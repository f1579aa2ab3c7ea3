/*
 * Accessibility property whose framework read returns the view's accessibility pane title; the
 * other settings are passed to the base class.
 */
package unnamed;

import android.view.View;

public class PaneTitleAttribute extends ViewCompatHelper.AccessibilityProperty {
    public PaneTitleAttribute(int key, Class type, int changeType, int minSdk) {
        super(key, type, changeType, minSdk);
    }

    @Override
    public Object frameworkGet(View view) {
        return view.getAccessibilityPaneTitle();
    }
}
