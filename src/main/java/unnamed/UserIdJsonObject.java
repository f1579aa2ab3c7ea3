/*
 * A JSON object that keeps a user profile and holds the profile's user id under "userId" from
 * construction on.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIdJsonObject extends JSONObject {

    public final UserProfile userInfo;

    public UserIdJsonObject(UserProfile userInfo) throws JSONException {
        super();
        this.userInfo = userInfo;
        put("userId", userInfo.userId);
    }
}
