/*
 * Shows one channel's news feed in a RecyclerView and reacts to what the user does with its cards.
 * onViewCreated reads the fragment arguments into fields and sets up optional sub category tabs.
 * initFeed then builds a FeedDataSource (a HotFeedSource for source type 1, a NewsChannelLoader
 * for type 0) and a NewsFeedAdapter, and registers this fragment as listener of both. loadPageData
 * asks the source for a page, and onLoadFinished either appends only the new news to the adapter
 * or rebuilds it, then shows or hides the empty view. Card actions (save, thumb up, share,
 * dislike, comment, open) dispatch requests whose results come back through actionListener and
 * update the last touched card. Visible time is summed across resume, pause and visibility changes
 * and reported with the impressions of the tracked views.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.gson.JsonObject;
import com.renteto.ParticleApplication;
import com.renteto.data.Dislikeable;
import com.renteto.data.ListViewItemData;
import com.renteto.data.Location;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.data.ShareData;
import com.renteto.data.channel.Channel;
import com.renteto.data.location.LocalChannel;
import com.renteto.ui.home.BaseHomeActivity;
import com.renteto.ui.newslist.cardWidgets.NewsBaseCardView;
import com.renteto.ui.newslist.cardWidgets.NewsBigCardView;
import com.renteto.ui.newslist.cardWidgets.SummaryCardView;
import com.renteto.ui.share.ShareAppActivity;
import com.renteto.ui.widgets.nbtablayout.NBTabLayout;
import com.renteto.ui.widgets.nbtablayout.common.CommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lite.newsbreak.R;

import org.json.JSONObject;

/**
 * The fragment is its own feed, card, adapter, news status and channel session listener, so each
 * registration in initFeed and onViewCreated passes this.
 */
public class ChannelNewsFragment extends NewsListFragment<RecyclerView> implements FeedDataSource.FeedListener, CardClickCallback, NewsFeedAdapter.FeedListener, NewsStatusRegistry.StatusListener, ChannelRegistry.SessionListener {

    /**
     * Holds the news whose dislike sheet was opened last; it is set in onNegativeFeedbackClicked.
     */
    public Dislikeable dislikedNews;
    /**
     * Built once by initFeed and kept when the view is made again; it stays null when the source
     * type is neither 0 nor 1, or when type 0 has no arguments.
     */
    public FeedDataSource feedSource = null;

    /**
     * Sub category titles from the "sub_cate" argument; the tab strip is shown only when this is
     * non-empty.
     */
    public ArrayList<String> subCategories;
    /**
     * Selected sub category; it is saved in the instance state and pushed into the feed source
     * before each load.
     */
    public String subCate;
    public String tagFromId;
    /**
     * Channel name from the "channelname" argument, kept apart from the inherited channelName,
     * which holds the action bar title.
     */
    public String channelName2;
    public NewsFeedAdapter adapter;

    public String pageName;

    /**
     * Stays -1 until the arguments are read; in initFeed, 1 selects the hot feed source and 0 the
     * channel loader.
     */
    public int sourceType = -1;
    public ActionSource actionSource;
    public RecyclerView.LayoutManager layoutManager;
    public Bundle arguments;

    public NBTabLayout subCateTabLayout;
    public PagerAdapterBase subCateAdapter;
    /**
     * Tab strip height in dp, 56 by default; it is also the refresh layout's top margin while the
     * tabs show.
     */
    public int subCateLayoutHeight;

    /**
     * Replaced only when the action source is VIDEO_STREAM; its value goes out as the action
     * source in save and share logs.
     */
    public ActionSource cardType = ActionSource.CARD_SHORT_VIDEO;

    /**
     * Read from the "enableRefresh" argument; false makes loadPageData return without loading.
     */
    public boolean enableRefresh = true;
    public boolean paused = false;
    /**
     * Start of the current visible span in ms; 0 means it was never set, which onPause checks
     * before adding time.
     */
    public long visibleStartTime = 0;
    /**
     * Despite the name, it sums milliseconds; reportStayTime turns the total into whole seconds.
     */
    public int accumulatedSeconds = 0; // since last report
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    /**
     * Time of the last accepted open; a click within 1000 ms of it is dropped.
     */
    public long lastClickTime = 0;
    /**
     * Card of the most recent save or thumb-up click; the request results in actionListener update
     * this card, so a result always goes to whichever card was clicked last.
     */
    public NewsBaseCardView lastCardView = null;

    @Override
    public int getLayoutResId() {
        return R.layout.component_recyclerview;
    }

    @Override
    public void resetContent() {
        initFeed(false);
    }

    @Override
    public void reportStayTime(boolean isVisible, boolean report, String reason) {
        if (report) {
            accumulatedSeconds = (int) (System.currentTimeMillis() - visibleStartTime + accumulatedSeconds);
            reportImpressions(accumulatedSeconds / 1000, reason);
            accumulatedSeconds = 0;
        } else {
            reportImpressions(-1, reason);
        }
    }

    /**
     * Null when no action source came in the arguments.
     */
    public final String getActionSourceName() {
        return actionSource == null ? null : actionSource.value;
    }

    public final ActionSource getCardType() {
        return cardType;
    }

    /**
     * Always the generic card page name, whatever the action source is.
     */
    public final String getSourcePage() {
        return ActionSource.GENERIC_CARD.pageName;
    }

    public void initFeed(boolean useCache) {
        // Only the first call builds the feed source; a new view is set up again for the existing
        // source. onViewCreated passes true and resetContent passes false, so whichever runs first
        // decides whether the channel loader uses its cache.
        if (feedSource != null && contentView.getAdapter() != null) {
            return;
        }

        // A source is only created when none exists. Type 1 ignores the arguments, while type 0
        // needs them for the channel id, type and name.
        if (feedSource == null && sourceType == 1) {
            this.feedSource = new HotFeedSource();
        } else if (feedSource == null && sourceType == 0 && arguments != null) {
            this.feedSource = new NewsChannelLoader(arguments.getString("channelid"), arguments.getString("channeltype"), arguments.getString("channelname"));
        }

        // Push data is copied from the hosting activity only when that activity is a
        // BaseHomeActivity.
        if (feedSource != null && getActivity() instanceof BaseHomeActivity) {
            feedSource.pushData = ((BaseHomeActivity) getActivity()).pushData;
        }

        if (feedSource instanceof NewsChannelLoader) {
            feedSource.useCache = useCache;
        }
        // A new layout manager and adapter are made for each new view, since the early return
        // above only skips a view that already has an adapter.
        contentView.setPadding(0, 0, 0, 0);

        layoutManager = new LinearLayoutManager(getContext());
        contentView.setLayoutManager((LinearLayoutManager) layoutManager);
        // The adapter reads from the same feed source. The sub category is copied into the source
        // only when non-empty, but the adapter always gets it, null included.
        adapter = new NewsFeedAdapter(
                getActivity(),
                feedSource,
                channelId,
                channelName2,
                pageName,
                actionSource
        );
        if (!TextUtils.isEmpty(subCate)) {
            feedSource.subCate = subCate;
        }
        adapter.subCategory = subCate;
        // Load results come back to onLoadFinished, and feed clicks and card actions come back
        // through the two adapter listeners set next.
        feedSource.setListener(this, null);
        NewsFeedAdapter feedAdapter = adapter;
        feedAdapter.actionListener = this;
        feedAdapter.listener = this;
        contentView.setAdapter(feedAdapter);

        // When a scroll settles on the hot source, the current time is stored once the last fully
        // visible row passes index 4, and again past index 9, at most once per 10 minutes each.
        // For example, settling with row 7 fully visible updates only last_hifive, and only if its
        // stored time is more than 600000 ms old.
        contentView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The work runs once a scroll settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = layoutManager;
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                        int lastVisibleItem = linearManager.findLastCompletelyVisibleItemPosition();
                        if (feedSource instanceof HotFeedSource) {
                            // for hot news source
                            if (lastVisibleItem > 4) {
                                long lasthifive = WebUtilsKt.getLongOr("last_hifive", 0l);
                                if (System.currentTimeMillis() - lasthifive > 10*60*1000) {
                                    WebUtilsKt.putLong("last_hifive", System.currentTimeMillis());
                                }
                            }
                            if (lastVisibleItem > 9) {
                                long lasthiten = WebUtilsKt.getLongOr("last_hiten", 0l);
                                if (System.currentTimeMillis() - lasthiten > 10*60*1000) {
                                    WebUtilsKt.putLong("last_hiten", System.currentTimeMillis());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        contentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (layoutManager instanceof LinearLayoutManager) {
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        // Recycled views are handed to one shared listener instance.
        contentView.setRecyclerListener(RecyclerListeners.INSTANCE);
    }

    /**
     * This method and showForYou both open the location manager on the home activity with the same
     * arguments, and do nothing in any other host.
     */
    public void switchToForYou() {
        if (getActivity() instanceof BaseHomeActivity) {
            ((BaseHomeActivity) getActivity()).openManageLocations("For You", false);
        }
    }

    public void showForYou() {
        if (getActivity() instanceof BaseHomeActivity) {
            ((BaseHomeActivity) getActivity()).openManageLocations("For You", false);
        }
    }

    /**
     * Opens the detail screen for a news, dropping a second open that comes within one second of
     * the last accepted one.
     */
    public void openNews(News news) {
        if (news == null) return;
        // fast click filter
        boolean shouldOpenNews = false;
        long currentTime = System.currentTimeMillis();
        // For example, with lastClickTime at 10000, a click at 10800 is dropped and leaves
        // lastClickTime as it is, while a click at 11000 opens the news and sets lastClickTime to
        // 11000.
        if (currentTime - lastClickTime < 1000) {
            shouldOpenNews = false;
        } else {
            lastClickTime = currentTime;
            shouldOpenNews = true;
        }
        if (!shouldOpenNews) return;

        AppSettingsManager.getInstance().lastPushTime = System.currentTimeMillis();
        AppSettingsManager.getInstance().lastPushTime = System.currentTimeMillis();
        // The news is put in the shared cache by its doc id, as well as in the intent extra.
        AppSettingsManager.newsCache.put(news.docid, news);
        Intent intent = NewsIntents.createNewsIntent(getContext());
        String fromId = news.fromId;
        intent.putExtra("news", news);
        intent.putExtra("doc_id", news.docid);
        intent.putExtra("view_type", News.ViewType.getValue(news.viewType));
        intent.putExtra("source_type", sourceType);
        intent.putExtra("action_source", actionSource);
        intent.putExtra("channelid", channelId);
        intent.putExtra("channel_name", channelName2);
        intent.putExtra("actionBarTitle", channelName);
        // The whole arguments bundle travels as the "params" extra.
        intent.putExtra("params", arguments);
        intent.putExtra("sub_channel_name", subCate);
        if (fromId != null) {
            intent.putExtra("fromId", fromId);
        }
        // the first not-interested tag is passed on as explore channel
        ArrayList<NewsTag> notInterestTags = news.notInterestTags;
        if (notInterestTags != null && notInterestTags.size() > 0) {
            // Only the tag at index 0 is used; the explore channel is built from its from id, name
            // and image.
            NewsTag tag = news.notInterestTags.get(0);
            Channel ch = new Channel();
            ch.id = tag.fromId;
            ch.name = tag.name;
            ch.image = tag.image;
            intent.putExtra("explore_channel", ch);
        }
        if (!TextUtils.isEmpty(null)) {
            intent.putExtra("PT", (String) null);
        }

        if (!TextUtils.isEmpty(news.downgradeAction)) {
            intent.putExtra("log_downgrade_action", news.downgradeAction);
        }

        // The feed source is shared through the settings singleton only when one exists; otherwise
        // whatever was stored there before stays.
        if (feedSource != null) {
            AppSettingsManager.getInstance().feedSource = feedSource;
        }
        startActivity(intent);
    }

    /**
     * Visibility is checked before the view times are read. Each tracked view is then mapped to
     * its row through the adapter's view positions.
     */
    public final void reportImpressions(int duration, String reason) {
        NewsFeedAdapter feedAdapter = adapter;
        if (feedAdapter != null) {
            feedAdapter.viewTracker.checkVisibility();
            ViewImpressionTracker tracker = feedAdapter.viewTracker;
            if (tracker != null) {
                Map<View, Long> viewTimes = tracker.getViewTimes();
                HashMap<String, Set<String>> docMetas = new HashMap<>();
                HashMap<String, Long> durations = new HashMap<>();
                HashMap<String, Set<String>> tagMetas = new HashMap<>();
                HashMap<String, ImpressionNewsWrapper> impressionInfos = new HashMap<>();
                HashMap<View, Long> viewTimeMap = (HashMap<View, Long>) viewTimes;
                // Views whose row holds no news are skipped. Each news adds its doc id under its
                // log meta and its view time by doc id. Each not-interested tag adds its from id
                // the same way into the tag map and shares the durations map.
                for (View view : viewTimeMap.keySet()) {
                    Integer position = feedAdapter.viewPositions.get(view);
                    long viewTime = viewTimeMap.get(view).longValue();
                    ListViewItemData data = feedAdapter.getItemData(position);
                    if (data != null && data.getNews() != null) {
                        News news = data.getNews();
                        Long time = viewTime;
                        feedAdapter.addToSetMap(docMetas, news.log_meta, news.docid);
                        durations.put(news.docid, time);
                        ArrayList<NewsTag> notInterestTags = news.notInterestTags;
                        if (notInterestTags != null) {
                            for (NewsTag tag : notInterestTags) {
                                feedAdapter.addToSetMap(tagMetas, news.log_meta, tag.fromId);
                                durations.put(tag.fromId, time);
                            }
                        }
                        // Every reported doc id is also recorded in the application's string set.
                        ParticleApplication.instance.stringSet.add(news.docid);
                        impressionInfos.put(news.docid, new ImpressionNewsWrapper(news));
                    }
                }
                // duration is the stay time in seconds, or -1 when reportStayTime was not asked to
                // report; the per-view times go separately in durations.
                ParticleAppUtils.reportDocViewStats(docMetas, tagMetas, durations, feedAdapter.channelId, feedAdapter.subCategory, duration, reason, impressionInfos, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here covers the first view. The contains check avoids adding the fragment
        // twice, since onViewCreated registers it again.
        ChannelRegistry registry = ChannelRegistry.getInstance();
        if (!registry.listeners.contains(this)) {
            registry.listeners.add(this);
        }
        // Restores the selected sub category before onViewCreated decides which tab to select.
        if (savedInstanceState != null) {
            subCate = savedInstanceState.getString("subCate", null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both registry listeners are dropped with the view. Both are added again in
        // onViewCreated.
        NewsStatusRegistry.listeners.remove(this);
        ChannelRegistry.getInstance().listeners.remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Adds the span since visibleStartTime to the total and restarts the span at now, so
        // reportStayTime adds almost nothing more before sending. The addition is skipped while
        // visibleStartTime is still 0.
        if (visibleStartTime > 0)  {
            accumulatedSeconds = (int) (System.currentTimeMillis() - visibleStartTime + accumulatedSeconds);
            visibleStartTime = System.currentTimeMillis();
        }
        // On pause, impressions are reported with the stay time and the reason "pause".
        reportStayTime(false, true, "pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Rebinds all rows and restarts the visible span only once initFeed has made the adapter
        // and layout manager.
        if (adapter != null && layoutManager != null) {
            adapter.notifyDataSetChanged();
            visibleStartTime = System.currentTimeMillis();
        }

        // For this one channel id, when the stored "profile1_picked_Location" value is its default
        // 1, a postal code that differs from the local channel's from id reloads the feed as a
        // refresh with action 3.
        if ("k1174".equals(channelId)) {
            if ((WebUtilsKt.getIntOr("profile1_picked_Location", 1) == 1)) {
                Location currentLocation = AppSettingsManager.getInstance().currentLocation;
                if (currentLocation != null && localChannel != null) {
                    if (!currentLocation.postalCode.equals(localChannel.fromId)) {
                        loadPageData(true, false, 3);
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty sub category is saved, so onCreate reads null otherwise.
        if (!TextUtils.isEmpty(subCate)) {
            outState.putString("subCate", subCate);
        }
    }

    @Override
    public void loadPageData(boolean isRefresh, boolean fromCache, int action) {
        // Every load asks for the first page of 10 from position 0 and scrolls back to the top,
        // for refreshes and cache loads alike; the result arrives in onLoadFinished.
        if (!enableRefresh) return;
        if (layoutManager != null) {
            contentView.scrollToPosition(0);
        }

        if (feedSource != null) {
            feedSource.fromCache = fromCache;
            if (!TextUtils.isEmpty(subCate)) {
                feedSource.subCate = subCate;
            }
            feedSource.loadPage(0, 10, isRefresh, false);
        }
        // Action 1 also clears AppState.refreshInfo.
        if (action == 1) {
            AppState.refreshInfo = null;
        }
        // The header tip is hidden and the spinner started before the result arrives.
        if (headerTips != null) {
            headerTips.setVisibility(View.GONE);
        }
        setRefreshing(true);
    }

    @Override
    public void onLoadFinished(int loadType, boolean success, int emptyTextRes, boolean refreshed) {
        // Returns early until initFeed has made the adapter, and skips all work once the activity
        // is gone.
        if (adapter == null) {
            return;
        }

        if (activity != null && !activity.isDestroyed()) {
            if (success) {
                // keep the local channel of the loaded channel
                updateLocalChannel();

                // Each successful load shows the tabs again and resets their top margin.
                if (!ListUtils.isEmpty(subCategories)) {
                    showSubCateTabs(true);
                }

                if (feedSource != null) {
                    // Load type 0 always rebuilds the adapter; other load types try to append.
                    if (loadType == 0) {
                        adapter.refresh();
                    } else {
                        LinkedList<News> newsList = feedSource.getNewsList();
                        NewsFeedAdapter feedAdapter = adapter;
                        int startPosition = -1;
                        // Doc id of the adapter's last row, or null when the adapter is empty or
                        // its last row holds no news.
                        String lastNewsId = feedAdapter.items.size() > 0 ? feedAdapter.items.get(feedAdapter.items.size() - 1).getNews() != null ? feedAdapter.items.get(feedAdapter.items.size() - 1).getNews().getDocId() : null : null;
                        if (lastNewsId != null && feedSource.newsList != null) {
                            for (int index = 0; index < feedSource.newsList.size(); ++index) {
                                if (lastNewsId.equals(feedSource.newsList.get(index).docid)) {
                                    startPosition = index;
                                    break;
                                }
                            }
                        }
                        // Only news after the adapter's last shown doc is appended. For example, a
                        // match at newsList index 19 with 30 news appends indexes 20 to 29,
                        // which is 10 items. No match, or a match at the last index, falls back to
                        // a full rebuild.
                        if (newsList != null && startPosition >= 0 && startPosition < newsList.size() - 1) {
                            feedAdapter = adapter;
                            List<News> incrementalNews = newsList.subList(startPosition + 1, newsList.size());
                            int startPos = feedAdapter.items.size();
                            FeedDataSource feedModel = feedAdapter.feedModel;
                            // endReached follows the source's noMoreNews flag.
                            feedAdapter.endReached = feedModel.noMoreNews;
                            if (startPos > 0) {
                                ArrayList<ListViewItemData> incrementalItems = ListItemMapper.toItems(incrementalNews);
                                feedAdapter.items.addAll(incrementalItems);
                                // The insertion is announced as a range that starts at the old
                                // size, so the rows already shown keep their views.
                                feedAdapter.notifyItemRangeInserted(startPos, incrementalItems.size());
                            } else {
                                feedAdapter.items = ListItemMapper.toItems(feedModel.getNewsList());
                                feedAdapter.notifyDataSetChanged();
                            }
                        } else {
                            adapter.refresh();
                        }
                    }
                }
            } else {
                // A failed load still rebuilds from whatever the source holds.
                adapter.refresh();
            }

            // The empty view follows the source's list, not the adapter, and shows when that list
            // holds no news.
            if (feedSource != null) {
                LinkedList<News> newsList = feedSource.getNewsList();
                if (newsList != null && newsList.size() >= 1) {
                    updateEmptyView(false);
                } else {
                    updateEmptyView(true);
                    if (emptyText != null && emptyImage != null && emptyButton != null) {
                        emptyImage.setImageResource(R.drawable.empty_ch);
                        // The local-empty reason turns the button into a city chooser with its own
                        // click handler and takes the local channel again. Any other reason uses
                        // the generic text and the inherited empty click listener.
                        if (emptyTextRes == R.string.empty_local) {
                            emptyText.setText(emptyTextRes);
                            emptyButton.setText(R.string.hint_choose_city);
                            emptyView.setOnClickListener(new EmptyLocalClickListener(this));
                            updateLocalChannel();
                        } else {
                            emptyText.setText(R.string.empty_chn_news);
                            emptyButton.setText(R.string.empty_button);
                            emptyView.setOnClickListener(emptyClickListener);
                        }
                    }
                }
            }

            // The task is posted to the main looper, so it runs after the current callback
            // returns.
            mainHandler2.post(new DeferredUpdateTask(ChannelNewsFragment.this));

        }
    }

    /**
     * Takes over the local channel of the loaded channel, if it has one.
     */
    public final void updateLocalChannel() {
        if (feedSource instanceof NewsChannelLoader) {
            Channel channel = ((NewsChannelLoader) feedSource).channel;
            LocalChannel tmplocalChannel;
            if (channel == null) {
                tmplocalChannel = null;
            } else {
                tmplocalChannel = channel.localChannel;

            }
            // A null local channel leaves the current one in place, so a channel without one never
            // clears it.
            if (tmplocalChannel != null) {
                localChannel = tmplocalChannel;
            }

        }
    }

    public final void showSubCateTabs(boolean bShow) {
        // Hiding only changes visibility; the refresh layout's top margin is set only when
        // showing, so a margin from an earlier show stays.
        subCateTabLayout.setVisibility(bShow ? View.VISIBLE : View.GONE);
        if (bShow) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) swipeRefreshLayout.getLayoutParams();
            // With the default 56, the margin is 56 dp converted to pixels, which keeps the list
            // below the tab strip.
            params.topMargin = DimenUtils.dpToPx(subCateLayoutHeight);
            swipeRefreshLayout.setLayoutParams(params);
        }
    }

    public static final int DEX_VERSION = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        new LinearInterpolator();
        new DecelerateInterpolator();
        context.getResources().getDisplayMetrics();
        // Arguments are read before initFeed, which needs the source type, channel id and names
        // set here.
        arguments = getArguments();
        if (arguments != null) {
            sourceType = arguments.getInt("source_type");
            actionSource = (ActionSource) arguments.getSerializable("action_source");
            // Only the video stream action source changes the card type; others keep the short
            // video default.
            if (actionSource == ActionSource.VIDEO_STREAM) {
                cardType = actionSource;
            }
            this.channelId = arguments.getString("channelid");
            tagFromId = arguments.getString("tag_from_id");
            channelName2 = arguments.getString("channelname");
            arguments.getString("channeltype");
            channelName = arguments.getString("actionBarTitle");
            enableRefresh = arguments.getBoolean("enableRefresh", true);

            subCategories = arguments.getStringArrayList("sub_cate");
            subCateLayoutHeight = arguments.getInt("sub_cate_layout_height", 56);
            pageName = arguments.getString("page_name");
            // subCate
            subCateTabLayout = view.findViewById(R.id.sub_cate_tab_layout);
            // The strip's height is set even when the strip will be hidden.
            subCateTabLayout.getLayoutParams().height = DimenUtils.dpToPx(subCateLayoutHeight);
            if (!ListUtils.isEmpty(subCategories)) {
                subCateAdapter = new SubCateTabAdapter();
                showSubCateTabs(true);
                CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                commonNavigator.setLeftPadding(DimenUtils.dpToPx(16));
                subCateTabLayout.setNavigator(commonNavigator);
                if (subCateAdapter instanceof SubCateTabAdapter) {
                    subCateTabLayout.setBackgroundColor(subCateTabLayout.getContext().getColor(R.color.bg_big_card_summary));
                    ((SubCateTabAdapter) subCateAdapter).titles = subCategories;
                    ((SubCateTabAdapter) subCateAdapter).dataSetObservable.notifyChanged();
                }
                subCateAdapter.listener = new SubCateSelectListener(this);
                commonNavigator.setAdapter(subCateAdapter);
                // A saved sub category at index 0, or one not in the list, falls back to the first
                // title; otherwise its tab is selected. For example, with titles a, b and c, a
                // saved b selects index 1, while a saved x becomes a.
                if (!TextUtils.isEmpty(subCate)) {
                    int index = subCategories.indexOf(subCate);
                    if (index > 0) {
                        subCateTabLayout.onPageSelected(index);
                    } else {
                        subCate = subCategories.get(0);
                    }
                } else {
                    subCate = subCategories.get(0);
                }
            } else {
                // Without titles the sub category is cleared, so a restored value is not sent with
                // loads.
                subCate = null;
                showSubCateTabs(false);
            }
            // subCate

        }

        // Passing true lets the channel loader use its cache when the feed is first built.
        initFeed(true);
        setRefreshing(true);

        // The first layout work is posted to run after the refresh layout has been laid out.
        swipeRefreshLayout.post(new InitialLayoutTask(ChannelNewsFragment.this));

        // Registers for status changes each time a view is made; onDestroyView removes the
        // registration.
        NewsStatusRegistry.listeners.add(this);
        if (!ChannelRegistry.getInstance().listeners.contains(this)) {
            ChannelRegistry.getInstance().listeners.add(this);
        }
    }

    @Override
    public void onItemClick(ListViewItemData data, int position) {
        News news = data.getNews();
        // Rows without news are ignored.
        if (news == null) {
            return;
        }
        openNews(news);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible restarts the visible span; becoming hidden adds no time here.
        if (isVisibleToUser) {
            visibleStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Starts the intent from the held activity when there is one, otherwise through the
        // fragment.
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    public boolean tabsVisible = true;

    /**
     * Shows the sub category tabs when scrolling up and hides them when scrolling down.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        // Only untagged pages with sub categories react. A scroll step must move at least half the
        // strip height, and only a change of direction toggles the tabs. For example, with a 150
        // px strip, dy of -80 while the tabs are hidden shows them, while dy of 60 is ignored.
        if (TextUtils.isEmpty(tagFromId) && !ListUtils.isEmpty(subCategories) && subCateTabLayout != null) {
            if (Math.abs(dy) >= subCateTabLayout.getHeight() / 2) {
                if ((dy < 0) != tabsVisible) {
                    tabsVisible = (dy < 0);
                    ViewGroup container = subCateTabLayout;
                    if (container != null) {
                        TransitionSet transitionSet = new TransitionSet();
                        Fade fade = new Fade(tabsVisible ? Fade.IN : Fade.OUT);
                        transitionSet.addTransition(fade);
                        transitionSet.addTransition(new ChangeBounds());
                        // The fade and the bounds change animate together because visibility is
                        // set right after the transition begins.
                        TransitionManager.beginDelayedTransition(container, transitionSet);
                        container.setVisibility(tabsVisible ? View.VISIBLE : View.GONE);
                    }
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) swipeRefreshLayout.getLayoutParams();
                    // The margin drops to 0 when the tabs hide, so the list moves up into the
                    // freed space.
                    params.topMargin = tabsVisible ? DimenUtils.dpToPx(subCateLayoutHeight) : 0;
                    swipeRefreshLayout.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public void setViewState(int state) {

    }

    @Override
    public void refreshContent() {

    }

    @Override
    public void onLoginStateChanged(boolean first, boolean second) {

    }

    @Override
    public void onPageUnselected() {

    }

    @Override
    public void onSaveClicked(News news, NewsBaseCardView cardView) {
        // The card is stored before the null check, so a later save result still finds it.
        lastCardView = cardView;

        if (news == null) {
            return;
        }

        // Whether the doc was saved before the click decides the direction of everything below.
        boolean before = DocIdRegistry.containsId(news.getDocId());

        LikeNewsRequest likeTask = new LikeNewsRequest(actionListener, news);
        likeTask.populateParams(
                news.docid,
                channelId,
                news.displayType,
                sourceType,
                true,
                null,
                news.log_meta
        );
        likeTask.dispatch();

        boolean selected = !before;
        JSONObject params = StringUtils.newJsonObject("Source Page", "Long Press");
        try {
            params.put("selected", selected);
        } catch (Exception e) {
        }
        Analytics.logEvent("Favorite Button", params, false);

        // Unsaving logs the unlike, lowers the count and deletes the stored copy. Saving logs
        // likeNews with the doc, channel, card type value and any log meta, raises the count, and
        // stores the news when a writable database exists.
        if (before) {
            ParticleAppUtils.logLikeDoc(news, channelId, cardType.value, false, null);
            news.savedCount--;
            NewsDao.removeNews(news);
        } else {
            String currentChannelId = channelId;
            String actionSrc = cardType.value;
            JsonObject request = new JsonObject();
            request.addProperty("docid", news.docid);
            request.addProperty("channelid", currentChannelId);
            request.addProperty("actionSrc", actionSrc);
            if (!TextUtils.isEmpty(news.log_meta)) {
                request.addProperty("meta", news.log_meta);
            }
            ActionLogger.logEvent("likeNews", request, false);
            news.savedCount++;
            SQLiteDatabase db = NewsDatabase.getWritableDatabase();
            if (db != null) {
                NewsDao.saveNews(news, db);
            }
            ParticleAppUtils.showToastRes(R.string.feedback_like_tip, true);
        }
        // Keeps the count at 0 or more; for example, unsaving at a count of 0 gives -1, which
        // becomes 0.
        if (news.savedCount < 0) {
            news.savedCount = 0;
        }

        if (feedSource != null) {
            // Pushes the final count to the feed source by doc id.
            feedSource.updateSavedCount(news.docid, news.savedCount, true);
        }
    }


    @Override
    public void onNegativeFeedbackClicked(NewsBaseCardView cardView, News news) {
        // The news is kept in dislikedNews before the sheet is shown.
        dislikedNews = news;
        DislikeBottomSheetFragment.newInstance(false, news, new DislikeResultListener(this))
                .show(getChildFragmentManager(), "dislike_dialog_fragment");
    }

    @Override
    public void onCommentClicked(News news, int position) {
        // Only content type ordinal 1 opens the comment list; other types do nothing.
        if (news.contentType.ordinal() == 1) {
            startActivity(ParticleAppUtils.buildCommentListIntent(getActionSourceName(), news, false));
        }
    }

    @Override
    public void onUpClicked(News news, NewsBaseCardView cardView) {
        lastCardView = cardView;

        String docId = news.docid;
        AppSettingsManager mAppSettingsManager = AppSettingsManager.getInstance();
        // up and down are read before the flag changes, so the request carries the state from
        // before the click, while isUp is the state after it. For example, a news that is already
        // thumbed up sends up as true and leaves isUp false.
        boolean up = mAppSettingsManager.isPushFlagTrue(docId);
        boolean down = mAppSettingsManager.isPushFlagFalse(docId);
        boolean isUp;
        if (mAppSettingsManager.isPushFlagTrue(docId)) {
            mAppSettingsManager.pushFlags.remove(docId);
            isUp = false;
        } else {
            mAppSettingsManager.setPushFlag(docId, true);
            isUp = true;
        }

        LikeTask likeTask = new LikeTask(actionListener);
        likeTask.setParams(docId, up, down);
        likeTask.dispatch();

        // Only big and summary cards are updated at once; other cards wait for the request result
        // in actionListener.
        if (cardView instanceof NewsBigCardView) {
            ((NewsBigCardView) cardView).setLiked(isUp);
        } else if (cardView instanceof SummaryCardView) {
            ((SummaryCardView) cardView).updateLikeState(isUp, news.up);
        }

        String sourcePage = getSourcePage();
        JSONObject params = StringUtils.newJsonObjectPair("docid", docId, "Source Page", sourcePage);
        try {
            params.put("selected", isUp);
        } catch (Exception e) {
        }
        Analytics.logEvent("Article Thumb Up", params, false);

        // Logs the new thumb state under the generic card page.
        ParticleAppUtils.logThumbUpDoc(
                news,
                sourcePage,
                null,
                isUp,
                "",
                "",
                "",
                ""
        );
    }

    @Override
    public void onShareClicked(News news) {
        // Nothing opens when the news has no share data. The share screen is started for a result
        // from the activity and slides in from the bottom; a context that is not an activity
        // starts nothing.
        if (news == null) return;
        Intent intent = new Intent(getContext(), ShareAppActivity.class);
        ShareData shareData = news.getShareData();
        if (shareData == null) {
            return;
        }
        shareData.sourcePage = ChannelNewsFragment.class.getSimpleName();
        shareData.channelId = news.channelId;
        shareData.actionSrc = getCardType().value;
        intent.putExtra("shareData", shareData);
        intent.putExtra("sourcePage", ChannelNewsFragment.class.getSimpleName());
        Analytics.logShare("Long Press", news.docid, shareData.tag);
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            int ENTER_ANIM = R.anim.slide_in_from_bot;
            int EXIT_ANIM = R.anim.stay;
            activity.startActivityForResult(intent, 21042201);
            activity.overridePendingTransition(ENTER_ANIM, EXIT_ANIM);
        }
    }

    /**
     * Handles the results of the requests this fragment dispatches, branching on the task type.
     * Save and thumb results update lastCardView, and content results fill matching news rows.
     */
    public final RequestContext actionListener = new RequestContext() {

        @Override
        public void onFinished(ApiTask task) {
            if (task instanceof LikeNewsRequest) {
                LikeNewsRequest likeNewsRequest = (LikeNewsRequest) task;
                String docId = likeNewsRequest.docId;

                // The saved state is shown only when both the status and the response report
                // success.
                if (likeNewsRequest.status.isOk()) {
                    // save item success
                    if (likeNewsRequest.response.success) {
                        NewsBaseCardView cardView = lastCardView;
                        if (cardView != null) {
                            cardView.updateSaveState(docId);
                        }
                    }
                }
            } else if (task instanceof LikeTask) {
                LikeTask likeTask = (LikeTask) task;
                // Thumb results are written to the feed source and then to the last card, by doc
                // id and counts.
                feedSource.updateThumbState(likeTask.thumbState, likeTask.docId, likeTask.upCount);
                NewsBaseCardView cardView = lastCardView;
                if (cardView != null) {
                    cardView.updateUpState(likeTask.upCount, likeTask.downCount, likeTask.docId);
                }
            } else if (task instanceof ThumbCancelRequest) {
                ThumbCancelRequest cancelRequest = (ThumbCancelRequest) task;
                // A cancel clears the thumb state by passing null.
                feedSource.updateThumbState(null, cancelRequest.docId, cancelRequest.upCount);
                NewsBaseCardView cardView = lastCardView;
                if (cardView != null) {
                    cardView.updateUpState(cancelRequest.upCount, cancelRequest.downCount, cancelRequest.docId);
                }
            } else if (task instanceof DocumentContentRequest) {
                // Each returned news copies its content into every row of content type NEWS with
                // the same doc id, and then all rows are rebound.
                List<News> newsList = ((DocumentContentRequest) task).newsList;
                NewsFeedAdapter feedAdapter = adapter;
                if (feedAdapter != null) {
                    if (newsList != null) {
                        for (News rnews: newsList) {
                            for (int idx = 0; idx < feedAdapter.items.size(); ++idx) {
                                ListViewItemData listViewItemData = feedAdapter.items.get(idx);
                                if (listViewItemData.getNews() != null) {
                                    News targetNews = listViewItemData.getNews();
                                    if (targetNews.contentType == News.ContentType.NEWS && rnews.docid.equals(targetNews.docid)) {
                                        targetNews.content = rnews.content;
                                    }
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onNewsStatusChanged() {
        // Skips the work while the page is resumed and visible to the user; otherwise rows whose
        // doc is marked Deleted are dropped.
        if (!this.paused && this.getUserVisibleHint()) {
            return;
        }
        NewsFeedAdapter feedAdapter = adapter;
        if (feedAdapter != null && feedAdapter.items != null) {
            Iterator<ListViewItemData> iterator = feedAdapter.items.iterator();
            ArrayList<ListViewItemData> newItems = new ArrayList<>();
            // Deleted news are also removed from the adapter's feed model; rows without news are
            // kept.
            while (iterator.hasNext()) {
                ListViewItemData listViewItemData = iterator.next();
                if (listViewItemData.getNews() != null) {
                    News news = listViewItemData.getNews();
                    String status = NewsStatusRegistry.statuses.get(news.docid);
                    if ("Deleted".equals(status)) {
                        feedAdapter.feedModel.removeNews(news.docid);
                        continue;
                    }
                }
                newItems.add(listViewItemData);
            }
            // The diff is computed between the old and new lists before items is replaced, and
            // then dispatched, so the adapter gets removals instead of a full rebind. For example,
            // removing rows 3 and 7 of 10 sends removals at those positions.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new NewsFeedAdapter.FeedDiffCallback(feedAdapter.items, newItems), true);
            feedAdapter.items.clear();
            feedAdapter.items.addAll(newItems);
            diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(feedAdapter));
        }
    }
}
