package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.renteto.ui.search.location.SearchLocalActivity;

/**
 * The keyboard's action key only closes the keyboard: results are searched while typing.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchLocalActivity activity;

    public SearchEditorActionListener(SearchLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        activity.hideSoftKeyboard();
        return true;
    }
}
