package com.renteto.ui.home;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renteto.ParticleApplication;
import com.renteto.job.ClearCacheWorker;
import com.renteto.ui.guide.RootActivity;
import com.particlenews.ui.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.NotificationsInboxFragment;
import unnamed.AppState;
import unnamed.AppSettingsManager;
import unnamed.DimenUtils;
import unnamed.DeepLinkRoutes;
import unnamed.Analytics;
import unnamed.HomeChannelFragment;
import unnamed.TabIndexParser;
import unnamed.JsonUtils;
import unnamed.ChannelPagerAdapter;
import unnamed.ActionSource;
import unnamed.DialogDismissClickListener;
import unnamed.AnalyticsEvent;
import unnamed.UpgradeClickListener;
import unnamed.LocationUtil;
import unnamed.ExperimentConfig;
import unnamed.ExitRunnable;
import unnamed.FetchThrottle;
import unnamed.AppExecutors2;
import unnamed.TabTransitionCallback;
import unnamed.WebUtilsKt;
import unnamed.ParticleAppUtils;
import unnamed.TrackingEvent;
import unnamed.NewsStatusRegistry;
import unnamed.DeepLinkRouter;
import unnamed.EventParams;
import unnamed.SettingsFragment;
import unnamed.DeepLinkAction;
import unnamed.UpgradeChecker;
import unnamed.ChannelRegistry;
import unnamed.StringUtils;
import unnamed.MessageFetcher;
import unnamed.ListenerRegistry;
import unnamed.AccountSession;
import unnamed.ProgressListener;
import unnamed.InboxLoader;

/**
 * Home screen with bottom navigation over three fragments tagged "channel", "inbox" and "me".
 * These tags are used both for fragment manager lookups and for analytics, so they must stay in
 * step.
 */
public class HomeActivity extends BaseHomeActivity
        implements
        BottomNavigationView.OnNavigationItemSelectedListener,
        ProgressListener,
        AppSettingsManager.EventListener {

    public static final int INITIAL_VALUE;

    public Fragment inboxFragment;
    public SettingsFragment meFragment;

    public Fragment currentFragment;
    public String defaultTab;
    public String channelAction;
    public String channelContext;
    public boolean restartToRoot = false;
    public BottomNavigationView bottomNavigation;
    public FragmentManager fragmentManager;
    public BroadcastReceiver broadcastReceiver;

    public long backPressTime = 0L;
    public int inboxTab;
    public AlertDialog upgradeDialog = null;

    public CustomFontTextView notificationBadge;

    /**
     * -1 means the tab view clock has not started; reportTabViewTime only starts it and logs
     * nothing.
     */
    public long tabStartTime = -1L;

    static {
        INITIAL_VALUE = 0;
    }

    public final InboxLoader feedLoader = new InboxLoader();
    public final MessageFetcher pageLoader = new MessageFetcher();

    public void refreshInboxFragment() {
        Fragment fragment = this.inboxFragment;
        if (fragment instanceof NotificationsInboxFragment) {
            ((NotificationsInboxFragment) fragment).refreshLists(true);
        }
    }

    /**
     * A count above zero shows the badge, capped at "99+" (for example 150 shows "99+"). Zero or a
     * negative count hides the badge if one exists.
     */
    public void updateBadge(int count) {
        if (count > 0) {
            CustomFontTextView badge = this.notificationBadge;
            // The badge is inflated once and reused. With attachToRoot false it is not yet in any
            // parent, so it gets attached below.
            if (badge == null) {
                this.notificationBadge = (CustomFontTextView) this.getLayoutInflater()
                        .inflate(R.layout.noti_badge, (ViewGroup) this.findViewById(R.id.home_root_view), false);
            }

            String text;
            if (count > 99) {
                text = "99+";
            } else {
                text = String.valueOf(count);
            }
            this.notificationBadge.setText(text);

            // Once attached, later calls only update the text and make it visible, so the badge is
            // never added twice.
            if (this.notificationBadge.getParent() != null) {
                this.notificationBadge.setVisibility(View.VISIBLE);
                return;
            }

            if (this.bottomNavigation != null) {
                BottomNavigationMenuView menuView = (BottomNavigationMenuView) this.bottomNavigation.getChildAt(0);
                ImageView iconView = null;
                View targetView = null;
                int targetIndex = 0;

                // There is no break, so the last item with the notifications id wins. If no item
                // matches, the badge stays detached and the next call tries again.
                for (int index = 0; index < menuView.getChildCount(); index++) {
                    if (menuView.getChildAt(index).getId() == R.id.menu_bottom_nav_notifications) {
                        targetView = menuView.getChildAt(index);
                        targetIndex = index;
                    }
                }

                if (targetView instanceof BottomNavigationItemView) {
                    BottomNavigationItemView itemView = (BottomNavigationItemView) targetView;
                    int childCount = itemView.getChildCount();

                    for (int index = 0; index < childCount; index++) {
                        View child = itemView.getChildAt(index);
                        if (child instanceof ImageView) {
                            iconView = (ImageView) child;
                            break;
                        }
                    }

                    // Places the badge over the icon of the notifications tab
                    if (iconView != null) {
                        this.bottomNavigation.addView(this.notificationBadge);

                        // Items are assumed to share the padded screen width evenly. For example,
                        // screen 1080, padding 24 and 4 items gives (1080 - 48) / 4 = 258 px per
                        // item.
                        final int itemWidth = (DimenUtils.getScreenWidth() - this.getResources()
                                .getDimensionPixelSize(R.dimen.bottom_navi_padding) * 2) / menuView.getChildCount();

                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.notificationBadge.getLayoutParams();

                        // Integer division. A 56 px bar gives a 5 px top margin.
                        lp.topMargin = this.getResources()
                                .getDimensionPixelSize(R.dimen.bottom_navi_height) / 10;

                        // Starts at the centre of the item, then shifts right by an eighth of the
                        // icon size. For index 2, 258 px items and a 24 px icon: 2.5 * 258 + 3 =
                        // 648 px.
                        lp.leftMargin = (int) ((targetIndex + 0.5) * itemWidth + this.getResources()
                                .getDimensionPixelSize(R.dimen.bottom_navi_icon) / 8);
                    }
                }
            }
        } else {
            TextView textView = this.notificationBadge;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the given fragment and hides the other tabs. A null fragment is ignored, and tag must
     * not be null because it is switched on by hash.
     */
    public final void switchTab(Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }

        // While the channel tab is shown, the home item reads as a refresh action.
        MenuItem menuItem = this.bottomNavigation.getMenu().findItem(R.id.menu_bottom_nav_home);
        if ("channel".equals(tag)) {
            menuItem.setTitle(R.string.refresh_txt);
        } else {
            menuItem.setTitle(R.string.bottom_navi_home);
        }

        if (this.currentFragment != fragment) {
            // Must run before defaultTab is changed below, so that time is booked to the tab being
            // left.
            this.reportTabViewTime();
            FragmentManager manager = this.fragmentManager;
            FragmentTransaction ft = manager.beginTransaction();

            Fragment streamFragment = this.streamFragment;
            if (streamFragment != null && streamFragment.isAdded()) {
                ft.hide(this.streamFragment);
            }

            Fragment inboxFragment = this.inboxFragment;
            if (inboxFragment != null && inboxFragment.isAdded()) {
                ft.hide(this.inboxFragment);
            }

            Fragment meFragment = this.meFragment;
            if (meFragment != null && meFragment.isAdded()) {
                ft.hide(this.meFragment);
            }

            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.frag_content, fragment, tag);
            }

            TabTransitionCallback callback = new TabTransitionCallback(this, fragment);

            // Runs the callback once the transaction has been committed
            ft.runOnCommit(callback);
            ft.commitAllowingStateLoss();

            int pageIndex = -1;
            // Only "me", "inbox" and "following" log a page event. "channel" and any other tag log
            // nothing here.
            switch (tag.hashCode()) {
                case 3480:
                    if (tag.equals("me")) {
                        pageIndex = 0;
                    }
                    break;
                case 765915793:
                    if (tag.equals("following")) {
                        pageIndex = 2;
                    }
                    break;
                case 100344454:
                    if (tag.equals("inbox")) {
                        pageIndex = 1;
                    }
            }

            switch (pageIndex) {
                case 0:
                    Analytics.logEvent("Me Page", null, false);
                    break;
                case 1:
                    Analytics.logEvent("Inbox Page", null, false);
                    break;
                case 2:
                    Analytics.logEvent("Following Page", null, false);
            }

            // defaultTab also serves as the saved tab and the key for reportTabViewTime.
            this.currentFragment = fragment;
            this.defaultTab = tag;
        } else {
            // Tapping the already shown home tab refreshes its feed instead of switching.
            HomeChannelFragment streamFragment = this.streamFragment;
            if (fragment == streamFragment) {
                streamFragment.refreshCurrentFeed(false, false, 9);
            }
        }
    }

    /**
     * Shows the fragment of the picked bottom tab, creating it on first use. The inbox opens on
     * inboxTab.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_bottom_nav_home) {
            logBottomTabTap("Home");
            this.switchTab(this.streamFragment, "channel");
        } else if (itemId == R.id.menu_bottom_nav_notifications) {
            if (this.inboxFragment == null) {
                NotificationsInboxFragment inbox = new NotificationsInboxFragment();
                Bundle args = new Bundle();
                args.putInt("default_tab", this.inboxTab);
                inbox.setArguments(args);
                this.inboxFragment = inbox;
            }
            logBottomTabTap("Inbox");
            this.switchTab(this.inboxFragment, "inbox");
        } else if (itemId == R.id.menu_bottom_nav_setting) {
            if (this.meFragment == null) {
                this.meFragment = new SettingsFragment();
            }
            logBottomTabTap("Me");
            this.switchTab(this.meFragment, "me");
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onProgress(int progress) {
        updateBadge(progress);
    }

    @Override
    public void onEvent(String eventType) {
        // The badge shows unread pushes plus unread messages. Other event types leave it
        // unchanged.
        if ("message".equals(eventType) || "push_data".equals(eventType) || "message_push".equals(eventType)) {
            int unreadMsgCount = AppSettingsManager.getInstance().getUnreadMsgCount();
            updateBadge(AppSettingsManager.getInstance().getUnreadPushCount() + unreadMsgCount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is passed to the callback manager first, whatever its request code.
        AppState.getCallbackManager().onActivityResult(requestCode, resultCode, intent);
        // These two codes go to the settings fragment only if it exists; otherwise they fall
        // through to the checks below.
        if (requestCode == 9001 || requestCode == 108) {
            SettingsFragment settingsFragment = meFragment;
            if (settingsFragment != null) {
                settingsFragment.onActivityResult(requestCode, resultCode, intent);
                return;
            }
        }

        if (requestCode == 101) {
            // -1 is Activity.RESULT_OK.
            if (resultCode == -1) {
                // A result without an intent counts as an account change. With an intent, the
                // "AccountChanged" extra must be true.
                if (intent != null) {
                    boolean changed = intent.getBooleanExtra("AccountChanged", false);
                    if (changed) {
                        refreshInboxFragment();
                        AccountSession.setChanged(true);
                        AccountSession.reload();
                        refreshStream();
                    }
                } else {
                    refreshInboxFragment();
                    AccountSession.setChanged(true);
                    AccountSession.reload();
                    refreshStream();
                }
            }

        } else if (requestCode == 2002) {
            if (resultCode == -1) {
                LocationUtil.requestLocation(true, true);
                List<JSONObject> pendingEvents = Analytics.pendingEvents;
                Analytics.logEvent("Location Dialog Enable", null, false);
            } else {
                List<JSONObject> pendingEvents = Analytics.pendingEvents;
                Analytics.logEvent("Location Dialog Cancel", null, false);
            }

        } else if (requestCode == 9003) {
            if (resultCode == -1) {
                boolean isViewChannel = intent.getBooleanExtra("isViewChannel", false);
                boolean isUserPick = intent.getBooleanExtra("isUserPick", false);
                String zipcode = intent.getStringExtra("pickedZipcode");
                intent.getStringExtra("location_name");
                handleLocationPicked(isUserPick, isViewChannel, zipcode);
            }

        } else if (requestCode == 109) {
            Analytics.debugLog("res " + resultCode);
        } else if (requestCode == 110 && resultCode == 2) {
            refreshStream();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (streamFragment == null && fragment instanceof HomeChannelFragment) {
            this.streamFragment = (HomeChannelFragment) fragment;
        } else if (inboxFragment == null && fragment instanceof NotificationsInboxFragment) {
            this.inboxFragment = fragment;
        } else if (meFragment == null && fragment instanceof SettingsFragment) {
            this.meFragment = (SettingsFragment) fragment;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The home tab gets its own status bar colour; other tabs get colour 0.
        if (currentFragment == streamFragment) {
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.bg_home_channel_tab));
        } else {
            this.getWindow().setStatusBarColor(0);
        }
    }

    @Override
    public void onBackPressed() {
        HomeChannelFragment streamFragment = this.streamFragment;
        if (streamFragment != null) {
            int selectedIndex = streamFragment.selectedIndex;
            if (streamFragment.isHidden()) {
                this.bottomNavigation.setSelectedItemId(R.id.menu_bottom_nav_home);
                // Resetting to 0 means the next press starts a new exit confirmation.
                this.backPressTime = 0L;
                if (selectedIndex != 0) {
                    this.streamFragment.viewPager.setCurrentItem(0);
                }
                return;
            }
            if (selectedIndex != 0) {
                this.streamFragment.viewPager.setCurrentItem(0);
                this.backPressTime = 0L;
                return;
            }
        }

        // A second press within five seconds leaves the app
        long now = System.currentTimeMillis();
        long lastPressTime = this.backPressTime;
        // 0 means no pending first press. For example, presses at 1000 and 4000 ms (3000 ms apart)
        // exit; presses 6000 ms apart only restart the wait.
        if (lastPressTime != 0L && now - lastPressTime <= 5000L) {
            super.onBackPressed();
            AppExecutors2.diskIoExecutor.execute(ExitRunnable.INSTANCE);
            BroadcastReceiver receiver = this.broadcastReceiver;
            // The field is cleared after unregistering so onDestroy does not unregister the same
            // receiver again.
            if (receiver != null) {
                this.unregisterReceiver(receiver);
                this.broadcastReceiver = null;
            }
            return;
        }

        // The first press records its time, refreshes the feed and asks for confirmation.
        this.backPressTime = now;
        this.streamFragment.refreshCurrentFeed(false, true, 7);
        ParticleAppUtils.showToastRes(R.string.exit_confirm, false);
        Analytics.logEvent("Back Button", null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewName = "uiBottomNavHome";

        this.setContentView(R.layout.activity_bottom_navi_home);
        this.fragmentManager = this.getSupportFragmentManager();
        (this.bottomNavigation = (BottomNavigationView) this.findViewById(R.id.bottom_navigation))
                .setItemIconTintList(null);
        this.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Must come after bottomNavigation is set, because parseIntent selects a menu item on it.
        this.parseIntent();
        // After a restore, the saved tab overrides any tab taken from the intent.
        if (savedInstanceState != null) {
            this.streamFragment = (HomeChannelFragment) this.fragmentManager.findFragmentByTag("channel");
            this.inboxFragment = this.fragmentManager.findFragmentByTag("inbox");
            this.meFragment = (SettingsFragment) this.fragmentManager.findFragmentByTag("me");
            if (!TextUtils.isEmpty(this.defaultTab = savedInstanceState.getString("tag"))) {
                this.switchTab(this.fragmentManager.findFragmentByTag(this.defaultTab), this.defaultTab);
            }
        }

        // Only built when it was not restored, so a restored instance keeps its state.
        if (this.streamFragment == null) {
            this.streamFragment = HomeChannelFragment.newInstance(this.channelAction, this.channelContext);
        }

        // HOME_PAGE is the default; an "action_source" extra replaces it.
        this.streamFragment.feedType = ActionSource.HOME_PAGE;
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            ActionSource actionSource = (ActionSource) bundle.getSerializable("action_source");
            if (actionSource != null) {
                this.streamFragment.feedType = actionSource;
                // Logs a push channel click only for PUSH or PULL sources with source_type 0.
                if (bundle.getInt("source_type", -1) == 0 && (actionSource.equals(ActionSource.PUSH) || actionSource.equals(
                        ActionSource.PULL))) {
                    String pushId = bundle.getString("pushId");
                    String docId = bundle.getString("doc_id");
                    String reqCxt = bundle.getString("reqContext");
                    String pushSrc = bundle.getString("pushSrc");
                    String reason = bundle.getString("reason");
                    String ctx = bundle.getString("ctx");
                    // This channel id comes from parseIntent, because the saved id is read only
                    // later.
                    String channelId = this.channelId;
                    String actionSrc = actionSource.value;

                    JSONObject data = new JSONObject();
                    JsonUtils.putString(data, "push_id", pushId);
                    JsonUtils.putString(data, "reason", reason);
                    JsonUtils.putString(data, "channel_id", channelId);
                    JsonUtils.putString(data, "docid", docId);
                    JsonUtils.putString(data, "actionSrc", actionSrc);
                    JsonUtils.putString(data, "req_context", reqCxt);
                    JsonUtils.putString(data, "pushSrc", pushSrc);
                    // ctx must hold a JSON object. If it does not parse, it is left out and the
                    // event is still logged.
                    if (!TextUtils.isEmpty(ctx)) {
                        try {
                            data.putOpt("ctx", new JSONObject(ctx));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    ActionLogger.log(AnalyticsEvent.clickPushChannel, data);
                }
            }
        }

        if (savedInstanceState != null) {
            // Channel id priority: saved state, then intent, then the stored "home_screen_id".
            this.channelId = savedInstanceState.getString("channelid");
        }

        String homeScreenId = WebUtilsKt.getString("home_screen_id");
        if (this.channelId == null && !TextUtils.isEmpty(homeScreenId)) {
            this.channelId = homeScreenId;
        }

        // Removed again in onDestroy.
        AppSettingsManager.getInstance().listeners.add(this);
        // Defaults to the home tab only when neither the intent nor saved state named a tab.
        if (TextUtils.isEmpty(this.defaultTab)) {
            logBottomTabTap("Home");
            this.switchTab(this.streamFragment, "channel");
        }

        if (FetchThrottle.shouldFetch(17, false)) {
            ChannelRegistry.getInstance().fetchChannels(false);
        }

        ParticleAppUtils.recordScreen("BottomNaviHomeActivity");
        List<JSONObject> pendingEvents = Analytics.pendingEvents;
        currentLocality = "Stream Page";
        // Without permission the stored permission count is reset to 0; with permission, location
        // is requested now.
        if (!LocationUtil.hasLocationPermission()) {
            WebUtilsKt.putInt2("location_permission_count", 0);
        } else {
            LocationUtil.showLocationSettingsDialog(this);
            ParticleAppUtils.reportLocationPermission(true);
        }

        ListenerRegistry registry = ListenerRegistry.Holder.instance;
        // Registration is synchronized on the registry, matching the removal in onDestroy.
        synchronized (registry) {
            registry.listeners.add(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettingsManager.getInstance().listeners.remove(this);
        // Skipped when the activity finishes to restart at RootActivity.
        if (!restartToRoot && FetchThrottle.shouldFetch(10, false)) {
            OneTimeWorkRequest clearCacheRequest = new OneTimeWorkRequest.Builder(ClearCacheWorker.class).build();
            WorkManager.getInstance(ParticleApplication.instance).enqueueUniqueWork("clear_cache", ExistingWorkPolicy.KEEP, clearCacheRequest);
        }

        ParticleApplication.instance.flushLog();
        BroadcastReceiver receiver = this.broadcastReceiver;
        if (receiver != null) {
            this.unregisterReceiver(receiver);
            this.broadcastReceiver = null;
        }

        ListenerRegistry registry = ListenerRegistry.Holder.instance;
        synchronized (registry) {
            registry.listeners.remove(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.parseIntent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, which restarts the clock, so time in the background is not counted.
        this.reportTabViewTime();
    }

    @Override
    @TargetApi(11)
    public void onResume() {
        super.onResume();
        // Leaving and returning cancels any pending back press confirmation.
        this.backPressTime = 0L;
        this.tabStartTime = System.currentTimeMillis();
        // This flag is cleared before restarting, so the restart happens once. restartToRoot then
        // stops onDestroy from scheduling cache clearing.
        if (AppState.reportedFlag) {
            this.restartToRoot = true;
            AppState.reportedFlag = false;
            this.startActivity(new Intent(this, RootActivity.class));
            this.finish();
            return;
        }

        ParticleApplication application = this.application;
        // A one-time flag; channels refresh only if the home tab is current.
        if (application.hasUnusedFlag) {
            application.hasUnusedFlag = false;
            HomeChannelFragment streamFragment = this.streamFragment;
            if (streamFragment != null && streamFragment == this.currentFragment) {
                ChannelRegistry.getInstance().refreshChannels(true, false);
            }
        }

        // A pending channel id is applied only while the home tab is shown, then cleared so it
        // applies once.
        String channelId = this.channelId;
        if (channelId != null) {
            Fragment fragment = this.currentFragment;
            HomeChannelFragment streamFragment = this.streamFragment;
            if (fragment == streamFragment && streamFragment != null) {
                streamFragment.selectedChannelId = channelId;
                this.channelId = null;
            }
        }

        // No buckets means channels were never loaded, so they are fetched again.
        if (AppSettingsManager.getInstance().getBuckets().size() == 0) {
            ChannelRegistry.getInstance().fetchChannels(false);
        }

        AlertDialog dialog = this.upgradeDialog;
        boolean isDialogShowing = dialog != null && dialog.isShowing();

        // A dialog that is already showing is not stacked again.
        if (!isDialogShowing) {
            UpgradeChecker upgradeChecker = UpgradeChecker.getInstance();
            boolean hasUpdate;
            // Checks for a new version at most once a day
            if (System.currentTimeMillis() - upgradeChecker.lastCheckTime > 86400000L) {
                upgradeChecker.check(false);
                UpgradeChecker.UpgradeInfo upgradeInfo = upgradeChecker.info;
                if (upgradeInfo != null) {
                    hasUpdate = upgradeInfo.hasUpdate;
                } else {
                    hasUpdate = false;
                }
            } else {
                hasUpdate = false;
            }

            if (hasUpdate) {
                List<JSONObject> pendingEvents = Analytics.pendingEvents;
                Analytics.logEvent("Show Upgrade Dialog", new JSONObject(), true);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_app_update_fullscreen, null);
                TextView cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
                TextView updateButton = (TextView) view.findViewById(R.id.btn_update);
                // Neither back nor an outside touch closes the dialog; only its two buttons do.
                builder.setCancelable(false);
                AlertDialog fullscreenUpgradeDialog = builder.create();
                fullscreenUpgradeDialog.setView(view);
                fullscreenUpgradeDialog.setCanceledOnTouchOutside(false);
                UpgradeChecker.UpgradeInfo latestInfo = UpgradeChecker.getInstance().info;
                String updateUrl = latestInfo == null ? null : latestInfo.updateUrl;
                updateButton.setOnClickListener(new UpgradeClickListener(updateUrl, this, fullscreenUpgradeDialog));
                cancelButton.setOnClickListener(new DialogDismissClickListener(fullscreenUpgradeDialog));
                this.upgradeDialog = fullscreenUpgradeDialog;
                fullscreenUpgradeDialog.show();
                Window window = this.upgradeDialog.getWindow();
                if (window != null) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.getDecorView().setBackgroundColor(Color.WHITE);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    // On API 28 and later the dialog also draws into the display cutout area.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        WindowManager.LayoutParams cutoutParams = window.getAttributes();
                        cutoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        window.setAttributes(cutoutParams);
                        window.getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    window.setAttributes(params);
                }

                UpgradeChecker updateChecker = UpgradeChecker.getInstance();
                // Stores the check time and clears the cached update info, so the dialog does not
                // return until the next daily check finds an update.
                WebUtilsKt.putLong("remote_version_last", updateChecker.lastCheckTime = System.currentTimeMillis());
                updateChecker.info = null;
                WebUtilsKt.putString("remote_version", "");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        HomeChannelFragment streamFragment = this.streamFragment;
        if (streamFragment != null) {
            outState.putString("channelid", streamFragment.getCurrentChannelId());
        }
        if (!TextUtils.isEmpty(defaultTab)) {
            outState.putString("tag", defaultTab);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        NewsStatusRegistry.flush();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every focus gain reloads both loaders and recomputes the badge.
        if (hasFocus) {
            InboxLoader feedLoader = this.feedLoader;
            feedLoader.pushDataList = null;
            feedLoader.new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

            MessageFetcher pageLoader = this.pageLoader;
            pageLoader.messages = null;
            pageLoader.new FetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

            int unreadMsgCount = AppSettingsManager.getInstance().getUnreadMsgCount();
            updateBadge(AppSettingsManager.getInstance().getUnreadPushCount() + unreadMsgCount);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every start from this screen, including the restart to RootActivity, uses the slide in
        // animation.
        super.startActivity(intent);
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    /**
     * Logged as a tap with the red dot flag always false.
     */
    public final void logBottomTabTap(String tabName) {
        List<JSONObject> pendingEvents = Analytics.pendingEvents;
        EventParams jsonNode = Analytics.createParams("Bottom Tab Index", tabName);
        jsonNode.putBoolean("Red Dot", Boolean.FALSE);
        jsonNode.putString("source", "tap");
        Analytics.track(TrackingEvent.GO_TAB, jsonNode, !ExperimentConfig.hasBlacklistEvent());
    }

    /**
     * Logs how long the current tab was shown, then restarts the clock from now.
     */
    public final void reportTabViewTime() {
        if (TextUtils.isEmpty(defaultTab)) {
            return;
        }

        long now = System.currentTimeMillis();
        if (tabStartTime == -1L) {
            tabStartTime = now;
            return;
        }

        String tabIndex = "0";
        String tabName;
        // These indices are for this log only (channel 0, inbox 1, me 2); parseIntent numbers the
        // tabs differently. An unknown tab logs index "0" with an empty name.
        switch (defaultTab) {
            case "me":
                tabIndex = "2";
                tabName = "Setting";
                break;
            case "inbox":
                tabIndex = "1";
                tabName = "Inbox";
                break;
            case "channel":
                tabName = "Home";
                break;
            default:
                tabName = "";
                break;
        }

        // For example, a start at 10000 and now at 25000 gives a time of 15000 ms.
        long duration = now - tabStartTime;
        JSONObject params = StringUtils.newJsonObjectPair("tabIndex", tabIndex, "tabName", tabName);
        try {
            params.put("time", duration);
        } catch (Exception e) {
            // the key is never null, so this cannot fail
        }
        ActionLogger.log(AnalyticsEvent.tabBarViewTime, params);
        tabStartTime = now;
    }

    /**
     * A user pick jumps to the channel with id "-999" if the adapter has one. Otherwise the
     * channels are updated with the zipcode. A non-channel result refreshes the stream. Always
     * ends on the home tab.
     */
    public void handleLocationPicked(boolean isUserPick, boolean isViewChannel, String zipcode) {
        if (isViewChannel) {
            HomeChannelFragment homeFragment = this.streamFragment;
            if (homeFragment != null) {
                ChannelPagerAdapter channelAdapter = homeFragment.channelAdapter;
                if (channelAdapter != null) {
                    if (isUserPick) {
                        int channelIndex = channelAdapter.indexOfChannel("-999");
                        if (channelIndex > -1) {
                            homeFragment.selectedIndex = channelIndex;
                            homeFragment.viewPager.setCurrentItem(channelIndex);
                        }
                    } else {
                        channelAdapter.updateChannels(channelAdapter.host.getCurrentItemIndex(), "viewChannel", zipcode);
                    }
                }
            }
        } else {
            this.refreshStream();
        }

        this.bottomNavigation.setSelectedItemId(R.id.menu_bottom_nav_home);
    }

    public final void parseIntent() {
        Intent intent = this.getIntent();
        String action = intent.getAction();
        // Only a VIEW intent that carries data is read as a link; all other intents are read from
        // extras.
        boolean isUrlIntent = action != null && action.equals("android.intent.action.VIEW")
                && intent.getData() != null;

        if (isUrlIntent) {
            Uri channelUri = this.getIntent().getData();
            this.channelId = channelUri.getQueryParameter("channel");
            this.channelAction = channelUri.getQueryParameter("channel_action");
            this.channelContext = channelUri.getQueryParameter("channel_context");
            this.defaultTab = channelUri.getQueryParameter("tab");
            String part = channelUri.getQueryParameter("part");
            if ("inbox".equals(this.defaultTab)) {
                // Stored for an inbox created later, and also applied at once if the inbox pager
                // already exists.
                this.inboxTab = TabIndexParser.parse(part);
                Fragment fragment = this.inboxFragment;
                if (fragment instanceof NotificationsInboxFragment) {
                    ViewPager viewPager = ((NotificationsInboxFragment) fragment).viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(TabIndexParser.parse(part));
                    }
                }
            }

            String url = channelUri.getQueryParameter("url");
            // A nested "url" parameter is handed to the deep link router; URIs without a route are
            // ignored.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                DeepLinkRouter router = DeepLinkRoutes.INSTANCE;
                DeepLinkAction deepLinkAction = router.findRoute(uri);
                if (deepLinkAction != null) {
                    deepLinkAction.run(this);
                }
            }
        } else {
            this.channelId = this.getIntent().getStringExtra("channelid");
            this.defaultTab = this.getIntent().getStringExtra("default_tab");
            this.inboxTab = this.getIntent().getIntExtra("inbox_tab", 0);
        }

        // Selects the bottom item for the named tab. Here "me" is 0, "inbox" 1 and "channel" 2.
        if (!TextUtils.isEmpty(this.defaultTab)) {
            BottomNavigationView bottomNavigationView = this.bottomNavigation;
            int tabIndex;
            switch (this.defaultTab) {
                case "me":
                    tabIndex = 0;
                    break;
                case "inbox":
                    tabIndex = 1;
                    break;
                case "channel":
                    tabIndex = 2;
                    break;
                default:
                    tabIndex = -1;
                    break;
            }

            int itemId = 0;
            switch (tabIndex) {
                case 0:
                    itemId = R.id.menu_bottom_nav_setting;
                    break;
                case 1:
                    itemId = R.id.menu_bottom_nav_notifications;
                    break;
                case 2:
                    itemId = R.id.menu_bottom_nav_home;
                    break;
                default:
                    break;
            }

            bottomNavigationView.setSelectedItemId(itemId);
        }
    }
}
