/*
 * Receives Firebase messages, parses the JSON under the "message" key into PushData and decides
 * what to do with it. A payload with an rid is logged as received. An rtype of "clear" deletes the
 * cached best-news list file and stops there. Otherwise, if notifications are allowed, a
 * "custom_view2" push has its image loaded and posted off the main thread, and any other push is
 * handed to a PushNotifier on the main looper. New tokens are passed on to PushRegistrar.
 */
package com.renteto.push

import android.os.Handler
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renteto.data.PushData
import java.io.File
import kotlin.concurrent.thread
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActionLogger
import unnamed.AnalyticsEvent
import unnamed.AppDirs
import unnamed.AppExecutors2
import unnamed.AppSettingsManager
import unnamed.CrashReporter
import unnamed.JsonUtils
import unnamed.ParticleAppUtils
import unnamed.PushHelper
import unnamed.PushNotificationBuilder
import unnamed.PushNotifier
import unnamed.PushRegistrar
import unnamed.PushSettings

class FcmListenerService : FirebaseMessagingService() {
    override fun onMessageReceived(fcmMessage: RemoteMessage) {
        val messageStr = fcmMessage.data["message"]
        if (messageStr.isNullOrEmpty()) {
            // Message content cannot be empty
            return
        }

        val thisApp = applicationContext
        if (thisApp != null) {
            // Stored before parsing, so the helpers used later have an application context.
            AppSettingsManager.appContext = thisApp.applicationContext
        }

        // Stays null when the JSON cannot be parsed or fromJson returns null. A null push skips
        // the clear branch and is never shown.
        var jop: PushData? = null
        try {
            jop = PushData.fromJson(JSONObject(messageStr))
            // Only payloads with an rid are logged, and each is tagged with actionSrc
            // "push_service".
            if (jop != null && jop.rid != null) {
                val pushDoc = ParticleAppUtils.pushDataToJson(jop)
                JsonUtils.putString(pushDoc, "actionSrc", "push_service")
                ActionLogger.logEvent(
                    AnalyticsEvent.recvPushDoc.name,
                    JsonUtils.fromJson(pushDoc),
                    jop.logOnlineEvent
                )
            }
        } catch (e: JSONException) {
            // An unparsable payload is handled as having no push data
        }
        if (jop != null) {
            // A clear command ends handling here, so it never produces a notification.
            if ("clear" == jop.rtype) {
                AppSettingsManager.getInstance()
                val bestNewsListPath: String = AppDirs.getBaseDir() + "/bestNewsList"
                val path = File(bestNewsListPath)
                if (path.exists()) {
                    path.delete()
                }
                return
            }
        }

        val bytes = messageStr.toByteArray()
        val messageSize = bytes.size
        // Size is counted in bytes of the default encoding, so multibyte text counts for more than
        // its character length. For example, a 12000-byte payload is recorded as over the limit
        // but is still processed.
        if (messageSize > MAX_PAYLOAD_SIZE) {
            CrashReporter.getInstance().recordException(
                Throwable(
                    "Notification payload size over limit : size : " + messageSize +
                            " pushId : " + jop?.pushId
                )
            )
        }

        val viewType = if (jop != null) jop.exp else null
        if ("custom_view2" == viewType) {
            val context = this.application
            val push = jop

            if (context != null && push != null) {
                val pushId = push.pushId
                // The custom layout needs both pushId and rid to be non-empty.
                if (!pushId.isNullOrEmpty()) {
                    val rid = push.rid
                    if (!rid.isNullOrEmpty()) {
                        val settings = PushSettings.Holder.INSTANCE
                        if (settings.isUserNotificationEnabled() &&
                            settings.isNotificationEnabled() &&
                            !PushHelper.isPushTypeDisabled(push.reason)
                        ) {
                            if (PushHelper.canSendPushToday()
                            ) {
                                // When called on the main thread, the image load and post run on a
                                // new thread. Otherwise they run on the current thread.
                                if (AppExecutors2.isMainThread()) {
                                    thread {
                                        PushNotificationBuilder.INSTANCE.loadImageAndPost(context, push)
                                    }
                                } else {
                                    PushNotificationBuilder.INSTANCE.loadImageAndPost(context, push)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            val context = this.application

            if (context != null) {
                val settings = PushSettings.Holder.INSTANCE
                if (settings.isUserNotificationEnabled() &&
                    settings.isNotificationEnabled() &&
                    jop != null &&
                    !PushHelper.isPushTypeDisabled(jop.reason) &&
                    PushHelper.canSendPushToday()
                ) {
                    // The handler is created once and kept on PushHelper for later messages.
                    if (PushHelper.mainHandler == null) {
                        PushHelper.mainHandler =
                            Handler(Looper.getMainLooper())
                    }
                    PushHelper.mainHandler!!.post(
                        PushNotifier(
                            context,
                            jop
                        )
                    )
                }
            }
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        PushRegistrar.registerToken(s, false)
    }

    companion object {
        /**
         * Byte limit above which an oversize report is recorded; larger payloads are not rejected.
         */
        private const val MAX_PAYLOAD_SIZE = 10240
    }
}
