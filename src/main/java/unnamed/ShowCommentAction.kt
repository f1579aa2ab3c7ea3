/*
 * Bridge action that opens the comment list for the document in params.doc and reports back to the
 * page when that screen returns. Options in params.config set the theme, whether the add-comment
 * input opens at once, prefilled text, and a slide-in transition for page popup, which is the
 * default. A WidgetVisibilityListener context is told the comments are shown before launch and
 * hidden on result. The callback then receives the returned comment count.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.renteto.data.News
import lite.newsbreak.R
import org.json.JSONObject

class ShowCommentAction : BridgeAction {
    override fun execute(webView: WebView, params: JSONObject?, c: BridgeCallback?) {
        val news = News.fromJSON(params?.optJSONObject("doc"))
        // Without a parseable doc nothing is launched, and the callback, if any, gets a failure.
        if (news == null) {
            if (c != null) {
                c.fail(
                    this, "No news data found for show comment",
                    null
                )
            }
            return
        }
        val config = params?.optJSONObject("config")
        val theme = JsonUtils.optStringOrDefault(config, "theme", "")
        val page = JsonUtils.optStringOrDefault(config, "page", "popup")
        val launchAddComment = JsonUtils.optBoolean(config, "keyboard", false)
        // The default is null, so the empty check below also skips the extra when the key is
        // absent.
        val commentContent = JsonUtils.optStringOrDefault(config, "comment", null)
        val commentIntent =
            ParticleAppUtils.createDocCommentListIntent(webView.context).putExtra(
                "docid", news.docid
            )
                .putExtra(
                    "news",
                    news
                )
                .putExtra("actionSrc", "opCommentBridge")
        if (!theme.isNullOrEmpty()) {
            commentIntent.putExtra("theme_str", theme)
        }
        val ctx = webView.context
        if (ctx is WidgetVisibilityListener) {
            (ctx as WidgetVisibilityListener).onResult("comment", true, null)
        }
        // The extra is added only when true, so the receiving screen sees it missing rather than
        // false.
        if (launchAddComment) {
            commentIntent.putExtra("launch_add_comment", launchAddComment)
        }
        if (!commentContent.isNullOrEmpty()) {
            commentIntent.putExtra("add_comment_content", commentContent)
        }
        ActivityLauncher.instance.launch(
            webView.context,
            commentIntent,
            object : ActivityLauncher.ResultCallback {
            // resultCode is not checked. The payload is built from data even when data is null,
            // and comment_count is then left out.
            override fun onResult(resultCode: Int, data: Intent?) {
                val payload =
                    CommentCountPayload(data)
                if (webView.context is WidgetVisibilityListener) {
                    (webView.context as WidgetVisibilityListener).onResult(
                        "comment",
                        false,
                        null
                    )
                }
                if (c != null) {
                    c.success(this@ShowCommentAction, payload)
                }
            }
        })
        // This applies only to popup pages in an Activity context. overridePendingTransition acts
        // on the most recent activity start, which is why it comes after the launch.
        if (webView.context is Activity && "popup" == page) {
            (webView.context as Activity).overridePendingTransition(R.anim.slide_in_from_bot, R.anim.stay)
        }
    }
}
