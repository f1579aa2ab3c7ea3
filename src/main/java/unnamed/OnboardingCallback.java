/*
 * Builds the onboarding's location choice once the hint request has finished. It inflates one row
 * per hinted location into the suggestion area, keeps the rows in activity.locationViews and
 * selects the starting index. select records activity.selectedIndex and restyles every row, and
 * each row's tag carries its Location.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.data.Location;
import com.renteto.ui.guide.UserGuideActivity;

import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

/**
 * Shows the hinted locations of user/hint-location-list in the onboarding's choice, the first one
 * picked.
 */
public final class OnboardingCallback implements Consumer2<ApiTask> {
    public final UserGuideActivity activity;

    public OnboardingCallback(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiTask task) {
        // The cast expects a LocationHintRequest, and any other ApiTask type throws
        // ClassCastException.
        List<Location> locations = ((LocationHintRequest) task).locations;
        ViewGroup suggestArea = activity.findViewById(R.id.suggestion_area);
        // select walks only this list, so a row's index here matches its location's index in
        // locations.
        activity.locationViews = new ArrayList<>();
        for (int i = 0; i < locations.size(); i++) {
            // The row is inflated without attaching, so that suggestArea parents it only through
            // the addView call that follows.
            View item = activity.getLayoutInflater().inflate(R.layout.lp3_hint_item, suggestArea, false);
            suggestArea.addView(item);
            // getStarted reads the picked Location back from this tag.
            item.setTag(locations.get(i));
            ((TextView) item.findViewById(R.id.locality)).setText(locations.get(i).name);
            // The lambda needs a final copy of the index, because the loop variable changes.
            final int index = i;
            item.setOnClickListener(v -> select(index));
            activity.locationViews.add(item);
        }
        // An index that no row has leaves every row in the unselected style.
        select(UserGuideActivity.INITIAL_STATE);
        // The loading indicator goes away only after all rows exist.
        activity.loadingHelper.setLoading(false);
    }

    /** Picks the location at index: only its item shows the flag and the home icon. */
    public void select(int index) {
        activity.selectedIndex = index;
        // Every row is restyled, which clears the old pick. Example: select(2) on three rows gives
        // rows 0 and 1 the pin icon and hides their flags, while row 2 gets the home icon and its
        // flag.
        for (int i = 0; i < activity.locationViews.size(); i++) {
            View item = activity.locationViews.get(i);
            ImageView icon = item.findViewById(R.id.icon);
            View flag = item.findViewById(R.id.flag);
            if (i == index) {
                item.setBackgroundResource(R.drawable.lp3_select_bg_c_8);
                flag.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.lp_home_location);
            } else {
                item.setBackgroundResource(R.drawable.lp3_red_circle_bg_c_8);
                flag.setVisibility(View.GONE);
                icon.setImageResource(R.drawable.nav_icon_pin);
            }
        }
    }
}
