package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A failed deep link lookup is the same as none: the onboarding goes on without a campaign.
 */
public final class OnFailureHandler implements OnFailureListener {
    public static final OnFailureHandler INSTANCE = new OnFailureHandler();

    @Override
    public void onFailure(Exception e) {
    }
}
