/*
 * Loads the news feed for one channel. loadChannelData resolves or creates the Channel, then
 * either requests the first page when push data is pending or starts an asynchronous pipeline that
 * emits 1, maps it through ChannelMapper on the computation scheduler, and delivers the result to
 * NewsLoadConsumer on the io scheduler. requestNews builds a POST to channel/news-list-for-channel
 * with the paging range and the refresh and preload flags, and uses a location form when the
 * channel type is a location type. Responses mark the channel updated and store a first impression
 * id per channel, which later pages send back.
 */
package unnamed;

import android.text.TextUtils;

import com.renteto.data.Location;
import com.renteto.data.News;
import com.renteto.data.PushData;
import com.renteto.data.channel.Channel;
import com.renteto.data.location.LocalChannel;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

public class NewsChannelLoader extends FeedDataSource {
    /**
     * This is set in loadChannelData and stays null until then, in which case requestNews sends no
     * channel_type.
     */
    public Channel channel = null;
    /**
     * This one callback is set on every NewsApiTask the loader creates, so all responses come back
     * through the same NewsChannelCallback.
     */
    public final NewsApiTask.TaskCallback listener = new NewsChannelCallback(this);
    public String channelId;
    public String channelType;
    public String channelName;

    /**
     * The three values are used only to build a new Channel when the channel manager has none with
     * this id.
     */
    public NewsChannelLoader(String channelId, String channelType, String channelName) {
        this.channelId = channelId;
        this.channelType = channelType;
        this.channelName = channelName;
    }

    @Override
    public void requestNews(int startIndex, int count, boolean forceRefresh, boolean isPreloading) {
        // For channel ids g0 and g1 the call does nothing: no task is built and nothing is
        // dispatched.
        if (!"g0".equals(this.channelId) && !"g1".equals(this.channelId)) {
            NewsApiTask newsApiTask = new NewsApiTask(this.context);
            newsApiTask.listener = this.listener;
            this.count = count;
            String channelType = this.channel != null ? this.channel.type : null;
            PushData pushData = this.pushData;
            // Push data is attached once and then cleared, so only the next request carries it.
            if (pushData != null) {
                newsApiTask.attachPushData(pushData, this.channelId);
                this.pushData = null;
            }
            // Other channels send their own id. The location, gps_location and primary_location
            // types take the else branch, which sends channelId as zip.
            if (!"location".equals(channelType) && !"gps_location".equals(channelType) && !"primary_location".equals(channelType)) {
                String tabId = this.channelId;
                // For example, startIndex 10 with count 10 sends cstart 10 and cend 20.
                int endIndex = startIndex + count;
                String subChannel = this.subCate;
                if (tabId != null) {
                    newsApiTask.request.put("channel_id", tabId);
                }
                if (!TextUtils.isEmpty(channelType)) {
                    newsApiTask.request.put("channel_type", channelType);
                }
                newsApiTask.request.putBoolean("weather", true);
                newsApiTask.request.putInt("cstart", startIndex);
                newsApiTask.request.putInt("cend", endIndex);
                newsApiTask.request.put("infinite", "true");
                // refresh is 1 for a user refresh (forceRefresh) and 0 for a plain load.
                newsApiTask.request.putInt("refresh", forceRefresh ? 1 : 0);
                // When AppState.deeplinkPostCode is set it is sent as app_zip, and only this
                // non-location branch sends it.
                String deeplinkPostCode = AppState.deeplinkPostCode;
                if (deeplinkPostCode != null) {
                    newsApiTask.request.put("app_zip", deeplinkPostCode);
                }
                // The request is marked POST with its parameters in the body, and usePost is also
                // set on the task itself.
                RequestParams params = newsApiTask.request;
                params.method = "POST";
                params.bodyParams = true;
                newsApiTask.usePost = true;
                params.path = "channel/news-list-for-channel";
                newsApiTask.apiName = "news-list-for-channel";
                if (!TextUtils.isEmpty(subChannel)) {
                    newsApiTask.request.put("sub_cate", subChannel);
                }
                newsApiTask.send();
                // send is always called here, but sendCached is called only for the first page,
                // where startIndex is 0. dispatch runs later, after first_imp_id and preload are
                // added.
                if (startIndex == 0) {
                    newsApiTask.sendCached();
                }
            } else {
                String postCode = this.channelId;
                int endIndex2 = startIndex + count;
                String category = this.subCate;
                // Location channels are requested under the fixed channel id k1174, and this
                // loader's channelId is sent as zip instead.
                newsApiTask.request.put("channel_id", "k1174");
                if (!TextUtils.isEmpty(channelType)) {
                    newsApiTask.request.put("channel_type", channelType);
                }
                newsApiTask.request.putBoolean("weather", true);
                newsApiTask.request.put("zip", postCode);
                newsApiTask.request.putInt("cstart", startIndex);
                newsApiTask.request.putInt("cend", endIndex2);
                newsApiTask.request.put("infinite", "true");
                newsApiTask.request.putInt("refresh", forceRefresh ? 1 : 0);
                if (!TextUtils.isEmpty(category)) {
                    newsApiTask.request.put("sub_cate", category);
                }
                RequestParams params = newsApiTask.request;
                params.method = "POST";
                params.bodyParams = true;
                newsApiTask.usePost = true;
                params.path = "channel/news-list-for-channel";
                newsApiTask.apiName = "news-list-for-channel";
                newsApiTask.send();
                if (startIndex == 0) {
                    newsApiTask.sendCached();
                }
            }
            // Pages after the first send back the first_imp_id that onResponseReceived stored for
            // this channel, if there is one.
            if (startIndex != 0) {
                String firstImpId = FeedDataSource.firstImpIds.get(this.channelId);
                if (!TextUtils.isEmpty(firstImpId)) {
                    newsApiTask.request.put("first_imp_id", firstImpId);
                }
            }
            if (isPreloading) {
                newsApiTask.request.putInt("preload", 1);
            }
            // The stored id is removed on every request, first pages included, so a later page can
            // send one only if a newer response has stored it.
            FeedDataSource.firstImpIds.remove(this.channelId);
            newsApiTask.dispatch();
            return;
        }
    }

    @Override
    public void onResponseReceived(ApiTask task) {
        super.onResponseReceived(task);
        // The channel is marked updated only when loaded is set, a channel exists and pageIndex is
        // 0, so later pages do not mark it.
        if (this.loaded && this.channel != null && this.pageIndex == 0) {
            this.channel.setUpdated();
        }
        // Stores this response's first impression id for the channel, replacing any earlier one,
        // and requestNews reads it for later pages.
        FeedDataSource.firstImpIds.put(this.channelId, ((NewsApiTask) task).firstImpId);
    }

    @Override
    public void loadChannelData(FeedDataSource.FeedListener listener, LinkedList<News> cachedData) {
        // The listener is added before either loading path starts, so it is registered for
        // whichever path runs below.
        this.listeners.add(listener);
        // Because newsList is cleared here, the size check below finds it null and starts the
        // pipeline whenever no push data is pending.
        this.newsList = null;
        ChannelManager channelManager = ChannelManager.INSTANCE;
        this.channel = channelManager.findChannel(this.channelId);
        if (this.channel == null) {
            this.channel = new Channel();
            this.channel.id = this.channelId;
            this.channel.type = this.channelType;
            this.channel.name = this.channelName;
        }
        // When push data is pending, loadPage(0, 10, false, false) is called directly instead of
        // running the pipeline.
        if (this.pushData != null) {
            loadPage(0, 10, false, false);
        } else {
            LinkedList<News> newsList = this.newsList;
            if (newsList == null || newsList.size() < 1) {
                Integer integer = 1;
                Objects.requireNonNull(integer, "item is null");
                ConstantSource constantSource = new ConstantSource<>(integer);
                ChannelMapper mapper = new ChannelMapper<>(this);
                MappedSource mappedSource = new MappedSource<>(constantSource, mapper);
                Scheduler computationScheduler = RxSchedulers.computationScheduler;
                Objects.requireNonNull(computationScheduler, "scheduler is null");
                // subscribeOn moves the mapping work onto the computation scheduler.
                EventSource source = new SubscribeOnSource<>(mappedSource, computationScheduler);
                Scheduler ioScheduler = ObjectHolder.ioScheduler;
                Objects.requireNonNull(ioScheduler, "scheduler == null");
                int bufferSize = BufferConfig.bufferSize;
                // A buffer size that is not positive is rejected before subscribing. For example,
                // 0 throws IllegalArgumentException with the value in its message.
                if (bufferSize <= 0) {
                    throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
                }
                NewsLoadConsumer consumer = new NewsLoadConsumer<>(this);
                // Errors go to CallbackDefaults.onErrorMissing, and completion and subscription
                // use the empty action and empty consumer defaults.
                CallbackObserver observer = new CallbackObserver<>(consumer, CallbackDefaults.onErrorMissing, CallbackDefaults.emptyAction, CallbackDefaults.emptyConsumer);
                try {
                    // an immediate scheduler delivers on the calling thread, otherwise results are handed over to a runner
                    if (ioScheduler instanceof ImmediateScheduler) {
                        source.attachObserver(observer);
                    } else {
                        Scheduler.Worker runner = ioScheduler.createWorker();
                        source.attachObserver(new ThreadSwitchObserver<>(observer, runner, false, bufferSize));
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    WebUtilsKt.rethrowFatal(e);
                    WebUtilsKt.reportError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
            }
        }
        // The channel, whether found or newly built, is passed to addChannel on every call,
        // whichever path ran.
        channelManager.addChannel(this.channel);
    }

    @Override
    public void insertLocationTip(NewsApiTask newsApiTask) {
        Location currentLocation;
        // Only the first page gets a tip. Existing LOCATION_TIP items are removed first, so
        // repeated loads leave a single tip at the head.
        if (this.pageIndex == 0) {
            LinkedList<News> newsList = this.newsList;
            if (newsList != null) {
                Iterator<News> iterator = newsList.listIterator();
                while (iterator.hasNext()) {
                    News n = iterator.next();
                    if (n.contentType.equals(News.ContentType.LOCATION_TIP)) {
                        iterator.remove();
                    }
                }
            }
            Location deviceLocation = AppSettingsManager.getInstance().currentLocation;
            Location tabLocation = AppSettingsManager.getInstance().getLocationByPostalCode(this.channelId);
            // For channel k1174 the device's current location is used, and for any other channel
            // channelId is looked up as a postal code in the settings.
            if ("k1174".equals(this.channelId)) {
                currentLocation = deviceLocation;
            } else {
                currentLocation = tabLocation;
            }
            if (currentLocation != null) {
                News locationTip = new News();
                locationTip.contentType = News.ContentType.LOCATION_TIP;
                // The channel's own LocalChannel is preferred. Otherwise a new one is built from
                // the location's postal code and name.
                LocalChannel channel = this.channel == null ? null : this.channel.localChannel;
                if (channel != null) {
                    locationTip.card = channel;
                } else {
                    LocalChannel localChannel = new LocalChannel();
                    localChannel.fromId = currentLocation.postalCode;
                    localChannel.localName = currentLocation.name;
                    locationTip.card = localChannel;
                }
                this.newsList.addFirst(locationTip);
            }
        }
    }

    @Override
    public String buildCacheKey() {
        // The key is the cache path plus the channel id, with the sub-category appended after an
        // underscore when one is set. For example, id 42 with sub-category sports gives the cache
        // path followed by /42_sports.
        if (TextUtils.isEmpty(this.subCate)) {
            return AppDirs.getCachePath() + "/" + this.channelId;
        }
        return AppDirs.getCachePath() + "/" + this.channelId + "_" + this.subCate;
    }
}
