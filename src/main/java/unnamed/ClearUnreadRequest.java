/*
 * Request to the push clear-unread endpoint for Android whose response is ignored.
 */
package unnamed;

import org.json.JSONObject;

public class ClearUnreadRequest extends ApiRequest {
   public ClearUnreadRequest(RequestContext context) {
      super(null);
      this.request = new RequestParams("push/clear-unread-for-android");
      this.apiName = "clear-unread-for-android";
   }

   @Override
   public void handleResponse(JSONObject json) {
   }
}
