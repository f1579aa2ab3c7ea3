/*
 * Handles the broadcast sent after a pick in the system chooser: it maps the chosen component to a
 * ShareTarget, reads the share details carried as string extras, and logs the share to
 * ParticleAppUtils, Analytics and ActionLogger before telling every ShareTracker listener the send
 * succeeded. Nothing happens when the intent or its chosen-component extra is missing.
 */
package com.renteto.ui.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.renteto.data.ShareData;

import java.util.Iterator;

import unnamed.Analytics;
import unnamed.ActionLogger;
import unnamed.ParticleAppUtils;
import unnamed.ShareListener;
import unnamed.ShareTarget;
import unnamed.ShareTracker;
import unnamed.TrackingEvent;

public final class SystemShareBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String shareId;
        String destinationId;
        String docId;
        String meta;
        String sourcePage;
        String actionButton;
        String source;
        ShareData.Purpose purpose;
        String shareUrl;
        if (intent != null) {
            // The literal key is the value of Intent.EXTRA_CHOSEN_COMPONENT.
            ComponentName componentName = (ComponentName) intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT");
            if (componentName != null) {
                ShareTarget target = ShareTarget.fromComponent(componentName);
                shareId = intent.getStringExtra("shareID");
                destinationId = intent.getStringExtra("shareDestinationID");
                docId = intent.getStringExtra("doc_id");
                String purposeName = intent.getStringExtra("sharePurpose");
                if (purposeName != null) {
                    // valueOf needs an exact constant name and throws IllegalArgumentException for
                    // any other non-null string.
                    purpose = ShareData.Purpose.valueOf(purposeName);
                } else {
                    purpose = null;
                }
                String tag = intent.getStringExtra("shareTag");
                sourcePage = intent.getStringExtra("shareSourcePage");
                actionButton = intent.getStringExtra("shareActionButton");
                source = intent.getStringExtra("shareSource");
                meta = intent.getStringExtra("shareMeta");
                shareUrl = intent.getStringExtra("shareUrl");
                // Both logs use target.key as it stands, even when the component matched no known
                // target.
                ParticleAppUtils.logShare(docId, target.key, tag, meta);
                Analytics.reportShare(target.key, docId, tag, sourcePage, actionButton, source);
                                ShareTarget resultTarget = ShareTarget.fromComponent(componentName);
                // An unrecognised app maps to ShareTarget.NULL, so the event records its package
                // name instead; a component in com.example.notes is logged as "com.example.notes".
                String key = resultTarget == ShareTarget.NULL ? componentName.getPackageName() : resultTarget.key;
                JsonObject event = new JsonObject();
                event.addProperty("share_id", shareId);
                event.addProperty("docid", docId);
                event.addProperty("destination", "share_link");
                event.addProperty("system_share_destination", key);
                event.addProperty("share_destination_id", destinationId);
                // Every event sent from here reports success; this receiver has no failure path.
                event.addProperty("success", "success");
                event.addProperty("share_url", shareUrl);
                ActionLogger.track(TrackingEvent.SHARE_SEND_RESULT, event, true);
                Iterator<ShareListener> it = ShareTracker.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onShareSendResult(purpose, resultTarget, docId, "success", shareUrl);
                }
            }
        }
    }
}
