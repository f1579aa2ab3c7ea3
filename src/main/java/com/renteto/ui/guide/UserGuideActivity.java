/*
 * Runs first-launch onboarding. onCreate finishes at once when a stored profile has a positive
 * user id; otherwise it shows the guide layout, passes the launch intent to a link service and
 * creates a guest account behind a loading indicator. The user can confirm one of the offered
 * locations, search for one, or skip; searching and skipping go to showLoginPage, which starts
 * login for request code 306. A successful 304 or 306 result calls finishOnboarding, which runs
 * only once. The coarse-location permission result either requests a GPS fix or sends a
 * location-hint request.
 */
package com.renteto.ui.guide;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.renteto.ParticleApplication;
import com.renteto.data.Location;
import com.renteto.ui.base.ParticleBaseFragmentActivity;
import com.renteto.ui.search.location.SearchLocalActivity;
import com.particlenews.ui.CustomFontTextView;

import java.net.URLEncoder;
import java.util.List;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.av1;
import unnamed.LocationPickListener;
import unnamed.AppState;
import unnamed.AppSettingsManager;
import unnamed.ListUtils;
import unnamed.ApiRequestCallback;
import unnamed.Analytics;
import unnamed.JsonUtils;
import unnamed.LocationHintRequest;
import unnamed.LoadingHelper;
import unnamed.DeferredLinkRequest;
import unnamed.AppSettings;
import unnamed.ActionSource;
import unnamed.LocationUtil;
import unnamed.ExperimentConfig;
import unnamed.GuestAccountController;
import unnamed.OnSuccessHandler;
import unnamed.OnFailureHandler;
import unnamed.WebUtilsKt;
import unnamed.ParticleAppUtils;
import unnamed.UpdateLocationsTask;
import unnamed.LocationCallbackHolder;
import unnamed.OnboardingCallback;
import unnamed.AccountPrefs;
import unnamed.OnboardingFinishListener;
import unnamed.GpsPermissionListener;
import unnamed.LocationPickCallback;
import unnamed.tk1;
import unnamed.ApiRequest;
import unnamed.DeeplinkSaver;
import unnamed.StringUtils;
import unnamed.LoginNavigator;
import unnamed.UserProfile;

public class UserGuideActivity extends ParticleBaseFragmentActivity {

    public static final int INITIAL_STATE = 0;
    private static final int PERMISSION_REQ_COARSE = 2001;
    /**
     * Request code for SearchLocalActivity, matched in onActivityResult.
     */
    static final int REQUEST_SEARCH_LOCATION = 9002;

    public List<View> locationViews;
    /**
     * Index into locationViews; getStarted treats a missing list or an index past its end as no
     * pick.
     */
    public int selectedIndex = INITIAL_STATE;

    public LoadingHelper loadingHelper;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Makes finishOnboarding run its body only once, even if both onCreate and an activity result
     * call it.
     */
    public boolean loginFinished = false;

    public void getStarted(View v) {
        Analytics.trackOnboardingStep("start", selectedIndex);
        if(locationViews == null || selectedIndex >= locationViews.size()) {
            showLoginPage();
            return;
        }
        loadingHelper.setLoading(true);
        // Each location view carries its Location as its tag. source is also changed on that tag
        // object, and the copy sent to the server has trimmed locality and admin area.
        Location loc = (Location) locationViews.get(selectedIndex).getTag();
        loc.source = "userPick";
        Location pickedLocation = new Location(loc.postalCode, "userPick", loc.locality.trim(), loc.adminArea.trim());

        UpdateLocationsTask updater = new UpdateLocationsTask(new ApiRequestCallback(new LocationPickCallback(this)));
        updater.tag = "lp3";
        // When the add request cannot be built, the else branch clears loading and goes to login;
        // on success the request is queued and "location_picked" is stored.
        boolean success = updater.buildAddOrder(pickedLocation, AppSettingsManager.getInstance().locationList);
        JSONObject changeInfo = StringUtils.newJsonObject("Name", loc.name);
        try {
            changeInfo.put("Current Location", false);
        } catch (Exception ignored) {
        }
        Analytics.logEvent("Change Location", changeInfo, false);
        ParticleAppUtils.trackAppsFlyerEvent("af_pick_location", new LocationPickListener(this, loc));
        if (success) {
            updater.waitForSlot();
            WebUtilsKt.putBoolean2("location_picked", true);
        } else {
            loadingHelper.setLoading(false);
            UserProfile config = AppSettingsManager.getInstance().getConfigStore();
            // E.g. userId 42 stores false under "lp3_show_uid42"; it is skipped for guests without
            // a positive id.
            if (config != null && config.userId > 0) {
                WebUtilsKt.putBoolean2(StringUtils.newBuilder("lp3_show_uid")
                        .append(config.userId)
                        .toString(), false);
            }
            showLoginPage();
        }
    }

    public void invokeSearchLocationActivity(View view) {
        Analytics.trackPageView("Choose Userpick_Search");
        JSONObject extraInfo = new JSONObject();
        JsonUtils.putString(extraInfo, "action", "search");
        Analytics.logEvent("Show userpick page", extraInfo, false);

        if (AppSettings.getInstance().onboardingEnabled)
            Analytics.logEvent("ObInputLoc", new JSONObject(), false);

        Intent intent = new Intent(this, SearchLocalActivity.class);
        SearchLocalActivity.sourcePage = "onboarding";
        intent.putExtra("action_source", ActionSource.USER_GUIDE);
        intent.putExtra("channelName", "UserGuide");
        intent.putExtra("change", true);
        startActivityForResult(intent, REQUEST_SEARCH_LOCATION);
        overridePendingTransition(R.anim.fade_in_250, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the callback manager first, whatever its request code.
        AppState.getCallbackManager().onActivityResult(requestCode, resultCode, data);

        // A search return with data goes to login before the cancel check, so this happens even
        // when resultCode is RESULT_CANCELED.
        if (requestCode == REQUEST_SEARCH_LOCATION && data != null) {
            Analytics.trackOnboardingStep("search", -1);
            showLoginPage();
        }
        // The 304 and 306 checks below are reached only for results that were not cancelled.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (requestCode == 304 && resultCode == RESULT_OK) {
            finishOnboarding();
        }

        if (requestCode == 306 && resultCode == RESULT_OK) {
            finishOnboarding();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ParticleAppUtils.logEvent("PageUserGuide");
        super.onCreate(savedInstanceState);
        loadingHelper = new LoadingHelper(this);
        UserProfile config = AppSettingsManager.getInstance().getConfigStore();
        // An existing account skips onboarding and returns before setContentView, so no guide
        // layout is shown.
        if (config != null && config.userId > 0) {
            finishOnboarding();
            return;
        }
        setContentView(R.layout.guide_layout);

        av1 linkService;
        // Both blocks lock the same class object; Java monitors are reentrant, so the inner block
        // does not block.
        synchronized (av1.class) {
            tk1 app = tk1.c();
            synchronized (av1.class) {
                app.a();
                linkService = app.g.a(av1.class);
            }
        }
        linkService.a(getIntent())
                .addOnSuccessListener(this, OnSuccessHandler.INSTANCE)
                .addOnFailureListener(this, OnFailureHandler.INSTANCE);

        AppState.reportedFlag = false;
        loadingHelper.setLoading(true);

        GuestAccountController controller = new GuestAccountController(this);
        controller.resultListener = new OnboardingFinishListener(this);
        // Loading was switched on just before, and the result of creating the guest comes back
        // through OnboardingFinishListener.
        controller.createGuest(false, "guide");
        Analytics.trackPageView("First Open");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These static fields can hold listeners built with this activity, so they are cleared
        // when it is destroyed.
        LocationUtil.listener = null;
        LocationCallbackHolder.listener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQ_COARSE) {
            // An empty result array, as when the dialog is dismissed, counts as a denial: it
            // stores location_set_deny and falls back to the location-hint request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadingHelper.setLoading(true);
                LocationUtil.listener = new GpsPermissionListener(this);
                LocationUtil.requestLocation(true, true);
                ParticleAppUtils.trackAppsFlyerEvent("af_gps_enable", null);
                Analytics.trackLocationPermission(true, "Welcome Page");
                JSONObject messages = new JSONObject();
                JsonUtils.putString(messages, "type", "GPS");
                JsonUtils.putString(messages, "result", "YES");
                Analytics.logEvent("OnBoarding Location", messages, true);
                ParticleAppUtils.reportLocationPermission(true);
                WebUtilsKt.putBooleanIn("app_setting_file", "location_set_deny", false);
            } else {
                WebUtilsKt.putBooleanIn("app_setting_file", "location_set_deny", true);
                Analytics.trackLocationPermission(false, "Welcome Page");
                ParticleAppUtils.reportLocationPermission(false);
                loadingHelper.setLoading(true);
                sendOnboardingRequest();
            }
        }
    }

    public final void showLoginPage() {
        // Hides the zip picker before login starts, since this method is reached from several
        // paths.
        findViewById(R.id.choose_zip_frame).setVisibility(View.GONE);
        if (AppSettings.getInstance().onboardingEnabled) {
            Analytics.logEvent("ObLogin", new JSONObject(), false);
        }
        // The last used account type comes from the "settings" prefs, with -1 when none is stored.
        Intent intent = ParticleAppUtils.createLoginIntent(
                AccountPrefs.get("settings").prefs.getInt("sp_key_last_account_type", -1),
                -1, null, ActionSource.USER_GUIDE.value, true);
        startActivityForResult(intent, 306);
        Analytics.trackPageView("Login Page");
        Analytics.logPageSource("Login Page", "Welcome Page", null);
        // -1 means not yet loaded; the value is read lazily from "font-tablet", defaulting to 0.
        // Once it is 1, the tablet check never runs again.
        if (ExperimentConfig.fontTabletState == -1) {
            ExperimentConfig.fontTabletState = WebUtilsKt.getIntOr("font-tablet", 0);
        }
        if (ExperimentConfig.fontTabletState != 1) {
            boolean isTablet = false;
            // screen size class larger than "normal"
            if ((getResources().getConfiguration().screenLayout & 0xf) > 2) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int densityDpi = metrics.densityDpi;
                // Only the standard mdpi, tvdpi, hdpi and xhdpi densities count, so a large screen
                // at 480 dpi is not treated as a tablet.
                if (densityDpi == 240 || densityDpi == 160 || densityDpi == 213 || densityDpi == 320) {
                    isTablet = true;
                }
            }
            if (isTablet) {
                // Font size 3 is applied in memory, stored and pushed to the custom text views,
                // and the marker is then saved so it happens once.
                ParticleApplication.instance.fontSize = 3;
                WebUtilsKt.putInt2("font_size", 3);
                CustomFontTextView.setGlobalFontSize(3);
                // set the indicator as true
                ExperimentConfig.fontTabletState = 1;
                WebUtilsKt.putInt2("font-tablet", 1);
            }
        }

        String dropedEncodedCampaign = AppState.encodedCampaign;
        if (!TextUtils.isEmpty(dropedEncodedCampaign)) {
            DeferredLinkRequest request = new DeferredLinkRequest(DeeplinkSaver.INSTANCE);
            if (dropedEncodedCampaign != null) {
                try {
                    // If encoding throws, the raw campaign string is sent unchanged.
                    dropedEncodedCampaign = URLEncoder.encode(dropedEncodedCampaign, "utf-8");
                } catch (Exception ignored) {
                }
                request.request.params.put("deferredLink", dropedEncodedCampaign);
            }
            request.waitForSlot();
        }
    }

    public void finishOnboarding() {
        if (loginFinished) return;
        loginFinished = true;
        if (AppSettings.getInstance().onboardingEnabled) {
            Analytics.logEvent("ObFinish", new JSONObject(), false);
        }
        // Keys are built as name, dash, value, e.g. "android_fontsize-max1.7".
        AppSettingsManager.getInstance().experimentPairs.remove("android_fontsize" + "-" + "max1.7");
        AppSettingsManager.getInstance().experimentPairs.remove("show_nearby_comment" + "-" + "true");
        WebUtilsKt.putBoolean2("login_finished", true);
        LoginNavigator.navigate(this);
    }

    public void skipUserPick(View v) {
        Analytics.trackOnboardingStep("skip", -1);
        showLoginPage();
    }

    public final void sendOnboardingRequest() {
        // The hint request sends the stored Facebook zip and campaign id; OnboardingCallback
        // handles the reply.
        ApiRequest request = new LocationHintRequest(new ApiRequestCallback(new OnboardingCallback(this), null));
        String postCode = AppState.getFbPostCode();
        request.request.params.put("fb_zip", postCode);
        String campaignId = AppState.getCampaignId();
        request.request.params.put("campaign_id", campaignId);
        request.waitForSlot();
    }
}
