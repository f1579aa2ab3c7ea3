/*
 * Chooses a settings parser from the required settings_version field: version 3 uses
 * SettingsV3Parser and every other value uses DefaultSettingsParser. A missing or non-integer
 * field throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsJsonParser {
    public final SettingsSource settingsSource;


    public SettingsJsonParser(SettingsSource settingsSource) {
        this.settingsSource = settingsSource;
    }

    public SettingsData parseSettings(JSONObject jsonObject) throws JSONException {
        int settingsVersion = jsonObject.getInt("settings_version");
        return (settingsVersion != 3 ? new DefaultSettingsParser() : new SettingsV3Parser()).parse(settingsSource, jsonObject);
    }
}
