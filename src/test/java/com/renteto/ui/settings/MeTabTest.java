/*
 * Checks the Me tab of the home screen for a guest. Selecting its bottom-navigation item shows a
 * login header, whose button opens the login page tagged with the header's action source. Each
 * clickable row of the settings list must open its own activity. Rows are clicked by adapter
 * position and matched against a table of expected activity classes.
 */
package com.renteto.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.ui.guide.login.page.LoginSignUpActivity;
import com.renteto.ui.home.HomeActivity;
import com.renteto.ui.settings.about.AboutActivity;
import com.renteto.ui.settings.notification.ManagePushActivity;
import com.renteto.web.NBWebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import lite.newsbreak.R;
import unnamed.ActionSource;

@RunWith(AppTestRunner.class)
public class MeTabTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theMeTabsLoginHeaderAndRowsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        home.bottomNavigation.setSelectedItemId(R.id.menu_bottom_nav_setting);
        // Runs the queued main-thread work so the tab switch and its fragment are in place before
        // meFragment and its children are read.
        shadowOf(Looper.getMainLooper()).idle();
        // a guest sees the login header; its sign-up button opens the login page
        LoginHeaderFragment header = (LoginHeaderFragment) home.meFragment.getChildFragmentManager()
                .findFragmentById(R.id.login_header);
        assertTrue(header.getView().isShown());
        // Drops intents started while the home screen was set up, so the next read returns the one
        // this click starts.
        shadowOf(app).clearNextStartedActivities();
        header.getView().findViewById(R.id.btLoginCta).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginSignUpActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(ActionSource.ME_LOGIN_HEADER.value, login.getStringExtra("param_action_src"));

        RecyclerView rows = home.meFragment.recyclerView;
        // RecyclerView binds view holders only during layout. A 1080 by 5000 pass gives room for
        // all twelve positions, where a shorter one could leave later rows unbound and
        // findViewHolderForAdapterPosition returning null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);

        // adapter positions of the rows; spaces and the clear-cache row open nothing
        Class<?>[] screens = {null, SavedListActivity.class, ReadingHistoryActivity.class, null,
                FontSizeActivity.class, ManagePushActivity.class, null, HelpCenterActivity.class, null,
                AboutActivity.class, NBWebActivity.class, NBWebActivity.class};
        // A null entry is skipped. For example, i = 7 clicks the row expected to open
        // HelpCenterActivity, and positions 10 and 11 both expect NBWebActivity.
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) {
                continue;
            }
            // Cleared for each row, so a row that starts nothing fails the not-null check instead
            // of picking up an earlier row's intent.
            shadowOf(app).clearNextStartedActivities();
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull("row " + i + " opens a screen", next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
