package unnamed;

import android.text.TextUtils;

/**
 * Asks "user/get-info" for the named fields only; the answer is stored as GetUserInfoRequest
 * stores it.
 */
public class UserFieldsRequest extends GetUserInfoRequest {
    public UserFieldsRequest(RequestContext context) {
        super(context);
    }

    public void setFields(String... fields) {
        request.params.put("fields", TextUtils.join(",", fields));
    }
}
