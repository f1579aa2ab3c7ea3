/*
 * Runs a screen where the user searches for a location, picks a saved or current location, and
 * edits the saved location list, then returns the choice to the caller as the activity result.
 * onCreate reads intent extras into mode flags, builds two adapters and a current-location header,
 * and starts a location request. Each keystroke in the search box cancels the previous
 * SearchLocationTask and dispatches a new one. submitLocationChange builds a JSON "order" of
 * locations and dispatches an UpdateLocationsTask while a progress overlay blocks clicks. The
 * single searchCallback handles replies from both task types, and finishWithResult is held back
 * while the overlay is showing.
 */
package com.renteto.ui.search.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.data.ChannelGroup;
import com.renteto.data.Location;
import com.renteto.data.channel.Channel;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.widgets.CusEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lite.newsbreak.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionSource;
import unnamed.Analytics;
import unnamed.ApiTask;
import unnamed.AppSettingsClickListener;
import unnamed.AppSettingsManager;
import unnamed.ParticleAppUtils;
import unnamed.BackClickListener;
import unnamed.ChannelManager;
import unnamed.ChannelStore;
import unnamed.ClearSearchClickListener;
import unnamed.ListUtils;
import unnamed.ContentAreaClickListener;
import unnamed.FetchThrottle;
import unnamed.DismissDialogListener;
import unnamed.ExpandLocationClickListener;
import unnamed.Fonts;
import unnamed.StringUtils;
import unnamed.LocationListAdapter;
import unnamed.LocationPermissionClickListener;
import unnamed.LocationSelectListener;
import unnamed.LocationUtil;
import unnamed.LocationItemClickListener;
import unnamed.LocationListTouchListener;
import unnamed.LocationSearchAdapter;
import unnamed.RequestContext;
import unnamed.RetryLocationClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchLocationTask;
import unnamed.DarkModeUtils;
import unnamed.WebUtilsKt;
import unnamed.UpdateLocationsTask;
import unnamed.ViewChannelClickListener;

/**
 * Keeps all screen state in public fields so that the separate listener classes, which receive
 * this activity in their constructors, can read and change it.
 */
public class SearchLocalActivity extends ParticleBaseAppCompatActivity {
    /**
     * Read once in onCreate, where it is logged, copied to launchSourcePage and then reset to
     * null, so a later launch that does not set it is not logged with a stale value.
     */
    public static String sourcePage;
    /**
     * Defaults to true when the intent lacks the "translucent" extra, and selects both the
     * background handling in onCreate and the exit animation in finishWithResult.
     */
    public boolean isTranslucent;
    /**
     * True when the screen is not translucent or the "manage" extra is set, and in that case
     * finishWithResult always reports RESULT_OK.
     */
    public boolean isManageMode;
    public View rootView;
    public RelativeLayout contentArea;
    public ListView searchList;
    public ListView locationList;
    public View headerView;
    public LocationListAdapter.ViewHolder headerViewHolder;
    /**
     * True in manage or For You mode; it decides whether saved locations are listed and whether an
     * update reply refreshes the adapter.
     */
    public boolean isAddingLocation;
    public boolean isForYou;
    /**
     * Saved location whose postal code matches the "zip" extra, or null; it picks list mode 3 over
     * 2 and is the entry replaced by action 2.
     */
    public Location zipLocation;
    public CusEditText searchEdit;
    public View clearButton;
    public ImageView backButton;
    /**
     * A fresh copy of the stored user location, made each time the header is built and shared with
     * the header's view holder.
     */
    public Location currentLocationItem;

    /**
     * While true, the progress overlay covers the page and finishWithResult returns without
     * finishing.
     */
    public boolean isProgressShowing;
    public boolean locationPermissionGranted;
    public boolean locationChanged;

    public ActionSource sourceAction;
    public String channelName;

    public LocationListAdapter locationAdapter;
    public LocationSearchAdapter searchAdapter;
    public final LinkedList<Channel> searchResults = new LinkedList<>();
    /**
     * Set only in onCreate to 1, 2 or 3 from the mode flags.
     */
    public int locationListMode;
    /**
     * True when adding mode started with at least one saved location; it is read in
     * submitLocationChange when deciding whether a search pick sets the result name.
     */
    public boolean hasPickedLocations;
    /**
     * Stays null until a location is chosen, and while it is null finishWithResult sets no result
     * data.
     */
    public String locationName = null;
    public String pickedZipcode = null;
    public boolean isViewChannel;
    /**
     * Kept so that an update reply can log its outcome when the screen was opened from onboarding.
     */
    private String launchSourcePage;

    public Typeface mediumTypeface;
    public Typeface regularTypeface;
    /**
     * Replaced in onCreate and true only when the "change" extra allows it and at least one saved
     * location exists.
     */
    public boolean isChangeLocation = true;

    /**
     * Posts the 5000 ms automatic hide of the progress overlay on the main thread.
     */
    public final Handler handler = new Handler();

    /**
     * Tracks which typeface the box shows, so the font is switched only when the text goes from
     * empty to non-empty or back.
     */
    public boolean showRegularFont = true;
    /**
     * Added in onResume and removed in onPause, so each edit reaches this watcher once and only
     * while the screen is in the foreground.
     */
    public final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Any non-empty text swaps the saved-location list for the search-result list and
            // starts a new search.
            if (text != null && text.length() > 0) {
                if (showRegularFont) {
                    searchEdit.setTypeface(mediumTypeface);
                    showRegularFont = false;
                }

                clearButton.setVisibility(View.VISIBLE);
                searchList.setVisibility(View.VISIBLE);
                locationList.setVisibility(View.GONE);

                // Collapses an expanded saved-location row, because that list is hidden while
                // results show.
                LocationListAdapter adapter = locationAdapter;
                if (adapter != null && adapter.expanded) {
                    adapter.toggleSelection(-1);
                }

                // Detaches the callback from the previous request before cancelling it, so only
                // the newest request for the current text reaches searchCallback.
                if (searchTask != null) {
                    searchTask.listener = null;
                    searchTask.cancel();
                }
                searchTask = new SearchLocationTask(searchCallback);
                // The raw text is URL-encoded into the "word" parameter, so spaces and symbols
                // survive the query.
                searchTask.request.params.put("word", URLEncoder.encode(text.toString()));
                // Text that parses whole as an int, such as "94043", is marked as a postal code.
                // "San Jose", "9404a" or "12345678901", which overflows int, throws and is marked
                // as a city name.
                try {
                    Integer.valueOf(text.toString());
                    isInputCityName = false;
                } catch (Throwable e) {
                    isInputCityName = true;
                }
                // Registered here and removed again with removeListener when searchCallback
                // receives the reply.
                addListener(searchTask);
                searchTask.dispatch();
                // Redraws right away with the previous results, which stay in place until the new
                // reply replaces them.
                searchAdapter.notifyDataSetChanged();
            } else {
                // Clearing the box restores the regular font and the saved-location list.
                // clearSearchInput calls setText only on non-empty text, so this branch does not
                // re-enter the watcher.
                showRegularFont = true;
                searchEdit.setTypeface(regularTypeface);
                clearSearchInput();
                searchResults.clear();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Shared by the adapter's rows and the header's set-home button, which carry their ViewHolder
     * as a tag.
     */
    public final View.OnClickListener headerClickListener = new LocationItemClickListener(this);

    public final View.OnClickListener searchClickListener = new SearchItemClickListener(this);
    /**
     * Sent back in the result as "isInputisCityName" and updated on every non-empty keystroke.
     */
    public boolean isInputCityName = true;

    public SearchLocationTask searchTask = null;

    /**
     * Receives replies from both SearchLocationTask and UpdateLocationsTask and branches on the
     * runtime type of the task.
     */
    public final RequestContext searchCallback = new RequestContext() {
        @Override
        public void onFinished(ApiTask task) {
            removeListener(task);
            // Only a location update reply hides the overlay, so a search reply leaves it in
            // place.
            if (task instanceof UpdateLocationsTask) {
                // Hiding first also clears isProgressShowing, which finishWithResult further down
                // needs or it would return without finishing.
                hideProgressOverlay();
            }

            if (task instanceof SearchLocationTask) {
                // A non-zero status code leaves the previous results in place.
                if (task.status.code == 0) {
                    LinkedList<Channel> newResults = ((SearchLocationTask) task).results;

                    // Rebuilds the list, marking each channel as selected when the user already
                    // follows it directly or through a followed group.
                    searchResults.clear();
                    if (newResults != null) {
                        for (Channel channel : newResults) {
                            ChannelManager channelManager = ChannelManager.INSTANCE;
                            boolean selected = false;
                            // Channels with an empty name skip matching and stay unselected.
                            if (channel != null && !TextUtils.isEmpty(channel.name)) {
                                ChannelStore channelData = channelManager.userChannels;
                                // Creates an empty followed list when none exists, so the loop
                                // below simply finds no match.
                                if (channelData.items == null) {
                                    channelData.items = new ArrayList<>();
                                }
                                for (Channel followed : channelData.items) {
                                    boolean matched = false;
                                    // a followed group also matches when one of its channels does
                                    if ("group".equals(followed.type) && followed instanceof ChannelGroup) {
                                        ArrayList<Channel> children = ((ChannelGroup) followed).channels;
                                        if (children != null) {
                                            for (Channel child : children) {
                                                if (channelManager.isSameChannel(child, channel)) {
                                                    matched = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Stops at the first followed entry that matches, either
                                    // directly or through a child of a group.
                                    if (matched || channelManager.isSameChannel(followed, channel)) {
                                        selected = true;
                                        break;
                                    }
                                }
                            }
                            channel.bSelected = selected;
                            searchResults.add(channel);
                        }
                    }

                    // Copies the results into the adapter together with a parallel selections list
                    // of FALSE values, so both lists always have the same length.
                    searchAdapter.channels.clear();
                    searchAdapter.selections.clear();
                    for (Channel channel : searchResults) {
                        searchAdapter.channels.add(channel);
                        searchAdapter.selections.add(Boolean.FALSE);
                    }
                    searchAdapter.notifyDataSetChanged();
                }
            } else if (task instanceof UpdateLocationsTask) {
                if ("onboarding".equals(launchSourcePage)) {
                    ParticleAppUtils.logEventWithParam("obSetlocationOrder", "result", task.status.isOk() ? "success" : "fail");
                }
                // On success the new locations are stored before the tag is examined, so they are
                // saved even when the screen finishes right away.
                if (task.status.code == 0) {
                    UpdateLocationsTask updateProfile = (UpdateLocationsTask) task;

                    FetchThrottle.clearTimestamp(5);
                    ChannelManager.INSTANCE.clearChannels();
                    AppSettingsManager.getInstance().updateLocations(updateProfile.locations, true, true);
                    hideSoftKeyboard();
                    // Tags come from submitLocationChange and can be "view_channel", "finish",
                    // "finishsearch", "search" or "". "finishsearch" contains "finish" and
                    // finishes here as well.
                    if (updateProfile.tag.contains("view_channel")) {
                        isViewChannel = true;
                        finishWithResult();
                    } else if (updateProfile.tag.contains("finish")) {
                        finishWithResult();
                    } else {
                        // In adding mode the saved list is reloaded. A search-tagged reply passes
                        // pickedZipcode to the adapter, and any other reply takes the first
                        // location's name and postal code as the result.
                        if (isAddingLocation) {
                            if (updateProfile.tag.contains("search")) {
                                locationAdapter.setLocations(AppSettingsManager.getInstance().locationList, pickedZipcode);
                            } else {
                                locationAdapter.setLocations(AppSettingsManager.getInstance().locationList, null);
                                Location firstLocation = null;
                                if (!ListUtils.isEmpty(locationAdapter.locations)) {
                                    firstLocation = locationAdapter.locations.get(0);
                                }
                                if (firstLocation != null) {
                                    locationName = firstLocation.name;
                                    pickedZipcode = firstLocation.postalCode;
                                }
                            }
                            locationAdapter.notifyDataSetChanged();
                        }
                        // The header is rebuilt because the saved list or the permission state can
                        // change which of its variants applies, including none.
                        if (headerView != null) {
                            locationList.removeHeaderView(headerView);
                        }
                        headerView = createCurrentLocationHeader();
                        if (headerView != null) {
                            locationList.addHeaderView(headerView);
                        }
                        clearSearchInput();
                    }
                }
            }
        }
    };

    /**
     * Walks the view tree depth first and sets clickability on the view itself and on every
     * descendant, which lets the progress overlay block the whole page.
     */
    public void setViewClickableRecursive(View view, boolean clickable){
        view.setClickable(clickable);
        if (view instanceof ViewGroup){
            ViewGroup group = (ViewGroup)view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++){
                setViewClickableRecursive(group.getChildAt(i), clickable);
            }
        }
    }

    /**
     * Puts the same listener on every descendant, so a tap on any child view fires it. On Android,
     * setting a click listener also makes the view clickable.
     */
    public void setOnClickListenerRecursive(View view, View.OnClickListener listener){
        view.setOnClickListener(listener);
        if (view instanceof ViewGroup){
            ViewGroup group = (ViewGroup)view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++){
                setOnClickListenerRecursive(group.getChildAt(i), listener);
            }
        }
    }

    /**
     * Builds the result name as "locality, adminArea", for example "Austin, TX", and marks the
     * result as a view-channel request before finishing.
     */
    public final void finishWithLocation(Location location) {
        this.hideSoftKeyboard();
        this.isViewChannel = true;
        this.locationName = location.locality + ", " + location.adminArea;
        this.pickedZipcode = location.postalCode;
        this.finishWithResult();
    }

    /**
     * Routing back through finishWithResult attaches the result data, and back does nothing while
     * an update is in progress.
     */
    @Override
    public void onBackPressed() {
        this.finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        this.isTranslucent = intent.getBooleanExtra("translucent", true);
        boolean manage = intent.getBooleanExtra("manage", false);
        // Example: an intent with no extras gives translucent true and manage false, so
        // isManageMode is false.
        this.isManageMode = !this.isTranslucent || manage;
        this.setContentView(R.layout.location_profile_activity);
        this.rootView = this.findViewById(R.id.root_view);
        this.contentArea = this.findViewById(R.id.content_area);
        // A translucent screen gets a click handler on its content area. An opaque one gets one of
        // two fixed background colors, depending on dark mode.
        if (this.isTranslucent) {
            this.contentArea.setOnClickListener(new ContentAreaClickListener(this));
        } else {
            this.rootView.setBackgroundColor(DarkModeUtils.isDarkMode() ? 0xFF121212 : 0xFFE5E5E5);
        }

        // Consumes the static source page so it is logged only once per launch.
        if (!TextUtils.isEmpty(SearchLocalActivity.sourcePage)) {
            String source = SearchLocalActivity.sourcePage;
            this.launchSourcePage = source;
            try {
                JSONObject params = new JSONObject();
                params.put("source", source);
                Analytics.logEvent("ShowLocationList", params, false);
            } catch (Throwable e) {
            }
            SearchLocalActivity.sourcePage = null;
        }

        this.isForYou = intent.getBooleanExtra("is_foryou", false);
        this.sourceAction = (ActionSource) intent.getSerializableExtra("action_source");
        this.channelName = intent.getStringExtra("channelName");

        String zip = intent.getStringExtra("zip");
        this.zipLocation = AppSettingsManager.getInstance().getLocationByPostalCode(zip);
        // Change mode is turned off when no saved locations exist, even if the caller asked for
        // it.
        this.isChangeLocation = intent.getBooleanExtra("change", true) && !AppSettingsManager.getInstance().locationList.isEmpty();

        // A launch carrying a "pushId" extra cancels that notification, and -1 is the default
        // meaning no notification.
        int pushId = intent.getIntExtra("pushId", -1);
        if (pushId != -1) {
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(pushId);
        }

        this.mediumTypeface = Fonts.get(this.getAssets(), this.getResources().getString(R.string.font_roboto_medium));
        this.regularTypeface = Fonts.get(this.getAssets(), this.getResources().getString(R.string.font_roboto_regular));
        // Example: For You or manage gives mode 1; change mode with no matching zipLocation gives
        // 3; change mode with one gives 2; otherwise 1.
        if (this.isForYou || this.isManageMode) {
            this.locationListMode = 1;
        } else if (this.isChangeLocation) {
            if (this.isChangeLocation && this.zipLocation == null) {
                this.locationListMode = 3;
            } else {
                this.locationListMode = 2;
            }
        } else {
            this.locationListMode = 1;
        }
        this.isAddingLocation = this.isManageMode || this.isForYou;
        // The same flag goes to both adapters, so the results and the saved list show or hide the
        // same controls.
        boolean hideAddLocation = intent.getBooleanExtra("hide_add_location_and_view_local_news", false);
        this.locationAdapter = new LocationListAdapter(this, hideAddLocation);
        this.searchAdapter = new LocationSearchAdapter(this, hideAddLocation);

        this.backButton = this.findViewById(R.id.back);
        this.backButton.setOnClickListener(new BackClickListener(this));

        this.searchEdit = this.findViewById(R.id.search_edit);
        this.searchEdit.setHint(R.string.search_location_hint_add);
        this.searchEdit.requestFocus();

        this.clearButton = this.findViewById(R.id.clear);
        this.clearButton.setOnClickListener(new ClearSearchClickListener(this));

        this.locationList = this.findViewById(R.id.location_list);
        // Saved locations are loaded only in adding mode. hasPickedLocations records whether any
        // existed when the screen opened.
        if (this.isAddingLocation) {
            this.locationAdapter.setLocations(AppSettingsManager.getInstance().locationList, null);
            this.hasPickedLocations = !this.locationAdapter.locations.isEmpty();
        }
        this.locationAdapter.clickListener = this.headerClickListener;
        this.locationList.setAdapter(this.locationAdapter);
        // The header can be null, for example when the stored and GPS localities match, and in
        // that case no header is added.
        this.headerView = this.createCurrentLocationHeader();
        if (this.headerView != null) {
            this.locationList.addHeaderView(this.headerView);
        }
        // Each list gets its own LocationListTouchListener instance.
        this.locationList.setOnTouchListener(new LocationListTouchListener(this));

        this.searchList = this.findViewById(R.id.search_list);
        this.searchAdapter.onItemClickListener = this.searchClickListener;
        this.searchList.setAdapter(this.searchAdapter);
        this.searchList.setOnTouchListener(new LocationListTouchListener(this));

        this.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        if (this.sourceAction != null) {
            if (this.isChangeLocation) {
                Analytics.trackPageView("SearchLocationPage");
                String sourcePageName = this.sourceAction.pageName;
                String channelName = this.channelName;
                boolean isChange = this.isChangeLocation;
                JSONObject params = StringUtils.newJsonObjectPair("Source Page", sourcePageName, "Channel Name", channelName);
                try {
                    params.put("isChange", isChange);
                } catch (Exception e) {
                }
                Analytics.logPageSource("Change Location Page", sourcePageName, channelName);
            } else {
                Analytics.trackPageView("AddLocationPage");
                Analytics.logPageSource("Add Location Page", this.sourceAction.pageName, this.channelName);
            }
        }

        // The static listener is cleared in onDestroy, so LocationUtil does not keep calling into
        // a destroyed activity.
        LocationUtil.listener = new LocationSelectListener(this);
        LocationUtil.requestLocation(true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationUtil.listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.searchEdit != null) {
            this.searchEdit.removeTextChangedListener(this.searchTextWatcher);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled. A grant records the permission, logs it, requests the
        // location again and stores the deny flag as false.
        if (requestCode == 2001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationUtil.permissionGranted = true;
                Analytics.trackLocationPermission(true, "Change Location Page");
                this.locationPermissionGranted = true;
                ParticleAppUtils.trackAppsFlyerEvent("af_gps_enable", null);
                LocationUtil.requestLocation(true, true);
                WebUtilsKt.putBooleanIn("app_setting_file", "location_set_deny", false);
            } else {
                WebUtilsKt.putBooleanIn("app_setting_file", "location_set_deny", true);
                Analytics.trackLocationPermission(false, "Change Location Page");
                // After a denial, this returns false when the system will no longer show the
                // permission prompt, so a dialog is shown whose positive button is handled by
                // AppSettingsClickListener.
                if (!shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NormalDialog);
                    builder.setTitle(R.string.dialog_permission_title);
                    builder.setMessage(R.string.dialog_permission_message);

                    builder.setPositiveButton(R.string.dialog_permission_positive, new AppSettingsClickListener(this));

                    builder.setNegativeButton(R.string.dialog_permission_negative, DismissDialogListener.INSTANCE);

                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // The buttons are fetched only after show(), because AlertDialog.getButton
                    // returns null until the dialog has been created.
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setTextColor(this.getResources().getColor(R.color.textHighlightSecondary));
                    positiveButton.setTypeface(mediumTypeface);
                    positiveButton.setTextSize(14);

                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negativeButton.setTypeface(mediumTypeface);
                    negativeButton.setTextColor(this.getResources().getColor(R.color.particle_dark));
                    negativeButton.setTextSize(14);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.searchEdit != null) {
            this.searchEdit.addTextChangedListener(this.searchTextWatcher);
        }
    }

    /**
     * Collapses an expanded row, clears focus and hides the soft input using the decor view's
     * window token.
     */
    public void hideSoftKeyboard() {
        LocationListAdapter adapter = this.locationAdapter;
        if (adapter != null && adapter.expanded) {
            adapter.toggleSelection(-1);
        }

        if (this.searchEdit != null) {
            this.searchEdit.clearFocus();
            InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * setText is skipped on an empty box, so clearing it does not trigger the watcher's empty
     * branch a second time.
     */
    public final void clearSearchInput() {
        if (this.searchEdit.getText().length() > 0) {
            this.searchEdit.setText("");
        }
        this.clearButton.setVisibility(View.GONE);
        this.searchList.setVisibility(View.GONE);
        this.locationList.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early while the overlay shows, so back presses and finish requests wait for the
     * pending update reply.
     */
    public final void finishWithResult() {
        if (this.isProgressShowing) {
            return;
        }
        // Example: manage mode reports RESULT_OK even when isChangeLocation is true, change mode
        // reports 1, and any other case reports 2.
        int result;
        if (this.isManageMode) {
            result = Activity.RESULT_OK;
        } else if (this.isChangeLocation) {
            result = 1;
        } else {
            result = 2;
        }

        // The launch intent is reused as the result data, so its original extras return with the
        // new ones. With no locationName, setResult is not called and the caller gets Android's
        // default canceled result.
        if (this.locationName != null) {
            Intent data = this.getIntent();
            if (data == null) {
                data = new Intent();
            }
            data.putExtra("isViewChannel", this.isViewChannel);
            data.putExtra("location_name", this.locationName);
            data.putExtra("pickedZipcode", this.pickedZipcode);
            data.putExtra("isInputisCityName", this.isInputCityName);
            this.setResult(result, data);
        }
        this.finish();
        if (this.isTranslucent) {
            this.overridePendingTransition(0, R.anim.fade_out_250);
        } else {
            this.overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    /**
     * Returns one of four header views, or null. Without permission it shows "use current
     * location". With permission it returns null when the stored and GPS localities match. A
     * missing or out-of-service stored location gets a retry row, and any other stored location
     * gets a full, expandable row.
     */
    public final View createCurrentLocationHeader() {
        View view;
        if (LocationUtil.hasLocationPermission()) {
            Location scanLocation = AppSettingsManager.getInstance().userLocation;
            Location gpsLocation = AppSettingsManager.getInstance().gpsLocation;
            // Example: a stored locality of "Austin" and a GPS locality of "Austin" give no
            // header. A GPS location of null with a usable stored location gives the full row.
            if (scanLocation != null && gpsLocation != null && scanLocation.locality.equals(gpsLocation.locality)) {
                view = null;
            } else if (scanLocation == null || scanLocation.isOutOfService) {
                if (scanLocation == null) {
                    view = this.getLayoutInflater().inflate(R.layout.location_profile_search_hint_item, this.locationList, false);
                    TextView textView = view.findViewById(R.id.locality);
                    textView.setText(R.string.lp_out_of_service);
                } else {
                    view = this.getLayoutInflater().inflate(R.layout.location_profile_oos_item, this.locationList, false);
                    TextView textView = view.findViewById(R.id.locality);
                    textView.setText(scanLocation.locality);
                }

                ImageView imageView = view.findViewById(com.facebook.R.id.icon);
                imageView.setImageResource(R.drawable.nav_icon_location_gray);

                View locationDetail = view.findViewById(R.id.location_detail);
                View imageRetry = view.findViewById(R.id.retry_btn);
                View progressBar = view.findViewById(R.id.progress);
                imageRetry.setVisibility(View.VISIBLE);
                locationDetail.setBackgroundResource(R.drawable.lp_single_selector);

                this.setOnClickListenerRecursive(locationDetail, new RetryLocationClickListener(this, progressBar, imageRetry));
            } else {
                // The copy keeps the stored location's postal code, source, locality and admin
                // area, and the shared listeners act on this copy.
                this.currentLocationItem = new Location(scanLocation.postalCode, scanLocation.source, scanLocation.locality, scanLocation.adminArea);
                view = this.getLayoutInflater().inflate(R.layout.location_profile_item, this.locationList, false);
                ImageView imageView = view.findViewById(com.facebook.R.id.icon);
                TextView locality = view.findViewById(R.id.locality);
                TextView adminArea = view.findViewById(R.id.admin_area);
                TextView postalCode = view.findViewById(R.id.zip_code);
                TextView source = view.findViewById(R.id.state);
                View arrowView = view.findViewById(R.id.expand_btn);
                View btnArea = view.findViewById(R.id.btn_area);
                View locationDetail = view.findViewById(R.id.location_detail);
                View setHome = view.findViewById(R.id.set_home);
                View remove = view.findViewById(R.id.remove);

                remove.setVisibility(View.GONE);

                imageView.setImageResource(R.drawable.nav_icon_location);
                locality.setText(this.currentLocationItem.locality);
                adminArea.setText(this.currentLocationItem.adminArea);
                postalCode.setText(this.currentLocationItem.postalCode);
                source.setVisibility(View.VISIBLE);
                source.setText(R.string.lp_current_location);
                if (!this.isAddingLocation) {
                    // INVISIBLE rather than GONE keeps the arrow's space, so the text stays
                    // aligned with the adapter's rows.
                    arrowView.setVisibility(View.INVISIBLE);
                }

                // Builds by hand the same ViewHolder that adapter rows use, so listeners reading
                // the tag treat the header like a saved-location row.
                this.headerViewHolder = new LocationListAdapter.ViewHolder();
                this.headerViewHolder.btnArea = btnArea;
                this.headerViewHolder.locationDetail = locationDetail;
                this.headerViewHolder.viewChannelText = view.findViewById(R.id.view_channel_txt);
                this.headerViewHolder.viewChannel = view.findViewById(R.id.view_channel);
                this.headerViewHolder.viewChannelText.setText(this.getString(R.string.lp_view_channel));
                this.headerViewHolder.viewChannel.setTag(this.headerViewHolder);
                this.headerViewHolder.viewChannel.setOnClickListener(new ViewChannelClickListener(this));
                this.headerViewHolder.location = this.currentLocationItem;
                this.headerViewHolder.expandBtn = arrowView;

                setHome.setOnClickListener(this.headerClickListener);
                setHome.setTag(this.headerViewHolder);
                // Adding mode uses a different row background from the other modes.
                if (!this.isAddingLocation) {
                    locationDetail.setBackgroundResource(R.drawable.lp_single_selector);
                } else {
                    locationDetail.setBackgroundResource(R.drawable.bg_location_profile_single);
                }

                this.setOnClickListenerRecursive(locationDetail, new ExpandLocationClickListener(this, btnArea, locationDetail));
            }
        } else {
            view = this.getLayoutInflater().inflate(R.layout.location_profile_search_hint_item, this.locationList, false);
            ImageView imageView = view.findViewById(com.facebook.R.id.icon);
            imageView.setImageResource(R.drawable.nav_icon_location);
            TextView textView = view.findViewById(R.id.locality);
            textView.setText(R.string.use_current_location);

            View locationDetail = view.findViewById(R.id.location_detail);
            locationDetail.setBackgroundResource(R.drawable.lp_single_selector);
            this.setOnClickListenerRecursive(locationDetail, new LocationPermissionClickListener(this));
        }

        if (view != null) {
            // Adds a 6 dp bottom padding converted to pixels. Density 2.0 gives 12 px, and density
            // 2.625 gives 15.75, which the cast truncates to 15.
            int margin = (int)(6 * this.getResources().getDisplayMetrics().density);
            view.setPadding(0, 0, 0, margin);
        }
        return view;
    }

    /**
     * Returns whether an update was dispatched. Action 2 replaces zipLocation, actions 1 and 5
     * append a location, action 3 adds through buildAddOrder, and action 4 removes the given
     * location. Each action sends the whole list as an "order" JSON.
     */
    public final boolean submitLocationChange(Location location, int action, boolean isFinishing, boolean fromSearch) {
        boolean success = false;
        UpdateLocationsTask task = new UpdateLocationsTask(searchCallback);
        task.timeout = 3000;
        if (location != null) {
            // The result name is set except for a search pick in manage or For You mode that
            // started with no saved locations. Example: fromSearch true, isManageMode true and
            // hasPickedLocations false leaves locationName unchanged.
            if (!fromSearch || (this.isAddingLocation && this.hasPickedLocations) || (!this.isManageMode && !this.isForYou)) {
                this.locationName = location.locality + ", " + location.adminArea;
                this.pickedZipcode = location.postalCode;
            }

            // The label lets action 1 or 5 leave the switch at once when the location already
            // exists, leaving success false.
            update:
            switch (action) {
                // The replacement keeps the "userPick" source when zipLocation had it and uses
                // "userMultiPick" otherwise.
                case 2:
                    Location newLoc = new Location(location.postalCode,
                            "userPick".equals(this.zipLocation.source) ? "userPick" : "userMultiPick",
                            location.locality, location.adminArea);

                    JSONObject params = StringUtils.newJsonObject("Name", location.name);
                    try {
                        params.put("Current Location", !fromSearch);
                    } catch (Exception e) {
                    }
                    Analytics.logEvent("Change Location", params, false);
                    boolean hasZip = false;

                    List<Location> userLocations = AppSettingsManager.getInstance().locationList;
                    try {
                        Location oldLoc = this.zipLocation;
                        JSONArray locations = new JSONArray();
                        if (userLocations == null || userLocations.size() == 0) {
                            locations.put(newLoc.toJson());
                            success = true;
                        } else {
                            // Example: saved [gps 94043, userPick 10001], zipLocation userPick
                            // 10001, and a pick of 60601 sends [gps 94043, userPick 60601] with
                            // success true. Picking a zip already saved as a user choice returns
                            // false and sends nothing.
                            for (Location loc : userLocations) {
                                if (loc.postalCode.equals(newLoc.postalCode) && (loc.source.equals("userMultiPick") || loc.source.equals("userPick"))) {
                                    // location exists
                                    return false;
                                }
                                if (loc.postalCode.equals(oldLoc.postalCode) && loc.source.equals(oldLoc.source)) {
                                    // replace
                                    hasZip = true;
                                    locations.put(newLoc.toJson());
                                } else {
                                    locations.put(loc.toJson());
                                }
                            }
                            // Success requires that some entry matched zipLocation's postal code
                            // and source. An empty saved list succeeds with only the new entry.
                            success = hasZip;
                        }

                        JSONObject jsonOrder = new JSONObject();
                        jsonOrder.putOpt("order", locations);

                        task.orderJson = jsonOrder.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                case 5:
                    // The new location is always added as "userMultiPick".
                    newLoc = new Location(location.postalCode, "userMultiPick", location.locality, location.adminArea);

                    Analytics.logPageSource("Add Location", this.sourceAction.pageName, location.name);

                    hasZip = false;
                    boolean isUserPick = "userPick".equals(newLoc.source);
                    userLocations = AppSettingsManager.getInstance().locationList;

                    try {
                        Location oldLoc = null;
                        JSONArray locations = new JSONArray();
                        if (userLocations == null || userLocations.size() == 0) {
                            locations.put(newLoc.toJson());
                        } else {
                            if (isUserPick) {
                                locations.put(newLoc.toJson());
                            }

                            for (int i = 0; i < userLocations.size(); ++i) {
                                Location loc = userLocations.get(i);

                                // An existing user-chosen entry with the same zip leaves the
                                // switch through the label, so nothing is dispatched. Any other
                                // user-chosen entry sets hasZip.
                                boolean isUserMultiPick = "userPick".equals(loc.source) || "userMultiPick".equals(loc.source);
                                if (isUserMultiPick) {
                                    if (loc.postalCode.equals(newLoc.postalCode)) {
                                        // location exists
                                        break update;
                                    }
                                    hasZip = true;
                                } else if (WebUtilsKt.getIntOr("profile1_picked_Location", 1) == 1) {
                                    if (oldLoc == null
                                            || "ip".equals(oldLoc.source)
                                            || ("elasticSearch".equals(oldLoc.source) && "gps".equals(loc.source))) {
                                        oldLoc = loc;
                                    }
                                }

                                // Only the sent entry is changed; the cached location keeps its source.
                                JSONObject entry = loc.toJson();
                                if (isUserPick && "userPick".equals(loc.source)) {
                                    entry.put("source", "userMultiPick");
                                }
                                locations.put(entry);
                            }

                            if (!isUserPick) {
                                locations.put(newLoc.toJson());
                                // With no user-chosen entry present, the candidate is appended
                                // again as userMultiPick after the new location. Only the sent
                                // entry carries that source; the cached object keeps its own.
                                // Example: [gps 94043] plus an add of 10001 sends [gps 94043,
                                // userMultiPick 10001, userMultiPick 94043].
                                if (!hasZip && oldLoc != null) {
                                    JSONObject entry = oldLoc.toJson();
                                    entry.put("source", "userMultiPick");
                                    locations.put(entry);
                                }
                            }
                        }

                        JSONObject jsonOrder = new JSONObject();
                        jsonOrder.putOpt("order", locations);

                        task.orderJson = jsonOrder.toString();
                        // Success is set whenever the order was built, including when the saved
                        // list was empty.
                        success = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Adds the location as "userPick", and task.buildAddOrder builds the order and
                // decides success.
                case 3:
                    newLoc = new Location(location.postalCode, "userPick", location.locality, location.adminArea);

                    Analytics.logPageSource("Add Location", this.sourceAction.pageName, location.name);
                    userLocations = AppSettingsManager.getInstance().locationList;
                    success = task.buildAddOrder(newLoc, userLocations);
                    break;
                // Drops every entry that matches both postal code and source, and sends the rest.
                // Success is true only if at least one entry was dropped, so an empty list sends
                // nothing.
                case 4:
                    Analytics.logPageSource("Remove Location", ActionSource.SIDEBAR.pageName, location.name);

                    userLocations = AppSettingsManager.getInstance().locationList;
                    try {
                        JSONArray locations = new JSONArray();
                        if (userLocations != null && userLocations.size() > 0) {
                            for (Location loc : userLocations) {
                                if (location.postalCode.equals(loc.postalCode) && location.source.equals(loc.source)) {
                                    success = true;
                                } else {
                                    locations.put(loc.toJson());
                                }
                            }
                        }
                        JSONObject jsonOrder = new JSONObject();
                        jsonOrder.putOpt("order", locations);

                        task.orderJson = jsonOrder.toString();
                    } catch (Exception e) {

                    }
                    break;
            }
        }

        if (success) {
            if (!locationChanged) {
                locationChanged = true;
            }
            // Example: isFinishing and fromSearch together give "finishsearch", fromSearch alone
            // gives "search", and action 5 always replaces the tag with "view_channel".
            String tag = "";
            if (isFinishing) {
                tag = "finish";
            }
            if (fromSearch) {
                tag += "search";
            }
            if (action == 5) {
                tag = "view_channel";
            }
            task.tag = tag;
            task.dispatch();
            // The overlay is shown once per dispatch and turns off clicks across the whole root
            // tree. The delayed hide restores the page after 5000 ms even when no reply has
            // arrived.
            View progressView = this.findViewById(R.id.progress_view);
            if (progressView != null && !this.isProgressShowing) {
                this.isProgressShowing = true;
                progressView.setVisibility(View.VISIBLE);
                this.setViewClickableRecursive(this.findViewById(R.id.root_view), false);

                this.handler.postDelayed(this::hideProgressOverlay, 5000L);
            }
        } else if (action == 5) {
            finishWithLocation(location);
        }
        return success;
    }

    // Hides the progress overlay and makes the page clickable again
    public final void hideProgressOverlay(){
        // The isProgressShowing check makes a second call do nothing, so the reply and the delayed
        // hide can both call this method.
        View progressView = this.findViewById(R.id.progress_view);
        if (progressView != null && this.isProgressShowing) {
            this.isProgressShowing = false;
            this.setViewClickableRecursive(this.findViewById(R.id.root_view), true);
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Submits with isFinishing true and fromSearch false. If nothing is dispatched the screen
     * finishes at once; otherwise the reply's "finish" tag finishes it.
     */
    public final void submitLocationAndFinish(Location location, int action) {
        this.hideSoftKeyboard();
        if (!submitLocationChange(location, action, true, false)) {
            this.finishWithResult();
        }
    }
}
