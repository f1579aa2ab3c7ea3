/*
 * Holds the account's profile and third-party tokens, stored as one JSON string under the
 * "account" key of the account preferences. load() reads that string and passes it to fromJson().
 * fromJson() maps keys to fields and derives the account type from "usertype" and the username
 * prefix. save() writes the fields back under the same keys. mergeToken() adds a token only when
 * no entry shares its tokenFrom. logout() optionally clears local caches and history, and always
 * records the last third-party type.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserProfile {
    public static final int DEFAULT_VALUE = 0;
    /**
     * 0 means guest. 1 means a login username without an FB_ or GO_ prefix, and 2 means one with
     * such a prefix, as derived in fromJson(). isGuest() treats 0 as guest.
     */
    public int accountType = 0;
    /**
     * Format version written by save(). load() keeps this value, since save() always writes the
     * current format.
     */
    public int version = 2;
    public String credits;
    public String email;
    public boolean emailVerified = true;
    public boolean subscribeToNewsletter = false;
    public boolean finishedRoleSelect = false;
    public int fontSize = 1;
    public String nickname;
    public String profileUrl;
    public String token;
    public String thirdExpire;
    public String thirdPartyExtra;
    /**
     * -1 when unknown. fromJson() sets 9 for FB_ usernames and 10 for GO_ usernames, and logout()
     * stores this value as the last account type.
     */
    public int thirdPartyType = -1;
    public String thirdUid;
    /**
     * Final, so never null. mergeToken() never adds a second entry for a tokenFrom already
     * present.
     */
    public final List<TokenInfo> tokens = new LinkedList<>();
    public int userId = -1;
    public String username;
    public boolean wemedia = false;

    public static class TokenInfo implements Serializable {
        private static final long serialVersionUID = 1;
        public String accessToken;
        public String expiresIn;
        public String sid;
        public int tokenFrom = -1;
        public String username;
    }

    /**
     * With updateProfile false, only the last-account-type preference is written. With true, the
     * app first clears the news cache, calls StatsReporter.clear() for 1 and 10, and deletes
     * history_docs. It then resets channels and refreshes and notifies app settings.
     */
    public static void logout(UserProfile profile, boolean updateProfile) {
        if (updateProfile) {
            NewsDao.clearCache();
            StatsReporter.clear(0, 1);
            StatsReporter.clear(0, 10);
            SQLiteDatabase database = NewsDatabase.getWritableDatabase();
            if (database != null) {
                try {
                    // A failed delete is printed and ignored, so the rest of the reset still runs.
                    // A null database skips the delete.
                    database.execSQL("delete from history_docs");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ChannelRegistry.getInstance().reset(true);
            AppSettingsManager.getInstance().refresh(true);
            AppSettingsManager.getInstance().notifyListeners("message");
        }
        int lastAccountType = profile.thirdPartyType;
        AccountPrefs.get("settings").prefs.edit().putInt("sp_key_last_account_type", lastAccountType).apply();
    }

    /**
     * Missing or empty stored data gives a fresh default profile, without saving it.
     */
    public static UserProfile load() {
        SharedPreferences preferences = AccountPrefs.get("hipu_account").prefs;
        String value = preferences.getString("account", null);
        if (value != null && value.length() >= 1) {
            try {
                JSONObject obj = new JSONObject(value);
                UserProfile fromJson = fromJson(obj);
                // Stored data without a version reads as 0; the loaded profile keeps the field
                // default of 2.
                int storedVersion = JsonUtils.optInt(obj, "version", 0);
                // For stored version 2 or above, the stored "finishSelectedRole" flag (default
                // false) replaces the value fromJson() derived from "freshuser". Older data is
                // treated as finished.
                if (storedVersion > 1) {
                    fromJson.finishedRoleSelect = JsonUtils.optBoolean(obj, "finishSelectedRole", false);
                } else {
                    fromJson.finishedRoleSelect = true;
                }
                return fromJson;
            } catch (Exception e) {
                // Unparseable stored data is overwritten by a newly saved default profile.
                UserProfile fallbackProfile = new UserProfile();
                fallbackProfile.save();
                return fallbackProfile;
            }
        } else {
            return new UserProfile();
        }
    }

    /**
     * Builds one TokenInfo from a JSON object and merges it. A missing "token_from" reads as -1,
     * and any exception drops this token without notice.
     */
    public static void parseToken(JSONObject jsonObject, UserProfile userProfile) {
        TokenInfo tokenInfo = new TokenInfo();
        try {
            tokenInfo.sid = JsonUtils.optString(jsonObject, "sid");
            tokenInfo.tokenFrom = JsonUtils.optInt(jsonObject, "token_from", -1);
            tokenInfo.accessToken = JsonUtils.optString(jsonObject, "access_token");
            tokenInfo.expiresIn = JsonUtils.optString(jsonObject, "expires_in");
            tokenInfo.username = JsonUtils.optString(jsonObject, "username");
            userProfile.mergeToken(tokenInfo);
        } catch (Exception unused) {
        }
    }

    /**
     * Every existing entry with the same tokenFrom gets the new access token, expiry, sid and
     * username. The incoming object itself is stored only when none matches. For example, merging
     * tokenFrom 9 into [9, 10] updates the first entry and keeps two entries.
     */
    public void mergeToken(TokenInfo tokenInfo) {
        boolean found = false;
        for (TokenInfo existing : this.tokens) {
            if (existing.tokenFrom == tokenInfo.tokenFrom) {
                found = true;
                existing.accessToken = tokenInfo.accessToken;
                existing.expiresIn = tokenInfo.expiresIn;
                existing.sid = tokenInfo.sid;
                existing.username = tokenInfo.username;
            }
        }
        if (!found) {
            this.tokens.add(tokenInfo);
        }
    }

    /**
     * Returns the first entry with a matching tokenFrom, or null when none matches.
     */
    public TokenInfo getTokenFrom(int tokenFrom) {
        if (this.tokens == null) {
            return null;
        }
        for (TokenInfo tokenInfo : this.tokens) {
            if (tokenInfo.tokenFrom == tokenFrom) {
                return tokenInfo;
            }
        }
        return null;
    }

    /**
     * Starts from field defaults and fills fields in order. Any exception ends parsing without
     * notice: the fields set so far are kept, and the later steps (token parsing, the cookie
     * update) are skipped.
     */
    public static UserProfile fromJson(JSONObject jsonObject) {
        UserProfile userProfile = new UserProfile();
        try {
            userProfile.userId = JsonUtils.optInt(jsonObject, "userid", -1);
            userProfile.username = JsonUtils.optString(jsonObject, "username");
            userProfile.nickname = JsonUtils.optString(jsonObject, "nickname");
            userProfile.credits = JsonUtils.optString(jsonObject, "credits");
            userProfile.fontSize = JsonUtils.optInt(jsonObject, "fontSize", 1);
            userProfile.profileUrl = JsonUtils.optString(jsonObject, "profile_url");
            userProfile.email = JsonUtils.optString(jsonObject, "email");
            userProfile.emailVerified = JsonUtils.optBoolean(jsonObject, "emailVerified", true);
            userProfile.subscribeToNewsletter = JsonUtils.optBoolean(jsonObject, "subscribeToNewsletter", false);
            userProfile.token = JsonUtils.optString(jsonObject, "token");
            userProfile.thirdUid = JsonUtils.optString(jsonObject, "3rdUid");
            String userType = JsonUtils.optString(jsonObject, "usertype");
            userProfile.accountType = JsonUtils.optInt(jsonObject, "accountType", 0);
            userProfile.thirdPartyType = JsonUtils.optInt(jsonObject, "3rdPartyType", -1);
            userProfile.thirdExpire = JsonUtils.optString(jsonObject, "3rdExpire");
            userProfile.thirdPartyExtra = JsonUtils.optString(jsonObject, "3rdPartyExtra");
            // finishedRoleSelect is the inverse of "freshuser"; load() may replace it afterwards.
            userProfile.finishedRoleSelect = !JsonUtils.optBoolean(jsonObject, "freshuser", false);
            // An empty usertype downgrades a type-2 account with an HG_ username and no
            // third-party uid to guest. "guest" gives 0. "login" and "wemedia" give 2 with
            // third-party type 9 or 10 for FB_ or GO_ usernames, and 1 otherwise. Any other
            // usertype keeps the stored accountType.
            if (TextUtils.isEmpty(userType)) {
                if (userProfile.accountType == 2 && userProfile.username.startsWith("HG_") && TextUtils.isEmpty(userProfile.thirdUid)) {
                    userProfile.accountType = 0;
                }
            } else {
                if (userType.equalsIgnoreCase("guest")) {
                    userProfile.accountType = 0;
                } else if (userType.equalsIgnoreCase("login") || userType.equalsIgnoreCase("wemedia")) {
                    if (userProfile.username.startsWith("FB_")) {
                        userProfile.accountType = 2;
                        userProfile.thirdPartyType = 9;
                    } else if (userProfile.username.startsWith("GO_")) {
                        userProfile.accountType = 2;
                        userProfile.thirdPartyType = 10;
                    } else {
                        userProfile.accountType = 1;
                    }
                }
                if (userType.equalsIgnoreCase("wemedia")) {
                    userProfile.wemedia = true;
                }
            }
            // An explicit "wemedia" key overrides what usertype implied. For example, usertype
            // "wemedia" with "wemedia": false ends as false.
            if (jsonObject.has("wemedia")) {
                userProfile.wemedia = jsonObject.optBoolean("wemedia");
            }
            if (jsonObject.has("tokens")) {
                JSONArray jsonArray = jsonObject.getJSONArray("tokens");
                for (int i = 0; i < jsonArray.length(); i++) {
                    parseToken(jsonArray.getJSONObject(i), userProfile);
                }
            }
            String cookie = JsonUtils.optString(jsonObject, "cookie");
            // As a side effect of parsing, a non-empty cookie that differs from the current one in
            // AppSettingsManager is set there.
            if (!TextUtils.isEmpty(cookie) && !cookie.equals(AppSettingsManager.getInstance().cookie)) {
                AppSettingsManager.getInstance().setCookie(cookie);
            }
        } catch (Exception unused) {
        }
        return userProfile;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        UserProfile userProfile = new UserProfile();
        userProfile.userId = this.userId;
        userProfile.username = this.username;
        userProfile.nickname = this.nickname;
        userProfile.credits = this.credits;
        userProfile.thirdExpire = this.thirdExpire;
        userProfile.token = this.token;
        userProfile.thirdUid = this.thirdUid;
        for (TokenInfo tokenInfo : this.tokens) {
            TokenInfo copy = new TokenInfo();
            copy.accessToken = tokenInfo.accessToken;
            copy.expiresIn = tokenInfo.expiresIn;
            copy.sid = tokenInfo.sid;
            copy.tokenFrom = tokenInfo.tokenFrom;
            copy.username = tokenInfo.username;
            userProfile.tokens.add(copy);
        }
        userProfile.fontSize = this.fontSize;
        userProfile.accountType = this.accountType;
        userProfile.profileUrl = this.profileUrl;
        userProfile.email = this.email;
        userProfile.emailVerified = this.emailVerified;
        userProfile.subscribeToNewsletter = this.subscribeToNewsletter;
        userProfile.thirdPartyType = this.thirdPartyType;
        userProfile.thirdPartyExtra = this.thirdPartyExtra;
        userProfile.finishedRoleSelect = this.finishedRoleSelect;
        userProfile.wemedia = this.wemedia;
        return userProfile;
    }

    /**
     * True for account type 0, an empty username, or a username starting with HG_ or hg_. For
     * example, accountType 1 with username "hg_42" still counts as a guest.
     */
    public boolean isGuest() {
        boolean startsWith;
        if (this.accountType == 0) {
            return true;
        }
        if (TextUtils.isEmpty(this.username)) {
            return true;
        }
        if (this.username.startsWith("HG_") || this.username.startsWith("hg_")) {
            startsWith = true;
        } else {
            startsWith = false;
        }
        return startsWith;
    }

    /**
     * If building the JSON fails, accountJson stays null and that null is what gets stored under
     * "account".
     */
    public void save() {
        JSONObject jsonObject;
        JSONObject tokenObject;
        SharedPreferences preferences = AccountPrefs.get("hipu_account").prefs;
        String accountJson = null;
        try {
            jsonObject = new JSONObject();
            // org.json's put() with a null value removes the key, so null string fields are left
            // out rather than stored.
            jsonObject.put("version", this.version);
            jsonObject.put("userid", this.userId);
            jsonObject.put("username", this.username);
            jsonObject.put("nickname", this.nickname);
            jsonObject.put("credits", this.credits);
            jsonObject.put("fontSize", this.fontSize);
            // save() writes "finishSelectedRole" while fromJson() reads "freshuser". load()
            // reconciles them by reading "finishSelectedRole" for stored versions above 1.
            jsonObject.put("finishSelectedRole", this.finishedRoleSelect);
            jsonObject.put("profile_url", this.profileUrl);
            jsonObject.put("email", this.email);
            jsonObject.put("emailVerified", this.emailVerified);
            jsonObject.put("subscribeToNewsletter", this.subscribeToNewsletter);
            jsonObject.put("token", this.token);
            jsonObject.put("3rdUid", this.thirdUid);
            jsonObject.put("accountType", this.accountType);
            jsonObject.put("wemedia", this.wemedia);
            jsonObject.put("3rdExpire", this.thirdExpire);
            jsonObject.put("3rdPartyType", this.thirdPartyType);
            jsonObject.put("3rdPartyExtra", this.thirdPartyExtra);
            // The "tokens" key is written only for a non-empty list, so fromJson() then leaves the
            // list empty.
            if (this.tokens.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (TokenInfo tokenInfo : this.tokens) {
                    tokenObject = new JSONObject();
                    tokenObject.put("sid", tokenInfo.sid);
                    tokenObject.put("access_token", tokenInfo.accessToken);
                    tokenObject.put("expires_in", tokenInfo.expiresIn);
                    tokenObject.put("token_from", tokenInfo.tokenFrom);
                    tokenObject.put("username", tokenInfo.username);
                    jsonArray.put(tokenObject);
                }
                jsonObject.put("tokens", jsonArray);
            }
            accountJson = jsonObject.toString();
        } catch (Exception unused) {
        }
        StringUtils.putStringPref(preferences, "account", accountJson);
    }

    @Override
    public String toString() {
        // Multi-line debug dump of the main fields. Its labels do not all match the JSON keys, and
        // the token list is left out.
        return StringUtils.newBuilder("version=").append(this.version).append("\nuserid=").append(this.userId).append("\n username=").append(this.username).append("\n nickname=").append(this.nickname).append("\n credits=").append(this.credits).append("\n fontsize=").append(this.fontSize).append("\n prifleImage=").append(
                this.profileUrl).append("\n email=").append(this.email).append("\n emailVerified=").append(this.emailVerified).append("\n subscribeToNewsletter=").append(this.subscribeToNewsletter).append("\n accountType=").append(this.accountType).append("\n 3rdUid=").append(this.thirdUid).append("\n 3rdToken=").append(this.token).append(
                "\n 3rdExpire=").append(this.thirdExpire).append("\n 3rdPartType=").append(this.thirdPartyType).append("\n 3rdExtraInfo=").append(this.thirdPartyExtra).append("\n finishedRoleSelect=").append(this.finishedRoleSelect).append("\n wemediaAccount=").append(this.wemedia).toString();
    }
}
