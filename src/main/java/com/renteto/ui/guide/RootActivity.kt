/*
 * Runs when the app is launched: it asks for push registration if no token is stored, flattens
 * incoming app-link data into a Bundle and sends it as an "al_nav_in" measurement broadcast, and
 * records the app-link target and any VIEW intent URI. It then either starts the guide flow at
 * once or first asks the user to pick a country or locale. startGuide reads appLinkUri and
 * viewIntentUri, so onCreate must have set them before it runs. startGuide logs a "Welcome Page"
 * analytics event, then hands off to LoginNavigator if the guide is finished. Otherwise it
 * resolves a guide route URI, cached in preferences, launches that route's activity and finishes.
 */
package com.renteto.ui.guide

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renteto.ui.base.ParticleBaseFragmentActivity
import lite.newsbreak.R
import org.json.JSONObject
import unnamed.ActivityLaunchAction
import unnamed.Analytics
import unnamed.BundleValues
import unnamed.CountrySelectedListener
import unnamed.CountryViewHolder
import unnamed.GuideLauncher
import unnamed.LocaleManager
import unnamed.LocaleSelector
import unnamed.LoginNavigator
import unnamed.PushRegistrar
import unnamed.WebUtilsKt.getBooleanOr
import unnamed.WebUtilsKt.getString
import unnamed.WebUtilsKt.putBoolean2 as putBoolean
import unnamed.WebUtilsKt.putString

class RootActivity : ParticleBaseFragmentActivity() {
    /**
     * Public field so Java callers can read it directly; it is set only when the app-link bundle
     * carries a target_url, and startGuide then reports "deeplink" instead of "default".
     */
    @JvmField
    var appLinkUri: Uri? = null
    /**
     * Holds the intent data only for ACTION_VIEW launches; it is null for any other action.
     */
    private var viewIntentUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_root)

        // Registration is requested only while nothing is stored under push_token_gcm.
        if (getString("push_token_gcm") == null) PushRegistrar.register(false)

        // Nothing is reported and appLinkUri stays null unless this bundle exists and has a string
        // under target_url.
        val applinkTap = intent.getBundleExtra("al_applink_data")
        if (applinkTap != null) {
            val targetReferrer = applinkTap.getString("target_url")
            if (targetReferrer != null) {
                var eventArgs = Bundle()
                val appLinkData = intent.getBundleExtra("al_applink_data")
                if (appLinkData != null) {
                    eventArgs = Bundle()
                    // resolveActivity returns null when no activity matches, and the "class" key
                    // is then left out.
                    val component: ComponentName? = intent.resolveActivity(packageManager)
                    if (component != null) {
                        eventArgs.putString("class", component.shortClassName)
                    }
                    if (intent.data != null) {
                        eventArgs.putString("inputURL", intent.data.toString())
                    }
                    if (intent.scheme != null) {
                        eventArgs.putString("inputURLScheme", intent.scheme)
                    }
                    // Nested bundles are flattened to "key/subKey" entries. Under
                    // referer_app_link, the subkeys url, app_name and package (any case) are
                    // renamed to refererURL, refererAppName and sourceApplication. For example,
                    // extras/foo=1 becomes "extras/foo"="1".
                    for (key in appLinkData.keySet()) {
                        val value = appLinkData.get(key)
                        if (value is Bundle) {
                            for (subKey in value.keySet()) {
                                val subValue = BundleValues.asString(value.get(subKey))
                                if (key == "referer_app_link") {
                                    if (subKey.equals("url", ignoreCase = true)) {
                                        eventArgs.putString("refererURL", subValue)
                                        continue
                                    }
                                    if (subKey.equals("app_name", ignoreCase = true)) {
                                        eventArgs.putString("refererAppName", subValue)
                                        continue
                                    }
                                    if (subKey.equals("package", ignoreCase = true)) {
                                        eventArgs.putString("sourceApplication", subValue)
                                        continue
                                    }
                                }
                                eventArgs.putString("$key/$subKey", subValue)
                            }
                            continue
                        }
                        // Scalar values are stored as the strings returned by
                        // BundleValues.asString; target_url is parsed so that both the full URL
                        // and its host are recorded.
                        val stringValue = BundleValues.asString(value)
                        if (key == "target_url") {
                            val targetUri = Uri.parse(stringValue)
                            eventArgs.putString("targetURL", targetUri.toString())
                            eventArgs.putString("targetURLHost", targetUri.host)
                            continue
                        }
                        eventArgs.putString(key, stringValue)
                    }
                } else {
                    val data = intent.data
                    if (data != null) {
                        eventArgs.putString("intentData", data.toString())
                    }
                    val extras = intent.extras
                    if (extras != null) {
                        for (key in extras.keySet()) {
                            eventArgs.putString(key, BundleValues.asString(extras.get(key)))
                        }
                    }
                }

                // Report the app link navigation through a broadcast manager looked up by reflection.
                val appContext = applicationContext
                // getInstance is invoked with a null receiver, so it must be static. Any lookup or
                // invocation exception is swallowed, and launch continues without the event.
                try {
                    val broadcastManagerClass = Class.forName("qg")
                    val getInstanceMethod = broadcastManagerClass.getMethod("getInstance", Context::class.java)
                    val sendBroadcastMethod = broadcastManagerClass.getMethod("sendBroadcast", Intent::class.java)
                    val broadcastManager = getInstanceMethod.invoke(null, appContext)
                    val eventIntent = Intent("com.parse.bolts.measurement_event")
                    eventIntent.putExtra("event_name", "al_nav_in")
                    eventIntent.putExtra("event_args", eventArgs)
                    sendBroadcastMethod.invoke(broadcastManager, eventIntent)
                } catch (ignored: Exception) {
                }

                // Set whether or not the broadcast succeeded.
                appLinkUri = Uri.parse(targetReferrer)
            }
        }

        // The URI is also persisted as a string under nb_deeplink_uri for later reads.
        viewIntentUri = if (Intent.ACTION_VIEW == intent.action) intent.data else null
        viewIntentUri?.let { putString("nb_deeplink_uri", it.toString()) }

        // Overwritten on every launch: MAIN intents supply the "message" extra, and any other
        // action clears it to null.
        LoginNavigator.message =
            if (Intent.ACTION_MAIN == intent.action) intent.getStringExtra("message") else null

        // A saved locale goes straight to the guide. A non-US system country with the debug flag
        // set shows the inline country picker. Otherwise, a locale equal to the default is saved
        // and the guide starts, and any other locale opens the LocaleSelector dialog.
        if (LocaleManager.getInstance().isLocaleSaved) {
            startGuide()
        } else {
            if (LocaleManager.getInstance().systemLocale
                    .country != "US" && getBooleanOr("debug_select_country", false)
            ) {
                // The flag is cleared before the picker is shown, so one setting of it produces
                // the picker once.
                putBoolean("debug_select_country", false)
                // With attachToRoot true, the picker layout is added into the container
                // FrameLayout.
                val view = LayoutInflater.from(this)
                    .inflate(
                        R.layout.layout_select_country,
                        findViewById<FrameLayout>(R.id.container),
                        true
                    )
                CountryViewHolder(view).setLocaleCallback(CountrySelectedListener(this))
            } else {
                if (LocaleManager.defaultLocale == LocaleManager.getInstance().locale) {
                    LocaleManager.getInstance().saveLocale()
                    startGuide()
                } else {
                    LocaleSelector(CountrySelectedListener(this)).show()
                }
            }
        }
    }

    fun startGuide() {
        // The flag is read and then reset, so firstLaunch is true at most once per time newUser is
        // set.
        val newUser = getBooleanOr("newUser", false)
        putBoolean("newUser", false)
        val openType = if (appLinkUri != null) "deeplink" else "default"
        val eventParams = JSONObject().put("FirstOpenFrom", openType)
        // If put fails, the event is still logged, just without firstLaunch.
        try {
            eventParams.put("firstLaunch", newUser)
        } catch (ignored: Exception) {
        }

        Analytics.logEvent("Welcome Page", eventParams, false)
        // Once user_guide_over is set, navigation is handed to LoginNavigator.
        if (getBooleanOr("user_guide_over", false)) {
            if (viewIntentUri != null) {

                LoginNavigator.navigate(this)
            } else {

                LoginNavigator.navigate(this)

            }
        } else {
            val router = GuideLauncher.router

            val guideRouteLink = getString("guide_route_link")

            val uri: Uri = if (TextUtils.isEmpty(guideRouteLink)) {
                val locale = LocaleManager.getInstance().locale
                val builder = Uri.Builder()
                builder.scheme("newsbreak")
                    .authority("guide")
                    .appendPath(locale.country)
                    .appendPath(locale.language)

                builder.build().apply {
                    putString("guide_route_link", toString())
                }
            } else {
                Uri.parse(guideRouteLink)
            }

            // The cast throws if the router returns anything other than an ActivityLaunchAction
            // for this URI; the request code is 1001.
            val launchAction = router.findRoute(uri) as ActivityLaunchAction
            startActivityForResult(launchAction.launchIntent, 1001)

            // Finishing right away takes this activity off the back stack, and zero animations
            // suppress the transition.
            finish()
            overridePendingTransition(0, 0)
        }
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
