/*
 * Robolectric tests of how the app starts: the launcher entry, the guest account that onboarding
 * creates, and web links routed by the manifest's intent filters. RootActivity is the entry for
 * both the launcher and links and passes on to UserGuideActivity. Robolectric's shadow of the
 * application records each started activity instead of launching it; the tests read it back with
 * getNextStartedActivity and build it themselves. The guest account and the linked articles come
 * from the server behind ApiServerRule.
 */
package com.renteto.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.ui.content.ParticleNewsActivity;

import lite.newsbreak.R;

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
    /**
     * Set in setUp before each test; its package manager resolves the manifest's intents and its
     * shadow records started activities.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theLauncherRoutesAFirstRunToTheGuide() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent must name RootActivity, not the guide, so that routing is done in
        // code.
        assertEquals(RootActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(RootActivity.class, launch).setup();

        Intent next = shadowOf(app).getNextStartedActivity();
        // On a first run RootActivity's next start is the guide rather than home.
        assertEquals(UserGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theGuideCreatesAndStoresAGuestAccount() {
        Robolectric.buildActivity(UserGuideActivity.class).setup();

        AppTestRunner.waitFor(() -> {
            UserProfile account = AppSettingsManager.getInstance().getConfigStore();
            // A userId above zero marks an account the server has issued, not an empty profile.
            return account != null && account.userId > 0;
        });

        UserProfile account = AppSettingsManager.getInstance().getConfigStore();
        assertTrue(account.userId > 0);
        assertNotNull("the server's session cookie is kept", AppSettingsManager.getInstance().cookie);
    }

    /** The activity that the manifest's intent filters give a web link, as a browser asks for it. */
    private ResolveInfo linkTarget(Intent link) {
        // Null when no filter matches; the link test relies on this to show that a link stays in
        // the browser.
        return app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
    }

    /** Hands the link to the activity the manifest names, then to the guide that it starts. */
    private UserGuideActivity open(Intent link) {
        // Checks that the manifest routes the link to RootActivity, then builds the guide from the
        // intent RootActivity started, so the link travels on to the guide.
        assertEquals(RootActivity.class.getName(), linkTarget(link).activityInfo.name);
        Robolectric.buildActivity(RootActivity.class, link).setup();
        return Robolectric.buildActivity(UserGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aWebLinkOpensItsArticleAfterOnboardingAndForAReturningUser() {
        // Clears the stored account so that the first opening of the link runs through onboarding.
        AppSettingsManager.getInstance().setConfigStore(null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.feedreader-uk.example/n/d1001"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // A copy of the link on another host must resolve to no activity.
        assertNull("a path no route serves stays in the browser",
                linkTarget(new Intent(link).setData(Uri.parse("https://www.portal.example/n/d1001"))));

        UserGuideActivity guide = open(link);
        AppTestRunner.waitFor(() -> AppSettingsManager.getInstance().getConfigStore() != null
                && AppSettingsManager.getInstance().getConfigStore().userId > 0);
        // The start button starts another activity; handing RESULT_OK back to the guide lets it
        // continue to the linked article.
        guide.findViewById(R.id.start_btn).performClick();
        shadowOf(guide).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, null);
        // The article's title comes from the server's data for the link's document id.
        ParticleNewsActivity article = AppTestRunner.openedArticle(app);
        assertEquals("Volunteers count record number of migrating birds", article.news.title);

        // The same intent with another scheme, host and document; the account is stored now and no
        // start button is clicked, yet the article must still open.
        open(link.setData(Uri.parse("http://www.feedreader.example/n/d1004")));
        assertEquals("Farmers market adds weekday evening hours", AppTestRunner.openedArticle(app).news.title);
    }
}
