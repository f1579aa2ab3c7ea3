/*
 * Routes a WebView's fullscreen video, file picking, JavaScript dialogs, load progress and
 * new-window requests through the hosting activity. onShowCustomView saves the activity's system
 * UI flags and orientation, puts the video view in a black container over the decor view, and
 * switches to immersive landscape. onHideCustomView removes that container, restores the saved
 * state and tells WebView the view is gone. customView, customViewCallback and fullscreenContainer
 * hold the fullscreen state, so a show must run before a hide can undo anything. File picks and
 * new windows go to other activities, which are left a stored callback or Message to finish the
 * request.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import com.renteto.web.NBWebActivity
import java.util.UUID
import lite.newsbreak.R as LiteR

class FullscreenWebChromeClient(
    private val context: Context,
    private val webView: WebView?,
) : WebChromeClient() {
    private var customView: View? = null
    /**
     * Set while fullscreen is showing; it is told through onCustomViewHidden when the view is torn
     * down.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * onShowCustomView saves the decor view flags and requested orientation here, and
     * onHideCustomView writes them back; both stay 0 until a show runs.
     */
    private var originalSystemUiVisibility = 0
    private var originalOrientation = 0
    private var defaultVideoPoster: Bitmap? = null
    @JvmField var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fullscreenContainer: FrameLayout? = null
    /**
     * Request code 201 is passed to startActivityForResult; together with the public
     * filePathCallback it lets result handling outside this class match the reply and answer
     * WebView.
     */
    @JvmField val fileChooserRequestCode = 201
    private val fullscreenLayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
    )
    /**
     * Receives each progress value WebView reports, from 0 to 100.
     */
    @JvmField var progressListener: ResultCallback2<Int>? = null

    override fun getDefaultVideoPoster(): Bitmap? {
        if (defaultVideoPoster == null) {
            // Created on the first request and reused after that, so a 10x10 ARGB_8888 bitmap is
            // returned instead of null.
            defaultVideoPoster = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        }
        return defaultVideoPoster
    }

    override fun onHideCustomView() {
        // Teardown runs only for an Activity context, with a view showing and the activity still
        // alive; otherwise the fullscreen state is left untouched.
        if (customView != null && context is Activity) {
            val activity = context
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (fullscreenContainer != null) {
                    // The container is detached from the decor view before it is emptied, so the
                    // video view is released from both.
                    if (fullscreenContainer!!.parent is ViewGroup) {
                        (fullscreenContainer!!.parent as ViewGroup).removeView(fullscreenContainer)
                    }
                    fullscreenContainer!!.removeAllViews()
                }
                activity.window.decorView.systemUiVisibility = originalSystemUiVisibility
                activity.requestedOrientation = originalOrientation
                fullscreenContainer = null
                customView = null
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }
        }

        // Restore the WebView's scroll position once the layout has settled
        webView?.let { wv ->
            val scrollPosition = object {
                var y: Int = 0
            }
            // The offset is read now, before the restored layout can move it, and set again after
            // a fixed 500 ms delay.
            scrollPosition.y = wv.scrollY
            wv.postDelayed({ wv.scrollY = scrollPosition.y }, 500)
        }
        // The callback is still set here only when the teardown above was skipped, because that
        // branch sets it to null.
        customViewCallback?.onCustomViewHidden()
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback?) {
        // A second show while one is active hides the current view and returns without showing the
        // new one.
        if (customView != null) {
            onHideCustomView()
            return
        }

        if (context is Activity) {
            val activity = context
            if (activity.isFinishing || activity.isDestroyed) {
                // Answering through the callback lets WebView leave fullscreen at once when no
                // live activity can host the view.
                callback?.onCustomViewHidden()
                return
            }

            originalSystemUiVisibility = activity.window.decorView.systemUiVisibility
            originalOrientation = activity.requestedOrientation

            activity.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            customView = view
            customViewCallback = callback

            // The decor view is cast to FrameLayout so the container can cover all content at full
            // size; the cast throws if the decor view is another type.
            val decorView = activity.window.decorView as FrameLayout
            fullscreenContainer = FrameLayout(context).apply {
                setBackgroundColor(context.getColor(LiteR.color.particle_black))
                addView(customView, fullscreenLayoutParams)
            }
            decorView.addView(fullscreenContainer, fullscreenLayoutParams)
            decorView.requestLayout()

            // The immersive flags hide the status and navigation bars; onHideCustomView replaces
            // them with the saved value.
            activity.window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
        } else {
            callback?.onCustomViewHidden()
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        if (context is Activity) {
            val activity = context
            if (!activity.isFinishing && !activity.isDestroyed) {
                // The callback is kept so the picked Uris can be handed to it later; returning
                // true tells WebView the request is being handled.
                this.filePathCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // Every MIME type is offered, and the accept types in fileChooserParams are not
                // used.
                intent.type = "*/*"
                val chooserIntent = Intent.createChooser(intent, "File Chooser")
                activity.startActivityForResult(chooserIntent, fileChooserRequestCode)
                return true
            }
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    var jsDialogsEnabled: Boolean = true

    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        // When dialogs are disabled, returning false lets WebView show its default dialog.
        if (!jsDialogsEnabled) return false
        // The message appears as a toast and the dialog is confirmed at once, so the page never
        // waits for the user.
        ParticleAppUtils.showToast(message, Toast.LENGTH_LONG)
        result.confirm()
        return true
    }

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        if (!jsDialogsEnabled) return false
        ParticleAppUtils.showToast(
            message, Toast.LENGTH_LONG
        )
        // The dialog is always confirmed, so the page's confirm() call gets true.
        result.confirm()
        return true
    }

    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult,
    ): Boolean {
        if (!jsDialogsEnabled) return false
        ParticleAppUtils.showToast(message, Toast.LENGTH_LONG)
        // The prompt is accepted right after the toast, and the user is never asked for input.
        result.confirm()
        return true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        progressListener?.onResult(newProgress)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        val context = view.context
        val uuid = UUID.randomUUID().toString()
        // The Message is stored under a random key, and the key travels as the "message" extra so
        // the started activity can find it; returning true tells WebView a window is being
        // created.
        NBWebActivity.pendingMessages[uuid] = resultMsg
        val intent = Intent(context, NBWebActivity::class.java)
        intent.putExtra("message", uuid)
        context.startActivity(intent)
        return true
    }
}
