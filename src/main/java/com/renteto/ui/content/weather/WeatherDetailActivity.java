/*
 * Shows weather details and local news for the one Location passed in the launching intent, and
 * closes at once if none is given. onCreate sets up a RecyclerView with a NewsAdapter and inflates
 * a weather header. It adds a survey card only when the "weather_survey" config supplies a usable
 * link. It then creates a news group keyed by the postal code and a DislikeController, and starts
 * a weather request for that zip. buildListItems lays out the rows, and the time spent in the
 * foreground is summed across resume and pause and logged when the activity is destroyed.
 */
package com.renteto.ui.content.weather;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.data.Location;
import com.renteto.data.News;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.SectionStubBinder;
import unnamed.RecyclerHelper;
import unnamed.HourlyBinder;
import unnamed.WeatherDetailLoader;
import unnamed.InfoBinder;
import unnamed.SurveyBinder;
import unnamed.WeatherItem;
import unnamed.BaseViewHolder;
import unnamed.NewsCardItem;
import unnamed.ListUtils;
import unnamed.Analytics;
import unnamed.HeaderFactory;
import unnamed.JsonUtils;
import unnamed.SingleItemBinder;
import unnamed.ActionSource;
import unnamed.BackClickListener;
import unnamed.EmptyAction;
import unnamed.NewsAdapter;
import unnamed.SuccessListener;
import unnamed.WebUtilsKt;
import unnamed.ErrorListener;
import unnamed.FeedListener;
import unnamed.AppServices;
import unnamed.ItemViewAdapter;
import unnamed.DislikeController;
import unnamed.ApiRequest;
import unnamed.SurveyInfo;
import unnamed.StringUtils;
import unnamed.NewsGroup;
import unnamed.ItemBinder2;
import unnamed.ExtraBinder;

public class WeatherDetailActivity extends ParticleBaseAppCompatActivity {

    public static final int INITIAL_OFFSET = 0;
    public DislikeController feedLoader;

    public String source;

    /**
     * Total foreground time in milliseconds, summed over each resume-to-pause span; onDestroy
     * reports it in whole seconds.
     */
    public long durationMs = 0;
    /**
     * Timestamp of the latest onResume, subtracted in onPause to get the length of that span.
     */
    public long resumeTime = 0;
    public RecyclerHelper recyclerHelper;
    public Location location;

    public SurveyBinder surveyHolder;
    public WeatherHeaderHolder weatherHeader;
    public NewsGroup newsFeed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        source = getIntent().getStringExtra("source");
        location = (Location) getIntent().getSerializableExtra("location");
        // Without a location the activity finishes before any view or field setup, so
        // recyclerHelper and the holders stay null; onDestroy's location check then skips
        // analytics.
        if (location == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_weather_detail);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));

        // init recycler view
        recyclerHelper = RecyclerHelper.create(findViewById(R.id.recycler));
        recyclerHelper.init();
        recyclerHelper.recyclerView.setNestedScrollingEnabled(true);
        NewsAdapter nm = new NewsAdapter(this);
        recyclerHelper.adapter = nm;
        recyclerHelper.recyclerView.setAdapter(nm);

        // The header is inflated against the recycler as its parent but kept as a field, so
        // buildListItems can add its itemView as the first row.
        weatherHeader = WeatherHeaderHolder.FACTORY.create(LayoutInflater.from(this), recyclerHelper.recyclerView);
        weatherHeader.extraBinder.location.setText(location.name);
        SurveyInfo info = null;
        if (ListUtils.hasConfig("weather_survey")) {
            String link = ListUtils.getConfigString("weather_survey", "link");
            String name = ListUtils.getConfigString("weather_survey", "name");
            // The survey shows only with a non-empty link and when the stored flag built from the
            // "survey_hide_" prefix and the survey name is not true, with false as the default.
            if (!TextUtils.isEmpty(link)
                    && !WebUtilsKt.getBooleanOr(StringUtils.concatPair("survey_hide_", name), Boolean.FALSE)) {
                info = new SurveyInfo(name, link);
            }
        }
        if (info != null) {
            ItemBinder2<SurveyBinder, SurveyInfo> surveyFactory = SurveyBinder.FACTORY;
            // Inflated with attachToRoot false, so the view is only created here; it enters the
            // list later as a row in buildListItems.
            View surveyView = LayoutInflater.from(this).inflate(surveyFactory.layoutId, recyclerHelper.recyclerView, false);
            SurveyBinder holder = surveyFactory.creator.create(surveyView);
            surveyFactory.binder.bind(holder, info);
            surveyHolder = holder;
        }

        // init news loader
        newsFeed = new NewsGroup(location.postalCode, new FeedListener(this));
        // actionCallback is an instance field initializer, so it is already set before onCreate
        // runs and is never null here.
        feedLoader = new DislikeController(this, actionCallback, location);
        feedLoader.actionSource = ActionSource.WEATHER_PAGE;

        ApiRequest request = new WeatherDetailLoader(new SuccessListener(this), new ErrorListener(this));
        // The zip parameter is set before waitForSlot is called on the request.
        request.request.params.put("zip", location.postalCode);
        request.waitForSlot();
    }

    public final DislikeController.ActionCallback actionCallback = new DislikeController.ActionCallback() {
        @Override
        public void removeNewsById(String docId) {
            NewsGroup feed = newsFeed;
            boolean removed = false;
            // Walks from the end so that removing an element does not shift the ones still to be
            // checked, and every entry with a matching docid is removed.
            for (int i = feed.news.size() - 1; i >= 0; i--) {
                News news = feed.news.get(i);
                if (news.docid.equals(docId)) {
                    feed.news.remove(news);
                    removed = true;
                }
            }
            if (removed) {
                // A negative count passes a null offset to the listener; otherwise the count is
                // passed as text, e.g. 20 becomes "20".
                String offset = feed.count >= 0 ? String.valueOf(feed.count) : null;
                feed.listener.onNewsLoaded(feed.news, offset);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (location != null) {
            JSONObject extraInfo = new JSONObject();
            JsonUtils.putString(extraInfo, "zip_code", location.postalCode);
            JsonUtils.putString(extraInfo, "location", location.adminArea);
            JsonUtils.putString(extraInfo, "Source Page", source);
            try {
                // Integer division truncates, so 2500 ms is reported as 2 seconds.
                extraInfo.put("Duration", durationMs / 1000L);
            } catch (Exception ignored) {
            }
            Analytics.logEvent("Weather Page", extraInfo, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // E.g. resumed at 1000 and paused at 4000 adds 3000 ms; several visits add up.
        durationMs += System.currentTimeMillis() - resumeTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        RecyclerView.Adapter adapter = recyclerHelper.adapter;
        if (adapter != null) {
            // Rebinds every row on each resume.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows come in a fixed order: header, then survey, then one card per news item, then a
     * pagination row. The header and survey rows still appear when newsList is null, and the
     * pagination row is added only for a non-null paginationId.
     */
    public final List<ItemViewAdapter> buildListItems(List<News> newsList, String paginationId) {
        List<ItemViewAdapter> items = new ArrayList<>();
        if (weatherHeader != null) {
            items.add(new ItemViewAdapter.ViewAdapterImpl(weatherHeader.itemView));
        }
        if (surveyHolder != null) {
            items.add(new ItemViewAdapter.ViewAdapterImpl(surveyHolder.itemView));
        }
        if (newsList != null) {
            for (News newsItem : newsList) {
                items.add(new NewsCardItem(newsItem, feedLoader));
            }
        }
        if (paginationId != null) {
            items.add(new SingleItemBinder(paginationId, EmptyAction.INSTANCE));
        }
        return items;
    }

    /**
     * Holds the header view. The constructor wraps the extra view and four ViewStub-backed section
     * binders, and bind fills all of them from one WeatherItem.
     */
    public static class WeatherHeaderHolder extends BaseViewHolder {
        public static final ItemBinder2<WeatherHeaderHolder, WeatherItem> FACTORY = new ItemBinder2<>(R.layout.layout_weather_detail_header, WeatherHeaderHolder::new, HeaderFactory.INSTANCE);
        public ExtraBinder extraBinder;
        public InfoBinder infoStub;
        public HourlyBinder hourlyStub;
        public SectionStubBinder weeklyStub;
        public SectionStubBinder detailStub;

        public WeatherHeaderHolder(View itemView) {
            super(itemView);
            extraBinder = ExtraBinder.FACTORY.create(findView(R.id.extra));
            infoStub = InfoBinder.FACTORY.create((ViewStub) findView(R.id.stub_info));
            hourlyStub = HourlyBinder.FACTORY.create((ViewStub) findView(R.id.stub_hourly));
            weeklyStub = SectionStubBinder.WEEKLY_FACTORY.create((ViewStub) findView(R.id.stub_weekly));
            detailStub = SectionStubBinder.DETAIL_FACTORY.create((ViewStub) findView(R.id.stub_detail));
        }

        public void bind(WeatherItem item) {
            WeatherItem.Currently current = item.currently;
            WeatherItem.Daily daily = item.daily;
            // The date is set only when both current and daily data exist; the four sections are
            // bound either way.
            if (current != null && daily != null) {
                extraBinder.date.setText(AppServices.getInstance().dateFormat.format(current.localTime));
            }
            InfoBinder.FACTORY.bind(infoStub, item);
            HourlyBinder.FACTORY.bind(hourlyStub, item);
            SectionStubBinder.WEEKLY_FACTORY.bind(weeklyStub, item);
            SectionStubBinder.DETAIL_FACTORY.bind(detailStub, item);
        }
    }
}
