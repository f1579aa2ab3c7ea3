/*
 * Renames shared element views back through nameOverrides. A view whose transition name matches a
 * value there gets that entry's key; a named view with no matching value gets a null name, and
 * views without a name are skipped. The transition argument is not stored.
 */
package unnamed;

import androidx.fragment.app.FragmentTransitionImpl;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class SharedElementNameRestorer implements Runnable {
    public final ArrayList sharedElements;
    public final Map nameOverrides;

    public SharedElementNameRestorer(FragmentTransitionImpl transition, ArrayList sharedElements, Map nameOverrides) {
        this.sharedElements = sharedElements;
        this.nameOverrides = nameOverrides;
    }

    public void run() {
        int numSharedElements = this.sharedElements.size();

        for(int i = 0; i < numSharedElements; ++i) {
            View view = (View)this.sharedElements.get(i);
            String name = view.getTransitionName();

            String overrideName;
            if (name != null) {
                overrideName = null;

                Iterator iterator = this.nameOverrides.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();

                    // The first key in iteration order wins when several keys share a value. E.g.
                    // with "hero" to "tmp_1", a view named "tmp_1" becomes "hero", and one named
                    // "other" becomes null.
                    if (name.equals(entry.getValue())) {
                        overrideName = (String)entry.getKey();
                        break;
                    }
                }

                view.setTransitionName(overrideName);
            }
        }

    }
}
