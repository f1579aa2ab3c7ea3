package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renteto.ParticleApplication;
import com.particlenews.ui.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lite.newsbreak.R;

public class NotificationsInboxFragment extends BaseFragment2 implements AppSettingsManager.EventListener {
    public static final int TAB_NEWS = 0;

    public final InboxNotificationsFragment pushFragment = new InboxNotificationsFragment();
    public final InboxMessagesFragment messageFragment = new InboxMessagesFragment();
    public final List<Fragment> fragments = new ArrayList<>();

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public View rootView;
    public PagerAdapter pagerAdapter;
    public CustomFontTextView pushBadge;
    public CustomFontTextView messageBadge;
    public boolean initialized;
    public int badgeSize;
    public int selectedTab = TAB_NEWS;
    public boolean hidden;

    @Override
    public void onEvent(String event) {
        if (hidden) return;
        if ("message".equals(event) || "message_push".equals(event)) {
            updateMessageBadge(AppSettingsManager.getInstance().getUnreadMsgCount());
            animateBadges();
        } else if ("push_data".equals(event)) {
            updatePushBadge(AppSettingsManager.getInstance().getUnreadPushCount());
            animateBadges();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenName = "uiNaviInbox";
        if (getArguments() != null) {
            selectedTab = getArguments().getInt("default_tab");
        }
        fragments.add(pushFragment);
        fragments.add(messageFragment);
        AppSettingsManager.getInstance().listeners.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.navi_notifications, null, false);
        }
        viewPager = rootView.findViewById(R.id.inbox_pager);
        tabLayout = rootView.findViewById(R.id.inbox_tabs);
        rootView.findViewById(R.id.notifications_settings_icon).setOnClickListener(new SettingsClickListener(this));

        // set page adapter
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return ParticleApplication.instance.getString(R.string.inbox_news_title);
                    case 1:
                        return ParticleApplication.instance.getString(R.string.tab_comments);
                }
                return null;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        badgeSize = getResources().getDimensionPixelSize(R.dimen.point_badge_view_size);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                updateMessageBadge(AppSettingsManager.getInstance().getUnreadMsgCount());
                updatePushBadge(AppSettingsManager.getInstance().getUnreadPushCount());
                animateBadges();
                refreshLists(false);
            }
        });

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);

        initialized = true;
        tabLayout.post(new RefreshTask(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettingsManager.getInstance().listeners.remove(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (selectedTab == 0) {
            Objects.requireNonNull(AppSettingsManager.getInstance());
            WebUtilsKt.putInt2("new_push_unread_count", 0);
        } else {
            Objects.requireNonNull(AppSettingsManager.getInstance());
            WebUtilsKt.putInt2("new_msg_unread_count", 0);
        }
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            if (selectedTab == 0) {
                Objects.requireNonNull(AppSettingsManager.getInstance());
                WebUtilsKt.putInt2("new_push_unread_count", 0);
            } else {
                Objects.requireNonNull(AppSettingsManager.getInstance());
                WebUtilsKt.putInt2("new_msg_unread_count", 0);
            }
        } else {
            updateMessageBadge(AppSettingsManager.getInstance().getUnreadMsgCount());
            updatePushBadge(AppSettingsManager.getInstance().getUnreadPushCount());
            animateBadges();
            refreshLists(false);
        }
    }

    public void refreshLists(boolean force) {
        if (pushFragment != null) {
            if (force || (pushFragment.isLoading && System.currentTimeMillis() - pushFragment.lastRefreshTime > 60000L)) {
                pushFragment.loadNotifications();
            } else if (AppSettingsManager.getInstance().pushDataList != null && AppSettingsManager.getInstance().pushDataList.size() > 0) {
                pushFragment.pushDataList = AppSettingsManager.getInstance().pushDataList;
                pushFragment.updateListVisibility();
            }
        }

        if (messageFragment != null) {
            if (force || (messageFragment.loading && System.currentTimeMillis() - messageFragment.refreshStartTime > 60000L)) {
                messageFragment.fetchMessages();
            } else if (AppSettingsManager.getInstance().messageList != null && AppSettingsManager.getInstance().messageList.size() > 0) {
                messageFragment.messages = AppSettingsManager.getInstance().messageList;
                messageFragment.updateViews();
            }
        }
    }

    public final void animateBadges() {
        if (tabLayout == null) return;
        if (selectedTab == 0) {
            if (pushBadge != null && pushBadge.getVisibility() == android.view.View.VISIBLE) {
                tabLayout.postDelayed(new UnreadPushBadgeTask(this), 1000);
            }
        }
        if (selectedTab == 1) {
            if (messageBadge != null && messageBadge.getVisibility() == android.view.View.VISIBLE) {
                tabLayout.postDelayed(new MessageBadgeBlinkRunnable(this), 1000);
            }
        }
    }

    public final void updateMessageBadge(int count) {
        if (isDetached()) return;
        if (count > 0) {
            if (messageBadge == null) {
                messageBadge = (CustomFontTextView) getLayoutInflater().inflate(R.layout.noti_badge, (ViewGroup) rootView, false);
            }
            String text;
            if (count > 99) {
                text = "99+";
            } else {
                text = String.valueOf(count);
            }
            messageBadge.setText(text);
            if (messageBadge.getParent() != null) {
                messageBadge.setVisibility(View.VISIBLE);
            } else if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(1);
                if (tab != null) {
                    tabLayout.post(new MessageBadgeAttachRunnable(this, tab));
                }
            }
        } else {
            if (messageBadge != null) {
                messageBadge.setVisibility(View.GONE);
            }
        }
    }

    public final void updatePushBadge(int count) {
        if (isDetached()) return;
        if (count > 0) {
            if (pushBadge == null) {
                pushBadge = (CustomFontTextView) getLayoutInflater().inflate(R.layout.noti_badge, (ViewGroup) rootView, false);
            }
            String text;
            if (count > 99) {
                text = "99+";
            } else {
                text = String.valueOf(count);
            }
            pushBadge.setText(text);
            if (pushBadge.getParent() != null) {
                pushBadge.setVisibility(View.VISIBLE);
            } else if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(TAB_NEWS);
                if (tab != null) {
                    tabLayout.post(new PushBadgeAttachRunnable(this, tab));
                }
            }
        } else {
            if (pushBadge != null) {
                pushBadge.setVisibility(View.GONE);
            }
        }
    }
}
