/*
 * Keeps the home screen's channel list in pager order and maps pages to their fragments.
 * updateChannels rebuilds the list from the main page plus the user's channels, or a default local
 * channel, then calls rebuildFragments and selects a page through the host listener.
 * rebuildFragments moves existing fragments and saved states to their new positions before
 * notifyDataSetChanged. getItemPosition and rebuildFragments match fragments to channels by id,
 * with LocalTabFragment always taken as id "k1174". refreshLocalFragment uses the postal code
 * stored by updateChannels to pick a sub-tab inside the local tab.
 */
package unnamed;

import android.database.DataSetObserver;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renteto.ParticleApplication;
import com.renteto.data.Location;
import com.renteto.data.channel.Channel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lite.newsbreak.R;

/**
 * Page 0 is always the built-in "-999" main page. The user's channels follow in their stored order,
 * with null entries skipped.
 */
public class ChannelPagerAdapter
extends FragmentStatePagerAdapter {
    public final List<Channel> channels = new ArrayList<Channel>();
    public final Map<String, Map<String, String>> channelMap;
    public String currentChannelId;
    public String currentChannelName;
    public Listener listener;
    public final HomeChannelFragment host;
    /**
     * One-based: holds the local channel's page plus one, so localTabIndex - 1 is its page. It
     * starts at 2, matching the default list where the local channel is page 1.
     */
    public int localTabIndex = 2;
    public boolean loaded = false;
    public final ChannelRegistry.SessionListener observer = new ChannelRegistryObserver(this);
    /**
     * Set by updateChannels and cleared by refreshLocalFragment once a local tab has used it.
     */
    public String postalCode;
    /**
     * Handed to each URL channel's fragment in its arguments.
     */
    public String channelAction;
    public String channelContext;
    /**
     * Makes the next news fragment built load its content at once.
     */
    public boolean forceLoadContent;

    public ChannelPagerAdapter(FragmentManager fragmentManager, HomeChannelFragment object) {
        super(fragmentManager);
        this.channelMap = new HashMap<String, Map<String, String>>();
        ChannelRegistry registry = ChannelRegistry.getInstance();
        // The contains check keeps this adapter's observer from being registered twice.
        if (!registry.listeners.contains(this.observer)) {
            registry.listeners.add(this.observer);
        }
        this.host = object;
    }

    @Override
    public int getCount() {
        return this.channels.size();
    }

    // -1 keeps the page where it is, -2 drops it from the pager
    @Override
    public int getItemPosition(Object object) {
        if (object == null) {
            return -1;
        }
        // Derives the fragment's channel id: LocalTabFragment is fixed to "k1174", and
        // NewsListFragment and UrlChannelFragment carry their own. Any other type keeps null and
        // ends at -2.
        boolean isLocalTab = object instanceof LocalTabFragment;
        String string = null;
        String channelId;
        if (isLocalTab) {
            channelId = "k1174";
        } else {
            channelId = null;
        }
        if (object instanceof NewsListFragment) {
            channelId = ((NewsListFragment) object).channelId;
        }
        if (object instanceof UrlChannelFragment) {
            Channel channel = ((UrlChannelFragment) object).channel;
            channelId = channel != null ? channel.id : string;
        }
        // Only the id is compared here, unlike rebuildFragments, where a NewsListFragment must
        // also match by name; the first matching page wins.
        if (!TextUtils.isEmpty(channelId) && this.channels != null) {
            for (int i = 0; i < this.channels.size(); ++i) {
                if (!this.channels.get(i).id.equals(channelId)) continue;
                return i;
            }
        }
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int n) {
        return this.channels.get(n).name;
    }

    public Fragment getFragment(int n) {
        // Out-of-range positions give null instead of throwing.
        if (n < 0 || n >= this.fragments.size() || this.fragments.size() == 0) {
            return null;
        }
        return this.fragments.get(n);
    }

    public Channel getChannel(int n) {
        if (n >= 0 && n < this.channels.size()) {
            return this.channels.get(n);
        }
        return null;
    }

    /**
     * Returns 0 both when the id is absent and when it is on page 0. For example, with ids
     * ["-999","a"], looking up "b" ends with position = 2, which equals the size, so the result is 0.
     */
    public int indexOfChannel(String id) {
        List<Channel> list = this.channels;
        int n = 0;
        if (list != null) {
            Iterator<Channel> iterator = list.iterator();
            int position = 0;
            while (iterator.hasNext() && !iterator.next().id.equals(id)) {
                ++position;
            }
            if (position < this.channels.size()) {
                n = position;
            }
        }
        return n;
    }

    public void rebuildFragments() {
        // The fresh lists are sized to the new channel count and start all null, so any page whose
        // fragment is not carried over is built again by the pager.
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        ArrayList<Fragment.SavedState> stateList = new ArrayList<Fragment.SavedState>();
        for (int n = 0; n < this.getCount(); ++n) {
            fragmentList.add(null);
            stateList.add(null);
        }
        // Pads savedStates so savedStates.get(n) below stays in range for every old fragment.
        while (this.savedStates.size() < this.fragments.size()) {
            this.savedStates.add(null);
        }
        for (int n = 0; n < this.fragments.size(); ++n) {
            Fragment fragment = this.fragments.get(n);
            // Only these three types are carried over; any other fragment, and one whose channel
            // is gone, is dropped along with its saved state.
            if (fragment instanceof NewsListFragment || fragment instanceof LocalTabFragment || fragment instanceof UrlChannelFragment) {
                boolean isLocal = fragment instanceof LocalTabFragment;
                String channelName = "";
                String channelId;
                if (isLocal) {
                    channelId = "k1174";
                } else if (fragment instanceof UrlChannelFragment) {
                    Channel channel = ((UrlChannelFragment) fragment).channel;
                    channelId = channel == null ? null : channel.id;
                } else {
                    NewsListFragment newsListFragment = (NewsListFragment) fragment;
                    channelId = newsListFragment.channelId;
                    channelName = newsListFragment.channelName;
                }
                if (this.channels != null) {
                    for (int i = 0; i < this.channels.size(); ++i) {
                        Channel channel = this.channels.get(i);
                        // Local and URL fragments match by id alone, news lists by id and name.
                        // For example, old fragments for ids a then b, with new channels [-999, b,
                        // a], end with b on page 1 and a on page 2, each keeping its saved state.
                        if (channel.id.equals(channelId) && (isLocal || fragment instanceof UrlChannelFragment || channel.name.equals(channelName))) {
                            fragmentList.set(i, fragment);
                            stateList.set(i, this.savedStates.get(n));
                            break;
                        }
                    }
                }
            }
        }
        this.fragments = fragmentList;
        this.savedStates = stateList;
        // Makes the pager call getItemPosition for each live fragment, which places it on its new
        // page or removes it.
        this.notifyDataSetChanged();
    }

    /**
     * n is a requested page. -1 keeps the computed default and other values replace it. -2, being
     * negative, leaves the page to showToastIfNeeded's fallback and, with a non-null action, also
     * asks for a local tab refresh. Only a non-null action can reload the feed.
     */
    public final void updateChannels(int n, String action, String postalCode) {
        this.postalCode = postalCode;
        this.channels.clear();
        Channel channel = new Channel();
        channel.id = "-999";
        DecimalFormat decimalFormat = TextHelper.thousandFormat;
        channel.name = ParticleApplication.instance.getString(R.string.main_page_channel);
        channel.internalName = ParticleApplication.instance.getString(R.string.main_page_channel);
        this.channels.add(channel);
        List<Channel> list = ChannelManager.INSTANCE.userChannels.items;
        // A null or empty user list falls back to the main page plus a default local channel.
        if (list != null && list.size() != 0) {
            int pageNumber = 1;
            // Stays at 1, which means page 0, when the list has no local channel.
            this.localTabIndex = 1;
            for (Channel userChannel : list) {
                if (userChannel == null) continue;
                if ("k1174".equals(userChannel.id)) {
                    // The short tab label is written onto the user's Channel object itself.
                    userChannel.name = ParticleApplication.instance.getString(R.string.short_local_tab_name);
                    ++pageNumber;
                    // For example, if the local channel is the first user channel, it sits on
                    // page 1 and pageNumber becomes 2 here.
                    this.localTabIndex = pageNumber;
                }
                ++pageNumber;
                this.channels.add(userChannel);
            }
        } else {
            channel = new Channel();
            channel.id = "k1174";
            channel.internalName = channel.name = ParticleApplication.instance.getString(R.string.short_local_tab_name);
            channel.type = "curloc";
            this.channels.add(channel);
            this.localTabIndex = 2;
        }
        int index;
        // The local tab opens first only when the home_screen_id setting is "k1174" and the list
        // has more than two pages. The default list has exactly two, so it opens on page 0.
        if ("k1174".equals(WebUtilsKt.getString("home_screen_id")) && this.channels.size() > 2) {
            index = this.localTabIndex - 1;
        } else {
            index = 0;
        }
        // With a postal code, the requested page becomes the last page whose id is "k1174",
        // overriding the caller's n; if there is none, n stays as passed.
        if (!TextUtils.isEmpty(postalCode)) {
            int size = this.channels.size();
            for (int i = 0; i < size; ++i) {
                if ("k1174".equals(this.channels.get(i).id)) {
                    n = i;
                }
            }
        }
        if (action != null) {
            this.rebuildFragments();
            Listener listener = this.listener;
            if (listener != null) {
                if (n != -1) {
                    index = n;
                }
                // The listener must be a HomeChannelFragment.ChannelHostListener, or this cast
                // throws ClassCastException.
                HomeChannelFragment.ChannelHostListener hostListener = (HomeChannelFragment.ChannelHostListener) listener;
                // Nothing is selected or refreshed while the host fragment has no activity.
                if (hostListener.homeFragment.getActivity() != null) {
                    boolean bl = action.equals("viewChannel");
                    // A negative index falls back to the page returned by showToastIfNeeded; if
                    // that is negative too, no page is set.
                    if (index < 0) {
                        int fallback = HomeChannelFragment.showToastIfNeeded(hostListener.homeFragment);
                        if (fallback >= 0) {
                            index = fallback;
                        }
                    }
                    if (index >= 0) {
                        HomeChannelFragment homeFragment = hostListener.homeFragment;
                        homeFragment.selectedIndex = index;
                        homeFragment.viewPager.setCurrentItem(index);
                    }
                    hostListener.homeFragment.scheduleRefresh();
                    if (bl) {
                        hostListener.homeFragment.refreshCurrentFeed(true, false, 11);
                    }
                }
                // For n == -2 the local tab is refreshed only when it is not already the current
                // page.
                if (n == -2) {
                    int current = this.host.getCurrentItemIndex();
                    int localTabIndex = this.localTabIndex;
                    if (current != localTabIndex - 1) {
                        this.refreshLocalFragment(localTabIndex - 1);
                    }
                }
            }
        } else {
            // Same realignment and selection as above, without the feed reload or the local tab
            // refresh.
            this.rebuildFragments();
            Listener listener = this.listener;
            if (listener != null) {
                if (n != -1) {
                    index = n;
                }
                HomeChannelFragment.ChannelHostListener hostListener = (HomeChannelFragment.ChannelHostListener) listener;
                if (hostListener.homeFragment.getActivity() != null) {
                    if (index < 0) {
                        int fallback = HomeChannelFragment.showToastIfNeeded(hostListener.homeFragment);
                        if (fallback >= 0) {
                            index = fallback;
                        }
                    }
                    if (index >= 0) {
                        HomeChannelFragment homeFragment = hostListener.homeFragment;
                        homeFragment.selectedIndex = index;
                        homeFragment.viewPager.setCurrentItem(index);
                    }
                    hostListener.homeFragment.scheduleRefresh();
                }
            }
        }
    }

    /**
     * n is a page index, so callers pass localTabIndex - 1. Nothing happens unless that page
     * already holds a LocalTabFragment.
     */
    public void refreshLocalFragment(int n) {
        ArrayList<Fragment> arrayList = this.fragments;
        if (arrayList != null && n < arrayList.size()) {
            Fragment fragment = this.fragments.get(n);
            if (fragment instanceof LocalTabFragment) {
                LocalTabFragment localTab = (LocalTabFragment) fragment;
                String code = this.postalCode;
                // Starts from the current sub-tab, so without a postal code match the selection
                // stays put.
                int index = localTab.selectedIndex;
                localTab.loadChannels();
                if (!TextUtils.isEmpty(code)) {
                    for (int i = 0; i < localTab.channels.size(); ++i) {
                        // Sub-tab 0 matches when the code is the current location's postal code;
                        // later sub-tabs match when their channel id equals the code. For example,
                        // with code "x", a different current location and sub-tab 2 having id "x",
                        // index becomes 2.
                        if (i == 0) {
                            Location location = AppSettingsManager.getInstance().currentLocation;
                            if (location != null && code.equals(location.postalCode)) {
                                index = 0;
                                break;
                            }
                        } else if (localTab.channels.get(i).id.equals(code)) {
                            index = i;
                            break;
                        }
                    }
                }
                // Switches only when the chosen sub-tab changed, or when it is 0 for the current
                // location, so a current-location match is shown again even if it was already
                // selected.
                if (index != localTab.selectedIndex || index == 0 && AppSettingsManager.getInstance().currentLocation != null && AppSettingsManager.getInstance().currentLocation.postalCode.equals(code)) {
                    localTab.sourceFromOthers = true;
                    localTab.showChannel(index);
                    localTab.buildTabs();
                    localTab.scheduleTabSetup();
                }
                if (localTab.currentFragment != null) {
                    localTab.currentFragment.loadPageData(false, false, 9);
                }
                // Clearing it makes the postal code apply once; it stays set if the page was not a
                // LocalTabFragment.
                this.postalCode = null;
            }
        }
    }

    public interface Listener {
    }
}
