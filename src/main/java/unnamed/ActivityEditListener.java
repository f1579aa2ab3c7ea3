package unnamed;

import com.renteto.ui.settings.SavedListActivity;
import com.renteto.ui.settings.SavedListFragment;

/**
 * Links the saved list to its activity, whose edit menu follows the list's edit mode.
 */
public final class ActivityEditListener implements SavedListFragment.EditModeListener {
    public final SavedListActivity activity;

    public ActivityEditListener(SavedListActivity activity) {
        this.activity = activity;
    }
}
