package unnamed;

import org.json.JSONObject;

/**
 * A screen hosting a web page that wants to hear when a native widget opened by the page (such
 * as the comment list) is shown or hidden.
 */
public interface WidgetVisibilityListener {
    void onResult(String widget, boolean visible, JSONObject extra);
}
