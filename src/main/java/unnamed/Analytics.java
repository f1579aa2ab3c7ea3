package unnamed;

import android.util.Log;

import com.renteto.data.Location;
import com.renteto.data.News;
import com.renteto.data.NewsTag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's named events. The analytics service that receives them is not part of this build: each
 * event (name, properties, time, whether it is to be sent at once) waits in pendingEvents, of which
 * the newest MAX_PENDING are kept, and goes to the app's own action log (ActionLogger).
 */
public class Analytics {
    public static final int MAX_PENDING = 100;
    public static final List<JSONObject> pendingEvents = Collections.synchronizedList(new ArrayList<>());

    /**
     * Starts the event list over, as after a change of locale: the events still waiting are
     * dropped.
     */
    public static void reset() {
        pendingEvents.clear();
    }

    public static void logEvent(String name, JSONObject params, boolean sendNow) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", name);
            event.put("properties", params != null ? params : new JSONObject());
            event.put("time", System.currentTimeMillis());
            event.put("sendNow", sendNow);
        } catch (JSONException e) {
            return;
        }
        synchronized (pendingEvents) {
            pendingEvents.add(event);
            if (pendingEvents.size() > MAX_PENDING) {
                pendingEvents.remove(0);
            }
        }
        ActionLogger.log(name, params, sendNow);
    }

    public static void track(TrackingEvent event, EventParams params, boolean sendNow) {
        logEvent(event.eventName, params.json, sendNow);
    }

    public static EventParams createParams(String key, String value) {
        EventParams params = new EventParams();
        params.putString(key, value);
        return params;
    }

    /** The user properties set so far, each key holding its latest value. */
    public static final JSONObject userProperties = new JSONObject();

    public static void setUserProperties(JSONObject properties) {
        synchronized (userProperties) {
            for (java.util.Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    userProperties.put(key, properties.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    private static JSONObject params(Object... keysAndValues) {
        JSONObject params = new JSONObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            try {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            } catch (JSONException ignored) {
            }
        }
        return params;
    }

    public static void reportShare(String destination, String docId, String tag, String sourcePage, String actionButton, String source) {
        logEvent("Share Destination", params("destination", destination, "docid", docId, "tag", tag,
                "Source Page", sourcePage, "Action Button", actionButton, "source", source), false);
    }

    public static void reportShareResult(String destination, String docId, String source, String result) {
        logEvent("Share Result", params("destination", destination, "docid", docId, "source", source, "result", result), false);
    }

    public static void reportInstallSource(String source, String referrer, String store) {
        logEvent("Install Source", params("source", source, "referrer", referrer, "store", store), true);
    }

    public static void reportLoginClick(String type, String sourcePage) {
        logEvent("Login Click", params("type", type, "Source Page", sourcePage), false);
    }

    /** The same event LoginViewModel logs when a login starts. */
    public static void reportLogin(String loginType, String sourcePage) {
        logEvent(TrackingEvent.LOGIN.eventName, params("Login Button Type", loginType, "Source Page", sourcePage), true);
    }

    /** Logs that the page named page was shown. */
    public static void trackPageView(String page) {
        logEvent(page, new JSONObject(), false);
    }

    public static void debugLog(String message) {
        Log.d("Analytics", message);
    }

    /** One step of the onboarding; index is the picked location's position, -1 when none. */
    public static void trackOnboardingStep(String step, int index) {
        logEvent("Onboarding Step", params("step", step, "index", index), false);
    }

    public static void trackLocationPermission(boolean granted, String sourcePage) {
        logEvent("Location Permission", params("granted", granted, "Source Page", sourcePage), false);
    }

    public static void logReport(String actionSrc, String docId, List<NewsTag> tags) {
        JSONArray names = new JSONArray();
        for (NewsTag tag : tags) {
            names.put(tag.name);
        }
        logEvent("Report News", params("actionSrc", actionSrc, "docid", docId, "tags", names), false);
    }

    public static void trackShare(String sourcePage, String docId, String tag, String actionButton, String city, String subChannelName) {
        logEvent("Share", params("Source Page", sourcePage, "docid", docId, "tag", tag,
                "Action Button", actionButton, "city", city, "subChannelName", subChannelName), false);
    }

    /** Logs name for one document. */
    public static void track(String name, String docId, String source) {
        logEvent(name, params("docid", docId, "source", source), false);
    }

    /** Logs the report of a comment; docId is null where the article is not known. */
    public static void trackReport(String docId, String commentId, String comment, String reason) {
        logEvent("Report Comment", params("docid", docId, "commentId", commentId, "comment", comment,
                "reason", reason), false);
    }

    public static void logShare(String source, String docId, String tag) {
        logEvent("Share", params("source", source, "docid", docId, "tag", tag), false);
    }

    public static void logPageSource(String page, String source, String channelName) {
        logEvent(page, params("source", source, "channel", channelName), false);
    }

    public static void logChannelView(String channelName, String source, boolean subscribed, int index) {
        logEvent("View Channel", params("channel", channelName, "source", source,
                "subscribed", subscribed, "index", index), false);
    }

    /** Logs the location the app currently shows news for. */
    public static void logLocation() {
        Location location = AppSettingsManager.getInstance().currentLocation;
        if (location != null) {
            logEvent("Current Location", params("name", location.name, "zip", location.postalCode,
                    "source", location.source), false);
        }
    }

    public static void logLocationEvent(String action, String type, String page, boolean sendNow) {
        logEvent("Location", params("action", action, "type", type, "Source Page", page), sendNow);
    }

    public static void logSurvey(String surveyId, String channelName, boolean shown) {
        logEvent("Survey", params("survey_id", surveyId, "channel", channelName, "shown", shown), false);
    }

    public static void trackNewsComment(News news, String sourcePage) {
        logEvent("Add Comment", params("docid", news != null ? news.docid : null, "Source Page", sourcePage), false);
    }

    /**
     * How long a page about an article was shown; index is the article's position, -1 when none.
     */
    public static void logStayTime(News news, String source, long durationMs, int index, String page) {
        logEvent("Stay Time", params("docid", news != null ? news.docid : null, "source", source,
                "duration", durationMs, "index", index, "page", page), false);
    }

    public static void logChannelLoadTime(String channelName, String type, long durationMs) {
        logEvent("Channel Load Time", params("channel", channelName, "type", type, "duration", durationMs), false);
    }
}
