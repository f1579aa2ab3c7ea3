package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a mail app with the title as subject and the content and url as body.
 */
public final class EmailShareTarget implements ShareTarget2 {
    private static final long serialVersionUID = 1L;

    @Override
    public String getName() {
        return "email";
    }

    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
        String body = shareInfo.content == null || shareInfo.content.isEmpty()
                ? shareInfo.url : shareInfo.content + "\n" + shareInfo.url;
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }
}
