/*
 * Reads the asset server.json and parses it into a JSONObject, exposed as a zero-argument Kotlin
 * function so that ServerConfig can wrap it in a lazy value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Reads the app configuration json from server.json.
 */
public final class ConfigLoader extends Lambda<JSONObject> implements Function0<JSONObject> {
  public static final ConfigLoader INSTANCE = new ConfigLoader();

  public ConfigLoader() {
    super(0);
  }

  @Override
  public final JSONObject invoke() {
    JSONObject json = null;
    try {
      String jsonString = ParticleAppUtils.readAssetAsString("server.json");
      json = new JSONObject(jsonString);
    } catch (Exception e) {
      // A read or parse failure becomes an unchecked exception that keeps the cause, so a normal
      // return is never null.
      throw new RuntimeException("Fail to read config from server.json", e);
    }
    return json;
  }
}
