// Stand-in for a library's holder of its SharedPreferences file.
package unnamed;

import android.content.SharedPreferences;

public interface PreferenceStore {
    SharedPreferences getPreferences();
}
