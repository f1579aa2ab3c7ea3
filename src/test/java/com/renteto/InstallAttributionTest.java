/*
 * Robolectric tests of how the app reports install attribution: an install-referrer broadcast, an
 * AppsFlyer conversion, a deferred app link and a job start each set off requests to the local API
 * server. After each trigger a test polls with AppTestRunner.waitFor until the expected request
 * kinds appear in the server's records, then checks the recorded fields. Static app state that
 * outlives a test is cleared in setUp and tearDown.
 */
package com.renteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLibCore;
import com.facebook.applinks.AppLinkData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renteto.ui.guide.RootActivity;
import com.renteto.ui.guide.UserGuideActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import lite.newsbreak.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import unnamed.AppSettingsManager;
import unnamed.AppState;
import unnamed.ChannelRegistry;
import unnamed.DeepLinkHandler;
import unnamed.FetchThrottle;
import unnamed.LocationCallbackHolder;
import unnamed.WebUtilsKt;

/**
 * The runner creates the manifest's content providers, so the app's start registers its SDK
 * listeners as on a device.
 */
@RunWith(AppTestRunner.class)
public class InstallAttributionTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Static fields keep values between tests in one process; they are cleared so each test
        // sees only its own attribution.
        AppState.encodedCampaign = null;
        AppState.mediaSource = null;
    }

    @After
    public void tearDown() {
        // Drops the zip listener that theDeferredAppLinkOfTheFirstLaunchReachesTheServer sets.
        LocationCallbackHolder.listener = null;
    }

    /**
     * Returns the array the server keeps under the given kind; a missing key or any failure gives
     * an empty array, so waitFor conditions stay false instead of throwing.
     */
    private static JsonArray records(String kind) {
        try (InputStream in = new URL("http://127.0.0.1:" + ApiServer.DEFAULT_PORT + "/test/records?kind=" + kind).openStream()) {
            JsonObject o = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return o.has(kind) ? o.getAsJsonArray(kind) : new JsonArray();
        } catch (Exception e) {
            return new JsonArray();
        }
    }

    /**
     * Reads a field of the first record; it throws when there is none, so it is called only after
     * waitFor has seen one.
     */
    private static String value(String kind, String name) {
        return records(kind).get(0).getAsJsonObject().get(name).getAsString();
    }

    private void referrer(String referrer) {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        // Idling the main looper runs the broadcast's receivers before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anInstallReferrerReachesTheServerOnceWithItsMediaSource() {
        referrer("utm_source=news&msource=Facebook Ads");
        // The referrer carries msource, so besides storing it the app creates the device and sends
        // the media source.
        AppTestRunner.waitFor(() -> records("user/set-referrer").size() > 0
                && records("user/create-device-new").size() > 0 && records("user/set-media-source").size() > 0);

        assertEquals("utm_source=news&msource=Facebook Ads", value("user/set-referrer", "referrer"));
        assertEquals("Facebook Ads", value("user/create-device-new", "mediaSource"));
        assertEquals("Facebook Ads", value("user/set-media-source", "msource"));
        assertTrue(records("userprofile/upload-install").size() > 0);

        // A second referrer with another source must leave the first campaign in place and send no
        // second set-referrer.
        referrer("msource=other");
        assertTrue("a later referrer is dropped", AppState.encodedCampaign.contains("Facebook"));
        assertEquals(1, records("user/set-referrer").size());
    }

    @Test
    public void aReferrerWithoutASourceIsStoredButCreatesNoDevice() {
        // No msource here: after the referrer is stored, no device is created.
        referrer("utm_source=news");
        AppTestRunner.waitFor(() -> records("user/set-referrer").size() > 0);

        assertEquals(1, records("user/set-referrer").size());
        assertTrue(records("user/create-device-new").isEmpty());
    }

    @Test
    public void theJobServiceAsksForTheChannelsOnlyWhenTheyAreDue() {
        ParticleService service = Robolectric.buildService(ParticleService.class).create().get();
        // Reset first, so the asserts below show what each onStartJob call did.
        ChannelRegistry.getInstance().fetching = false;
        // After expire(17) the job leaves fetching false; after clearTimestamp(17) the same call
        // sets it, which shows the throttle decides the fetch.
        FetchThrottle.expire(17);
        assertFalse(service.onStartJob(() -> "refresh"));
        assertFalse("fetched a moment ago", ChannelRegistry.getInstance().fetching);

        FetchThrottle.clearTimestamp(17);
        assertFalse(service.onStartJob(() -> "refresh"));
        assertTrue("the bucket request is under way", ChannelRegistry.getInstance().fetching);
    }

    /** The conversion listener that the app's start registered with AppsFlyer. */
    private static AppsFlyerConversionListener registeredConversionListener() throws Exception {
        // Finds the first field of AppsFlyerConversionListener type; get(null) reads it as a
        // static field, and null comes back when none is found.
        for (Field f : AppsFlyerLibCore.class.getDeclaredFields()) {
            if (f.getType() == AppsFlyerConversionListener.class) {
                f.setAccessible(true);
                return (AppsFlyerConversionListener) f.get(null);
            }
        }
        return null;
    }

    @Test
    public void anAppsFlyerConversionReachesTheServerAndCreatesTheDeviceOnce() throws Exception {
        // Same keys the library passes for a non-organic install.
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("af_status", "Non-organic");
        conversion.put("media_source", "partner_int");
        conversion.put("campaign", "spring");
        AppsFlyerConversionListener listener = registeredConversionListener();
        listener.onConversionDataSuccess(conversion);
        // Also waits for a log record mentioning the conversion, so every report of this
        // conversion has arrived before the checks.
        AppTestRunner.waitFor(() -> records("user/submit-growth-instance-info").size() > 0
                && records("user/create-device-new").size() > 0 && records("log").toString().contains("conversion"));

        JsonObject growth = records("user/submit-growth-instance-info").get(0).getAsJsonObject();
        assertEquals("af", growth.get("channel").getAsString());
        assertEquals("partner_int", growth.get("mediaSource").getAsString());
        assertTrue(growth.get("deferredLink").getAsString().contains("spring"));
        assertEquals("partner_int", records("user/create-device-new").get(0).getAsJsonObject().get("mediaSource").getAsString());
        assertTrue(records("userprofile/upload-install").toString().contains("spring"));

        // A repeated conversion is shown to be handled by a further upload-install, yet
        // create-device-new stays at 1.
        int installs = records("userprofile/upload-install").size();
        listener.onConversionDataSuccess(conversion);
        AppTestRunner.waitFor(() -> records("userprofile/upload-install").size() > installs);
        assertEquals("a later conversion creates no second device", 1, records("user/create-device-new").size());
    }

    @Test
    public void theDeferredAppLinkOfTheFirstLaunchReachesTheServer() {
        // The app's start has already consumed the first-launch flag.
        assertFalse("the app's start fetched it", WebUtilsKt.getBooleanOr("firstLaunch", true));
        // A one-slot array lets the lambda hand back the zip code it receives.
        String[] zip = {null};
        LocationCallbackHolder.listener = code -> zip[0] = code;
        Bundle applink = new Bundle();
        applink.putString("target_url", "https://example.com/open?campid=c77&zip=94103");
        AppLinkData link = AppLinkData.createFromAlApplinkData(new Intent().putExtra("al_applink_data", applink));
        // the handler that the first launch hands to the SDK's deferred-link fetch (its Graph API is not reachable here)
        DeepLinkHandler.INSTANCE.onDeferredAppLinkDataFetched(link);
        AppTestRunner.waitFor(() -> records("user/submit-growth-instance-info").size() > 0
                && records("user/create-device-new").size() > 0);

        // The zip parameter of the link's target reaches the location listener.
        assertEquals("94103", zip[0]);
        JsonObject growth = records("user/submit-growth-instance-info").get(0).getAsJsonObject();
        assertEquals("Facebook Ads", growth.get("mediaSource").getAsString());
        assertTrue(growth.get("deferredLink").getAsString().contains("c77"));
        assertEquals("fb", records("user/create-device-new").get(0).getAsJsonObject().get("channel").getAsString());
        assertTrue(records("userprofile/upload-install").toString().contains("c77"));
    }

    @Test
    public void theDeepLinkOfAConversionOpensItsArticleAfterOnboarding() throws Exception {
        // Clearing the config store makes the start below run as a new user's first start, through
        // onboarding.
        AppSettingsManager.getInstance().setConfigStore(null);
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("af_status", "Non-organic");
        conversion.put("media_source", "partner_int");
        // af_dp carries the deep link to the article with docid d1003.
        conversion.put("af_dp", "newsbreak://opendoc?docid=d1003");
        registeredConversionListener().onConversionDataSuccess(conversion);

        // The launcher intent starts RootActivity, whose next started activity is taken to be the
        // onboarding guide.
        Robolectric.buildActivity(RootActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits for the guest account to be created before onboarding goes on.
        AppTestRunner.waitFor(() -> AppSettingsManager.getInstance().getConfigStore() != null
                && AppSettingsManager.getInstance().getConfigStore().userId > 0);
        guide.findViewById(R.id.start_btn).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        // the login page takes the user a while; the server's answer on the link comes meanwhile
        AppTestRunner.waitFor(() -> WebUtilsKt.getString("nb_deeplink_uri") != null);
        // Returning RESULT_OK for the login page lets the guide go on and start the linked
        // article.
        shadowOf(guide).receiveResult(login, Activity.RESULT_OK, null);

        // openedArticle picks the article screen from the started intents and waits until its news
        // is loaded from the server.
        assertEquals("Small bakeries report steady summer demand", AppTestRunner.openedArticle(app).news.title);
    }
}
