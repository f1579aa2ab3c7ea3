package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renteto.ui.settings.about.AboutActivity;

/**
 * Contact email row of the about page: opens the mail app with a message to the feedback address
 * of the server config. Without a mail app nothing happens.
 */
public final class ContactEmailClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public ContactEmailClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ServerConfig.getInstance().feedback));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
