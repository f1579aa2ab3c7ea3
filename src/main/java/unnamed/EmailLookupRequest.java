/*
 * Sets up the "user/email-lookup" API request and parses its response into a list of platform
 * names.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class EmailLookupRequest extends BaseRequest {
    public EmailLookupRequest() {
        request = new RequestParams("user/email-lookup");
        apiName = "email-lookup";
    }

    /**
     * Reads the "platform" field, with an empty default, splits it on commas and keeps only
     * non-empty pieces: "a,,b" gives [a, b], and a missing field gives an empty list.
     */
    @Override
    public Object parsePlatforms(JSONObject jSONObject) {
        Checks.checkNotNullParameter(jSONObject, "json");
        String optString = jSONObject.optString("platform", "");
        Checks.checkNotNullExpressionValue(optString, "json.optString(\"platform\", \"\")");
        Iterable parts = StringUtils2.split(optString, new String[]{","}, false, 0, 6);
        ArrayList arrayList = new ArrayList();
        for (Object t : parts) {
            if (!TextUtils.isEmpty((String) t)) {
                arrayList.add(t);
            }
        }
        return arrayList;
    }
}
