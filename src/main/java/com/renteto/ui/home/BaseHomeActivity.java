/*
 * Runs first-run location onboarding for the home screen and routes push and search results into
 * the stream fragment. When neither a saved location nor location permission exists, onCreate
 * requests location hints, and locationCallback stores them in locations. If permission is later
 * denied and no settings dialog is due, the hints become tappable rows in an overlay. Confirming a
 * row sends an UpdateLocationsTask whose completion, in the same callback, resets channel and news
 * state and removes the overlay. Hints only appear if they arrived before the permission result
 * and streamFragment is set.
 */
package com.renteto.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.ParticleApplication;
import com.renteto.data.Location;
import com.renteto.data.PushData;
import com.renteto.ui.base.ParticleBaseFragmentActivity;
import com.renteto.ui.search.location.SearchLocalActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

import unnamed.ApiTask;
import unnamed.AppState;
import unnamed.AppSettingsManager;
import unnamed.RequestContext;
import unnamed.DimenUtils;
import unnamed.DialogClickIgnorer;
import unnamed.Fonts;
import unnamed.Analytics;
import unnamed.HomeChannelFragment;
import unnamed.HintItemClickListener;
import unnamed.AppSettingsClickListener;
import unnamed.ShowOverlayRunnable;
import unnamed.LocationHintRequest;
import unnamed.ActionSource;
import unnamed.ChannelManager;
import unnamed.LocationUtil;
import unnamed.FetchThrottle;
import unnamed.WebUtilsKt;
import unnamed.ParticleAppUtils;
import unnamed.UpdateLocationsTask;
import unnamed.AccountPrefs;
import unnamed.ApiRequest;

/**
 * Overlay state is shared across the permission handler, confirmUserPick and dismissOverlay:
 * locationOverlay, hintViews, selectedIndex and overlayShown.
 */
public class BaseHomeActivity extends ParticleBaseFragmentActivity {
    public static final int defaultIndex = 0;

    /**
     * Passed to Analytics.trackLocationPermission with every permission outcome; nothing in this
     * class assigns it.
     */
    public String currentLocality;
    /**
     * Every use is null-guarded, so until it is set, refreshes are skipped and the hint overlay is
     * never built.
     */
    public HomeChannelFragment streamFragment;
    /**
     * Replaced from the "channelid" extra on each new intent, null when the extra is absent.
     */
    public String channelId;
    public PushData pushData;

    /**
     * Inflated when permission is denied; dismissOverlay detaches it and sets it back to null.
     */
    public View locationOverlay;
    /**
     * One row per entry of locations, in the same order, each tagged with its Location;
     * confirmUserPick reads the row at selectedIndex.
     */
    public List<View> hintViews;
    /**
     * Starts at 0, which matches the first row being drawn as the selected one.
     */
    public int selectedIndex = 0;
    /**
     * Guards against building a second overlay; it only goes back to false once dismissOverlay
     * removes a non-null locationOverlay.
     */
    public boolean overlayShown;
    /**
     * Only replaced when a hint response has at least one entry, so a null or empty response keeps
     * the previous list.
     */
    public final List<Location> locations = new ArrayList<>();
    /**
     * Loaded in onCreate and used to style the permission dialog's buttons.
     */
    public Typeface robotoMedium;

    /**
     * Both the hint request and the location update report here, and the branch is chosen by the
     * task's runtime type.
     */
    public final RequestContext locationCallback = new RequestContext() {
        @Override
        public void onFinished(ApiTask task) {
            if (task instanceof UpdateLocationsTask) {
                // Clearing the fetch timestamp (key 5), the cached channels and the news list
                // makes the next load use the newly saved location; dismissOverlay also removes
                // the progress view shown by confirmUserPick.
                FetchThrottle.clearTimestamp(5);
                ChannelManager.INSTANCE.clearChannels();
                AppSettingsManager.getInstance().resetNewsList();
                dismissOverlay();
            } else if (task instanceof LocationHintRequest) {
                LocationHintRequest req = (LocationHintRequest) task;
                if (req.locations != null && req.locations.size() > 0) {
                    locations.clear();
                    locations.addAll(req.locations);
                }
            }
        }
    };

    /**
     * Click handler that takes the clicked View and hands off to confirmUserPick, which does
     * nothing when no hint rows exist.
     */
    public void getStarted(View view) {
        confirmUserPick();
    }

    /**
     * The static sourcePage is set before launch so the search screen can read it; request code
     * 9002 is the one handled in onActivityResult.
     */
    public void invokeSearchLocationActivity(View view) {
        Intent intent = new Intent(this, SearchLocalActivity.class);
        SearchLocalActivity.sourcePage = "onboarding";
        intent.putExtra("action_source", ActionSource.USER_GUIDE);
        intent.putExtra("channelName", "UserGuide");
        intent.putExtra("change", true);
        startActivityForResult(intent, 9002);
        overridePendingTransition(R.anim.fade_in_250, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any non-null result from the search screen closes the
        // overlay and refreshes the feed; 9003 results are not handled here.
        if (requestCode == 9002
                && data != null) {
            dismissOverlay();
            if (streamFragment != null) {
                streamFragment.refreshCurrentFeed(false, false, 3);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.logEvent("First Show StreamPage", null, false);
        robotoMedium = Fonts.get(getAssets(), getResources().getString(R.string.font_roboto_medium));
        // Hints are only worth fetching when the app has no current location and cannot obtain one
        // from the device.
        boolean noLocation = AppSettingsManager.getInstance().currentLocation == null
                && !LocationUtil.hasLocationPermission();
        if (noLocation) {
            ApiRequest req = new LocationHintRequest(locationCallback);
            req.request.putBoolean("ignore_bucket", true);
            req.request.put("fb_zip", AppState.getFbPostCode());
            req.request.put("campaign_id", AppState.getCampaignId());
            // Queues the request; its result comes back through locationCallback.
            req.waitForSlot();
        }

        // Only a PushData is kept, so a missing or differently typed extra leaves pushData
        // unchanged.
        Serializable obj = getIntent().getSerializableExtra("push_data");
        if (obj instanceof PushData) {
            pushData = (PushData) obj;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls consistent with the extras read
        // here.
        setIntent(intent);
        channelId = intent.getStringExtra("channelid");
        Serializable obj = intent.getSerializableExtra("push_data");
        if (obj instanceof PushData) {
            pushData = (PushData) obj;
            // The last push news id is cleared before the stream adapter is rebuilt for the new
            // push.
            AppSettingsManager.getInstance().lastPushNewsId = "";
            refreshStream();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both 2001 and 2003 are location permission requests; only 2003 may lead to the settings
        // dialog.
        if (requestCode == 2001 || requestCode == 2003) {
            // The rationale check is made before this handler rewrites location_set_deny, so the
            // flag still reflects the earlier denial.
            boolean shouldShow = shouldShowRequestPermissionRationale(
                    android.Manifest.permission.ACCESS_FINE_LOCATION);
            final boolean showSettingDialog =
                    AccountPrefs.get("app_setting_file").prefs.getBoolean("location_set_deny", false)
                            && !shouldShow;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationUtil.showLocationSettingsDialog(this);
                ParticleAppUtils.trackAppsFlyerEvent("af_gps_enable", null);
                Analytics.trackLocationPermission(true, currentLocality);

                if (streamFragment != null) {
                    // Same reset as after a location update, so a stream that is already shown
                    // reloads using device location.
                    FetchThrottle.clearTimestamp(5);
                    ChannelManager.INSTANCE.clearChannels();
                    AppSettingsManager.getInstance().resetNewsList();
                    refreshStream();
                }

                // A grant clears the stored denial flag.
                WebUtilsKt.putBooleanIn("app_setting_file", "location_set_deny", false);
            } else {
                // Only a 2003 denial that follows an earlier denial, with no rationale offered,
                // sends the user to app settings.
                if (requestCode == 2003 && showSettingDialog) {
                    AlertDialog.Builder dlg = new AlertDialog.Builder(this, R.style.NormalDialog);
                    dlg.setTitle(R.string.dialog_permission_title);
                    dlg.setMessage(R.string.dialog_permission_message);
                    dlg.setPositiveButton(R.string.dialog_permission_positive,
                            new AppSettingsClickListener(this));
                    dlg.setNegativeButton(R.string.dialog_permission_negative,
                            DialogClickIgnorer.INSTANCE);
                    AlertDialog dialog = dlg.create();
                    dialog.show();
                    // AlertDialog buttons exist only after show(), so styling has to follow it.
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setTextColor(getResources().getColor(R.color.textHighlightSecondary));
                    button.setTypeface(robotoMedium);
                    button.setTextSize(14);
                    button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    button.setTypeface(robotoMedium);
                    button.setTextColor(getResources().getColor(R.color.particle_dark));
                    button.setTextSize(14);
                } else {
                    if (streamFragment != null) {
                        // With the overlay already up or no hints loaded there is nothing new to
                        // show; dismissOverlay is a no-op unless an overlay is present.
                        if (overlayShown || locations.isEmpty()) {
                            dismissOverlay();
                        } else {
                            // Set before anything is posted, so a second denial before the post
                            // runs cannot build another overlay.
                            overlayShown = true;
                            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                            locationOverlay = getLayoutInflater().inflate(R.layout.lp3_choose_layout,
                                    (ViewGroup) getWindow().getDecorView(), false);

                            // The post runs on a later UI loop pass, so the margin and row setup
                            // below is finished first.
                            rootView.post(new ShowOverlayRunnable(this, rootView));

                            RelativeLayout.LayoutParams closeBtnLp = (RelativeLayout.LayoutParams)
                                    locationOverlay.findViewById(R.id.closeBtn).getLayoutParams();
                            // Pushes the close button below the status bar.
                            closeBtnLp.topMargin += DimenUtils.getStatusBarHeight();

                            View startBtn = locationOverlay.findViewById(R.id.start_btn);
                            RelativeLayout.LayoutParams startBtnLp = (RelativeLayout.LayoutParams) startBtn.getLayoutParams();
                            int bottomMargin = startBtnLp.bottomMargin;

                            // Extra bottom space for the navigation bar, from the usable vs real display height
                            Display display = getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            Point realSize = new Point();
                            display.getSize(size);
                            display.getRealSize(realSize);
                            int statusBarHeight = DimenUtils.getStatusBarHeight();
                            Resources resources = ParticleApplication.instance.getResources();
                            // Looks up the platform navigation bar height; resource id 0 means the
                            // dimension is not defined, so no height is assumed.
                            int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                            int navBarHeight;
                            if (resId != 0) {
                                navBarHeight = resources.getDimensionPixelSize(resId);
                            } else {
                                navBarHeight = 0;
                            }
                            // Example: status bar 63, size.y 2000, realSize.y 2200, navigation bar
                            // 126. 2200 differs from 2189 and from 2126, so the gap 2200−2063=137
                            // is used. If realSize.y were 2000, the gap would be −63, and the
                            // second branch would set 0.
                            int withStatusBar = statusBarHeight + size.y;
                            int gap;
                            if (realSize.y != withStatusBar + navBarHeight && realSize.y != size.y + navBarHeight
                                    && (gap = realSize.y - withStatusBar) > 0) {
                                navBarHeight = gap;
                            } else if (realSize.y == size.y) {
                                navBarHeight = 0;
                            }
                            // The navigation bar allowance is added on top of the layout's own
                            // bottom margin.
                            startBtnLp.bottomMargin = bottomMargin + navBarHeight;

                            ViewGroup suggestArea = (ViewGroup) locationOverlay.findViewById(R.id.suggestion_area);
                            hintViews = new ArrayList<>();
                            // The first row gets the selected background, the visible flag and the
                            // home icon; the other rows get the pin icon.
                            for (int i = 0; i < locations.size(); i++) {
                                Location l = locations.get(i);
                                View item = getLayoutInflater().inflate(R.layout.lp3_hint_item,
                                        suggestArea, false);
                                suggestArea.addView(item);
                                // The tag carries the Location that confirmUserPick reads back.
                                item.setTag(l);
                                hintViews.add(item);
                                ImageView icon = (ImageView) item.findViewById(com.facebook.R.id.icon);
                                View flag = item.findViewById(R.id.flag);
                                if (i == 0) {
                                    item.setBackgroundResource(R.drawable.lp3_select_bg_c_8);
                                    flag.setVisibility(View.VISIBLE);
                                    icon.setImageResource(R.drawable.lp_home_location);
                                } else {
                                    item.setBackgroundResource(R.drawable.lp3_red_circle_bg_c_8);
                                    icon.setImageResource(R.drawable.nav_icon_pin);
                                    flag.setVisibility(View.GONE);
                                }
                                TextView textView = (TextView) item.findViewById(R.id.locality);
                                textView.setText(l.name);
                                // Each listener is given its row index.
                                item.setOnClickListener(new HintItemClickListener(this, i));
                            }
                        }
                    }
                }
                // Any denial sets the flag, the dialog path included, so a later 2003 denial with
                // no rationale opens the settings dialog.
                WebUtilsKt.putBooleanIn("app_setting_file", "location_set_deny", true);
                Analytics.trackLocationPermission(false, currentLocality);
            }
        }
    }

    /**
     * Does nothing unless an overlay is marked shown and still attached, so repeated calls are
     * harmless.
     */
    public final void dismissOverlay() {
        if (overlayShown) {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            if (locationOverlay != null) {
                // The key listener is cleared before the view is removed from the decor view.
                locationOverlay.setOnKeyListener(null);
                rootView.removeView(locationOverlay);
                locationOverlay = null;
                overlayShown = false;
            }
        }
    }

    public void confirmUserPick() {
        // The bounds check stops an index beyond the built rows from being used.
        if (hintViews != null && selectedIndex < hintViews.size()) {
            Location l = (Location) hintViews.get(selectedIndex).getTag();
            // The tagged Location is marked as a user pick too; the copy that gets sent has its
            // locality and admin area trimmed.
            l.source = "userPick";
            l = new Location(l.postalCode, "userPick",
                    l.locality.trim(), l.adminArea.trim());
            UpdateLocationsTask updater = new UpdateLocationsTask(locationCallback);
            updater.tag = "lp3";
            // When buildAddOrder returns false there is nothing to send and the overlay closes at
            // once; otherwise a progress view shows until locationCallback dismisses the overlay.
            if (updater.buildAddOrder(l, AppSettingsManager.getInstance().locationList)) {
                locationOverlay.findViewById(R.id.progress_view).setVisibility(View.VISIBLE);
                updater.waitForSlot();
            } else {
                dismissOverlay();
            }
        }
    }

    public void skipUserPick(View view) {
        dismissOverlay();
    }

    /**
     * Request code 9003 is not handled by this class's onActivityResult.
     */
    public void openManageLocations(String channelName, boolean hideAddLocation) {
        Intent intent = new Intent(this, SearchLocalActivity.class);
        SearchLocalActivity.sourcePage = "LCmanageLocation";
        intent.putExtra("action_source", ActionSource.SIDEBAR);
        intent.putExtra("translucent", true);
        intent.putExtra("channelName", channelName);
        intent.putExtra("manage", true);
        intent.putExtra("hide_add_location_and_view_local_news", hideAddLocation);
        startActivityForResult(intent, 9003);
        overridePendingTransition(R.anim.fade_in_250, 0);
    }

    /**
     * Rebuilds the stream adapter only when a fragment is attached.
     */
    public void refreshStream() {
        if (streamFragment != null) {
            streamFragment.setupAdapter();
        }
    }
}
