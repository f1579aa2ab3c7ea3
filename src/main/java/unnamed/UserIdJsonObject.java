package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIdJsonObject extends JSONObject {

    public final UserInfo userInfo;

    /**
     * The object starts with a single "userId" field. A failing put throws from the constructor.
     */
    public UserIdJsonObject(UserInfo userInfo) throws JSONException {
        super();
        this.userInfo = userInfo;
        put("userId", userInfo.userId);
    }
}
