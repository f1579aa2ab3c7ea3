package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Texts that the server can set by key in its v3 config. A view keeps its own text when the config
 * has none for its key.
 */
public class LocalizedStrings {
    public static LocalizedStrings instance;

    public static synchronized LocalizedStrings getInstance() {
        if (instance == null) {
            instance = new LocalizedStrings();
        }
        return instance;
    }

    public String getString(String key) {
        return AppSettingsManager.getInstance().getV3Config().get(key);
    }

    public void bindText(View root, int viewId, String key) {
        View view = root.findViewById(viewId);
        String text = getString(key);
        if (view instanceof TextView && !TextUtils.isEmpty(text)) {
            ((TextView) view).setText(text);
        }
    }
}
