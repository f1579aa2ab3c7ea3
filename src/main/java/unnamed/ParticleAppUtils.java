/*
 * Static helpers for the app's analytics reporting, screen intents, file storage, network checks
 * and small UI tasks. Most reporting methods build a JSON payload and hand it to ActionLogger.
 * reportProperty, reportProperties and reportQueryParams all end in Analytics.setUserProperties,
 * and wrappers such as reportReferrer, setUserId, reportCamId and reportLocaleInfo feed into them.
 * Many methods take their context from the shared ParticleApplication.instance rather than from a
 * parameter, so that instance must be set before they run. writeSerializedObject and
 * readSerializedObject pair up to store one object per file. fillCommonParams gathers device,
 * locale and network details from AppState, OfflineReportLogger and getNetworkTypeName into
 * request parameters.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renteto.ParticleApplication;
import com.renteto.data.Comment;
import com.renteto.data.Dislikeable;
import com.renteto.data.Location;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.data.PushData;
import com.renteto.data.ShareData;
import com.renteto.data.settings.Interest;
import com.renteto.data.settings.PushSettingInfo;
import com.renteto.data.settings.PushType;
import com.renteto.image.NBImageView;
import com.renteto.ui.comment.DocCommentListActivity;
import com.renteto.ui.content.AddCommentActivity;
import com.renteto.ui.content.weather.WeatherDetailActivity;
import com.renteto.ui.guide.login.page.LoginSignUpActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParticleAppUtils {
    public static List<Class> cachedClasses;
    public static List<Class> excludedClasses;
    public static List<Class> ignoredClasses;
    public static List<Class> registeredClasses;
    public static int retryCount;
    public static int maxRetries;

    /**
     * Converts a byte count to megabytes in decimal units (1 MB = 1,000,000 bytes), rounded to one
     * decimal place. Zero or negative input gives 0.0.
     */
    public static double bytesToMb(long bytes) {
        double value = 0.0;
        if (bytes > 0) {
            long bytesPerKb = 1000;
            // Scales to tenths of a megabyte, rounds half up, then scales back. For example,
            // 1,550,000 bytes gives 1.55, then 15.5, which rounds to 16, then about 1.6.
            // Multiplying by 0.1 can leave a tiny binary fraction, so format the result before
            // showing it.
            value = Math.round(bytes / (double) bytesPerKb / bytesPerKb * 10.0) * 0.1;
        }
        return value;
    }

    /**
     * Reads the flag from the AppSettings singleton on every call, so the answer follows later
     * changes to that instance.
     */
    public static boolean isFlagEnabled() {
        return AppSettings.getInstance().flagEnabled;
    }

    /**
     * Builds the analytics payload for a push. It holds the push's ids, type, source and reason,
     * its style and sound settings, and, when the application instance exists, the device's
     * screen, lock and network state at the moment of the call. A null pushData gives an empty
     * object rather than null.
     */
    public static JSONObject pushDataToJson(PushData pushData) {
        JSONObject json = new JSONObject();
        if (pushData != null) {
            JsonUtils.putString(json, "push_id", pushData.pushId);
            JsonUtils.putString(json, "docid", pushData.rid);
            JsonUtils.putString(json, "type", pushData.rtype);
            JsonUtils.putString(json, "pushSrc", pushData.source);
            JsonUtils.putString(json, "pushReason", pushData.reason);
            int valueInt;
            boolean valueBoolean;
            boolean isScreenOn;
            boolean isLocked;
            boolean isNetConnected;

            // pushData.style must be non-null; its numeric val is written, not the enum name.
            valueInt = pushData.style.val;
            try {
                json.put("style", valueInt);
            } catch (Exception ignore) {
            }

            valueBoolean = pushData.hasSound;
            try {
                json.put("soundOn", valueBoolean);
            } catch (Exception ignore) {
            }

            // Device state needs the application context. Without it, the screenOn, locked and
            // hasNetwork keys are left out entirely instead of being written as false.
            if (ParticleApplication.instance != null) {
                isScreenOn = DimenUtils.isScreenOn();
                try {
                    json.put("screenOn", isScreenOn);
                } catch (Exception ignore) {
                }

                isLocked = DimenUtils.isLocked(ParticleApplication.instance);
                try {
                    json.put("locked", isLocked);
                } catch (Exception ignore) {
                }

                // Probes every network the system reports, not only the active one, so a connected
                // but non-default network still counts.
                isNetConnected = isNetworkConnected();
                try {
                    json.put("hasNetwork", isNetConnected);
                } catch (Exception ignore) {
                }
            }
            // req_context is written only when non-empty, so an empty string is treated like an
            // absent value.
            if (!TextUtils.isEmpty(pushData.reqContext)) {
                JsonUtils.putString(json, "req_context", pushData.reqContext);
            }
        }
        return json;
    }

    /**
     * Uses the WebView's last hit-test result, so it reflects the most recent touch. For these two
     * types, getExtra() holds the link or image URL.
     */
    public static boolean isImageHitTest(WebView webView) {
        WebView.HitTestResult hitResult = webView.getHitTestResult();
        // Only anchor hit-test types with a non-null extra count. webView must not be null.
        return hitResult != null
                && (WebView.HitTestResult.SRC_ANCHOR_TYPE == hitResult.getType()
                        || WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE == hitResult.getType())
                && hitResult.getExtra() != null;
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Returns true as soon as any network the ConnectivityManager lists is in the CONNECTED state;
     * CONNECTING or SUSPENDED networks do not count. Needs ParticleApplication.instance to be set.
     */
    public static boolean isNetworkConnected() {
        boolean isConnected = false;
        ConnectivityManager cm = (ConnectivityManager) ParticleApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] allNetworkInfo;
            NetworkInfo.State state;
            allNetworkInfo = cm.getAllNetworkInfo();
            for (NetworkInfo nwi : allNetworkInfo) {
                state = nwi.getState();
                if (state == NetworkInfo.State.CONNECTED) {
                    isConnected = true;
                    break;
                }
            }
        }
        return isConnected;
    }

    /**
     * Opens the app's store listing; a null context does nothing.
     */
    public static void openAppStore(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.reader"));
            // Restricting the intent to the store app's package makes the store handle it directly
            // when it is installed, instead of a chooser or browser.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without the store app, the same URL is sent unrestricted so any handler of https
            // links can open it. If none exists, the ActivityNotFoundException from this second
            // call propagates to the caller.
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.reader"));
            context.startActivity(intent);
        }
    }

    /**
     * Loads one Java-serialized object from filename, the counterpart of writeSerializedObject.
     * Returns null when the file is missing or when anything fails while reading or deserializing,
     * including an incompatible class. Callers therefore cannot tell a missing file from an
     * unreadable one.
     */
    public static Object readSerializedObject(String filename) {
        ObjectReaderHolder objectReaderHolder = null;
        Object object;
        try {
            File file = new File(filename);
            if (!file.exists()) {
                return null;
            }
            Logger logger = ObjectStreamUtils.logger;
            ObjectSource source = ObjectStreamUtils.createInputWrapper(new FileInputStream(file), new Response());
            objectReaderHolder = new ObjectReaderHolder(source);
            // The whole file is read into the holder's buffer, and those bytes are copied into a
            // buffer that feeds ObjectInputStream.
            objectReaderHolder.buffer.writeAll(objectReaderHolder.source);
            ObjectBytes bytes = objectReaderHolder.buffer.readObjectBytes();
            Buffer2 buffer2 = new Buffer2();
            buffer2.writeObjectBytes(bytes);
            try (ObjectInputStream ois = new ObjectInputStream(new Buffer2.BufferInputStream(buffer2))) {
                object = ois.readObject();
            }
        } catch (Throwable throwable) {
            // Throwable is caught here, so errors as well as exceptions end in a null result; the
            // holder is still closed on this path.
            if (objectReaderHolder != null) {
                try {
                    objectReaderHolder.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        // On success the holder is closed here. A close failure is only printed and does not
        // discard the object already read.
        try {
            objectReaderHolder.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Reads a whole asset as UTF-8 text, or returns null if the asset cannot be opened or read.
     * The context comes from AppSettingsManager.appContext, falling back to the application
     * instance when that has not been set.
     */
    public static String readAssetAsString(String filename) {
        try {
            Context context = AppSettingsManager.appContext;
            if (context == null) {
                context = ParticleApplication.instance;
            }
            InputStream is = context.getAssets().open(filename);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Sends an event to AppsFlyer unless tracking has been stopped; in that case the event is
     * dropped here and nothing is sent.
     */
    public static void trackAppsFlyerEvent(String eventName, Map<String, Object> values) {
        AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
        boolean isTrackingStopped = appsFlyerLib.isTrackingStopped();
        if (isTrackingStopped) {
            return;
        }
        AppsFlyerLib.getInstance().trackEvent(ParticleApplication.instance, eventName, values);
    }

    /**
     * Sends negative feedback marking the given tags as disliked for item's document; only item's
     * doc id is read from it.
     */
    public static void dislikeWithTags(List<NewsTag> dislikedTags, Dislikeable item) {
        NegativeFeedbackRequest request = new NegativeFeedbackRequest(null);
        String docId = item.getDocId();
        request.setDocIdAndTags(docId, dislikedTags);
        request.execute();
    }

    /**
     * Single-tag form of dislikeWithTags: wraps dislikedTag in a one-element list and starts the
     * request with dispatch().
     */
    public static void dislikeWithTag(NewsTag dislikedTag, Dislikeable item) {
        NegativeFeedbackRequest request = new NegativeFeedbackRequest(null);
        ArrayList<NewsTag> dislikedTags = new ArrayList<>();
        dislikedTags.add(dislikedTag);
        String docId = item.getDocId();
        request.setDocIdAndTags(docId, dislikedTags);
        request.dispatch();
    }

    /**
     * Reports document impressions for a feed shown from another document, srcDocId. That id is
     * attached to each viewed-doc entry, and no action source is sent.
     */
    public static void reportDocViewStats(HashMap<String, Set<String>> docViewIds,
                                          HashMap<String, Set<String>> docFromIds,
                                          HashMap<String, Long> fetchtimeLines, String channelId,
                                          String subChannelName, int duration, String pufromSource,
                                          Map<String, ImpressionNewsWrapper> docCounts, String srcDocId) {
        reportDocViews(docViewIds, docFromIds, fetchtimeLines, channelId, subChannelName, duration,
                pufromSource, docCounts, srcDocId, null);
    }

    /** reportDocViewStats for the docs seen on a page that actionSource opened, sent as actionSrc. */
    public static void reportImpressions(HashMap<String, Set<String>> docViewIds,
                                         HashMap<String, Set<String>> docFromIds,
                                         HashMap<String, Long> fetchtimeLines, String channelId,
                                         String subChannelName, int duration, String pufromSource,
                                         Map<String, ImpressionNewsWrapper> docCounts, ActionSource actionSource) {
        reportDocViews(docViewIds, docFromIds, fetchtimeLines, channelId, subChannelName, duration,
                pufromSource, docCounts, null, actionSource);
    }

    /**
     * Logs one changeChannel analytics event. It records which documents were seen, where they
     * came from, when each batch was fetched, how long the page was shown and the docs' engagement
     * counts. Nothing is logged when docViewIds is empty, even if the other maps hold data.
     */
    public static void reportDocViews(HashMap<String, Set<String>> docViewIds,
                                      HashMap<String, Set<String>> docFromIds,
                                      HashMap<String, Long> fetchtimeLines, String channelId,
                                      String subChannelName, int duration, String pufromSource,
                                      Map<String, ImpressionNewsWrapper> docCounts, String srcDocId,
                                      ActionSource actionSource) {
        if (docViewIds.size() <= 0) {
            return;
        }
        JSONObject event = new JSONObject();
        // checkedView mixes two kinds of entries keyed by log meta. First comes one {meta,
        // docIds[, srcDocid]} per docViewIds key, then one {meta, fromIds} per docFromIds key.
        // With docViewIds {m1:[a,b]} and docFromIds {m1:[x]}, it becomes [{meta:m1, docIds:[a,b]},
        // {meta:m1, fromIds:[x]}].
        JSONArray checkedViewMap = new JSONArray();
        for (String log_meta : docViewIds.keySet()) {
            JSONObject json = new JSONObject();
            Set<String> docIds = docViewIds.get(log_meta);
            JsonUtils.putString(json, "meta", log_meta);
            JsonUtils.putStringArray(json, "docIds", (String[]) docIds.toArray(new String[docIds.size()]));
            if (!TextUtils.isEmpty(srcDocId)) {
                JsonUtils.putString(json, "srcDocid", srcDocId);
            }
            checkedViewMap.put(json);
        }
        for (String log_meta : docFromIds.keySet()) {
            JSONObject json = new JSONObject();
            Set<String> fromIds = docFromIds.get(log_meta);
            JsonUtils.putString(json, "meta", log_meta);
            JsonUtils.putStringArray(json, "fromIds", (String[]) fromIds.toArray(new String[fromIds.size()]));
            checkedViewMap.put(json);
        }

        // showTime is an array of one-key objects, one per meta, such as [{m1: 1700}], not a
        // single map. Every value in fetchtimeLines must be non-null, or unboxing throws.
        JSONArray showTime = new JSONArray();
        for (String log_meta : fetchtimeLines.keySet()) {
            JSONObject json = new JSONObject();
            long time = fetchtimeLines.get(log_meta).longValue();
            int defaultValue2 = JsonUtils.zero;
            try {
                json.put(log_meta, time);
            } catch (Exception ignored) {
            }
            showTime.put(json);
        }

        try {
            event.putOpt("checkedView", checkedViewMap);
            event.putOpt("showTime", showTime);
            // A zero or negative duration is omitted rather than sent.
            if (duration > 0) {
                event.put("duration", duration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonUtils.putString(event, "srcChannelid", channelId);
        if (!TextUtils.isEmpty(subChannelName)) {
            JsonUtils.putString(event, "subChannelName", subChannelName);
        }
        JsonUtils.putString(event, "reason", pufromSource);
        if (actionSource != null) {
            JsonUtils.putString(event, "actionSrc", actionSource.value);
        }
        JSONObject commentCounts = new JSONObject();
        JSONObject thumbUpCounts = new JSONObject();
        JSONObject thumbDownCounts = new JSONObject();

        // Three parallel objects keyed by doc id carry the comment, thumb-up and thumb-down
        // counts; a null wrapper leaves that doc out of all three.
        for (String c_docId : docCounts.keySet()) {
            ImpressionNewsWrapper docCount = docCounts.get(c_docId);
            if (docCount == null) {
                continue;
            }
            int commentsCount = docCount.comments;
            try {
                commentCounts.put(c_docId, commentsCount);
            } catch (Exception ignored) {
            }

            int upCount = docCount.thumbUps;

            try {
                thumbUpCounts.put(c_docId, upCount);
            } catch (Exception ignored) {
            }
            int downCount = docCount.thumbDowns;
            try {
                thumbDownCounts.put(c_docId, downCount);
            } catch (Exception ignored) {
            }
        }
        JsonUtils.putJsonObject(event, "commentCounts", commentCounts);
        JsonUtils.putJsonObject(event, "thumbUpCounts", thumbUpCounts);
        JsonUtils.putJsonObject(event, "thumbDownCounts", thumbDownCounts);
        ActionLogger.log(AnalyticsEvent.changeChannel, event);
    }

    /**
     * Logs eventName with an empty parameter object.
     */
    public static void logEvent(String eventName) {
        ActionLogger.logEvent(eventName, new JsonObject(), false);
    }

    /**
     * actionSrc is added only when non-null, so otherwise the event carries no parameters.
     */
    public static void logEventWithSource(String eventName, String actionSrc) {
        JsonObject params = new JsonObject();
        if (actionSrc != null) {
            params.addProperty("actionSrc", actionSrc);
        }
        ActionLogger.logEvent(eventName, params, false);
    }

    /**
     * Every value in values must be a String, or the cast throws ClassCastException. actionSrc is
     * added even when null, which Gson stores as a JSON null. A key in values named actionSrc
     * replaces it, since that key is added later.
     */
    public static void logEventWithValues(String eventName, String actionSrc, ContentValues values) {
        JsonObject params = new JsonObject();
        params.addProperty("actionSrc", actionSrc);
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            params.addProperty(entry.getKey(), (String) entry.getValue());
        }
        ActionLogger.logEvent(eventName, params, false);
    }

    /**
     * The parameter is added only when both key and value are non-empty; otherwise the event is
     * still logged, with no parameters.
     */
    public static void logEventWithParam(String eventName, String paramKey, String paramValue) {
        JsonObject params = new JsonObject();
        if (!TextUtils.isEmpty(paramKey) && !TextUtils.isEmpty(paramValue)) {
            params.addProperty(paramKey, paramValue);
        }
        ActionLogger.logEvent(eventName, params, false);
    }

    /**
     * Logs a disLikeNews event for news, which must be non-null. meta is included only when the
     * news has a non-empty log_meta.
     */
    public static void logDislikeNews(News news, String channelId, String actionSrc) {
        JsonObject json = new JsonObject();
        json.addProperty("docid", news.docid);
        json.addProperty("channelid", channelId);
        json.addProperty("actionSrc", actionSrc);
        if (!TextUtils.isEmpty(news.log_meta)) {
            json.addProperty("meta", news.log_meta);
        }
        ActionLogger.logEvent("disLikeNews", json, false);
    }

    /**
     * One method serves both directions: liked chooses likeDoc, otherwise unlikeDoc, with the same
     * payload.
     */
    public static void logLikeDoc(News news, String channelId, String actionSrc, boolean liked, String pushId) {
        JSONObject json = new JSONObject();
        JsonUtils.putString(json, "docid", news.docid);
        JsonUtils.putString(json, "srcChannelid", channelId);
        JsonUtils.putString(json, "actionSrc", actionSrc);
        JsonUtils.putString(json, "push_id", pushId);
        JsonUtils.putString(json, "meta", news.log_meta);
        ActionLogger.log(liked ? AnalyticsEvent.likeDoc : AnalyticsEvent.unlikeDoc, json);
    }

    /**
     * Records a share through ActionLogger.track. A null docId skips it, while a null type, refer
     * or meta is kept as a JSON null.
     */
    public static void logShare(String docId, String type, String refer, String meta) {
        if (docId == null) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("docid", docId);
        params.addProperty("destination", type);
        params.addProperty("tag", refer);
        params.addProperty("meta", meta);
        ActionLogger.track(TrackingEvent.SHARE, params, true);
    }

    /**
     * Copies LoadViewData's url, ids, percent50/70/100 markers and interactStartTime into a
     * loadView event; null data logs nothing.
     */
    public static void logLoadView(LoadViewData data) {
        if (data == null) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("url", data.url);
        params.addProperty("docid", data.docId);
        params.addProperty("actionSrc", data.actionSrc);
        params.addProperty("percent50", data.percent50);
        params.addProperty("percent70", data.percent70);
        params.addProperty("percent100", data.percent100);
        params.addProperty("interactStartTime", data.interactStartTime);
        ActionLogger.logEvent("loadView", params, false);
    }

    /**
     * Logs thumbUpDoc for news, which must be non-null. selected is passed through as a boolean
     * and ctype is fixed to news.
     */
    public static void logThumbUpDoc(News news, String actionSrc, String pushId, boolean selected, String srcChannelId, String srcChannelName, String subChannelId, String subChannelName) {
        JSONObject json = new JSONObject();
        JsonUtils.putString(json, "docid", news.docid);
        JsonUtils.putString(json, "actionSrc", actionSrc);
        JsonUtils.putString(json, "srcChannelid", srcChannelId);
        JsonUtils.putString(json, "srcChannelName", srcChannelName);
        JsonUtils.putString(json, "subChannelId", subChannelId);
        JsonUtils.putString(json, "subChannelName", subChannelName);
        JsonUtils.putString(json, "meta", news.log_meta);
        try {
            json.put("selected", selected);
        } catch (Exception ignored) {
        }
        JsonUtils.putString(json, "push_id", pushId);
        JsonUtils.putString(json, "ctype", "news");
        ActionLogger.log(AnalyticsEvent.thumbUpDoc, json);
    }

    /**
     * Writes bmp as JPEG at quality (0 to 100, as Bitmap.compress takes it) to outputFile,
     * replacing any existing content. Returns null only for a null bitmap or when no File can be
     * formed from outputFile. Once the File exists it is returned even if writing or compressing
     * failed, so a returned File does not prove success.
     */
    public static File saveBitmapToFile(Bitmap bmp, String outputFile, int quality) {
        Bitmap.CompressFormat style;
        if (bmp == null) {
            return null;
        }
        FileOutputStream fos = null;
        File f = null;
        try {
            f = new File(outputFile);
            fos = new FileOutputStream(f, false);
            style = Bitmap.CompressFormat.JPEG;
            bmp.compress(style, quality, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return f;
    }

    /**
     * Saves object with Java serialization to filename, creating missing parent directories and
     * the file itself; readSerializedObject reads it back. Failures are not thrown to the caller
     * but sent to the crash reporter.
     */
    public static void writeSerializedObject(Object object, String filename) {
        BufferedRealSink bufferedSink = null;
        try {
            File file = new File(filename);
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // If the file cannot be created, the method returns without writing anything.
                if (!file.createNewFile()) {
                    return;
                }
            }
            // The object is serialized fully in memory first. The file is opened for writing,
            // which truncates it, only after that succeeds, so an object that cannot be serialized
            // leaves an existing file untouched.
            Buffer2 buffer2 = new Buffer2();

            try (ObjectOutputStream oos = new ObjectOutputStream(new BufferOutputStream(buffer2))) {
                oos.writeObject(object);
            }
            ObjectBytes bytes = buffer2.readObjectBytes();
            Logger logger = ObjectStreamUtils.logger;
            ObjectSink sink = ObjectStreamUtils.createOutputWrapper(new FileOutputStream(file), new Response());
            bufferedSink = new BufferedRealSink(sink);
            if (bufferedSink.closed) {
                throw new IllegalStateException("closed");
            }
            bufferedSink.buffer.writeObjectBytes(bytes);
            bufferedSink.emitCompleteSegments();
        } catch (Throwable throwable) {
            // If recording the failure itself throws, the sink is closed and the reporter's
            // exception is rethrown to the caller. Otherwise control falls through to the normal
            // close below, or returns when no sink was opened.
            try {
                CrashReporter.getInstance().recordException(throwable);
            } catch (Throwable th) {
                if (bufferedSink != null) {
                    try {
                        bufferedSink.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                throw th;
            }
            if (bufferedSink == null) {
                return;
            }
        }
        try {
            bufferedSink.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports camId as a user property only when it is non-null and non-empty.
     */
    public static void reportCamId(String camId) {
        if (camId != null && camId.length() > 0) {
            reportProperty("camId", camId);
        }
    }

    /**
     * Sends locale details as user properties in one call. The saved country and language are sent
     * only if a locale was saved. The network country and the system locale's display name
     * rendered in US English, such as "English (United States)", are always sent.
     */
    public static void reportLocaleInfo() {
        HashMap<String, Object> map = new HashMap<>();

        if (LocaleManager.getInstance().isLocaleSaved()) {
            map.put("countries", LocaleManager.getInstance().getCountry());
            map.put("languages", LocaleManager.getInstance().getLanguage());
        }
        map.put("telephone_country", LocaleManager.getInstance().getNetworkCountry());
        map.put("system_locale", LocaleManager.getInstance().systemLocale.getDisplayName(Locale.US));

        reportProperties(map);
    }

    /**
     * Builds the share-event parameters from d. docid is always set, as a JSON null when d.docid
     * is null, and every other field only when non-null. purpose is written as its enum constant
     * name under content, and a null d gives an empty object.
     */
    public static final JsonObject buildShareParams(ShareData d) {
        JsonObject params = new JsonObject();
        if (d != null) {
            params.addProperty("docid", d.docid);

            if (d.sourcePage != null) {
                params.addProperty("Source Page", d.sourcePage);
            }

            if (d.channelId != null) {
                params.addProperty("srcChannelid", d.channelId);
            }

            if (d.channelName != null) {
                params.addProperty("srcChannelName", d.channelName);
            }

            if (d.subChannelId != null) {
                params.addProperty("subChannelId", d.subChannelId);
            }

            if (d.subChannelName != null) {
                params.addProperty("subChannelName", d.subChannelName);
            }

            if (d.actionSrc != null) {
                params.addProperty("actionSrc", d.actionSrc);
            }

            if (d.log_meta != null) {
                params.addProperty("meta", d.log_meta);
            }

            if (d.tag != null) {
                params.addProperty("tag", d.tag);
            }

            if (d.pushId != null) {
                params.addProperty("push_id", d.pushId);
            }
            if (d.purpose != null) {
                params.addProperty("content", d.purpose.name());
            }
            if (d.shareId != null) {
                params.addProperty("share_id", d.shareId);
            }
            if (d.shareDestinationId != null) {
                params.addProperty("share_destination_id", d.shareDestinationId);
            }
        }

        return params;
    }

    /**
     * Reads the foreground flag kept by the AppForegroundTracker singleton; it is only as current
     * as that tracker's last update.
     */
    public static boolean isAppFront() {
        return AppForegroundTracker.Holder.INSTANCE.foreground;
    }

    /** Keeps the screen now shown as the user property "screen". */
    public static void recordScreen(String screen) {
        reportProperty("screen", screen);
    }

    public static void reportLocationPermission(boolean hasLocPermission) {
        reportProperty("hasLocationPermission", hasLocPermission);
    }

    /**
     * Fills the common request parameters: campaign id, media source, time zone, OS and device
     * names, device and advertising ids, network type, carrier and deferred link. When the
     * AppState values are absent, campid, msource and deferredLink are left out, while operator
     * falls back to Unknown. Needs ParticleApplication.instance.
     */
    public static void fillCommonParams(RequestParams params) {
        String camId = AppState.pendingField;

        if (camId != null) {
            params.put("campid", camId);
        }

        String msource = AppState.mediaSource;

        if (msource != null) {
            try {
                // The media source is URL-encoded here; if encoding fails, it is left out rather
                // than sent raw.
                String n_msource = URLEncoder.encode(msource, "utf-8");
                params.put("msource", n_msource);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        final Calendar calendar = Calendar.getInstance();
        // Sends the zone plus daylight offset in seconds east of UTC. For example, UTC-5 without
        // daylight saving is -18,000,000 ms, sent as -18000.
        int TZI = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 1000;
        params.putInt("time_zone", TZI);
        String model = "android";
        params.put("model", model);
        String os = Build.VERSION.RELEASE;

        // os becomes the prefix plus the release, so "android" and "13" give "android13". model is
        // then reused for the device model.
        os = model + os;
        params.put("os", os);
        model = Build.MODEL;
        params.put("deviceName", model);
        String deviceId = OfflineReportLogger.getInstance().reportName;
        params.put("deviceID", deviceId);
        // network is one of the labels from getNetworkTypeName, such as wifi or 4g.
        String network = getNetworkTypeName(ParticleApplication.instance.getApplicationContext());
        params.put("network", network);
        String operatorName = AppState.networkName;
        if (operatorName == null) {
            operatorName = "Unknown";
        }
        params.put("operator", operatorName);
        String adid = OfflineReportLogger.getInstance().lastReportName;
        params.put("adid", adid);

        String encodedCampaign = AppState.encodedCampaign;
        if (encodedCampaign != null) {
            params.put("deferredLink", encodedCampaign);
        }
    }

    /**
     * Reports the notification state as user properties. dialogPush reads disable_dialog_push,
     * with Boolean.TRUE passed as its fallback.
     */
    public static void reportNotificationSettings() {
        HashMap<String, Object> map = new HashMap<>();

        PushSettings pushSettings = PushSettings.Holder.INSTANCE;

        map.put("notificationEnable", pushSettings.isNotificationEnabled());
        map.put("userNotificationEnable", pushSettings.isUserNotificationEnabled());
        map.put("dialogPush", WebUtilsKt.getBooleanOr("disable_dialog_push", Boolean.TRUE));

        reportProperties(map);
    }

    /**
     * Adds the news item's comment, thumb-up and thumb-down counts, and its internalTag as
     * condition, to json in place; a null news leaves json unchanged.
     */
    public static void putNewsCounts(JSONObject json, News news) {
        if (news == null) {
            return;
        }
        int commentCounts = news.commentCount;
        int defaultValue = JsonUtils.zero;
        try {
            json.put("commentCount", commentCounts);
        } catch (Exception ignored) {
        }
        int upCounts = news.up;
        try {
            json.put("thumbUpCount", upCounts);
        } catch (Exception ignored) {
        }
        int downCounts = news.down;
        try {
            json.put("thumbDownCount", downCounts);
        } catch (Exception ignored) {
        }
        JsonUtils.putString(json, "condition", news.internalTag);
    }

    /**
     * Sends the user's push preferences to the server as a raw query string. popup must hold an
     * integer, since Integer.parseInt throws NumberFormatException on anything else. The interests
     * are appended as a Gson JSON array only when the list is non-empty.
     */
    public static void updatePushFrequency(String frequency, String popup, String contentType,
                                           String lockScreenNotification, List preferredInterests) {
        PushFrequencyRequest pushFrequencyRequest = new PushFrequencyRequest(null);
        int disableDialogPush = Integer.parseInt(popup);
        String interestsJson = null;
        if (!ListUtils.isEmpty(preferredInterests)) {
            interestsJson = new Gson().toJson(preferredInterests);
        }
        // The lock screen value is always sent as "null".
        pushFrequencyRequest.query = "frequency=" + frequency + "&popup=" + disableDialogPush
                + "&content_type=" + contentType + "&lock_screen_notification=" + null;
        if (!TextUtils.isEmpty(interestsJson)) {
            pushFrequencyRequest.query += "&recommend_interests=" + interestsJson;
        }
        pushFrequencyRequest.dispatch();
    }

    /**
     * Builds the AddCommentActivity intent for news, which must be non-null. When c is given, the
     * intent carries that comment's id and profile id as a reply. hint, pushId and context are
     * added only when present, and web_requestId is always an explicit null.
     */
    public static Intent buildAddCommentIntent(News news, Comment c, String source, String hint, String pushId, String context) {
        Intent intent = new Intent(ParticleApplication.instance, AddCommentActivity.class);
        intent.putExtra("docid", news.docid);
        intent.putExtra("news", news);
        intent.putExtra("web_requestId", (String) null);
        if (hint != null) {
            intent.putExtra("hint", hint);
        }
        if (c != null) {
            intent.putExtra("replyId", c.id);
            intent.putExtra("profileId", c.profileId);
        }
        if (!TextUtils.isEmpty(pushId)) {
            intent.putExtra("pushId", pushId);
        }
        if (!TextUtils.isEmpty(context)) {
            intent.putExtra("context", context);
        }
        return intent;
    }

    /**
     * Reports each referrer query parameter as its own rf- prefixed user property, then the whole
     * raw string under referrer; referrer must be non-null.
     */
    public static void reportReferrer(String referrer) {
        reportQueryParams(referrer, "rf-");
        reportProperty("referrer", referrer);
    }

    /**
     * Builds on createDocCommentListIntent with the application context; news must be non-null.
     */
    public static Intent buildCommentListIntent(String actionSrc, News news, boolean launchAddComment) {
        Intent intent = createDocCommentListIntent(ParticleApplication.instance);
        intent.putExtra("docid", news.docid);
        intent.putExtra("news", news);
        intent.putExtra("launch_add_comment", launchAddComment);
        intent.putExtra("actionSrc", actionSrc);
        return intent;
    }

    /**
     * Sets the crash reporter's user id and the analytics userId property; null or empty ids are
     * ignored.
     */
    public static void setUserId(String userId) {
        if (userId != null && userId.length() > 0) {
            CrashReportController crashlytics = CrashReporter.getInstance().core;
            UserMetadata userIdStore = crashlytics.userMetadata;
            Objects.requireNonNull(userIdStore);
            // The stored id is the encoded form. It is then queued as an update task on the
            // reporter's coordinator rather than applied inline here.
            userIdStore.userId = UserMetadata.encode(userId);
            UserMetadata store = crashlytics.userMetadata;
            UserIdUpdateTask userIdUpdate = new UserIdUpdateTask(crashlytics, store);
            crashlytics.reportingCoordinator.submit(userIdUpdate);
            reportProperty("userId", userId);
        }
    }

    public static Intent createDocCommentListIntent(Context context) {
        return new Intent(context, DocCommentListActivity.class);
    }

    /**
     * Sets one analytics user property. With org.json a null value removes the key, so a null
     * value sends an empty object. A put failure is printed and the object is still sent.
     */
    public static void reportProperty(String key, Object value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.setUserProperties(json);
    }

    /**
     * Builds a login intent that features the account type last used on this device, or -1 when
     * none was stored, with no title string and guest login not allowed.
     */
    public static Intent buildLoginIntent(String fromSource, int titleRes) {
        int lastAccountType = AccountPrefs.get("settings").prefs
                .getInt("sp_key_last_account_type", -1);
        return createLoginIntent(lastAccountType, titleRes, null, fromSource, false);
    }

    /**
     * Sends all entries as one user-property update; an empty map sends nothing. A put failure
     * stops the loop, and the entries added before it are still sent.
     */
    public static void reportProperties(Map<String, Object> properties) {
        if (properties.size() == 0) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> item : properties.entrySet()) {
                json.put(item.getKey(), item.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.setUserProperties(json);
    }

    /**
     * Packs the login screen's options into extras; title may be null, and both it and titleRes
     * are always put.
     */
    public static Intent createLoginIntent(int type, int titleRes, String title, String source, boolean allowGuestLogin) {
        Intent i = new Intent(ParticleApplication.instance, LoginSignUpActivity.class);
        i.putExtra("param_featured_account_type", type);
        i.putExtra("param_title_res", titleRes);
        i.putExtra("param_title", title);
        i.putExtra("param_action_src", source);
        i.putExtra("param_allow_guest_login", allowGuestLogin);
        return i;
    }

    /**
     * Turns a query string into user properties by splitting on & and then =, URL-decoding both
     * sides and prefixing each key. For "utm_source=abc&x" with prefix rf-, it sends
     * {rf-utm_source: abc, rf-x: ""}. A parameter without = gets an empty value, and text after a
     * second = is dropped, so a=b=c yields a: b.
     */
    public static void reportQueryParams(String referrer, String keyPrefix) {
        String[] params = referrer.split("&");
        JSONObject json = new JSONObject();
        for (String param : params) {
            String key = null;
            String value = "";
            String[] pair = param.split("=");
            try {
                String k = URLDecoder.decode(pair[0], "UTF-8");
                key = k;

                if (pair.length > 1) {
                    String v = URLDecoder.decode(pair[1], "UTF-8");
                    value = v;
                }
            } catch (UnsupportedEncodingException e) {
                // A pair that cannot be decoded is skipped instead of aborting the whole referrer.
                e.printStackTrace();
                continue;
            }
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(keyPrefix);
                sb.append(key);
                json.put(sb.toString(), value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Analytics.setUserProperties(json);
    }

    /**
     * Builds a share URL without a share or destination id; see buildShareUrlWithIds.
     */
    public static String buildShareUrl(String url, int shareType) {
        return buildShareUrlWithIds(url, shareType, null, null);
    }

    /**
     * Shows a toast from the application context and swallows any exception. On Android 7.1 (API
     * 25) only, the toast goes through ToastCompat with a hooked callback on its view.
     */
    public static void showToast(String msg, int duration) {
        Context context;
        context = ParticleApplication.instance.getApplicationContext();
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                int state = ToastCompat.state;
                Toast toast = Toast.makeText(context, msg, duration);
                ToastCompat.hookToastCallback(
                        toast.getView(),
                        new ToastCallback(context, toast)
                );
                ToastCompat compat = new ToastCompat(context, toast);
                compat.toast.setText(msg);
                compat.toast.show();
            } else {
                Toast toast = Toast.makeText(context, msg, duration);
                toast.setText(msg);
                toast.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Appends share tracking parameters to url; a null or empty url returns null. A destination id
     * wins over a share id. Then come the s code for shareType, the reversed device id as pd and
     * language_country as hl.
     */
    public static String buildShareUrlWithIds(String url, int shareType, String shareId, String shareDestId) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        StringBuilder sb = StringUtils.newBuilder(url);
        // Picks ? or & so the first added parameter joins any existing query; the destination
        // branch adds another & right after it.
        if (url.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        if (shareDestId != null) {
            sb.append("&share_destination_id=");
            sb.append(shareDestId);
        } else if (shareId != null) {
            sb.append("share_id=");
            sb.append(shareId);
        }
        // Maps shareType to a code: 1, 2 and 5 to 10 give a1, a2 and a5 to a10, 3 gives a4, 4
        // gives a3 and 11 gives a99. Any other value leaves the code empty, so only the &
        // separator is written for it.
        String source;
        if (shareType == 1) {
            source = "s=a1";
        } else if (shareType == 2) {
            source = "s=a2";
        } else if (shareType == 4) {
            source = "s=a3";
        } else if (shareType == 3) {
            source = "s=a4";
        } else if (shareType == 5) {
            source = "s=a5";
        } else if (shareType == 6) {
            source = "s=a6";
        } else if (shareType == 7) {
            source = "s=a7";
        } else if (shareType == 8) {
            source = "s=a8";
        } else if (shareType == 9) {
            source = "s=a9";
        } else if (shareType == 10) {
            source = "s=a10";
        } else if (shareType == 11) {
            source = "s=a99";
        } else {
            source = "";
        }
        sb.append("&").append(source);
        sb.append("&pd=").append(AppState.getReversedDeviceId());
        LocaleManager mgr = LocaleManager.getInstance();
        sb.append("&hl=").append(mgr.getLanguage()).append("_").append(mgr.getCountry());
        return sb.toString();
    }

    public static void showToastRes(int textId, boolean isLongTime) {
        try {
            // Failures resolving textId or showing the toast are swallowed. The toast is always
            // long, whatever isLongTime says.
            String msg = ParticleApplication.instance.getBaseContext().getText(textId).toString();
            showToast(msg, Toast.LENGTH_LONG);
        } catch (Exception e) {
            // ignored
        }
    }

    public static Intent buildWeatherDetailIntent(Location loc, String source) {
        return new Intent(ParticleApplication.instance, WeatherDetailActivity.class)
                .putExtra("location", loc)
                .putExtra("source", source);
    }

    /**
     * Extracts every entry of the zip stream under outputFilePath, creating that directory if
     * needed. At the end it closes the zip stream, and with it is. Exceptions go to the caller.
     */
    public static void unzipStream(InputStream is, String outputFilePath) throws Exception {
        ZipInputStream zipInputStream = new ZipInputStream(is);
        File localUZFile = new File(outputFilePath);
        if (!localUZFile.exists()) {
            localUZFile.mkdirs();
        }
        while (true) {
            ZipEntry entry = zipInputStream.getNextEntry();
            if (entry == null) {
                break;
            }
            String name = entry.getName();
            // Skip entries that would resolve outside the target directory.
            File target = new File(outputFilePath, name);
            if (!target.getCanonicalPath().startsWith(localUZFile.getCanonicalPath() + File.separator)) {
                continue;
            }
            if (entry.isDirectory()) {
                // Directory names end with a separator, which is dropped before building the
                // folder path, so "img/" becomes outputFilePath/img.
                name = name.substring(0, name.length() - 1);
                File folder = new File(StringUtils.appendPair(StringUtils.newBuilder(
                        outputFilePath), File.separator, name));
                folder.mkdirs();
            } else {
                // Each file is written first as name.temp and renamed to name only after its bytes
                // are copied, so a half-written file never appears under its final name.
                File file = new File(StringUtils.appendTriple(StringUtils.newBuilder(
                        outputFilePath), File.separator, name, ".temp"));
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                int ch;
                byte[] buf = new byte[1024];
                // Copies the current entry in 1 KB chunks; read returns -1 at the end of this
                // entry, not of the whole archive.
                while ((ch = zipInputStream.read(buf)) != -1) {
                    fos.write(buf, 0, ch);
                    fos.flush();
                }
                fos.close();
                file.renameTo(new File(StringUtils.appendPair(StringUtils.newBuilder(
                        outputFilePath), File.separator, name)));
            }
        }
        zipInputStream.close();
    }

    /**
     * Returns the total byte size of file, walking subdirectories recursively; null gives 0. Each
     * directory's own length() is added alongside its contents, and a directory that cannot be
     * listed counts only that own length.
     */
    public static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        long size = 0;
        if (file.isDirectory()) {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (File aFileList : fileList) {
                    if (aFileList.isDirectory()) {
                        size += getFolderSize(aFileList);
                    } else {
                        size += aFileList.length();
                    }
                }
            }
        }
        return size + file.length();
    }

    /**
     * Loads the profile picture URL from AppSettingsManager's config store into image, cropped to
     * a circle, with the default profile drawable shown meanwhile. Glide is bound to the
     * application, so the load follows the application lifecycle, not a screen's.
     */
    public static void loadProfileImage(NBImageView image) {
        if (image == null) {
            return;
        }
        UserProfile userAccount = AppSettingsManager.getInstance().getConfigStore();
        Glide.with(ParticleApplication.instance)
                .load(userAccount.profileUrl)
                .placeholder(lite.newsbreak.R.drawable.profile_default).circleCrop().into(image);
    }

    /**
     * Closes c, ignoring null and any IOException.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ex) {
            // ignore
        }
    }

    /**
     * Applies a push-type toggle: marks pushType enabled or disabled, sends the full content type
     * with the stored frequency and dialog setting, saves it under push_types and logs a Set Push
     * Type event. A null pushSettingInfo does nothing at all. A null pushType still resends and
     * saves the settings but logs no event.
     */
    public static void updatePushType(Context context, PushSettingInfo pushSettingInfo,
                                      PushType pushType, List<Interest> interests, boolean isChecked) {
        if (pushSettingInfo == null) {
            return;
        }
        if (pushType != null) {
            // Set before the content type is serialized, so a pushType held inside
            // pushSettingInfo's content type is sent with its new state.
            pushType.setEnable(isChecked ? 1 : 0);
        }
        Gson g = new Gson();
        String contentType = g.toJson(pushSettingInfo.getContentType());
        String frequency = WebUtilsKt.getString("push_frequency");
        // disable_dialog_push is turned into the "1" or "0" string that updatePushFrequency parses
        // back to an int.
        String disableDialogPush = WebUtilsKt.getBoolean("disable_dialog_push") ? "1" : "0";
        updatePushFrequency(frequency, disableDialogPush, contentType, null, interests);
        WebUtilsKt.putString("push_types", contentType);
        if (pushType != null) {
            String key = pushType.getType();
            List<JSONObject> pendingEvents = Analytics.pendingEvents;
            JSONObject attributes = StringUtils.newJsonObject("type", key);
            try {
                attributes.put("enable", isChecked);
            } catch (Exception ignored) {

            }
            Analytics.logEvent("Set Push Type", attributes, false);
        }
    }

    /**
     * Merges two LiveData values through block: a change in either source recomputes block from
     * the current value of both. The other source may still be null if it has not emitted yet. As
     * with any MediatorLiveData, the sources are watched only while the result has active
     * observers.
     */
    public static final <T, K, R> LiveData<R> combineLiveData(
            LiveData<T> firstSource, LiveData<K> secondSource, final BinaryFunction<? super T, ? super K, ? extends R> block) {
        MediatorLiveData<R> result = new MediatorLiveData<>();
        result.addSource(firstSource, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                result.setValue(block.apply2(firstSource.getValue(), secondSource.getValue()));
            }
        });
        result.addSource(secondSource, new Observer<K>() {
            @Override
            public final void onChanged(K k) {
                result.setValue(block.apply2(firstSource.getValue(), secondSource.getValue()));
            }
        });
        return result;
    }

    /**
     * Chooses an image request manager scoped to the narrowest owner found for the view: a support
     * fragment, a framework fragment, the activity, or the application. Off the main thread the
     * application scope is used at every level.
     */
    public static RequestManager getRequestManager(View view) {
        return Glide.with(view);
    }

    /**
     * Copies scrFile over destFile byte for byte, replacing destFile's contents. Both streams are
     * closed by the try block, and IOException goes to the caller.
     */
    public static void copyFile(File scrFile, File destFile) throws IOException {
        int i;
        try (InputStream is = new FileInputStream(scrFile); OutputStream os = new FileOutputStream(destFile, false)) {
            byte[] buf = new byte[1024];

            while ((i = is.read(buf)) > 0) {
                os.write(buf, 0, i);
            }

            os.flush();
        }
    }

    /**
     * Deletes root and everything below it, children first so each directory is empty when
     * deleted. A plain file has null listFiles and is deleted directly. Failed deletes are
     * ignored.
     */
    public static void deleteRecursively(File root) {
        File[] files = root.listFiles();

        if (files != null) {
            for (File f : files) {
                deleteRecursively(f);
            }
        }

        root.delete();
    }

    /**
     * Returns the active network's ConnectivityManager TYPE_ constant, such as TYPE_WIFI, or -1
     * when there is no active network.
     */
    public static int getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ParticleApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.getType();
        } else {
            return -1;
        }
    }

    // Returns the external cache directory path, or the internal one when external storage is unavailable.
    public static String getCacheDirPath(Context context) {
        File cacheDir = null;
        String result = null;
        try {
            cacheDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ?
                    context.getExternalCacheDir() : context.getCacheDir();
            // If the chosen directory is null, the resulting NullPointerException is caught and
            // null is returned.
            result = cacheDir.getPath();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Context.getColor needs API 23 or later.
     */
    public static int getColorCompat(Context context, int colorId) {
        return context.getColor(colorId);
    }

    /**
     * Resolves colorControlActivated from the context's theme, following references. If the theme
     * lacks it, typedValue keeps its default and 0 is returned.
     */
    public static int getControlActivatedColor(Context context) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(com.facebook.R.attr.colorControlActivated, typedValue, true);
        return typedValue.data;
    }

    /**
     * Looks up a view id by its resource name in this package; 0 means no such id.
     */
    public static int getResIdByName(Context context, String id) {
        return context.getResources().getIdentifier(id, "id", context.getPackageName());
    }

    /**
     * Returns the item at position, or, outside the list, a new item extrapolated from the nearest
     * end. The steps are copied, and x, y, z and w all shift by the offset times that item's
     * stride. list must be non-empty. In-range results are the list's own objects, not copies.
     */
    public static ListItemRange interpolateItem(List<ListItemRange> list, int position) {
        ListItemRange listItemRange;
        if (position < 0 || position > list.size() - 1) {
            listItemRange = new ListItemRange();
            ListItemRange item;
            if (position < 0) {
                item = list.get(0);
            } else {
                item = list.get(list.size() - 1);
                int size = list.size() - 1;
                // Offset from the last item: with 3 items, position 5 gives 2, so x of 100 with
                // stride 20 becomes 140. A negative position is used as is, so -1 from a first x
                // of 0 gives -20.
                position -= size;
            }
            int itemPosition = position;
            int temp = 0;
            listItemRange.xStep = item.xStep;
            listItemRange.yStep = item.yStep;
            listItemRange.zStep = item.zStep;
            listItemRange.wStep = item.wStep;
            temp = itemPosition * item.getStride();
            listItemRange.x = item.x + temp;
            listItemRange.y = item.y + temp;
            listItemRange.z = item.z + temp;
            listItemRange.w = item.w + temp;
        } else {
            listItemRange = list.get(position);
        }
        return listItemRange;
    }

    /**
     * Labels the active connection: unknown when there is none, wifi, or 2g, 3g or 4g by mobile
     * subtype. Other connection types and unlisted mobile subtypes, such as NETWORK_TYPE_NR, stay
     * na.
     */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        String netType = "unknown";
        if (activeNetInfo != null) {
            netType = "na";
            int networkType = activeNetInfo.getType();
            int subType = activeNetInfo.getSubtype();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                netType = "wifi";
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        netType = "2g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "4g";
                        break;
                    default:
                        break;
                }
            }
        }
        return netType;
    }

    /**
     * Formats start and end as integers into the no_disturb_time_range string resource.
     */
    public static String formatTimeRange(Context context, int start, int end) {
        String template = context.getString(lite.newsbreak.R.string.no_disturb_time_range);
        return String.format(template, Integer.valueOf(start), Integer.valueOf(end));
    }

    /**
     * Returns the path of avatar.jpg in the cache directory, chosen by the same storage test as
     * getCacheDirPath.
     */
    public static String getAvatarPath(Context context) {
        String cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable() ?
                context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
        return new StringBuilder().append(cachePath).append("/avatar.jpg").toString();
    }

    /**
     * Linearly blends two ARGB colors channel by channel. radio 0 gives color1 and 1 gives color2;
     * values outside 0..1 can push a channel out of 0..255 into its neighbours. For example, black
     * 0xFF000000 to white 0xFFFFFFFF at 0.5 gives 127 per colour channel, 0xFF7F7F7F.
     */
    public static int blendColors(float radio, int color1, int color2) {
        // The & 0xff after each shift isolates one byte, which also undoes the sign extension that
        // >> brings for opaque colors.
        int a1 = color1 >> 24 & 0xff;
        int r1 = color1 >> 16 & 0xff;
        int g1 = color1 >> 8 & 0xff;
        int b1 = color1 & 0xff;

        int a2 = color2 >> 24 & 0xff;
        int r2 = color2 >> 16 & 0xff;
        int g2 = color2 >> 8 & 0xff;
        int b2 = color2 & 0xff;

        int a3 = a1 + (int) ((a2 - a1) * radio);
        int r3 = r1 + (int) ((r2 - r1) * radio);
        int g3 = g1 + (int) ((g2 - g1) * radio);
        int b3 = b1 + (int) (radio * (b2 - b1));

        return a3 << 24 | r3 << 16 | g3 << 8 | b3;
    }
}
