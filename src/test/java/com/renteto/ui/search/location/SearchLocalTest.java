/*
 * Checks the location search screen against the stub API server. A guest opens it the way the
 * manage-my-locations entry does, types a partial city name and taps the first result. The test
 * then waits for the location list kept in AppSettingsManager to include the picked city's postal
 * code.
 */
package com.renteto.ui.search.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.data.Location;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActionSource;
import unnamed.AppSettingsManager;

@RunWith(AppTestRunner.class)
public class SearchLocalTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        AppTestRunner.signInGuest();
    }

    @Test
    public void aCityFoundBySearchBecomesMyLocationOnTheServer() {
        // as the home screen's "manage my locations" opens it
        SearchLocalActivity.sourcePage = "LCmanageLocation";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchLocalActivity.class)
                .putExtra("action_source", ActionSource.SIDEBAR)
                .putExtra("channelName", "Local")
                .putExtra("manage", true);
        SearchLocalActivity activity = Robolectric.buildActivity(SearchLocalActivity.class, intent).setup().get();
        assertNull("the layout's own header is the only title bar", activity.getSupportActionBar());
        activity.searchEdit.setText("chic");
        // Typing "chic" starts the search, and the wait covers the round trip until results
        // arrive; the first result should be Chicago.
        AppTestRunner.waitFor(() -> !activity.searchResults.isEmpty());
        assertEquals("Chicago, IL", activity.searchResults.get(0).name);

        ListView list = activity.searchList;
        // The row is built straight from the adapter with no convertView and then clicked, so the
        // row's own click handling runs rather than the ListView's item-click path.
        View row = list.getAdapter().getView(0, null, list);
        row.performClick();

        // The pick is saved in the background, so the test waits for 60601 to appear before
        // asserting it.
        AppTestRunner.waitFor(() -> hasZip("60601"));
        assertTrue("the server's answer lists the picked location", hasZip("60601"));
    }

    private static boolean hasZip(String zip) {
        // Calling equals on zip, not on the entry, keeps an entry with a null postalCode from
        // throwing.
        for (Location l : AppSettingsManager.getInstance().locationList) {
            if (zip.equals(l.postalCode)) {
                return true;
            }
        }
        return false;
    }
}
