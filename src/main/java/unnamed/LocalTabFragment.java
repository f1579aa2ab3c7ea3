/*
 * Shows local news as a row of tabs, one per channel, with each channel's feed held in a child
 * ChannelNewsFragment that is created on first use and tagged with the channel id. onCreateView
 * loads the channels from AppSettingsManager and picks a starting index from saved state, then
 * from the target_zip_code argument, else 0. It then shows that channel, builds the tabs, posts a
 * TabSelectTask, and registers the tab listener and the settings listener. Choosing a tab restyles
 * it, logs analytics and calls showChannel, which hides the previous child and shows or adds the
 * new one. selectedIndex and currentFragment record which channel is on screen and are kept in
 * step by showChannel.
 */
package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.renteto.ParticleApplication;
import com.renteto.data.Location;
import com.renteto.data.channel.Channel;

import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

import org.json.JSONObject;

public class LocalTabFragment extends BaseFragment2 implements AppSettingsManager.EventListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * Channel i matches tab position i, because buildTabs adds one tab per channel in list order;
     * loadChannels always puts the current-location channel at index 0.
     */
    public final List<Channel> channels = new ArrayList<>();
    public boolean isRefreshing = false;
    public TabLayout naviTabs;
    public int selectedIndex;
    public int selectedTextColor;
    public int unselectedTextColor;
    public ColorStateList selectedBgTint;
    public ColorStateList unselectedBgTint;
    public ColorStateList unselectedIconTint;
    /**
     * Child fragment now on screen; showChannel compares it by identity to skip switching to the
     * same channel.
     */
    public ChannelNewsFragment currentFragment;
    public View tabGroup;
    public View addLocationButton;
    /**
     * When true, the next tab selection is logged with source "others" instead of "tap", and the
     * flag is then cleared.
     */
    public boolean sourceFromOthers;
    /** Set once the local tab has been selected in the home pager and its feed told it is visible. */
    public boolean feedShown;
    public final Handler handler = new Handler();
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            int pos = tab.getPosition();
            // Reselection events are ignored for tab positions that have no matching channel.
            if (pos >= channels.size()) {
                return;
            }
            Channel channel = channels.get(pos);
            if (channel == null) return;

            ParticleAppUtils.logEventWithParam("navi_click_channel", "channel_id", channel.id);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab.getCustomView() == null) {
                return;
            }
            updateTabStyle(tab, false);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getCustomView() == null) {
                return;
            }
            updateTabStyle(tab, true);
            int pos = tab.getPosition();
            Channel channel = channels.get(pos);
            if (channel != null) {
                String channelName = channel.name;
                String source = sourceFromOthers ? "others" : "tap";
                List<JSONObject> pendingEvents = Analytics.pendingEvents;
                EventParams params = Analytics.createParams("Top Tab Index", channelName);
                params.putInt("Local Tab Index", pos);
                params.putString("source", source);
                Analytics.track(TrackingEvent.GO_TAB,
                        params,
                        !ExperimentConfig.hasBlacklistEvent());
                // Cleared after a single event, so only one selection is credited to "others".
                sourceFromOthers = false;
                // log new data
                if (channel.type.equals("primary_location")
                        || channel.type.equals("gps_location")
                        || channel.type.equals("location")) {
                    Analytics.logLocationEvent("tab", channel.type, "Location Tab2", true);
                }
            }
            // Does nothing if this position's fragment is already current.
            showChannel(pos);


        }
    };

    @Override
    public void onEvent(String key) {
        // Only this key is handled; if the fragment has no activity the event is dropped.
        if ("INIT_location".equals(key)) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new LocationTabsUpdater(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.local_tab_fragment, container, false);

        naviTabs = view.findViewById(R.id.navi_tabs);

        tabGroup = view.findViewById(R.id.tab_group);
        addLocationButton = view.findViewById(R.id.tab_add_location);
        addLocationButton.setOnClickListener(new ForYouClickListener(this));

        String channelId = null;
        Bundle args = getArguments();
        if (args != null) {
            // Matched against channel ids, which for picked locations are postal codes, so this
            // chooses the tab for that zip code.
            channelId = args.getString("target_zip_code");
        }

        Resources resources = getContext().getResources();
        selectedTextColor = resources.getColor(R.color.textHighlightPrimary);
        unselectedTextColor = resources.getColor(R.color.feedback_grey);
        selectedBgTint = ColorStateList.valueOf(resources.getColor(R.color.location_select_bg));
        unselectedBgTint = ColorStateList.valueOf(resources.getColor(R.color.particle_divider_bg));
        unselectedIconTint = ColorStateList.valueOf(resources.getColor(R.color.textColorSecondary));

        loadChannels();

        // -1 means no index has been chosen yet.
        int restoredIndex = -1;
        if (savedInstanceState != null) {
            restoredIndex = savedInstanceState.getInt("show_index", -1);
        }
        // A saved index takes priority over the argument; the loop does not break, so if two
        // channels share the id, the later one wins.
        if (restoredIndex < 0 && !TextUtils.isEmpty(channelId)) {
            for (int i = 0; i < channels.size(); i++) {
                Channel channel = channels.get(i);
                if (channel.id.equals(channelId)) {
                    restoredIndex = i;
                }
            }
        }
        // For example, a saved show_index of 3 shows channel 3; with no saved state and an
        // argument matching channel 2 it shows 2; otherwise it shows 0.
        showChannel(restoredIndex >= 0 ? restoredIndex : INITIAL_INDEX);
        // Runs after showChannel has set selectedIndex, so the right tab is styled as selected.
        buildTabs();
        scheduleTabSetup();

        // The listener is added only after the tabs are built, so adding tabs does not reach
        // tabSelectedListener; clearing first prevents duplicate listeners.
        naviTabs.clearOnTabSelectedListeners();
        naviTabs.addOnTabSelectedListener(tabSelectedListener);

        AppSettingsManager.getInstance().listeners.add(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so a destroyed view gets no more settings
        // events.
        AppSettingsManager.getInstance().listeners.remove(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Index 0 is not stored, so on restore a target_zip_code argument, if present, picks the
        // tab again.
        if (selectedIndex != INITIAL_INDEX) {
            outState.putInt("show_index", selectedIndex);
        }
        super.onSaveInstanceState(outState);
    }

    public void scheduleTabSetup() {
        // Posted to the handler, so the task runs after the current main-thread work, such as
        // onCreateView, has finished.
        handler.post(new TabSelectTask(this));
    }

    public final void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        // Styling needs resources, so a detached fragment leaves the tab unchanged.
        if (getContext() == null) return;
        View tabItemView = tab.getCustomView();
        if (tabItemView != null) {
            TextView title = tabItemView.findViewById(com.facebook.R.id.title);
            View customBg = tabItemView.findViewById(R.id.custom_bg);
            ImageView icon = tabItemView.findViewById(com.facebook.R.id.icon);
            if (selected) {
                title.setTextColor(selectedTextColor);
                customBg.setBackgroundTintList(selectedBgTint);
                // A null tint lets the selected icon show in its own colors.
                icon.setImageTintList(null);

            } else {
                title.setTextColor(unselectedTextColor);
                customBg.setBackgroundTintList(unselectedBgTint);
                icon.setImageTintList(unselectedIconTint);
            }
        }
    }

    public final void buildTabs() {
        if (getActivity() == null) {
            return;
        }

        // loadChannels always adds the local channel, so the strip is hidden when there are no
        // picked locations.
        if (this.channels.size() < 2) {
            tabGroup.setVisibility(View.GONE);
            return;
        }
        tabGroup.setVisibility(View.VISIBLE);

        // Rebuilt from scratch so repeated calls do not duplicate tabs.
        naviTabs.removeAllTabs();

        for (int i = 0; i < channels.size(); i++) {
            TabLayout.Tab tab = naviTabs.newTab();
            // The tab is added before its custom view is set, so selection events fired here find
            // getCustomView null and the listener returns early.
            naviTabs.addTab(tab);
            Channel channel = channels.get(i);
            View tabHolder = LayoutInflater.from(context).inflate(R.layout.tab_item_1, null);
            if (channel != null) {
                TextView title = tabHolder.findViewById(com.facebook.R.id.title);
                title.setText(channel.name);
            }
            // Only the first tab, and only while a location is picked, shows the icon and gets
            // extra left padding.
            if (i == 0 && AppSettingsManager.getInstance().pickedLocation != null) {
                tabHolder.findViewById(com.facebook.R.id.icon).setVisibility(View.VISIBLE);
                tabHolder.setPadding(tabHolder.getPaddingLeft() + (int) getResources().getDimension(R.dimen.location_tab_padding),
                        tabHolder.getPaddingTop(),
                        tabHolder.getPaddingRight(),
                        tabHolder.getPaddingBottom());
            } else {
                tabHolder.findViewById(com.facebook.R.id.icon).setVisibility(View.GONE);
            }
            tab.setCustomView(tabHolder);
            // Only the tab at selectedIndex gets the selected style.
            updateTabStyle(tab, i == selectedIndex);
        }
    }

    public final void showChannel(int pos) {
        if (pos >= channels.size()) {
            return;
        }
        // Child transactions need the fragment to be added; before that the call is ignored.
        if (!isAdded()) {
            return;
        }
        Channel channel = channels.get(pos);
        if (channel == null) return;

        // Reusing the child found by tag keeps each channel's feed alive across tab switches.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(channel.id);
        ChannelNewsFragment channelNewsFragment;
        if (fragment instanceof ChannelNewsFragment) {
            channelNewsFragment = (ChannelNewsFragment) fragment;
        } else {
            channelNewsFragment = new ChannelNewsFragment();
            Bundle b = new Bundle();
            String cName = channel.name;
            b.putInt("source_type", 0);
            b.putSerializable("action_source", ActionSource.STREAM);
            b.putString("channelid", channel.id);
            b.putString("channelname", channel.name);
            b.putString("actionBarTitle", cName);
            b.putString("channeltype", channel.type);
            channelNewsFragment.setArguments(b);
        }
        // Re-showing the current channel leaves selectedIndex and the transaction untouched.
        if (currentFragment != channelNewsFragment) {
            // switch fragment

            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            if (channelNewsFragment.isAdded()) {
                ft.show(channelNewsFragment);
            } else {
                ft.add(R.id.location_tab_content,
                        channelNewsFragment,
                        channel.id);
            }

            // Lets the switch go ahead even after state is saved; in that case the change may not
            // survive recreation.
            ft.commitAllowingStateLoss();
            currentFragment = channelNewsFragment;
            selectedIndex = pos;
            // The channel at index 0 is not given the visible hint here.
            if (pos != INITIAL_INDEX) {
                channelNewsFragment.setUserVisibleHint(true);
            }
        }

    }

    public final void loadChannels() {
        // Cleared so that repeated loads replace the list rather than add to it.
        channels.clear();
        int tabCount = 0;

        Channel local = new Channel();
        // Fixed id, which also serves as this channel's child fragment tag.
        local.id = "k1174";
        local.name = ParticleApplication.instance.getString(R.string.local_tab_name);
        Location current = AppSettingsManager.getInstance().currentLocation;
        // If a current location is set, its locality replaces the default local tab name.
        if (current != null) {
            local.name = current.locality;
        }
        local.internalName = local.name;
        local.type = "curloc";
        channels.add(local);

        for (Location loc : AppSettingsManager.getInstance().locationList) {
            // Only locations whose source is "userMultiPick" become tabs.
            if (!"userMultiPick".equals(loc.source)) {
                continue;
            }
            Channel c = new Channel();
            // Postal code becomes the id, fragment tag and target_zip_code match key.
            c.id = loc.postalCode;
            c.name = loc.locality;
            c.type = "location";
            channels.add(c);

            // At most ten picked locations are added; for example, with twelve picked the loop
            // stops after the tenth, giving eleven channels in all.
            if (++tabCount >= 10) {
                break;
            }
        }
    }

}
