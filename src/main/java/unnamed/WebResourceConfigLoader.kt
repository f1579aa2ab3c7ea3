/*
 * Request for config/web-resource that keeps local web templates in step with the server's list.
 * For each key in result that is a known panel feature, it compares the remote version with the
 * stored <feature>_version. When they differ or the template is missing, it enqueues a download of
 * the url. Afterwards, each file in the template directory not named after a listed feature is
 * deleted, together with its version preference.
 */
package unnamed

import android.text.TextUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

open class WebResourceConfigLoader(context: RequestContext?) : ApiRequest(null) {

    init {
        request =
            RequestParams(
                "config/web-resource"
            )
        apiName = "web-resource"
    }

    fun onSkip() {
    }

    override fun handleResponse(json: JSONObject?) {
        if (json == null) {
            return
        }
        // A missing result leaves templates untouched. So does a result with no keys, as org.json
        // names() is then null and the cleanup sits inside that check.
        val data = json.optJSONObject("result") ?: return
        val keys = data.names()
        if (keys != null) {
            val temps = ArrayList<String>()
            val size = keys.length()
            var i = 0
            loop@ while (i < size) {
                val f = keys.get(i) as String
                if (WebTemplateKt.PANEL_FEATURES.contains(f)) {
                    // The feature is recorded before the url and version checks, so it keeps its
                    // files even when its entry is unusable.
                    temps.add(f)
                    val item = data.optJSONObject(f)
                    val versionKey = StringUtils.concatPair(f, "_version")
                    val localVersion = WebUtilsKt.getStringOr(versionKey, "")
                    val version = JsonUtils.optString(item, "version")
                    val url = JsonUtils.optString(item, "url")
                    // Entries that lack a url or a version get no download.
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(version)) {
                        // same version as the local copy and the copy exists: nothing to update
                        if (localVersion == version && WebTemplateKt.templateExists(f)) {
                            // The index must advance here, because continue skips the increment at
                            // the end of the loop.
                            i++
                            continue@loop
                        }
                        //download the remote version
                        val builder =
                            OkHttpClient.Builder()
                        builder.callTimeout(30L, TimeUnit.SECONDS)
                        val factory = builder.build()
                        val request = Request.Builder()
                        request.url(url!!)
                        // The download runs asynchronously, so the cleanup below can run before it
                        // finishes. The callback receives the feature, its version key and the
                        // remote version.
                        FirebasePerfOkHttpClient.enqueue(factory.newCall(request.build()), FileDownloadCallback(f, versionKey, version))
                    }
                }
                i++
            }

            val dir = File(WebTemplateKt.getTemplateDir())
            if (dir.exists()) {
                val files = dir.listFiles()
                if (files != null) {
                    for (f in files) {
                        // For example, with result keys a and b both panel features, a directory
                        // entry c is deleted and the preference c_version is removed.
                        if (!temps.contains(f.name)) {
                            ParticleAppUtils.deleteRecursively(f)
                            WebUtilsKt.removePref(f.name + "_version")
                        }
                    }
                }
            }
        }
    }
}
