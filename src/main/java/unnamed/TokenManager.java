/*
 * Stores Facebook access tokens in a private SharedPreferences file and lazily creates a
 * TokenCache bound to the application context. Both read FacebookSdk's application context, so the
 * SDK must be initialized before construction and before the first getTokenCache call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.Validate;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenManager {
    public final SharedPreferences sharedPreferences;
    public final CacheConfig cacheConfig;
    public TokenCache tokenCache;

    public TokenManager() {
        Context context = FacebookSdk.getApplicationContext();
        SharedPreferences preferences =
                context.getSharedPreferences(
                        "com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE);
        CacheConfig cacheConfig = new CacheConfig();
        this.sharedPreferences = preferences;
        this.cacheConfig = cacheConfig;
    }

    /**
     * Creates the cache on the first call, checking again under this object's lock before building
     * it.
     */
    public final TokenCache getTokenCache() {
        if (tokenCache == null) {
            synchronized (this) {
                if (tokenCache == null) {
                    cacheConfig.getClass();
                    tokenCache = new TokenCache(FacebookSdk.getApplicationContext());
                }
            }
        }
        return tokenCache;
    }

    /**
     * Rejects a null token through Validate.notNull, then writes its JSON form under one key,
     * replacing any earlier token. apply() writes asynchronously. A JSONException leaves the
     * stored value untouched.
     */
    public void saveToken(AccessToken accessToken) {
        Validate.notNull(accessToken, "accessToken");
        try {
            JSONObject jsonObject = accessToken.toJSONObject();
            sharedPreferences.edit().putString("com.facebook.AccessTokenManager.CachedAccessToken", jsonObject.toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    public static class CacheConfig {
    }
}
