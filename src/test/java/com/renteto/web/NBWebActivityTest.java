/*
 * Drives the app's in-app browser activities under the app's Robolectric runner, with an
 * ApiServerRule in place. Pages are opened through NBWebActivity's LoadParams, a view intent or
 * ParticleWebViewActivity's url extra, and the tests read what the shadowed WebView loaded. Bridge
 * tests fetch the JsBridge registered as NBJS, pass a JSON action to callNative and check the
 * javascript callback the WebView then evaluates. Screens that return a result go through
 * NBActivityHandleActivity, which the tests build by hand and feed a result.
 */
package com.renteto.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.ui.comment.DocCommentListActivity;
import com.renteto.ui.content.ParticleWebViewActivity;
import com.renteto.ui.guide.UserGuideActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import lite.newsbreak.R;
import unnamed.AppSettingsManager;
import unnamed.JsBridge;
import unnamed.UserProfile;

@RunWith(AppTestRunner.class)
public class NBWebActivityTest {

    /**
     * The docid d1001 in this path is the one the nbRequest and openComment calls pass, and d1002
     * is the page opened after it.
     */
    private static final String PAGE = "http://127.0.0.1:8787/n/d1001";

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the app's singletons outlive a test in the same sandbox; each test starts signed out
        AppSettingsManager.getInstance().setConfigStore(null);
        AppSettingsManager.getInstance().cookie = null;
    }

    /**
     * setup runs create, start, resume and visible, so the toolbar and the WebView exist before a
     * test reads them.
     */
    private NBWebActivity openPage() {
        NBWebActivity.LoadParams params = new NBWebActivity.LoadParams(PAGE);
        params.title = "Page";
        return Robolectric.buildActivity(NBWebActivity.class, NBWebActivity.createIntent(params)).setup().get();
    }

    /** Calls NBJS.callNative as the page's script does; returns the script the bridge answers with. */
    private static String callNative(NBWebActivity activity, String json) {
        WebView web = activity.findViewById(R.id.web);
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("NBJS");
        // before is compared by identity below, so any newly evaluated string ends the wait, even
        // one with the same text as the last answer.
        String before = shadowOf(web).getLastEvaluatedJavascript();
        bridge.callNative(json);
        AppTestRunner.waitFor(() -> shadowOf(web).getLastEvaluatedJavascript() != before);
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void theInAppBrowserLoadsTheGivenPage() {
        NBWebActivity activity = openPage();

        assertEquals(PAGE, shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals("Page", activity.getTitle().toString());
    }

    @Test
    public void aTitledPageShowsItsTitleInTheBarAndAnUntitledOneABackButtonBothLeadBack() {
        NBWebActivity titled = openPage();
        assertTrue(titled.toolbar.isShown());
        assertEquals("Page", titled.toolbar.getTitle().toString());
        // The loop keeps the last ImageButton child of the toolbar as the up button; if there is
        // none, up stays null and the click throws, failing the test.
        View up = null;
        for (int i = 0; i < titled.toolbar.getChildCount(); i++) {
            if (titled.toolbar.getChildAt(i) instanceof ImageButton) {
                up = titled.toolbar.getChildAt(i);
            }
        }
        up.performClick();
        assertTrue(titled.isFinishing());

        // Without a title, the activity shows the btn_back_fl button instead, and that button must
        // also finish it.
        NBWebActivity untitled = Robolectric.buildActivity(NBWebActivity.class,
                NBWebActivity.createIntent(new NBWebActivity.LoadParams(PAGE))).setup().get();
        View back = untitled.findViewById(R.id.btn_back_fl);
        assertTrue(back.isShown());
        back.performClick();
        assertTrue(untitled.isFinishing());
    }

    @Test
    public void aViewIntentOpensTheUrlOfAnOpenwebLink() {
        // The page address goes in unencoded; it holds no & or #, so the whole address becomes the
        // url query value the activity must load.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("newsbreak://openweb?url=" + PAGE));
        NBWebActivity activity = Robolectric.buildActivity(NBWebActivity.class, intent).setup().get();

        assertEquals(PAGE, shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void theOldBrowserLoadsItsUrlExtra() {
        Intent intent = new Intent(app, ParticleWebViewActivity.class).putExtra("url", PAGE);
        ParticleWebViewActivity activity = Robolectric.buildActivity(ParticleWebViewActivity.class, intent).setup().get();

        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void theOldBrowsersPreviousAndNextMoveThroughItsHistory() {
        Intent intent = new Intent(app, ParticleWebViewActivity.class).putExtra("url", PAGE);
        ParticleWebViewActivity activity = Robolectric.buildActivity(ParticleWebViewActivity.class, intent).setup().get();
        WebView web = activity.webView;
        shadowOf(web).pushEntryToHistory(PAGE); // a device's web view records each page it shows
        // Calls the activity's WebViewClient as the WebView would for a link; the client must load
        // d1002 itself, since the next line records the last loaded URL as the second history
        // entry.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8787/n/d1002");
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());

        // History now holds d1001 then d1002, with d1002 current, so previous must step back one
        // entry and next forward one.
        activity.prevButton.performClick();
        assertEquals(PAGE, web.getOriginalUrl());
        activity.nextButton.performClick();
        assertEquals("http://127.0.0.1:8787/n/d1002", web.getOriginalUrl());
    }

    @Test
    public void theBridgeHandsThePageTheLoginInfoAndServerAnswers() {
        // Setting up UserGuideActivity must sign the app in; the wait ends once the profile has a
        // positive userId, which getLoginInfo must then report.
        Robolectric.buildActivity(UserGuideActivity.class).setup();
        AppTestRunner.waitFor(() -> {
            UserProfile account = AppSettingsManager.getInstance().getConfigStore();
            return account != null && account.userId > 0;
        });
        NBWebActivity activity = openPage();

        // Each answer is a javascript: URL calling the named callback with JSON whose success is
        // 1, or 0 on failure, as the unknown action shows.
        String info = callNative(activity, "{\"action\":\"getLoginInfo\",\"callback\":\"cb1\"}");
        assertTrue(info, info.startsWith("javascript:cb1({\"success\":1"));
        assertTrue(info, info.contains("\"userId\":" + AppSettingsManager.getInstance().getConfigStore().userId));

        // nbRequest sends path and params to the API server, and the answer must carry that
        // server's text for d1001.
        String answer = callNative(activity,
                "{\"action\":\"nbRequest\",\"callback\":\"cb2\",\"path\":\"contents/content\",\"params\":{\"docid\":\"d1001\"}}");
        assertTrue(answer, answer.contains("Volunteers count record number of migrating birds"));

        String unknown = callNative(activity, "{\"action\":\"noSuchAction\",\"callback\":\"cb3\"}");
        assertTrue(unknown, unknown.contains("\"success\":0") && unknown.contains("Unsupported action"));
    }

    @Test
    public void thePageOpensAnotherPageAndClosesItself() {
        NBWebActivity activity = openPage();
        // Drops the activities started while the page opened, so getNextStartedActivity below
        // returns the one openWeb starts.
        shadowOf(app).clearNextStartedActivities();

        String opened = callNative(activity,
                "{\"action\":\"openWeb\",\"callback\":\"cb1\",\"url\":\"http://127.0.0.1:8787/n/d1002\"}");
        assertTrue(opened, opened.startsWith("javascript:cb1({\"success\":1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NBWebActivity.class.getName(), next.getComponent().getClassName());
        // The new page gets its URL inside a LoadParams stored under the param extra.
        assertEquals("http://127.0.0.1:8787/n/d1002",
                ((NBWebActivity.LoadParams) next.getSerializableExtra("param")).url);

        callNative(activity, "{\"action\":\"close\",\"callback\":\"cb2\"}");
        assertTrue(activity.isFinishing());
    }

    /** Runs a bridge call whose screen opens through the handle activity, and returns that screen's intent. */
    private Intent launchThroughHandle(NBWebActivity activity, String json, int resultCode, Intent result) {
        WebView web = activity.findViewById(R.id.web);
        ((JsBridge) shadowOf(web).getJavascriptInterface("NBJS")).callNative(json);
        shadowOf(Looper.getMainLooper()).idle();
        Intent handle = shadowOf(app).getNextStartedActivity();
        assertEquals(NBActivityHandleActivity.class.getName(), handle.getComponent().getClassName());
        // Robolectric records started activities but does not launch them, so the handle activity
        // is built from the recorded intent.
        ActivityController<NBActivityHandleActivity> controller =
                Robolectric.buildActivity(NBActivityHandleActivity.class, handle).setup();
        // The handle activity starts the real screen for a result; receiveResult hands it
        // resultCode and result, as onActivityResult would.
        Intent launched = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        shadowOf(controller.get()).receiveResult(launched, resultCode, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the handle activity closes with the result", controller.get().isFinishing());
        return launched;
    }

    @Test
    public void thePagesCommentListAndLocationPickerAnswerWithTheirResults() {
        NBWebActivity activity = openPage();
        WebView web = activity.findViewById(R.id.web);

        // openComment passes the doc's docid to DocCommentListActivity as a docid extra, and the
        // comment_count result comes back inside cb1's JSON.
        Intent comments = launchThroughHandle(activity,
                "{\"action\":\"openComment\",\"callback\":\"cb1\",\"doc\":{\"docid\":\"d1001\"}}",
                Activity.RESULT_OK, new Intent().putExtra("comment_count", 3));
        assertEquals(DocCommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("d1001", comments.getStringExtra("docid"));
        String counted = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(counted, counted.startsWith("javascript:cb1({\"success\":1") && counted.contains("\"comment_count\":3"));

        // The picker's pickedZipcode extra reaches the page under the key zipcode, while
        // location_name keeps its name.
        launchThroughHandle(activity, "{\"action\":\"selectLocation\",\"callback\":\"cb2\"}",
                Activity.RESULT_OK, new Intent().putExtra("location_name", "Chicago").putExtra("pickedZipcode", "60601"));
        String picked = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(picked, picked.contains("\"location_name\":\"Chicago\"") && picked.contains("\"zipcode\":\"60601\""));
    }

    @Test
    public void thePagesLoginRunsThroughTheHandleActivityAndAnswersWithTheResult() {
        NBWebActivity activity = openPage();

        // A canceled result with no data must give the page success 0 and a Login canceled
        // message.
        Intent login = launchThroughHandle(activity, "{\"action\":\"login\",\"callback\":\"cb\"}",
                Activity.RESULT_CANCELED, null);

        assertNotNull(login);
        String answer = shadowOf((WebView) activity.findViewById(R.id.web)).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:cb({\"success\":0") && answer.contains("Login canceled"));
    }
}
