/*
 * Prepares a ParticleNewsActivity for display by filling its fields from saved state, a VIEW link
 * or intent extras, then either building its views or requesting the missing document. It first
 * starts ParticleInitService when no profile or a negative user id is stored, and reads
 * source_type, view_type and fromId from the intent. Inside the labeled block saved state wins;
 * otherwise a VIEW intent is parsed as a link and any other intent supplies extras. The block's
 * tail stores push context in the shared AppSettingsManager and updates location, throttle and
 * push bookkeeping, and the final request reads that shared state back.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.ParticleInitService;
import com.renteto.data.News;
import com.renteto.ui.content.ParticleNewsActivity;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NewsActivityInitializer implements Runnable {
    public final ParticleNewsActivity activity;
    public final Bundle savedInstanceState;

    public NewsActivityInitializer(ParticleNewsActivity particleNewsActivity, Bundle bundle) {
        this.activity = particleNewsActivity;
        this.savedInstanceState = bundle;
    }

    @Override
    public final void run() {
        ParticleNewsActivity activity = this.activity;
        Bundle savedInstanceState = this.savedInstanceState;
        Objects.requireNonNull(activity);
        UserProfile userAccountWrapper = AppSettingsManager.getInstance().getConfigStore();
        // A missing profile or a negative userId asks ParticleInitService to run with service_type
        // 40 and create_now set; run carries on without waiting for it.
        if (userAccountWrapper == null || (userAccountWrapper != null && userAccountWrapper.userId < 0)) {
            Intent intent = new Intent(activity, ParticleInitService.class);
            intent.putExtra("service_type", 40);
            intent.putExtra("create_now", true);
            activity.startService(intent);
        }
        // With no pushReceiver this only asserts that the application instance exists, throwing
        // NullPointerException if it is null.
        if (activity.pushReceiver == null) {
            Objects.requireNonNull(ParticleApplication.instance);
        }

        // sourceType is read here first because it picks the view_type parser below; the branches
        // of the labeled block may overwrite it afterwards.
        activity.sourceType = activity.getIntent().getIntExtra("source_type", -1);
        String stringExtra = activity.getIntent().getStringExtra("view_type");
        if (42 == activity.sourceType) {
            activity.viewType = News.ViewType.valueFrom(stringExtra);
        } else {
            activity.viewType = News.ViewType.valueFromStrict(stringExtra);
        }
        activity.extraInfo = activity.getIntent().getStringExtra("fromId");
        // Labeled so the finish and link paths can break out, skipping the rest of the parsing and
        // the shared-state tail and going straight to the content check at the end of run.
        readExtras:
        {
            // Saved state takes priority over the intent, so a recreated activity keeps its
            // restored fields; style defaults to 0 here but to -1 when read from extras.
            if (savedInstanceState != null) {
                activity.news = (News) savedInstanceState.getSerializable("news");
                activity.index = savedInstanceState.getInt("index", 0);
                activity.sourceType = savedInstanceState.getInt("source_type", -1);
                activity.actionSource = (ActionSource) savedInstanceState.getSerializable("action_source");
                activity.channelId = savedInstanceState.getString("channelid");
                activity.channelName = savedInstanceState.getString("channel_name");
                activity.subChannelName = savedInstanceState.getString("sub_channel_name");
                activity.sourceDocId = savedInstanceState.getString("srcDocId");
                activity.pushId = savedInstanceState.getString("pushId");
                activity.displaySource = savedInstanceState.getString("displaySource");
                activity.pushReqContext = savedInstanceState.getString("pushReqContext");
                activity.actionBarTitle = savedInstanceState.getString("actionBarTitle");
                activity.pushSrc = savedInstanceState.getString("pushSrc");
                activity.style = savedInstanceState.getInt("style");
                activity.ctx = savedInstanceState.getString("ctx");
                activity.webUrl = savedInstanceState.getString("web_url");
                // ctx falls back to the news item's own ctx when the stored one is null or empty;
                // the extras path applies the same rule.
                if (TextUtils.isEmpty(activity.ctx) && activity.news != null) {
                    activity.ctx = activity.news.ctx;
                }
            } else if (activity.getIntent() == null) {
                // finish does not stop this method: after the break, run still reaches the content
                // check at its end.
                activity.finish();
                break readExtras;
            } else {
                String action = activity.getIntent().getAction();
                // A VIEW action marks a link launch; its URI, not the extras, supplies the
                // document id and channel fields.
                if (action != null && action.equals("android.intent.action.VIEW")) {
                    Uri data = activity.getIntent().getData();
                    if (data == null) {
                        break readExtras;
                    }
                    Pattern pattern = NewsIntents.NEWS_URL_PATTERN;
                    String queryParameter = data.getQueryParameter("docid");
                    String path = data.getPath();
                    // The id is resolved in order from the docid parameter, a path matching
                    // NEWS_URL_PATTERN, the second path segment and finally the id parameter; the
                    // first non-empty value wins.
                    if (TextUtils.isEmpty(queryParameter)) {
                        Matcher matcher = NewsIntents.NEWS_URL_PATTERN.matcher(path);
                        if (matcher.matches() && matcher.groupCount() >= 1) {
                            String group = matcher.group(1);
                            queryParameter = null;
                            try {
                                // Re-encode the numeric id in base 63 and pad it to at least 8 characters.
                                StringBuilder sb = new StringBuilder();
                                BigInteger bigInteger = new BigInteger("63");
                                // Digits are appended least significant first: for group 63, 63
                                // mod 63 gives '0', the quotient 1 gives '1', then the loop stops
                                // at 0, so sb holds 01; zero or a negative number leaves sb empty,
                                // and a non-numeric group throws and is caught, leaving null.
                                for (BigInteger bigInteger2 = new BigInteger(group); bigInteger2.compareTo(BigInteger.ZERO) > 0; bigInteger2 = bigInteger2.divide(bigInteger)) {
                                    sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz_".charAt(bigInteger2.mod(bigInteger).intValue()));
                                }
                                // Padding is skipped whenever any digit is 62 (the underscore);
                                // otherwise 01 becomes 01000000.
                                if (sb.indexOf("_") < 0) {
                                    for (int length = sb.length(); length < 8; length++) {
                                        sb.append("0");
                                    }
                                }
                                // Reversing puts the most significant digit first and turns the
                                // appended zeros into leading ones: 01000000 becomes 00000010, and
                                // an empty sb becomes 00000000.
                                queryParameter = sb.reverse().toString();
                            } catch (Exception unused) {
                            }
                        }
                    }
                    if (TextUtils.isEmpty(queryParameter)) {
                        // getPathSegments excludes the separators, so for a path /news/123 the
                        // list is [news, 123] and 123 is taken.
                        ArrayList arrayList = new ArrayList(data.getPathSegments());
                        if (arrayList.size() > 1) {
                            queryParameter = (String) arrayList.get(1);
                        }
                    }
                    if (TextUtils.isEmpty(queryParameter)) {
                        queryParameter = data.getQueryParameter("id");
                    }
                    if (TextUtils.isEmpty(queryParameter)) {
                        queryParameter = null;
                    }
                    String queryParameter2 = data.getQueryParameter("meta");
                    // deferredLink keeps the whole raw query string, URL-encoded as UTF-8; if
                    // encoding throws, the unencoded query stays.
                    activity.deferredLink = data.getQuery();
                    if (activity.deferredLink != null) {
                        try {
                            activity.deferredLink = URLEncoder.encode(activity.deferredLink, "UTF-8");
                        } catch (Exception unused2) {
                        }
                    }
                    activity.from = data.getQueryParameter("s");
                    // With no id from any source the activity finishes and leaves the block before
                    // activity.news is created here.
                    if (TextUtils.isEmpty(queryParameter)) {
                        activity.finish();
                        break readExtras;
                    }
                    activity.channelId = data.getQueryParameter("srcChannelId");
                    activity.channelName = data.getQueryParameter("srcChannelName");
                    activity.subChannelId = data.getQueryParameter("subChannelId");
                    activity.subChannelName = data.getQueryParameter("subChannelName");
                    activity.city = data.getQueryParameter("city");
                    activity.fromChannelId = activity.channelId;
                    // The link builds a bare News carrying only the resolved docid and the meta
                    // parameter as log_meta, which the final request sends as impid.
                    activity.news = new News();
                    News news = activity.news;
                    news.docid = queryParameter;
                    news.log_meta = queryParameter2;
                    // sourceType 11 and DEEP_LINK mark the launch as a deep link, and
                    // fromChannelId mirrors channelId.
                    activity.sourceType = 11;
                    activity.actionSource = ActionSource.DEEP_LINK;
                    activity.actionBarTitle = TextHelper.getHomeTabName();
                } else {
                    // news is looked up in newsCache by doc_id, then taken from the serialized
                    // news extra, and finally built bare from doc_id, so a non-empty doc_id always
                    // yields a non-null news.
                    String stringExtra2 = activity.getIntent().getStringExtra("doc_id");
                    if (!TextUtils.isEmpty(stringExtra2)) {
                        activity.news = AppSettingsManager.newsCache.get(stringExtra2);
                    }
                    if (activity.news == null) {
                        activity.news = (News) activity.getIntent().getSerializableExtra("news");
                    }
                    if (activity.news == null && !TextUtils.isEmpty(stringExtra2)) {
                        activity.news = new News();
                        activity.news.docid = stringExtra2;
                    }
                    activity.index = activity.getIntent().getIntExtra("index", 0);
                    activity.sourceType = activity.getIntent().getIntExtra("source_type", -1);
                    activity.actionSource = (ActionSource) activity.getIntent().getSerializableExtra("action_source");
                    activity.channelId = activity.getIntent().getStringExtra("channelid");
                    activity.channelName = activity.getIntent().getStringExtra("channel_name");
                    activity.subChannelName = activity.getIntent().getStringExtra("sub_channel_name");
                    activity.actionBarTitle = activity.getIntent().getStringExtra("actionBarTitle");
                    activity.sourceDocId = activity.getIntent().getStringExtra("srcDocId");
                    activity.pushId = activity.getIntent().getStringExtra("pushId");
                    activity.displaySource = activity.getIntent().getStringExtra("displaySource");
                    activity.pushReqContext = activity.getIntent().getStringExtra("pushReqContext");
                    String stringExtra3 = activity.getIntent().getStringExtra("title");
                    activity.pushSrc = activity.getIntent().getStringExtra("pushSrc");
                    activity.style = activity.getIntent().getIntExtra("style", -1);
                    activity.place = activity.getIntent().getIntExtra("top_stories_number", 0);
                    activity.ctx = activity.getIntent().getStringExtra("ctx");
                    activity.webUrl = activity.getIntent().getStringExtra("web_url");
                    activity.pendingChannel = activity.getIntent().getStringExtra("downgrade_action");
                    activity.pendingTag = activity.getIntent().getStringExtra("downgrade_cut");
                    activity.refreshPeriodSec = activity.getIntent().getIntExtra("downgrade_seconds", -1);
                    activity.pendingTime = activity.getIntent().getLongExtra("show_notification_time", -1);
                    String stringExtra4 = activity.getIntent().getStringExtra("log_downgrade_action");
                    // The downgrade channel and tag are dropped only when both the show time and
                    // the period are set and the elapsed time exceeds the period: shown 45000 ms
                    // ago with downgrade_seconds 30 gives 45000 > 30000, so both are cleared.
                    if (!(activity.pendingTime == -1 || activity.refreshPeriodSec == -1 || System.currentTimeMillis() - activity.pendingTime <= ((long) (activity.refreshPeriodSec * 1000)))) {
                        activity.pendingChannel = null;
                        activity.pendingTag = null;
                    }
                    if (TextUtils.isEmpty(activity.ctx) && activity.news != null) {
                        activity.ctx = activity.news.ctx;
                    }
                    if (!TextUtils.isEmpty(stringExtra4) && activity.news != null) {
                        activity.news.downgradeAction = stringExtra4;
                    }
                    if (activity.sourceType == 1) {
                        // sourceType 1 always uses "-999" as fromChannelId; every other type
                        // copies channelId.
                        activity.fromChannelId = "-999";
                    } else {
                        activity.fromChannelId = activity.channelId;
                    }
                    activity.newsTitle = activity.getIntent().getStringExtra("description");
                    activity.fromRelatedCard = activity.getIntent().getBooleanExtra("isRelatedNews", false);
                    activity.position = activity.getIntent().getIntExtra("list_position", -1);
                    // The shared feedSource is handed to this activity and then cleared, so it is
                    // consumed by a single launch.
                    activity.feedDataSource = AppSettingsManager.getInstance().feedSource;
                    AppSettingsManager.getInstance().feedSource = null;
                    Objects.requireNonNull(AppSettingsManager.getInstance());
                    int i = activity.sourceType;
                    // Types 10 and 16 both record the docid as lastPushNewsId; 16 also dispatches
                    // a ClearUnreadRequest and sets the title from the title extra, which no other
                    // path reads.
                    if (i == 10 || i == 16) {
                        if (i == 16) {
                            new ClearUnreadRequest(null).dispatch();
                            if (activity.news != null) {
                                activity.news.title = stringExtra3;
                            }
                        }
                        if (!(activity.news == null || activity.news.docid == null)) {
                            AppSettingsManager.getInstance().lastPushNewsId = activity.news.docid;
                        }
                    }
                }
            }
            // A location request, with both flags false, is made only when no downgrade tag
            // survived the steps above.
            if (TextUtils.isEmpty(activity.pendingTag)) {
                LocationUtil.requestLocation(false, false);
            }
            // When pushSrc is set, the action source, push source, downgrade action and cut are
            // stored in AppSettingsManager; a null actionSource is stored as an empty actionFrom.
            if (!TextUtils.isEmpty(activity.pushSrc)) {
                AppSettingsManager instance = AppSettingsManager.getInstance();
                ActionSource actionSource = activity.actionSource;
                instance.actionFrom = actionSource != null ? actionSource.value : "";
                AppSettingsManager.getInstance().actionContext = activity.pushSrc;
                AppSettingsManager.getInstance().pendingKey = activity.pendingChannel;
                AppSettingsManager.getInstance().downgradeCut = activity.pendingTag;
            }
            // QuickView replaces the parsed view type only when the app default enables it,
            // news.hasQuick is set, an action source is known and the activity is in neither smart
            // nor reader view.
            if (ParticleApplication.instance.defaultQuickView && activity.news != null && activity.news.hasQuick && activity.actionSource != null && !activity.isSmartView() && !activity.isReaderView()) {
                activity.viewType = News.ViewType.QuickView;
            }
            if (activity.sourceType == 1) {
                FetchThrottle.expire(5);
            }
            // For type 10 the timestamp is cleared unless the action source is INBOX_PAGE; a null
            // action source also clears it.
            if (activity.sourceType == 10) {
                ActionSource actionSource2 = activity.actionSource;
                if (actionSource2 == null || !actionSource2.equals(ActionSource.INBOX_PAGE)) {
                    FetchThrottle.clearTimestamp(5);
                }
            }
            if (!TextUtils.isEmpty(activity.pushId)) {
                PushHelper.onPushClicked(activity.pushId);
            }
        }
        // pendingFlag counts how often this activity has built its layout; past the first time a
        // Throwable is reported through CrashReporter, but initialization still goes ahead.
        if (!activity.isContentMissing()) {
            int i2 = activity.pendingFlag + 1;
            activity.pendingFlag = i2;
            if (i2 > 1) {
                CrashReporter.getInstance().recordException(new Throwable("Init layout 2 more times"));
            }
            activity.initViews();
            activity.fetchRelatedNews();
            return;
        }
        // The request is built around requestListener and dispatched only when news and its docid
        // are both non-null; otherwise run ends without sending anything.
        DocumentContentRequest documentContentRequest = new DocumentContentRequest(activity.requestListener);
        News news2 = activity.news;
        if (news2 != null) {
            String str = news2.docid;
            if (str != null) {
                documentContentRequest.configure(new String[]{str}, false, false, activity.ctx);
                String str2 = activity.extraInfo;
                // from_id carries the fromId extra read at the start of run, and impid the news
                // log_meta, which the link path fills from the meta parameter.
                if (str2 != null) {
                    documentContentRequest.request.params.put("from_id", str2);
                }
                String str3 = activity.news.log_meta;
                if (str3 != null) {
                    documentContentRequest.request.params.put("impid", str3);
                }
                if (activity.actionSource == ActionSource.LOCK_SCREEN) {
                    documentContentRequest.request.putBoolean("fromLock", true);
                }
                // These values are read back from AppSettingsManager, where the pushSrc step in
                // the labeled block stores them; downgrade_cut is stored there but not sent.
                if (!TextUtils.isEmpty(activity.pushSrc)) {
                    RequestParams requestParams = documentContentRequest.request;
                    String str4 = AppSettingsManager.getInstance().actionFrom;
                    requestParams.params.put("action_from", str4);
                    RequestParams requestParams2 = documentContentRequest.request;
                    String str5 = AppSettingsManager.getInstance().actionContext;
                    requestParams2.params.put("action_context", str5);
                    RequestParams requestParams3 = documentContentRequest.request;
                    String str6 = AppSettingsManager.getInstance().pendingKey;
                    requestParams3.params.put("downgrade_action", str6);
                }
                ActionSource actionSource3 = activity.actionSource;
                if (actionSource3 != null) {
                    RequestParams requestParams4 = documentContentRequest.request;
                    String str7 = actionSource3.value;
                    requestParams4.params.put("actionSource", str7);
                }
                documentContentRequest.dispatch();
            }
        }
    }
}
