/*
 * Buffers app events for one attribution/application pair and writes them into a Graph request.
 * addEvent and drainEvents work on pendingEvents under the object lock. flushEvents moves pending
 * events into inFlightEvents and serializes those with a valid checksum, keeping implicit ones
 * only when asked. It then builds the graph object and request parameters outside the lock.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.appevents.internal.AppEventsLoggerUtility;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppEventQueue {
   public AttributionIdentifiers attributionIds;
   public String applicationId;
   public List<AppEvent> pendingEvents = new ArrayList<>();
   public List<AppEvent> inFlightEvents = new ArrayList<>();
   public int numSkippedEvents;

   public AppEventQueue(AttributionIdentifiers ids, String applicationId) {
      this.attributionIds = ids;
      this.applicationId = applicationId;
   }

   public synchronized void addEvent(AppEvent event) {
      // The cap counts both lists: with 600 pending and 400 in flight, the next event is not
      // stored and numSkippedEvents rises by one.
      if (this.pendingEvents.size() + this.inFlightEvents.size() >= 1000) {
         ++this.numSkippedEvents;
      } else {
         this.pendingEvents.add(event);
      }

   }

   public synchronized List<AppEvent> drainEvents() {
      List<AppEvent> events = this.pendingEvents;
      // A new list is swapped in, so the returned list belongs to the caller and later addEvent
      // calls do not reach it.
      this.pendingEvents = new ArrayList<>();
      return events;
   }

   public int flushEvents(GraphRequest request, Context context, boolean includeImplicitEvents, boolean limitEventUsage) {
      int skippedCount;
      JSONArray events;
      synchronized(this) {
         skippedCount = this.numSkippedEvents;
         EventDeactivationManager.processEvents(this.pendingEvents);
         // Pending events join inFlightEvents, which this method does not clear, so the loop below
         // serializes every in-flight event.
         this.inFlightEvents.addAll(this.pendingEvents);
         this.pendingEvents.clear();
         events = new JSONArray();

         for (AppEvent event : this.inFlightEvents) {
            if (event.isChecksumValid()) {
               if (includeImplicitEvents || !event.getIsImplicit()) {
                  events.put(event.getJSONObject());
               }
            } else {
               Utility.logd("Event with invalid checksum: %s", event.toString());
            }
         }

         // When no event passes the filters, 0 is returned and the request is left untouched.
         if (events.length() == 0) {
            return 0;
         }
      }

      JSONObject graphObject;
      try {
         graphObject = AppEventsLoggerUtility.getJSONObjectForGraphAPICall(AppEventsLoggerUtility.GraphAPIActivityType.CUSTOM_APP_EVENTS, this.attributionIds, this.applicationId, limitEventUsage, context);
         // The check reads the field again outside the lock, while the value written is
         // skippedCount, captured inside it.
         if (this.numSkippedEvents > 0) {
            graphObject.put("num_skipped_events", skippedCount);
         }
      } catch (JSONException exception) {
         // A JSON failure leaves an empty graph object instead of aborting, and the events are
         // still attached below.
         graphObject = new JSONObject();
      }

      request.setGraphObject(graphObject);
      Bundle parameters = request.getParameters();
      if (parameters == null) {
         parameters = new Bundle();
      }

      String eventsJson = events.toString();
      if (eventsJson != null) {
         parameters.putString("custom_events", eventsJson);
         request.setTag(eventsJson);
      }

      request.setParameters(parameters);
      // The result counts serialized events, not events moved into inFlightEvents.
      return events.length();
   }
}
