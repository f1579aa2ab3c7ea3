package unnamed;

import com.appsflyer.AFInAppEventParameterName;
import com.renteto.data.Location;
import com.renteto.ui.guide.UserGuideActivity;

import java.util.HashMap;

/**
 * The AppsFlyer event values of a location picked in the onboarding (activity): its city, region
 * and zip code.
 */
public final class LocationPickListener extends HashMap<String, Object> {

    public LocationPickListener(UserGuideActivity activity, Location loc) {
        put(AFInAppEventParameterName.CITY, loc.locality);
        put(AFInAppEventParameterName.REGION, loc.adminArea);
        put("zip", loc.postalCode);
    }
}
