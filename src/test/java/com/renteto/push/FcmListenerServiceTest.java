/*
 * Feeds FcmListenerService the intents and token callbacks that Firebase messaging would deliver,
 * then checks the effects: notifications posted through Robolectric's NotificationManager shadow,
 * pushes kept in AppSettingsManager, and requests recorded by the local API server. receive()
 * builds a fresh service for each message and idles the main looper afterwards, and newsPush()
 * writes the JSON payload. The token test follows one binding through a server outage. The failed
 * request is kept as a row in the pending_operation table and is sent again, to a different path,
 * when the app reports a launch.
 */
package com.renteto.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.ParticleApplication;
import com.renteto.ui.content.ParticleNewsActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubserver.ApiServer;
import unnamed.AppDirs;
import unnamed.AppSettingsManager;
import unnamed.ArticleQuickViewFragment;
import unnamed.LoginEvent2;
import unnamed.NewsDatabase;

@RunWith(AppTestRunner.class)
public class FcmListenerServiceTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
    }

    /** Hands the service an FCM data message the way the system delivers it, each with its own id. */
    private static void receive(String message) {
        // Each message gets its own service instance; the JSON payload travels as a string in the
        // message extra, next to a message id built from nanoTime.
        FcmListenerService service = Robolectric.setupService(FcmListenerService.class);
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:" + System.nanoTime())
                .putExtra("message", message));
        // Three seconds of virtual time run whatever the service posted to the main looper,
        // including delayed tasks, before the caller checks notifications.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String newsPush(String pushId, String docid) {
        // For newsPush("p-1", "d1001") the payload has rid d1001, which names the article, push_id
        // p-1 and rtype news, with a title and an alert under aps.
        return "{\"rid\":\"" + docid + "\",\"rtype\":\"news\",\"push_id\":\"" + pushId + "\",\"reason\":\"breaking\","
                + "\"aps\":{\"title\":\"Science Daily\",\"alert\":\"A comet passes close\"}}";
    }

    @Test
    public void aDataMessageShowsANotificationThatOpensTheArticle() {
        receive(newsPush("p-1", "d1001"));

        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // A content PendingIntent can carry several intents, as a back stack; the last one is the
        // screen that actually opens, so the test reads the final element.
        Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
        Intent open = opens[opens.length - 1];
        assertEquals(ParticleNewsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("d1001", open.getStringExtra("doc_id"));
        assertEquals("the push is kept for the inbox", "p-1", AppSettingsManager.getInstance().pushDataList.get(0).pushId);

        ParticleNewsActivity article = Robolectric.buildActivity(ParticleNewsActivity.class, open).setup().get();
        // The article body arrives from the server after the screen is set up, so the test waits
        // until the fragment's WebView has loaded data.
        AppTestRunner.waitFor(() -> articlePage(article) != null);
        assertTrue("the opened article is the server's d1001",
                articlePage(article).contains("Volunteers count record number of migrating birds"));
    }

    @Test
    public void aPushIsShownOnceAndAClearMessageDropsTheStoredListWithoutANotification() throws Exception {
        receive(newsPush("p-2", "d1002"));
        // The second delivery repeats push_id p-2 under a new message id; the test expects one
        // notification and one unread push, so duplicates must be recognised by push_id.
        receive(newsPush("p-2", "d1002"));
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("the repeated push is not counted again", 1, AppSettingsManager.getInstance().getUnreadPushCount());

        File bestNews = new File(AppDirs.getBaseDir() + "/bestNewsList");
        bestNews.getParentFile().mkdirs();
        assertTrue(bestNews.createNewFile());
        // A clear message carries its own push_id and rid, but it must only delete the stored
        // bestNewsList file; the notification count stays at the single one from p-2.
        receive("{\"rtype\":\"clear\",\"push_id\":\"p-3\",\"rid\":\"d1003\",\"reason\":\"breaking\"}");
        assertFalse(bestNews.exists());
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void aNewTokenIsBoundToTheUserAndABindingThatFailedIsSentAgainAtTheNextLaunch() throws Exception {
        logIn("push@example.com");
        FcmListenerService service = Robolectric.setupService(FcmListenerService.class);

        // The first token is bound while the server is up, through the binding-token-for-android
        // path and with the signed-in user's id.
        service.onNewToken("token-1");
        AppTestRunner.waitFor(() -> records("push/binding-token-for-android").size() > 0);
        JsonObject bound = records("push/binding-token-for-android").get(0).getAsJsonObject();
        assertEquals("token-1", bound.get("new_token").getAsString());
        assertEquals(AppSettingsManager.getInstance().getConfigStore().userId, bound.get("userid").getAsInt());

        // With the server stopped, the second binding fails, and the app keeps it as exactly one
        // pending_operation row named push/bind_gcm_push_token.
        server.stop();
        service.onNewToken("token-2");
        AppTestRunner.waitFor(() -> pendingOperations() > 0);
        assertEquals(1, pendingOperations());

        // After the restart, the test signs in again and reports an app launch with a bare
        // activity and the reason init; the stored row must be drained and its token sent once to
        // push/bind_gcm_push_token.
        server.start();
        logIn("push@example.com");
        ((ParticleApplication) app).onAppLaunched(Robolectric.buildActivity(Activity.class).setup().get(), "init");
        AppTestRunner.waitFor(() -> pendingOperations() == 0);
        JsonArray resent = records("push/bind_gcm_push_token");
        assertEquals(1, resent.size());
        assertEquals("token-2", resent.get(0).getAsJsonObject().get("new_token").getAsString());
        assertEquals(AppSettingsManager.getInstance().getConfigStore().userId,
                resent.get(0).getAsJsonObject().get("userid").getAsInt());
    }

    /** Signs in with an email account through the app's login request and keeps the account. */
    private static void logIn(String email) {
        LoginEvent2 login = new LoginEvent2(null);
        login.setLoginParams("token-" + email, email, null, false);
        login.sendRequest();
        // The returned profile becomes the config store whose userId the binding assertions
        // compare against.
        AppSettingsManager.getInstance().setConfigStore(login.profile);
    }

    private static String articlePage(ParticleNewsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleQuickViewFragment && ((ArticleQuickViewFragment) f).webView != null) {
                ShadowWebView.LoadDataWithBaseURL page =
                        shadowOf((WebView) ((ArticleQuickViewFragment) f).webView).getLastLoadDataWithBaseURL();
                // Null, whether no matching fragment exists or no page has loaded yet, lets
                // waitFor keep polling.
                return page == null ? null : page.data;
            }
        }
        return null;
    }

    private static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + ApiServer.DEFAULT_PORT + "/" + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonArray records(String kind) {
        try {
            JsonObject o = get("test/records?kind=" + kind);
            // A kind the server has no entry for yields an empty array; other failures become
            // AssertionError because the lambdas passed to waitFor cannot throw checked
            // exceptions.
            return o.has(kind) ? o.getAsJsonArray(kind) : new JsonArray();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int pendingOperations() {
        try (Cursor c = NewsDatabase.getWritableDatabase().rawQuery(
                "SELECT COUNT(*) FROM pending_operation WHERE operation = ?", new String[]{"push/bind_gcm_push_token"})) {
            // COUNT(*) always yields one row, so moving to the first row before reading column 0
            // needs no check.
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
