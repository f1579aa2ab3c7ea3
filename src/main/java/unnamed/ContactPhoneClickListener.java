package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.TextView;

import com.renteto.ui.settings.about.AboutActivity;

/**
 * Contact phone row of the about page: opens the dialer with the number the row shows (its
 * dialable characters). Without a dialer nothing happens.
 */
public final class ContactPhoneClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public ContactPhoneClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String number = PhoneNumberUtils.extractNetworkPortion(((TextView) view).getText().toString());
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
