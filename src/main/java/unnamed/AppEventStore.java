/*
 * Groups app events by key into queues held in one map, merging each incoming collection into the
 * queue for its key. A queue is created the first time its key is seen, from the application
 * context's attribution identifiers and anonymous device GUID. The methods synchronize on the
 * store. The count also takes each queue's own lock while it reads that queue's pending list.
 */
package unnamed;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.AttributionIdentifiers;

import java.util.HashMap;
import java.util.Set;

public class AppEventStore {
  public final HashMap<AppEventKey, AppEventQueue> sessionEvents = new HashMap<AppEventKey, AppEventQueue>();

  /**
   * For each key in the collection, this fetches or creates the key's queue and then appends that
   * key's events in iteration order.
   */
  public synchronized void addEvents(AppEventCollection appEventCollection) {
    for (AppEventKey appEventKey : appEventCollection.events.keySet()) {
      AppEventQueue appEventQueue = getOrCreateAccumulator(appEventKey);
      for (AppEvent appEvent : appEventCollection.events.get(appEventKey)) {
        appEventQueue.addEvent(appEvent);
      }
    }
  }

  public synchronized int getEventCount() {
    int i = 0;
    for (AppEventQueue appEventQueue : this.sessionEvents.values()) {
      AppEventQueue appEventQueue1 = appEventQueue;
      synchronized (appEventQueue1) {
        i += appEventQueue.pendingEvents.size();
      }
    }
    return i;
  }

  public final synchronized AppEventQueue getOrCreateAccumulator(AppEventKey appEventKey) {
    AppEventQueue appEventQueue;
    // A key that is not yet in the map gets a fresh queue, built from the SDK's application
    // context, and the queue is then stored under that key.
    if ((appEventQueue = this.sessionEvents.get(appEventKey)) == null) {
      Context context = FacebookSdk.getApplicationContext();
      appEventQueue = new AppEventQueue(AttributionIdentifiers.getAttributionIdentifiers(context),
          AppEventsLogger.getAnonymousAppDeviceGUID(context));
    }
    this.sessionEvents.put(appEventKey, appEventQueue);
    return appEventQueue;
  }

  public synchronized Set<AppEventKey> getKeys() {
    return this.sessionEvents.keySet();
  }
}
