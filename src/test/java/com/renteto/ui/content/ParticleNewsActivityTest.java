/*
 * Robolectric tests of ParticleNewsActivity against the local API server. They cover article
 * loading, fallback to a web page, font size, saving, the not-interested sheet and thumbs up.
 * setUp clears the shared account and cookie, so each test begins signed out; loginAsGuest then
 * signs in a guest through the onboarding screen when a test needs one. openArticle opens a docid
 * in quick view and returns only once the article HTML has reached the WebView. fetch asks the
 * server for the article again, so counters changed by a tap are checked on the server's side
 * rather than in the UI.
 */
package com.renteto.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.ParticleApplication;
import com.renteto.ParticleInitService;
import com.renteto.data.News;
import com.renteto.ui.guide.UserGuideActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import lite.newsbreak.R;
import unnamed.AppSettingsManager;
import unnamed.ArticleQuickViewFragment;
import unnamed.DislikeBottomSheetFragment;
import unnamed.DislikeReportFragment;
import unnamed.DocIdRegistry;
import unnamed.DocumentContentRequest;
import unnamed.GetLikeRequest;
import unnamed.UserProfile;
import unnamed.WebFragment;

@RunWith(AppTestRunner.class)
public class ParticleNewsActivityTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test reads the running application again, because Robolectric can give each test
        // its own application.
        app = RuntimeEnvironment.getApplication();
        // the app's singletons outlive a test in the same sandbox; each test starts signed out
        AppSettingsManager.getInstance().setConfigStore(null);
        AppSettingsManager.getInstance().cookie = null;
    }

    /**
     * Running the onboarding screen signs in a guest; the wait ends once the stored account exists
     * and has a positive userId.
     */
    private static void loginAsGuest() {
        Robolectric.buildActivity(UserGuideActivity.class).setup();
        AppTestRunner.waitFor(() -> {
            UserProfile account = AppSettingsManager.getInstance().getConfigStore();
            return account != null && account.userId > 0;
        });
    }

    private static ArticleQuickViewFragment quickView(ParticleNewsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleQuickViewFragment) {
                return (ArticleQuickViewFragment) f;
            }
        }
        return null;
    }

    private static String pageOf(ParticleNewsActivity activity) {
        ArticleQuickViewFragment f = quickView(activity);
        if (f == null || f.webView == null) {
            return null;
        }
        // This is the data of the last loadDataWithBaseURL call on the shadow WebView, or null
        // before any page has been loaded.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) f.webView).getLastLoadDataWithBaseURL();
        return page == null ? null : page.data;
    }

    private ParticleNewsActivity openArticle(String docid) {
        Intent intent = new Intent(app, ParticleNewsActivity.class);
        intent.putExtra("doc_id", docid);
        intent.putExtra("view_type", "quick");
        ParticleNewsActivity activity = Robolectric.buildActivity(ParticleNewsActivity.class, intent).setup().get();
        // Waiting here hands every caller an activity whose article page is already loaded.
        AppTestRunner.waitFor(() -> pageOf(activity) != null);
        return activity;
    }

    /** The article as the server now sends it. */
    private static News fetch(String docid) {
        DocumentContentRequest content = new DocumentContentRequest(null);
        content.configure(new String[] {docid}, false, false, null);
        content.sendRequest();
        // Returns null when the server sends no article for the docid, and otherwise the first
        // entry.
        return content.newsList == null || content.newsList.isEmpty() ? null : content.newsList.get(0);
    }

    @Test
    public void anArticleOpenedByItsDocidShowsTheServersTitleAndContent() {
        ParticleNewsActivity activity = openArticle("d1001");

        String page = pageOf(activity);
        assertNotNull("the quick view loads the article page", page);
        assertTrue(page.contains("Volunteers count record number of migrating birds"));
        assertTrue(page.contains("the early tally is the highest since the survey started"));
        ArticleQuickViewFragment quick = quickView(activity);
        AppTestRunner.waitFor(() -> quick.relatedNews != null);
        // On this server the first related document is d1002, from the same channel as d1001.
        assertEquals("related news of the same channel come first", "d1002",
                quick.relatedNews.getRelatedDocs().get(0).docid);
        // setUp leaves the app with no account, so opening the article is expected to start
        // ParticleInitService.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull("without an account the article starts the init service", service);
        assertEquals(ParticleInitService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void aFailedFetchWithAWebUrlFallsBackToTheWebPage() {
        // With the server stopped the content fetch fails, so the activity has to fall back to the
        // web_url and show it in a WebFragment.
        server.stop();
        Intent intent = new Intent(app, ParticleNewsActivity.class);
        intent.putExtra("doc_id", "d1001");
        intent.putExtra("view_type", "quick");
        intent.putExtra("web_url", "http://127.0.0.1:8787/n/d1001");
        ParticleNewsActivity activity = Robolectric.buildActivity(ParticleNewsActivity.class, intent).setup().get();

        AppTestRunner.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WebFragment));
        WebFragment web = (WebFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebFragment).findFirst().orElse(null);
        assertNotNull("the web page replaces the quick view", web);
        // Only the URL handed to the WebView is checked; the server being down does not matter for
        // this assertion.
        assertEquals("http://127.0.0.1:8787/n/d1001", shadowOf((WebView) web.webView).getLastLoadedUrl());
    }

    @Test
    public void theFontButtonsResizeTheArticle() {
        ParticleNewsActivity activity = openArticle("d1001");

        activity.findViewById(R.id.toolbar_font).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.font_root).getVisibility());
        activity.findViewById(R.id.font_large).performClick();
        // The main looper is idled so work posted by the font click runs before the stored size
        // and the page's last loaded URL are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ParticleApplication.instance.articleFontSize);
        // The page is expected to receive this javascript: call to restyle the article text.
        assertEquals("javascript:i_style(\"f-3\")",
                shadowOf((WebView) quickView(activity).webView).getLastLoadedUrl());
    }

    @Test
    public void aGuestsFirstSaveAsksForLoginThenTheSaveReachesTheServer() {
        loginAsGuest();
        ParticleNewsActivity activity = openArticle("d1002");
        // Earlier starts are cleared, so the next started activity can only come from the bookmark
        // tap.
        shadowOf(app).clearNextStartedActivities();

        activity.findViewById(R.id.button_bookmark).performClick();
        assertNotNull("a guest's first save opens the login screen", shadowOf(app).getNextStartedActivity());

        // A second tap starts no login screen; the save is expected to reach the server instead.
        activity.findViewById(R.id.button_bookmark).performClick();
        assertNull("login is asked for only once", shadowOf(app).getNextStartedActivity());
        // A one-element array lets the polling lambda keep the last request it sent, which the
        // assertions below then read.
        GetLikeRequest[] saved = new GetLikeRequest[1];
        AppTestRunner.waitFor(() -> {
            // A fresh request is sent on each poll because the save reaches the server
            // asynchronously after the tap.
            saved[0] = new GetLikeRequest(null);
            saved[0].sendRequest();
            return saved[0].likedNews != null && !saved[0].likedNews.isEmpty();
        });
        // Exactly one liked article on the server: the tap saved d1002 once, not twice.
        assertEquals(1, saved[0].totalCount);
        assertEquals("d1002", saved[0].likedNews.get(0).docid);
        assertTrue("the app keeps the article as saved", DocIdRegistry.containsId("d1002"));
    }

    @Test
    public void theToolbarsNotInterestedSheetShowsItsTitleAndTurnsToReport() {
        ParticleNewsActivity activity = openArticle("d1001");

        activity.findViewById(R.id.toolbar_dislike).performClick();
        // The main looper is idled so the bottom sheet's fragment transaction commits and it can
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();

        DislikeBottomSheetFragment sheet = (DislikeBottomSheetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("dislike_dialog_fragment");
        DislikeReportFragment page = sheet.reportFragment;
        assertEquals(activity.getString(R.string.dislike),
                ((TextView) page.titleContainer.findViewById(R.id.title)).getText().toString());
        // The report entry is the last child of the sheet's content container, after the
        // not-interested reasons.
        TextView report = (TextView) page.contentContainer.getChildAt(page.contentContainer.getChildCount() - 1);
        assertEquals(activity.getString(R.string.menu_report), report.getText().toString());
        report.performClick();
        // Tapping report moves the sheet's pager to page 1, where the report reasons are.
        assertEquals("the report reasons show", 1, sheet.viewPager.getCurrentItem());
    }

    @Test
    public void aThumbUpIsCountedByTheServer() {
        loginAsGuest();
        ParticleNewsActivity activity = openArticle("d1003");

        activity.findViewById(R.id.button_thumb_up).performClick();

        // Each poll fetches the article again until the server reports one thumb up for d1003.
        AppTestRunner.waitFor(() -> fetch("d1003") != null && fetch("d1003").up == 1);
        assertEquals(1, fetch("d1003").up);
    }
}
