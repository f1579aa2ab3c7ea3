/*
 * Builds one ServerConfig from the section of the lazily parsed server.json that matches the
 * current locale's country, falling back to the US section. getInstance and InstanceHolder.get
 * follow the same steps and share the static instance field. Once an instance is cached, it is not
 * rebuilt if the country changes later. The constructor copies the section's URL-like strings into
 * final fields.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

/**
 * Convenience class for accessing the configuration read from server.json
 */
public final class ServerConfig {

  public static ServerConfig instance;

  public static final InstanceHolder companion = null;

  public static final class InstanceHolder {

    /**
     * Returns the config for the current locale, creating it on first use.
     */
    public static final ServerConfig get() {
      try {
        ServerConfig current = instance;
        if (current == null) {
          // The first access runs ConfigLoader, so a failure to read server.json surfaces here.
          JSONObject json = (JSONObject) configSource.getValue();
          String country = LocaleManager.getInstance().getCountry();
          JSONObject countryJson = json.optJSONObject(country);
          if (countryJson == null) {
            // getJSONObject throws JSONException when there is no US section either, and that
            // exception is rethrown unchecked below.
            countryJson = json.getJSONObject("US");
          }
          current = new ServerConfig(countryJson, null);
          instance = current;
        }
        return current;
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    }
  }

  /**
   * A Kotlin lazy value: server.json is read on first access, and the parsed object is reused by
   * later calls.
   */
  public static final Lazy configSource = LazyKt.lazy(ConfigLoader.INSTANCE);

  public final JSONObject json;
  public final String root;
  public final String host;
  public final String api;
  public final String log;
  public final String img;
  public final String staticUrl;

  public final String help;

  public final String amp;
  public final String feedback;

  public ServerConfig(JSONObject json, DefaultConstructorMarker marker) {
    this.json = json;
    // optString gives an empty string for a missing key, so absent entries become empty fields
    // instead of errors.
    this.root = json.optString("root");
    this.host = json.optString("host");
    this.api = json.optString("api");
    this.log = json.optString("log");
    this.img = json.optString("img");
    this.staticUrl = json.optString("static");
    this.help = json.optString("help");
    json.optString("ad");
    json.optString("nbad");
    json.optString("prebid");
    this.amp = json.optString("amp");
    this.feedback = json.optString("feedback");
  }

  /**
   * Returns the config for the current locale, creating it on first use.
   */
  public static final ServerConfig getInstance() {
    try {
      ServerConfig current = instance;
      if (current == null) {
        JSONObject json = (JSONObject) configSource.getValue();
        String country = LocaleManager.getInstance().getCountry();
        JSONObject countryJson = json.optJSONObject(country);
        if (countryJson == null) {
          countryJson = json.getJSONObject("US");
        }
        current = new ServerConfig(countryJson, null);
        instance = current;
      }
      return current;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows checked exceptions such as JSONException without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original Throwable is thrown unchanged; the declared
    // return type only lets callers write throw.
    throw (T) thrown;
  }
}
