package unnamed;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Takes the deep link the onboarding was opened with: its query becomes the campaign, which
 * showLoginPage reports as the deferred link. No link (null) leaves the campaign as it is.
 */
public final class OnSuccessHandler implements OnSuccessListener<Uri> {
    public static final OnSuccessHandler INSTANCE = new OnSuccessHandler();

    @Override
    public void onSuccess(Uri link) {
        if (link != null && link.getEncodedQuery() != null) {
            AppState.setEncodedCampaign(link.getEncodedQuery());
        }
    }
}
