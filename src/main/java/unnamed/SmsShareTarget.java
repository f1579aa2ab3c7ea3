package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the messaging app with the title and url as the message.
 */
public final class SmsShareTarget implements ShareTarget2 {
    private static final long serialVersionUID = 1L;

    @Override
    public String getName() {
        return "sms";
    }

    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", shareInfo.getText());
        activity.startActivity(intent);
    }
}
