package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets the user pick any app through the system chooser.
 */
public final class GenericShareTarget implements ShareTarget2 {
    private static final long serialVersionUID = 1L;

    @Override
    public String getName() {
        return "system";
    }

    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getText());
        activity.startActivity(Intent.createChooser(intent, shareInfo.title));
    }
}
