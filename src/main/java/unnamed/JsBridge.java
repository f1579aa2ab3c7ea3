/*
 * Exposes native actions to pages in a WebView through a JavaScript object named NBJS. A page
 * calls callNative with JSON naming an action and a callback function. The action is looked up in
 * a static table filled once at class load, and the work is posted to the WebView's thread, where
 * the handler runs with the bridge's WebViewHolder. Replies go back through JsCallback, which
 * evaluates a javascript: call to the named function with a JSON object whose success field is 1
 * or 0.
 */
package unnamed;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    public final WebView webView;
    public final WebViewHolder bridgeHelper;

    /**
     * Shared by every bridge instance and filled only in the static block; a second put under the
     * same name would replace the first handler.
     */
    public static final Map<String, BridgeMessage> actions = new HashMap<>();

    /**
     * WebView calls interface methods on a background thread, so the work is posted to the
     * WebView's thread. Example: {"action":"share","callback":"cb"} runs the share handler, which
     * answers through javascript:cb(...). Missing keys read as empty strings from optString.
     */
    @JavascriptInterface
    public void callNative(String jsonData) {
        JSONObject json;
        String callbackName;
        String action;
        try {
            json = new JSONObject(jsonData);
            action = json.optString("action");
            callbackName = json.optString("callback");
        } catch (JSONException unused) {
            // Unparsable JSON leaves action null, and no handler is stored under null, so the call
            // takes the unsupported-action path.
            json = null;
            callbackName = null;
            action = null;
        }
        // Built before the lookup so both the found and the missing path answer the same
        // JavaScript function.
        JsCallback callback = new JsCallback(callbackName);
        BridgeMessage bridgeMessage = actions.get(action);
        if (bridgeMessage == null) {
            this.webView.post(new MissingActionRunnable(callback));
        } else {
            this.webView.post(new ActionRunnable(this, bridgeMessage, json, callback));
        }
    }

    /**
     * Lists the table's action names as a JSON array string; HashMap gives them no fixed order.
     */
    @JavascriptInterface
    public String getAllActions() {
        JSONArray jsonArray = new JSONArray();
        for (String name : actions.keySet()) {
            jsonArray.put(name);
        }
        return jsonArray.toString();
    }

    public JsBridge(WebView webView) {
        this.webView = webView;
        this.bridgeHelper = new WebViewHolder(webView);
    }

    /**
     * Enables JavaScript before registering; pages see the bridge as the global NBJS from their
     * next load.
     */
    public static JsBridge attach(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        JsBridge jsBridge = new JsBridge(webView);
        webView.addJavascriptInterface(jsBridge, "NBJS");
        return jsBridge;
    }

    @JavascriptInterface
    public boolean hasAction(String action) {
        return actions.get(action) != null;
    }

    static {
        // Every action except getDocData is wrapped in WebViewJsHandler; getDocData maps to an
        // EmptyBridgeHandler.
        LoginInfoHandler loginInfoHandler = new LoginInfoHandler();
        actions.put("getLoginInfo", new WebViewJsHandler(loginInfoHandler));
        actions.put("getDocData", new EmptyBridgeHandler());
        WebLoginBridge webLoginBridge = new WebLoginBridge();
        actions.put("login", new WebViewJsHandler(webLoginBridge));
        WebShareBridge webShareBridge = new WebShareBridge();
        actions.put("share", new WebViewJsHandler(webShareBridge));
        CloseActivityHandler closeActivityHandler = new CloseActivityHandler();
        actions.put("close", new WebViewJsHandler(closeActivityHandler));
        OpenWebHandler openWebHandler = new OpenWebHandler();
        actions.put("openWeb", new WebViewJsHandler(openWebHandler));
        OpenWebForResultHandler openWebForResultHandler = new OpenWebForResultHandler();
        actions.put("openWebForResult", new WebViewJsHandler(openWebForResultHandler));
        DoNotSellHandler doNotSellHandler = new DoNotSellHandler();
        actions.put("ccpa", new WebViewJsHandler(doNotSellHandler));
        AmpLogHandler ampLogHandler = new AmpLogHandler();
        actions.put("logAmp", new WebViewJsHandler(ampLogHandler));
        TrackEventHandler trackEventHandler = new TrackEventHandler();
        actions.put("logNB", new WebViewJsHandler(trackEventHandler));
        PickLocationHandler pickLocationHandler = new PickLocationHandler();
        actions.put("selectLocation", new WebViewJsHandler(pickLocationHandler));
        SelectLocationHandler selectLocationHandler = new SelectLocationHandler();
        actions.put("selectPrimaryLocation", new WebViewJsHandler(selectLocationHandler));
        ShowCommentAction showCommentAction = new ShowCommentAction();
        actions.put("openComment", new WebViewJsHandler(showCommentAction));
        DisallowInterceptHandler disallowInterceptHandler = new DisallowInterceptHandler();
        actions.put("lock_motion", new WebViewJsHandler(disallowInterceptHandler));
        BridgeReadyHandler bridgeReadyHandler = new BridgeReadyHandler();
        actions.put("jsBridgeReady", new WebViewJsHandler(bridgeReadyHandler));
        ShowBackButtonHandler showBackButtonHandler = new ShowBackButtonHandler();
        actions.put("showBackBtn", new WebViewJsHandler(showBackButtonHandler));
        NbRequestHandler nbRequestHandler = new NbRequestHandler();
        actions.put("nbRequest", new WebViewJsHandler(nbRequestHandler));
        OperateDocHandler operateDocHandler = new OperateDocHandler();
        actions.put("operateDoc", new WebViewJsHandler(operateDocHandler));
    }

    /**
     * Runs a called action on the WebView's thread.
     */
    public static final class ActionRunnable implements Runnable {
        public final JsBridge bridge;
        public final BridgeMessage message;
        public final JSONObject data;
        public final BridgeCallback callback;

        public ActionRunnable(JsBridge bridge, BridgeMessage message, JSONObject data, BridgeCallback callback) {
            this.bridge = bridge;
            this.message = message;
            this.data = data;
            this.callback = callback;
        }

        @Override
        public void run() {
            // data is never null here: an action is only found when parsing succeeded, since a
            // parse failure leaves action null.
            message.execute(bridge.bridgeHelper, data, callback);
        }
    }

    /**
     * Answers a call whose action is not in the table.
     */
    public static final class MissingActionRunnable implements Runnable {
        public final BridgeCallback callback;

        public MissingActionRunnable(BridgeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Replies with success 0 and errMsg Unsupported action, with no extra fields.
            callback.fail(null, "Unsupported action", null);
        }
    }

    /**
     * Inner rather than static, so replies reach the outer bridge's WebView. The prefix
     * javascript:name is built once and copied for each reply, so replies never accumulate text.
     */
    public class JsCallback implements BridgeCallback {

        public final StringBuilder prefix = new StringBuilder();

        public JsCallback(String callbackName) {
            prefix.append("javascript:").append(callbackName);
        }

        /**
         * Wraps the JSON as the single call argument, for example javascript:cb({"success":1}).
         */
        public final void appendArgs(StringBuilder sb, JSONObject json) {
            sb.append("(");
            sb.append(json.toString());
            sb.append(")");
        }

        /**
         * success is put first, so a filler writing the same key replaces it. Any exception while
         * building or sending is caught, so a failing reply does not reach the handler.
         */
        @Override
        public void success(Object action, JsonFiller builder) {
            try {
                StringBuilder sb = new StringBuilder(this.prefix);
                JSONObject json = new JSONObject();
                json.put("success", 1);
                if (builder != null) {
                    builder.fill(json);
                }
                appendArgs(sb, json);
                JsBridge.this.webView.evaluateJavascript(sb.toString(), null);
            } catch (Exception unused) {
            }
        }

        /**
         * Like success, but sets success 0 and errMsg before the filler runs, so the filler may
         * add to or overwrite them.
         */
        @Override
        public void fail(Object action, String reason, JsonFiller builder) {
            try {
                StringBuilder sb = new StringBuilder(this.prefix);
                JSONObject json = new JSONObject();
                json.put("success", 0);
                json.put("errMsg", reason);
                if (builder != null) {
                    builder.fill(json);
                }
                appendArgs(sb, json);
                JsBridge.this.webView.evaluateJavascript(sb.toString(), null);
            } catch (Exception unused) {
            }
        }
    }
}
