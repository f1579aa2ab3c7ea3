package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens that are fragments: keeps the host activity and context while attached
 * (null once detached) and the names under which the screen is reported.
 */
public class BaseFragment2 extends Fragment {
    public Activity activity;
    public Activity hostActivity;
    public Context context;
    public String screenName;
    public String pageName;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        this.hostActivity = this.activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
        this.activity = null;
        this.hostActivity = null;
    }
}
