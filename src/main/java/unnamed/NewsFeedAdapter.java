/*
 * Turns the feed model's news list into ListViewItemData rows and shows them in a RecyclerView,
 * with one extra footer row after the last item that either starts the next page load or marks the
 * end. getItemViewType maps each item's card type to a row type, onCreateViewHolder inflates a
 * layout for that type, and onBindViewHolder fills the row, registers it with the impression
 * tracker and batches viewed doc ids into content requests. The items list is shared state:
 * refresh replaces it from the feed model, and removeItemsByDocId edits it in place with a
 * DiffUtil pass. Impression times collected in impressionTimes are sent and cleared by
 * reportImpressions.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.ad.AdManager;
import com.renteto.data.ListViewItemData;
import com.renteto.data.Location;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.SurveyCard;
import com.renteto.data.card.WebviewCard;
import com.renteto.data.channel.Channel;
import com.renteto.data.location.LocalChannel;
import com.renteto.ui.newslist.cardWidgets.NewsBigCardView;
import com.renteto.ui.newslist.cardWidgets.SmallCardWithBtnsView;
import com.renteto.ui.newslist.cardWidgets.SummaryCardView;
import com.renteto.ui.newslist.cardWidgets.SurveyCardView;
import com.renteto.ui.newslist.cardWidgets.locationheader.ForyouHeaderCardView;
import com.renteto.ui.newslist.cardWidgets.locationheader.LocationHeaderCardView;
import com.particlenews.ui.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import lite.newsbreak.R;

import org.json.JSONObject;

/**
 * Adapter over items plus one trailing footer row. It binds feed cards, tracks card impressions
 * and fetches the contents of the shown docs in batches.
 */
public class NewsFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final FeedDataSource feedModel;
    public final String channelId;
    public final String channelName;
    /**
     * Rows built from the feed model; getItemCount adds one footer position after them, so
     * position items.size() has no entry in this list.
     */
    public ArrayList<ListViewItemData> items;
    /**
     * Maps each bound row view to its adapter position; weak keys let views the RecyclerView drops
     * be collected without removing them here.
     */
    public final WeakHashMap<View, Integer> viewPositions = new WeakHashMap<>();
    public NewsFeedAdapter.FeedListener listener;
    public CardClickCallback actionListener;
    /**
     * Passed as-is to the view stats report in reportImpressions.
     */
    public String lastDocId;
    /** The sub category shown, reported with the feed's impressions. */
    public String subCategory;
    public final String pageName;
    public final Channel channel;

    public final ViewImpressionTracker viewTracker;
    /**
     * Stay time per impressed object; reportImpressions reads only News keys and empties the map
     * after each report.
     */
    public final HashMap<Object, Long> impressionTimes = new HashMap<>();
    public final ActionSource summaryListener;

    public interface FeedListener {

    }

    /**
     * Builds the first rows from the feed model at once, so the adapter has data before any
     * refresh, and sets the tracker's callback before any row is bound. It also writes the screen
     * width into a static cache, so that cache holds the reading from the most recently
     * constructed adapter.
     */
    public NewsFeedAdapter(Activity context, FeedDataSource feedModel, String channelId, String channelName,
                           String pageName, ActionSource actionSource) {
        this.feedModel = feedModel;
        this.context = context;
        this.channelId = channelId;
        this.channelName = channelName;
        this.pageName = pageName;
        this.channel = ChannelManager.INSTANCE.findChannel(channelId);
        this.items = ListItemMapper.toItems(feedModel.getNewsList());
        this.viewTracker = new ViewImpressionTracker(context);
        this.summaryListener = actionSource;
        viewTracker.callback = new ImpressionListener(this);
        ImageSizeCache.screenWidth = DimenUtils.getScreenWidth();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        int layout = 0;
        switch (viewType) {
            case 26:
                layout = R.layout.particle_card_network_failed;
                break;
            case 33:
                layout = R.layout.lp_big_card_brief_header;
                break;
            case 28:
                // Type 28 uses the brief header layout, the same as type 33, when channelId is
                // "-999", and the channel header layout otherwise.
                if (!"-999".equals(channelId)) {
                    layout = R.layout.lp_channel_header;
                } else {
                    layout = R.layout.lp_big_card_brief_header;
                }
                break;
            case 35:
                layout = R.layout.brief_summary;
                break;
            case 30:
                // These events fire when a holder of this type is created, not on each bind, so a
                // recycled holder logs nothing.
                Analytics.logEvent("ADD Location Tip", null, false);
                ParticleAppUtils.logEvent("showAddLocationTip");
                layout = R.layout.location_add_tip;
                break;
            case 64:
                layout = R.layout.recycler_loading_item;
                break;
            case 66:
                layout = R.layout.layout_newslist_bottom;
                break;
            case 47:
                View webView_container = layoutInflater.inflate(R.layout.particle_card_webview_container,
                        parent, false);
                return new WebViewHolder(webView_container);
            case 38:
                layout = R.layout.particle_card_news_item_big_survey;
                break;
            case 39:
                layout = R.layout.particle_card_only_img_survey;
                break;
            case 2003:
                layout = R.layout.item_infeed_local_header;
                break;
            case 59:
                layout = R.layout.item_small_one_image_i18n;
                break;
            case 60:
                layout = R.layout.item_summary_card_no_img;
                break;
            case 61:
                layout = R.layout.item_summary_card_1;
                break;
        }

        View newView;
        // Placeholder for layout 0: full width and 1 px high, so an unhandled type still yields a
        // row but takes almost no space.
        if (layout == 0) {
            newView = new View(parent.getContext());
            newView.setBackgroundColor(parent.getResources().getColor(R.color.transparent));
            newView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        } else {
            newView = layoutInflater.inflate(layout, parent, false);
        }
        return new FeedViewHolder(newView);
    }

    /**
     * Set by refresh from the feed model; selects footer type 66 over 64 in getItemViewType.
     */
    public boolean endReached = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final View itemView = holder.itemView;
        int viewType = getItemViewType(position);
        // Footer position: there is no item to bind, and type 64 only asks the fragment's feed
        // source for the next page. The listener must be a ChannelNewsFragment here, since it is
        // cast to one.
        if (position >= items.size()) {
            if (viewType == 64) {
                if (listener != null) {
                    ChannelNewsFragment frag = (ChannelNewsFragment) listener;
                    // The footer sits at items.size(), so this needs at least two items; the
                    // source must also have news, not be marked finished and not already be
                    // loading.
                    if (position > 1) {
                        // load more
                        if (!frag.feedSource.noMoreNews && frag.feedSource.getNewsList() != null && frag.feedSource.getNewsList().size() > 0) {
                            FeedDataSource feedSource = frag.feedSource;
                            if (!feedSource.noMoreNews && !feedSource.loading) {
                                if (feedSource.newsList != null) {
                                    // Resumes after the loaded news minus pendingCount, never
                                    // below minOffset; e.g. 30 news, pendingCount 5 and minOffset
                                    // 20 give offset 25, and 10 items are requested from there.
                                    int startIndex = feedSource.newsList.size() - feedSource.pendingCount;
                                    feedSource.offset = Math.max(feedSource.minOffset, startIndex);
                                } else {
                                    feedSource.offset = 0;
                                }

                                feedSource.loadPage(feedSource.offset, 10, false, false);
                            }
                        }
                    }
                }
            }
            return;
        }

        final ListViewItemData item = items.get(position);
        // An ad slot is requested when it is bound; its row stays empty unless an ad fills it.
        if (item.getCard() instanceof AdListCard) {
            AdManager.getInstance().loadAds(context, item.getCard(), null);
        }
        switch (viewType) {
            case 61:
            case 60:
                // Summary cards (60 without images, 61 with images) get the page name, the geo tag
                // flag and click handlers, then the view is mapped to its position and handed to
                // the impression tracker.
                final SummaryCardView summaryCardView = (SummaryCardView) itemView;
                summaryCardView.setPageName(pageName);
                summaryCardView.setItemData(item.getNews(), shouldShowGeoTag(), position, summaryListener,
                        channelName);
                summaryCardView.setTag(item);
                summaryCardView.setActionListener(actionListener);
                summaryCardView.setOnClickListener(new ItemClickListener2(this, item, position));
                viewPositions.put(itemView, position);
                viewTracker.trackView(itemView, 10);
                break;
            case 59:
                final SmallCardWithBtnsView smallCardWithBtnsView = (SmallCardWithBtnsView) itemView;
                smallCardWithBtnsView.setPageName(pageName);
                smallCardWithBtnsView.setItemData(item.getNews(), shouldShowGeoTag(), position);
                smallCardWithBtnsView.setTag(item);
                smallCardWithBtnsView.setActionListener(actionListener);
                smallCardWithBtnsView.setOnClickListener(new ItemClickListener2(this, item, position));
                // A small card hides its normal divider and shows the special one when the next
                // row is a special card; getItemData returns null past the end, so the last row
                // keeps the normal divider.
                ListViewItemData nextItem = getItemData(position + 1);
                boolean hasSpecialCard = nextItem != null && nextItem.isSpecialCard;

                View specialDivider = smallCardWithBtnsView.findViewById(R.id.special_divider);
                if (specialDivider != null) {
                    specialDivider.setVisibility(hasSpecialCard ? View.VISIBLE : View.GONE);
                }
                View divider = smallCardWithBtnsView.findViewById(R.id.divider);
                if (divider != null) {
                    divider.setVisibility(hasSpecialCard ? View.GONE : View.VISIBLE);
                }
                viewPositions.put(itemView, position);
                viewTracker.trackView(itemView, 10);
                break;
            case 38:
            case 39:
                // The card is cast before the checks, so a type 38 or 39 row must carry a
                // SurveyCard or null. The analytics event, data, click handler and close button
                // are applied only when the view is a SurveyCardView and the card is present, and
                // the event is logged on every such bind unless the blacklist flag is set.
                SurveyCard surveyCard = (SurveyCard) item.getCard();
                if (itemView instanceof SurveyCardView && surveyCard != null) {
                    SurveyCardView cardView = (SurveyCardView) itemView;
                    if (!ExperimentConfig.hasBlacklistEvent()) {
                        JSONObject eventParams = new JSONObject();
                        JsonUtils.putString(eventParams, "survey_id", surveyCard.surveyId);
                        JsonUtils.putString(eventParams, "channel name", channelName);
                        Analytics.logEvent("showSurveyinFeed", eventParams, true);
                    }
                    cardView.setData(surveyCard);
                    cardView.setOnClickListener(new SurveyCardClickListener(this, surveyCard));
                    View closeBtn = cardView.findViewById(R.id.card_close);
                    if (closeBtn != null) {
                        closeBtn.setVisibility(View.VISIBLE);
                        closeBtn.setOnClickListener(new SurveyClickListener(this, surveyCard, position));
                    }
                }
                viewPositions.put(itemView, position);
                viewTracker.trackView(itemView, 10);
                break;
            case 47:
                WebViewHolder webViewVH = (WebViewHolder) holder;
                WebviewCard webviewCard = (WebviewCard) item.getCard();
                if (webViewVH.webView != null) {
                    // When the url matches the last one this holder loaded, the page's reloadList
                    // script runs instead of a full reload; a new url replaces the stored one and
                    // is loaded.
                    if (webViewVH.url.equalsIgnoreCase(webviewCard.url)) {
                        webViewVH.webView.loadUrl(String.format("javascript:%s", "window.reloadList()"));
                    } else {
                        webViewVH.url =  webviewCard.url;
                        webViewVH.webView.loadUrl(webviewCard.url);
                    }
                }
                break;
            case 2003:
                LocalChannel channel = (LocalChannel) item.getCard();
                ForyouHeaderCardView cardView = (ForyouHeaderCardView) itemView;
                cardView.setListener(listener);
                cardView.setData(channel);
                break;
            case 28:
                // Type 28 reads its LocalChannel from the news item's card, while 2003 and 33 read
                // it from the row's own card.
                LocalChannel news = (LocalChannel) item.getNews().card;
                LocationHeaderCardView locationHeaderCardView = (LocationHeaderCardView) itemView;
                locationHeaderCardView.setLocationListener(listener);
                locationHeaderCardView.setData(news, "-999".equals(channelId), false);
                break;
            case 33:
                LocalChannel headerChannel = (LocalChannel) item.getCard();
                // Binding happens only when the inflated root is a LocationHeaderCardView;
                // otherwise the row stays as inflated.
                if (itemView instanceof LocationHeaderCardView) {
                    LocationHeaderCardView headerView = (LocationHeaderCardView) itemView;
                    headerView.setLocationListener(listener);
                    headerView.setData(headerChannel, "-999".equals(channelId), false);
                }
                break;
            case 35:
                final Location location = AppSettingsManager.getInstance().currentLocation;
                TextView tipView = itemView.findViewById(R.id.brief_title);
                if (tipView != null) {
                    if (location != null) {
                        // The title is the summary prefix, the locality in the bold asset font,
                        // then the suffix; without a current location the title is hidden.
                        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.lp_foryou_summary));
                        Typeface boldFont = Typeface.createFromAsset(context.getAssets(),
                                context.getString(R.string.font_roboto_bold));
                        ssb.append(location.locality, new CustomTypefaceSpan("", boldFont), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(context.getString(R.string.lp_foryou_summary_1));
                        tipView.setVisibility(View.VISIBLE);
                        tipView.setText(ssb);
                    } else {
                        tipView.setVisibility(View.GONE);
                    }
                }
                // A new timer is started on every bind of this row, given the item and position
                // along with 4000 ms and 1000 ms.
                new BriefSummaryTimer(this, 4000L, 1000L, item, position).start();
                break;
            case 30:
                // Texts are filled from localized strings by key, and a click anywhere on the row
                // goes to the header click listener.
                LocalizedStrings.getInstance().bindText(itemView, R.id.add_location_title, "for-you-add-location-prompt.title");
                LocalizedStrings.getInstance().bindText(itemView, R.id.add_location_text, "for-you-add-location-prompt.text");
                LocalizedStrings.getInstance().bindText(itemView, R.id.button_allow, "for-you-add-location-prompt.button");
                itemView.setOnClickListener(new HeaderClickListener(this));
                break;
        }

        // Every bound row whose news has a doc id, whatever its type, adds that id to the shared
        // viewed set.
        if (item.getNews() != null) {
            String docId = item.getNews().docid;
            if (!TextUtils.isEmpty(docId)) {
                Set<String> viewedDocIds = NewsStatusRegistry.viewedDocIds;
                viewedDocIds.add(docId);
                // fetch the contents of the shown docs in batches
                if (viewedDocIds.size() > 10) {
                    DocumentContentRequest reportApi = new DocumentContentRequest(null);
                    String docIds = null;
                    for (String viewedId : viewedDocIds) {
                        if (!TextUtils.isEmpty(viewedId)) {
                            if (TextUtils.isEmpty(docIds)) {
                                docIds = viewedId;
                                continue;
                            }
                            docIds = StringUtils.appendTriple(new StringBuilder(), docIds, ",", viewedId);
                        }
                    }
                    // Cleared before dispatch, so ids bound while the request runs start a new
                    // batch.
                    NewsStatusRegistry.viewedDocIds.clear();
                    reportApi.configure(docIds == null ? null : docIds.split(","), false, false, null);
                    reportApi.dispatch();
                }
            }
        }
    }

    public static class FeedViewHolder extends RecyclerView.ViewHolder {

        public FeedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The row of a web card: its WebView (the row's root) and the url it loaded last. */
    public static class WebViewHolder extends RecyclerView.ViewHolder {
        public final WebView webView;
        public String url = "";

        public WebViewHolder(View itemView) {
            super(itemView);
            // webView is null when the container layout's root is not a WebView, and the bind then
            // loads nothing.
            this.webView = itemView instanceof WebView ? (WebView) itemView : null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = 0;
        // Position items.size() is the footer; any position outside 0 to items.size() returns 0,
        // the placeholder type.
        if (position == items.size()) {
            // footer: 66 when the list has ended, 64 while more can be loaded
            if (endReached) {
                itemType = 66;
            } else {
                itemType = 64;
            }
        } else if (position >= 0 && position < items.size()) {
            ListViewItemData item = items.get(position);
            int cardType = item.getCardType();
            // card type 35 is only used when the settings flag allows it
            if (item.cardType != 35 || AppSettingsManager.getInstance().locationChanged) {
                itemType = cardType;
            }
            switch (itemType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 32:
                case 48:
                case 49:
                case 50:
                    // news cards are shown as small cards or summary cards
                    if (AppSettings.getInstance().smallCardStyle) {
                        itemType = 59;
                    } else if (item.getNews() != null) {
                        List<String> imageUrls = item.getNews().imageUrls;
                        if (imageUrls == null || imageUrls.size() == 0) {
                            itemType = 60;
                        } else {
                            itemType = 61;
                        }
                    }
                    break;
            }
        }
        return itemType;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no footer either; n items give n + 1 rows, the last being the
        // footer.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        if (itemView instanceof NewsBigCardView) {
            NewsBigCardView bigCardView = (NewsBigCardView) itemView;
            // The flag is reset before posting, so the tips are scheduled once and hidden 3000 ms
            // later.
            if (bigCardView.showPayWallTips) {
                bigCardView.showPayWallTips = false;
                bigCardView.postDelayed(new PayWallTipsRunnable(bigCardView), 3000);
            }
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) {
            androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams params =
                    (androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) layoutParams;
            int position = holder.getLayoutPosition();
            int dataType = getItemViewType(position);
            // The footer has no item, so it is made full span without indexing items.
            if (dataType == 64 || dataType == 66) {
                params.setFullSpan(true);
            } else {
                ListViewItemData itemData = items.get(position);
                params.setFullSpan(itemData.fullSpan);
            }
        }
    }

    /**
     * Bounds-checked lookup that returns null for any position outside items, including the
     * footer.
     */
    public ListViewItemData getItemData(int pos) {
        if (pos >= 0 && pos < items.size()) {
            return items.get(pos);
        }
        return null;
    }

    /**
     * Adds val to the set stored under key, creating the set on first use; e.g. adding a then b
     * under m gives {m: {a, b}}, and adding a again changes nothing. A null map is ignored.
     */
    public final void addToSetMap(HashMap<String, Set<String>> map, String key, String val) {
        if (map != null) {
            Set<String> set;
            if (map.containsKey(key)) {
                set = map.get(key);
            }
            else {
                set = new HashSet<>();
            }
            set.add(val);
            map.put(key, set);
        }
    }

    /**
     * Drops every row whose news has this doc id, keeps rows without news, and tells the feed
     * model to drop the id too; an empty or null id does nothing. The diff is computed before
     * items is cleared because FeedDiffCallback holds this same list as its old list, so clearing
     * first would diff against an empty list. The list is then refilled in place and the changes
     * are sent to this adapter as item-level updates.
     */
    public void removeItemsByDocId(String docId) {
        if (TextUtils.isEmpty(docId)) return;

        List<ListViewItemData> items = this.items;
        List<ListViewItemData> newItems = new ArrayList<>();
        for (ListViewItemData savedItem : items) {
            if (savedItem.getNews() != null) {
                News news = savedItem.getNews();
                if (!docId.equals(news.docid)) {
                    newItems.add(savedItem);
                }
            } else {
                newItems.add(savedItem);
            }
        }

        feedModel.removeNews(docId);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FeedDiffCallback(this.items, newItems), true);
        this.items.clear();
        this.items.addAll(newItems);
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    /**
     * Rows match when their News objects are equal by Objects.equals, so two rows without news
     * count as the same item.
     */
    public static class FeedDiffCallback extends DiffUtil.Callback {
        public List<ListViewItemData> oldItems;
        public List<ListViewItemData> newItems;

        public FeedDiffCallback(List<ListViewItemData> oldItems, List<ListViewItemData> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ListViewItemData oldItem = oldItems.get(oldItemPosition);
            ListViewItemData newItem = newItems.get(newItemPosition);
            return Objects.equals(oldItem.getNews(), newItem.getNews());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ListViewItemData oldItem = oldItems.get(oldItemPosition);
            News oldNews = oldItem.getNews();
            ListViewItemData newItem = newItems.get(newItemPosition);
            News newNews = newItem.getNews();
            // cards without news have no doc id to compare
            if (oldNews == null || newNews == null) {
                return oldNews == newNews;
            }
            // Otherwise contents match when both doc ids are equal, two null ids included.
            String newDocId = newNews.docid;
            return Objects.equals(newDocId, oldNews.docid);
        }

        /**
         * No payload, so a changed row is rebound in full.
         */
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    /**
     * Groups impressed news for one report: redirectMap holds doc ids per log_meta, dislikeTags
     * holds each not-interested tag's fromId per log_meta, and time gives each doc id and tag id
     * its stay. E.g. news a and b with log_meta m and stays 2 and 5 give {m: {a, b}} and {a: 2, b:
     * 5}. Keys that are not News are dropped, and the map is cleared after the report is sent with
     * source "scroll".
     */
    public final void reportImpressions() {

        HashMap<String, Set<String>> redirectMap = new HashMap<>();
        HashMap<String, Long> time = new HashMap<>();
        HashMap<String, Set<String>> dislikeTags = new HashMap<>();
        HashMap<String, ImpressionNewsWrapper> docMap = new HashMap<>();

        for (Object key : impressionTimes.keySet()) {
            long stay = impressionTimes.get(key);
            if (key instanceof News) {
                News news = (News) key;
                addToSetMap(redirectMap, news.log_meta, news.docid);
                time.put(news.docid, stay);
                if (news.notInterestTags != null) {
                    for (NewsTag dislikeTag : news.notInterestTags) {
                        addToSetMap(dislikeTags, news.log_meta, dislikeTag.fromId);
                        // A tag id shared by two news keeps the stay of whichever is read last.
                        time.put(dislikeTag.fromId, stay);
                    }
                }

                ImpressionNewsWrapper wrapper = new ImpressionNewsWrapper(news);
                docMap.put(news.docid, wrapper);
            }
        }
        ParticleAppUtils.reportDocViewStats(redirectMap, dislikeTags, time,
                channelId, lastDocId,
                0, "scroll", docMap, null);

        impressionTimes.clear();
    }

    /**
     * True for channel ids "-999" and "k1174", for channels the settings report as having a
     * location, or when the channel's control says to show the geo tag; channel and its control
     * are null-checked first.
     */
    public final boolean shouldShowGeoTag() {
        return "-999".equals(channelId) || "k1174".equals(channelId) ||
                AppSettingsManager.getInstance().hasLocation(channelId) ||
                (channel != null && channel.control != null && channel.control.isShowGeoTag());
    }

    /**
     * Rebuilds the rows from the feed model and copies its noMoreNews into endReached, so the
     * footer switches to 66 once the source has no more news; notifyDataSetChanged then rebinds
     * every row.
     */
    public void refresh() {
        this.endReached = feedModel.noMoreNews;
        items = ListItemMapper.toItems(feedModel.getNewsList());
        notifyDataSetChanged();
    }
}
