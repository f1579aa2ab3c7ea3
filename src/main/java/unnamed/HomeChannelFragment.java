/*
 * Hosts the home screen's channel pages in a ViewPager with a tab strip above it. The pager
 * adapter's channel list drives both the pages and the tabs: a data-set observer copies each new
 * list into the tab adapter and re-selects the wanted channel by id. The page-change listener
 * moves the pager's current page, resets neighbouring feed pages, and tells web-based channels
 * when they are shown or hidden. The visibleSince timer, together with selectedIndex, measures how
 * long each channel stays on screen. The lifecycle callbacks, plus the registry and
 * foreground-tracker listeners, start and stop that timer and send the same scene notices.
 */
package unnamed;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renteto.ParticleApplication;
import com.renteto.data.channel.Channel;
import com.renteto.ui.widgets.nbtablayout.NBTabLayout;
import com.renteto.ui.widgets.nbtablayout.common.CommonNavigator;

import java.lang.ref.WeakReference;
import java.util.List;

import lite.newsbreak.R;

import org.json.JSONObject;

/**
 * Registered with the channel registry in onCreate and with the foreground tracker's session
 * listeners, so it gets login-state and session callbacks.
 */
public class HomeChannelFragment extends BaseFragment2 implements ChannelRegistry.SessionListener, AppForegroundTracker.SessionListener {

    public static final int INITIAL_INDEX = 0;

  /**
   * Read from the fragment arguments in onCreateView and copied into the pager adapter by
   * setupAdapter.
   */
  public String channelAction;
  public String channelContext;


  public CommonNavigator navigator;
  public PagerAdapterBase navigatorAdapter;

  public ChannelPagerAdapter channelAdapter;
    public NBTabLayout tabLayout ;
    public ViewPager viewPager ;

    /**
     * Null or empty values are left out of the bundle, so onCreateView reads them back as null.
     */
    public static HomeChannelFragment newInstance(String channelAction, String channelContext) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(channelAction))
            args.putString("channel_action", channelAction);
        if (!TextUtils.isEmpty(channelContext))
            args.putString("channel_context", channelContext);

        HomeChannelFragment fragment = new HomeChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Id of the channel to select on the next selectCurrentChannel pass. It is cleared after a
     * successful match and kept when no page matches, so a later data change can retry. It starts
     * as "-999", the same id tryDoubleRefresh checks for.
     */
    public String selectedChannelId = "-999";
    public final Handler handler = new Handler();
    /**
     * Set to "Swipe" when a drag begins, then consumed and cleared by onPageSelected. While it is
     * non-null, selectCurrentChannel skips its own Stream Page event, so a swipe is not logged
     * twice.
     */
    public String pendingSource = null;

    public ActionSource feedType=ActionSource.STREAM;
    /**
     * Index of the last selected page. onPageSelected reads it as the previous page before
     * overwriting it, and selectCurrentChannel sets it to -1 when no channel matches.
     */
    public int selectedIndex = 0;
    public boolean ready = false;

    /**
     * Given to the tab adapter in onCreateView, so tab taps reach this fragment through
     * ChannelPageListener.
     */
    public final PagerAdapterBase.OnPageChangedListener navigatorListener = new ChannelPageListener(this);

    public View toastContainer;
    public TextView toastText;
    public View toastClose;

    /**
     * Runs from the pager adapter's observer. It hands the adapter's channel list to the tab
     * adapter and fires its observable so the tabs redraw. A null or empty list leaves the tabs,
     * their colour and the navigator padding as they were.
     */
    public static void updateTabs(HomeChannelFragment fragment) {
        if (fragment.channelAdapter != null) {
            List<Channel> channels = fragment.channelAdapter.channels;
            if (!ListUtils.isNullOrEmpty(channels) && fragment.navigatorAdapter instanceof ChannelTabAdapter) {
                ChannelTabAdapter adapter = (ChannelTabAdapter) fragment.navigatorAdapter;
                adapter.channels = channels;
                adapter.dataSetObservable.notifyChanged();
                fragment.tabLayout.setBackgroundColor(fragment.getActivity().getColor(R.color.bg_home_channel_tab));
                fragment.navigator.setRightPadding(DimenUtils.dpToPx(48));
            }
        }
    }

    /**
     * Shows the first channel toast not yet shown and returns that channel's index, or -1. Each
     * channel has a stored flag named after it, so each toast appears once. Example: channels [A
     * without toast, B with toast and its flag unset] show B's text, set "B_toast_shown" and
     * return 1; a second call then returns -1.
     */
    public static int showToastIfNeeded(HomeChannelFragment fragment) {
        if (fragment.channelAdapter != null) {
            List<Channel> channels = fragment.channelAdapter.channels;
            int channelCount = channels != null ? channels.size() : 0;
            for (int i = 0; i < channelCount; i++) {
                Channel channel = channels.get(i);
                if (!TextUtils.isEmpty(channel.toast) && !WebUtilsKt.getBooleanOr(channel.name + "_toast_shown", Boolean.FALSE)) {
                    fragment.toastContainer.setVisibility(View.VISIBLE);
                    fragment.toastContainer.setOnClickListener(new ToastCloseClickListener(fragment));
                    fragment.toastClose.setOnClickListener(new ToastCloseClickListener(fragment));
                    fragment.toastText.setText(channel.toast);
                    WebUtilsKt.putBoolean2(channel.name + "_toast_shown", true);
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Resolves the target id in priority order: a cached AppState value (taken once and cleared),
     * then selectedChannelId, then the page now showing. It searches the adapter's channels for
     * that id. Example: ids ["a","b","c"] with target "b" give index 1, so the pager moves to page
     * 1 and the id is cleared. A missing id leaves selectedIndex at -1 and the id kept for a
     * retry.
     */
    public final void selectCurrentChannel() {
        if (AppState.cachedValue != null) {
            selectedChannelId = AppState.cachedValue;
            AppState.cachedValue = null;
        }

        if (selectedChannelId == null) {
            selectedChannelId = getCurrentChannelId();
        }
        String targetChannelId = selectedChannelId;
        if (targetChannelId != null) {
            // Marked loaded whenever a target id exists, even if no page matches it.
            channelAdapter.loaded = true;
            int index = -1;
            List<Channel> channels = channelAdapter.channels;
            int N = channels == null ? 0 : channels.size();
            for (int i = 0; i < N; i++) {
                Channel item = channelAdapter.channels.get(i);
                if (item.id.equals(targetChannelId)) {
                    index = i;
                    break;
                }
            }
            selectedIndex = index;
            if (index >= 0) {
                final Channel currentChannel = channelAdapter.getChannel(index);
                // The analytics event is sent only when the selection did not come from a swipe,
                // and only on a new-stream day.
                if (pendingSource == null) {
                    String source = feedType.value;
                    String channelName = currentChannel.name;
                    if (ParticleApplication.instance.isNewStreamDay()) {
                        JSONObject params = StringUtils.newJsonObjectPair("Source Page", source, "Channel Name", channelName);
                        if (!TextUtils.isEmpty(null)) {
                            JsonUtils.putString(params, "Sub Channel", null);
                        }
                        Analytics.logEvent("Stream Page", params, false);
                    }
                }
                // The id is cleared only after the pager moves, so later calls fall back to the
                // page now showing.
                viewPager.setCurrentItem(index);
                selectedChannelId = null;
            }
        }
        // With no user channels and no postal code, the registry is asked to refresh.
        if (ListUtils.isNullOrEmpty(ChannelManager.INSTANCE.userChannels.items) && AppSettingsManager.getInstance().currentLocation == null)
            ChannelRegistry.getInstance().fetchChannels(false);
    }

    /**
     * Posting to the handler runs the refresh after the current message finishes, not inside the
     * caller.
     */
    public void scheduleRefresh() {
        handler.post(new ScheduleRefreshTask(this));
    }

    public final ViewPager.OnPageChangeListener pageChangeListener =  new ViewPager.OnPageChangeListener() {
        // Index of the neighbouring page the scroll is heading toward. The scroll-state callbacks
        // reuse it after onPageScrolled sets it.
        public int targetIndex;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // ViewPager reports the page on the left of the visible span. If that page is before
            // the current one, the user is moving left to it; otherwise the target is the page on
            // the right. Example: on page 3, a drag right reports 3 and gives target 4; a drag
            // left reports 2 and gives target 2.
            if (position < getCurrentItemIndex())
                targetIndex = position; // left
            else
                targetIndex = position + 1; // right
            if (targetIndex < channelAdapter.getCount() && targetIndex >= 0) {
                // Resets the target only once about a tenth of it is in view. Moving right, the
                // offset must pass 0.1; moving left, it must fall below 0.9. Example: on page 3
                // with position 2 and offset 0.85, the left page is 15% visible, so it is reset.
                boolean nearTarget = (targetIndex > position && positionOffset > 0.1)
                        || (targetIndex <= position && positionOffset < 0.9);
                if (nearTarget) {
                    Fragment newFrag = channelAdapter.getFragment(targetIndex);
                    if (newFrag instanceof NewsListFragment) {
                        ((NewsListFragment) newFrag).resetContent();
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Settling and dragging both put the target feed back to view state 0 before it comes
            // into view.
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                if (channelAdapter != null) {
                    Fragment targetFrag = channelAdapter.getFragment(targetIndex);
                    if (targetFrag instanceof NewsListFragment) {
                        // reset the news list fragment state
                        ((NewsListFragment) targetFrag).setViewState(0);
                    }
                }
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                if (channelAdapter != null) {
                    Fragment targetFrag = channelAdapter.getFragment(targetIndex);
                    if (targetFrag instanceof NewsListFragment) {
                        // reset the news list fragment state
                        ((NewsListFragment) targetFrag).setViewState(0);
                    }
                    pendingSource = "Swipe";
                }
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When the scroll ends, the current page gets state 0 and the pages two away on
                // each side get -1.
                if (viewPager == null || channelAdapter == null)
                    return;

                int current = viewPager.getCurrentItem();

                Fragment newFrag = channelAdapter.getFragment(current);
                if (newFrag instanceof NewsListFragment)
                    ((NewsListFragment) newFrag).setViewState(0);

                Fragment twoAheadFrag = channelAdapter.getFragment(current + 2);
                if (twoAheadFrag instanceof NewsListFragment)
                    ((NewsListFragment) twoAheadFrag).setViewState(-1);

                Fragment twoBehindFrag = channelAdapter.getFragment(current - 2);
                if (twoBehindFrag instanceof NewsListFragment)
                    ((NewsListFragment) twoBehindFrag).setViewState(-1);

            }
        }

        @Override
        public void onPageSelected(int position) {
            // reportChannelViewTime must run before selectedIndex changes, so the time is booked
            // to the channel being left.
            ParticleAppUtils.logEvent("navi_switch_channel");
            reportChannelViewTime();
            Channel selectedChannel = channelAdapter.getChannel(position);

            Fragment selectedFrag = channelAdapter.getFragment(position);
            if (selectedFrag instanceof NewsListFragment) {
                ((NewsListFragment) selectedFrag).resetContent();
            } else if (selectedFrag instanceof LocalTabFragment) {
                LocalTabFragment localTabFragment = (LocalTabFragment) selectedFrag;
                ChannelNewsFragment feedFragment = localTabFragment.currentFragment;
                // feedShown makes sure the inner feed's visible hint is set only on the first
                // selection of the local tab.
                if (feedFragment != null && !localTabFragment.feedShown) {
                    feedFragment.setUserVisibleHint(true);
                }
                localTabFragment.feedShown = true;
            }

            // selectedIndex still points at the previous page here, which gets its stay-time
            // report and its hidden notice.
            Fragment lastSelectedFrag = channelAdapter.getFragment(selectedIndex);
            if (lastSelectedFrag instanceof NewsListFragment) {
                NewsListFragment lastNewsListFragment = (NewsListFragment) lastSelectedFrag;
                lastNewsListFragment.reportStayTime(true, true, "pageSelect");
                lastNewsListFragment.onPageUnselected();
            } else if (lastSelectedFrag instanceof UrlChannelFragment) {
                UrlChannelFragment lastUrlChannelFragment = (UrlChannelFragment) lastSelectedFrag;
                WebUtilsKt.notifySceneHidden(lastUrlChannelFragment.webView, "switchTopTab");
            }

            // From here on, view-time reports and the next onPageSelected treat this page as the
            // current one.
            selectedIndex = position;

            selectedFrag = channelAdapter.getFragment(position);
            if (selectedFrag instanceof UrlChannelFragment) {
                UrlChannelFragment selectedUrlFrag = (UrlChannelFragment) selectedFrag;
                WebUtilsKt.notifySceneShown(selectedUrlFrag.webView, "switchTopTab");
            }

            if (selectedChannel != null) {
                // A pending source means the switch came from a swipe. It is logged once for this
                // channel and then cleared.
                if (pendingSource != null) {
                    String channelName = selectedChannel.name;
                    if (ParticleApplication.instance.isNewStreamDay()) {
                        Analytics.logPageSource("Stream Page", pendingSource, channelName);
                    }
                    pendingSource = null;
                }
            }

            tryDoubleRefresh(selectedChannel);

            // The tab event is sent for each of the three location channel types.
            if (selectedChannel != null && (selectedChannel.type.equals("primary_location")||selectedChannel.type.equals("gps_location")||selectedChannel.type.equals("location"))) {
                // report to analytics only
                StringUtils.sendJsonEvent("tab", selectedChannel.type, "Location Page2", true);
            }

            NewsStatusRegistry.clearStatus();
        }
    };

    /**
     * Applies only to the channel with id "-999" and only when FetchThrottle allows it. The
     * refresh is posted 200 ms later, not run at once.
     */
    private void tryDoubleRefresh(final Channel channel) {
        if (channel != null && channel.id.equals("-999")) {
            if (FetchThrottle.shouldFetch(5, false)) {
                handler.postDelayed(new DelayedChannelRefresh(this, channel), 200);
            }
        }
    }

    /**
     * Returns null before the view and adapter exist, which makes selectCurrentChannel leave the
     * selection alone.
     */
    public String getCurrentChannelId() {
        if (viewPager != null && channelAdapter != null) {
            int current = viewPager.getCurrentItem();
            return channelAdapter.getChannel(current).id;
        } else {
            return null;
        }
    }

    /**
     * Falls back to 0 before setup, so scroll callbacks then treat page 0 as current.
     */
    public int getCurrentItemIndex() {
        if (viewPager != null && channelAdapter != null) {
            return viewPager.getCurrentItem();
        } else {
            return 0;
        }
    }

    /**
     * The old adapter's observer is removed from the registry before the adapter is replaced, so
     * the registry does not keep notifying it. With no host activity the method records a crash
     * and returns, leaving channelAdapter unchanged.
     */
    public void setupAdapter() {
        if (channelAdapter != null)
            ChannelRegistry.getInstance().listeners.remove(channelAdapter.observer);

        if (getActivity() == null) {
            ParticleAppUtils.reportProperty("crash", "fragment host");
            CrashReporter.getInstance().recordException(new Throwable("fragment host is null"));
            return;
        }

        channelAdapter = new ChannelPagerAdapter(getChildFragmentManager(), this);
        // On a change the tabs are refreshed first and the target channel re-selected; an
        // invalidation only refreshes the tabs.
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                updateTabs(HomeChannelFragment.this);
                selectCurrentChannel();
            }

            @Override
            public void onInvalidated() {
                updateTabs(HomeChannelFragment.this);
            }
        };

        // The observer is attached before updateChannels runs, so any change reported by that
        // first load is already seen.
        channelAdapter.registerDataSetObserver(observer);
        channelAdapter.channelAction = channelAction;
        channelAdapter.channelContext = channelContext;
        if (AppSettingsManager.getInstance().currentLocation == null) {
            ChannelRegistry.getInstance().fetchChannels(false);
        }
        channelAdapter.updateChannels(-1, null, null);


        this.viewPager.setAdapter(channelAdapter);

        // selectedIndex is still 0 on first setup, so the first logged channel view is page 0. A
        // null channel skips the log.
        Channel currentChannel = channelAdapter.getChannel(selectedIndex);

        if (currentChannel != null) {
            // The subscription flag is true for that one id or for channels of type "location".
            boolean isSubscription = "k1174".equals(currentChannel.id) || currentChannel.type.equals("location");
            Analytics.logChannelView(currentChannel.name, null, isSubscription, selectedIndex);
        }

        // The navigator listener keeps the tab strip in step with pager scrolling. The fragment's
        // own listener was added earlier, in onCreateView.
        viewPager.addOnPageChangeListener(new NavigatorPageListener(tabLayout, viewPager));
        channelAdapter.listener = new ChannelHostListener(this);
    }

    /** Lets the channel pager reach this fragment when its channels change. */
    public static class ChannelHostListener implements ChannelPagerAdapter.Listener {
        public final HomeChannelFragment homeFragment;

        public ChannelHostListener(HomeChannelFragment homeFragment) {
            this.homeFragment = homeFragment;
        }
    }

    /**
     * Sends how long the selected channel was on screen, as now minus visibleSince, and sends
     * nothing while the timer is stopped (-1). Example: visibleSince 10000 and now 25000 send a
     * time of 15000 ms for the channel at selectedIndex.
     */
    public final void reportChannelViewTime() {
        long currentTs = System.currentTimeMillis();
        if (channelAdapter != null && visibleSince != -1) {
            Channel currentChannel = channelAdapter.getChannel(selectedIndex);
            if (currentChannel != null) {
                JSONObject params = StringUtils.newJsonObjectPair("channelId", currentChannel.id, "channelName", currentChannel.name);
                try {
                    params.put("time", currentTs - visibleSince);
                } catch (Exception e) {
                    // the event is sent without the time
                }
                ActionLogger.log(AnalyticsEvent.channelViewTime, params);
            }
        }

        // A running timer restarts from now, so each report covers only the span since the last
        // one; a stopped timer (-1) stays stopped until the fragment is shown or resumed.
        if (visibleSince != -1) {
            visibleSince = currentTs; // start timing the next view from now
        }
    }

    /**
     * Start time of the running view-time span, or -1 when stopped. It is set on resume if not
     * hidden and on unhide, and reset to -1 on hide.
     */
    public long visibleSince = -1;

    /**
     * Refreshes only the page now showing, chosen by fragment type. A news list first reports its
     * stay time unless this is a pull-to-refresh. A local tab is refreshed through the adapter,
     * and a URL channel reloads only when docRefreshCount is 9 or 10.
     */
    public void refreshCurrentFeed(boolean isPullToRefresh, boolean isNotifyRefresh, int docRefreshCount) {
        if (viewPager == null || channelAdapter == null)
            return;

        int current = viewPager.getCurrentItem();
        Fragment frag = channelAdapter.getFragment(current);
        if (frag instanceof NewsListFragment) {
            if (!isPullToRefresh)
                ((NewsListFragment) frag).reportStayTime(true, false, "refresh");
            ((NewsListFragment) frag).loadPageData(isPullToRefresh, isNotifyRefresh, docRefreshCount);
        } else if (frag instanceof LocalTabFragment) {
            channelAdapter.refreshLocalFragment(current);
        } else if (frag instanceof UrlChannelFragment) {
            UrlChannelFragment urlChannelFragment = (UrlChannelFragment) frag;
            if (docRefreshCount == 10 || docRefreshCount == 9) {
                urlChannelFragment.loadChannelUrl(false);
            }
        }
    }

    @Override
    public void onLoginStateChanged(boolean removed, boolean updated) {
        // Both parameters are ignored; only the channel manager's dirty flag decides whether the
        // stored "more" flag is reset.
        if (ChannelManager.INSTANCE.dirty) {
            WebUtilsKt.putBoolean2("has_channel_more_showed", false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageName = "uiNaviChn";

        ChannelRegistry registry = ChannelRegistry.getInstance();
        // The contains check keeps the fragment from being registered twice; the session-listener
        // add below has no such check.
        if (!registry.listeners.contains(this)) {
            registry.listeners.add(this);
        }
        AppForegroundTracker.Holder.INSTANCE.sessionListeners.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_channel, container, false);

        // The fragment's page listener is added before setupAdapter, and the arguments are read
        // before it, because setupAdapter copies them into the new adapter.
        viewPager = rootView.findViewById(R.id.navi_pager);
        tabLayout =rootView.findViewById(R.id.home_channel_tab_layout);
        navigator = new CommonNavigator(getActivity());
        navigatorAdapter = new ChannelTabAdapter();
        navigatorAdapter.listener = navigatorListener;
        navigator.setAdapter(navigatorAdapter);
        tabLayout.setNavigator(navigator);

        viewPager.addOnPageChangeListener(pageChangeListener);
        toastContainer = rootView.findViewById(R.id.toast_container);
        toastText = rootView.findViewById(R.id.toast_text);
        toastClose = rootView.findViewById(R.id.toast_close);

        if (getArguments() != null) {
            channelAction = getArguments().getString("channel_action");
            channelContext = getArguments().getString("channel_context");
        }
        setupAdapter();
        ParticleAppUtils.logEvent("NaviChannelFragment");

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations from onCreate and also detaches the pager adapter's observer
        // from the registry.
        ChannelRegistry.getInstance().listeners.remove(this);
        AppForegroundTracker.Holder.INSTANCE.sessionListeners.remove(this);
        ChannelRegistry.getInstance().listeners.remove(channelAdapter.observer);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Kept for onResume, onStop and onSessionChanged, which skip their work while hidden.
        this.hidden = hidden;

        // Web channels get a "switchBottomTab" notice so the page knows it was covered or
        // uncovered by bottom navigation.
        if (channelAdapter != null) {
            int current = viewPager.getCurrentItem();
            Fragment frag = channelAdapter.getFragment(current);
            if (frag instanceof UrlChannelFragment) {
                if (hidden) {
                    WebUtilsKt.notifySceneHidden(((UrlChannelFragment) frag).webView, "switchBottomTab");
                } else {
                    WebUtilsKt.notifySceneShown(((UrlChannelFragment) frag).webView, "switchBottomTab");
                }
            }
        }

        // The report must come before visibleSince is set to -1, or reportChannelViewTime would
        // skip it.
        if (hidden) {
            reportChannelViewTime();
            visibleSince = -1;
        } else {
            visibleSince = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The report restarts the running timer from now instead of stopping it; onResume then
        // restarts it again.
        reportChannelViewTime();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A hidden fragment leaves the timer as it is, so time under another bottom tab is not
        // counted.
        if (!hidden)
            visibleSince = System.currentTimeMillis();

        if (AppSettingsManager.getInstance().currentLocation != null) {
            Analytics.logLocation();
        }

        // Applies any cached or pending target channel each time the fragment resumes.
        selectCurrentChannel();

        WeakReference<Activity> activityRef = AppForegroundTracker.Holder.INSTANCE.resumedActivity;
        Activity curTopActivity;
        if (activityRef == null) {
            curTopActivity = null;
        } else {
            curTopActivity = activityRef.get();
        }
        // The "cover" shown notice is sent only when the tracker's resumed activity exists and is
        // not this fragment's host.
        if (!hidden && channelAdapter != null && curTopActivity != null && curTopActivity != getActivity()) {
            // notify the current url channel that the cover scene is shown again
            Fragment frag = channelAdapter.getFragment(viewPager.getCurrentItem());
            if (frag instanceof UrlChannelFragment) {
                WebUtilsKt.notifySceneShown(((UrlChannelFragment) frag).webView, "cover");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Mirrors onResume: the current web channel is told it is covered only when the tracker's
        // current activity exists and differs from the host.
        Activity curTopActivity = AppForegroundTracker.Holder.INSTANCE.getCurrentActivity();
        if (!hidden && channelAdapter != null && curTopActivity != null && curTopActivity != getActivity()) {
            // notify the current url channel that it is covered by another activity
            Fragment frag = channelAdapter.getFragment(viewPager.getCurrentItem());
            if (frag instanceof UrlChannelFragment) {
                WebUtilsKt.notifySceneHidden(((UrlChannelFragment) frag).webView, "cover");
            }
        }

    }

    /**
     * Mirrors the last onHiddenChanged value; it starts false.
     */
    public boolean hidden = false;
    @Override
    public void onSessionChanged(boolean started) {
        if (!hidden && channelAdapter != null) {
            // notify the current url channel of session start and end
            Fragment frag = channelAdapter.getFragment(viewPager.getCurrentItem());
            if (frag instanceof UrlChannelFragment) {
                if (started) {
                    WebUtilsKt.notifySceneShown(((UrlChannelFragment) frag).webView, "session");
                } else {
                    WebUtilsKt.notifySceneHidden(((UrlChannelFragment) frag).webView, "session");
                }
            }
        }
    }
}
