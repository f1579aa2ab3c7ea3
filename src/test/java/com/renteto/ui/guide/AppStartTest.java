package com.renteto.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettingsManager;
import unnamed.UserProfile;

@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theLauncherRoutesAFirstRunToTheGuide() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(RootActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(RootActivity.class, launch).setup();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theGuideCreatesAndStoresAGuestAccount() {
        Robolectric.buildActivity(UserGuideActivity.class).setup();

        AppTestRunner.waitFor(() -> {
            UserProfile account = AppSettingsManager.getInstance().getConfigStore();
            return account != null && account.userId > 0;
        });

        UserProfile account = AppSettingsManager.getInstance().getConfigStore();
        assertTrue(account.userId > 0);
        assertNotNull("the server's session cookie is kept", AppSettingsManager.getInstance().cookie);
    }
}
