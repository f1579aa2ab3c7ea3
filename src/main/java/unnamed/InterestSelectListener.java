/*
 * Sends updated push settings whenever an interest label is tapped, passing the whole interest
 * list along with the activity's pushSettings.
 */
package unnamed;

import com.renteto.data.settings.Interest;
import com.renteto.ui.settings.notification.InterestsWrapLabelLayout;
import com.renteto.ui.settings.notification.ManagePushActivity;

import java.util.List;

/**
 * Sends the settings with the interests as they now stand after a label was tapped.
 */
public final class InterestSelectListener implements InterestsWrapLabelLayout.InterestListener {
    public final ManagePushActivity activity;
    public final List<Interest> interests;

    public InterestSelectListener(ManagePushActivity activity, List<Interest> interests) {
        this.activity = activity;
        this.interests = interests;
    }

    @Override
    public void onInterestClicked(Interest interest) {
        // When this is called from InterestLabelClickListener, the flag has already been flipped,
        // so true means the interest was just turned on.
        ParticleAppUtils.updatePushType(activity, activity.pushSettings, null, interests, interest.getEnable() == 1);
    }
}
