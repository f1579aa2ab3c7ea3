/*
 * API request for "contents/comments" that parses the JSON reply into a hot-comment list, a
 * comment list and a total count, all held in public fields. These fields stay null and 0 until
 * handleResponse runs. The two arrays are parsed in separate try blocks, so a missing
 * "hot_comments" array leaves hotComments null while comments are still read.
 */
package unnamed;

import com.renteto.data.Comment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListRequest extends ApiRequest {
   public ArrayList<Comment> comments;
   public ArrayList<Comment> hotComments;
   public int totalCount;

   public CommentListRequest(RequestContext listener) {
      super(listener);
      this.comments = null;
      this.hotComments = null;
      this.totalCount = 0;
      this.request = new RequestParams("contents/comments");
      this.apiName = "get-comments";
   }

   @Override
   public void handleResponse(JSONObject response) {
      // A null response leaves every field at its initial value.
      if (response == null) {
         return;
      }

      try {
         JSONArray hotArray = response.getJSONArray("hot_comments");
         this.hotComments = new ArrayList<>();

         for (int i = 0; i < hotArray.length(); ++i) {
            Comment comment = Comment.fromJSON(hotArray.getJSONObject(i));
            // Entries that Comment.fromJSON turns into null are skipped, so a list can be shorter
            // than its array.
            if (comment != null) {
               comment.addType((String) null);
               this.hotComments.add(comment);
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      // When "total" is absent the count falls back to 0.
      this.totalCount = JsonUtils.optInt(response, "total", 0);

      try {
         JSONArray commentArray = response.getJSONArray("comments");
         this.comments = new ArrayList<>();

         for (int i = 0; i < commentArray.length(); ++i) {
            Comment comment = Comment.fromJSON(commentArray.getJSONObject(i));
            if (comment != null) {
               comment.addType((String) null);
               this.comments.add(comment);
            }
         }

         // "reports" shares the try with the comments, so if it is missing the exception is caught
         // only after the comment list has been filled.
         JSONArray reports = response.getJSONArray("reports");
         // Options are cached under a key ending in the current language; an empty array leaves
         // any earlier cached value in place.
         if (reports.length() > 0) {
            WebUtilsKt.putString("comment_report_options_" + LocaleManager.getInstance().getLanguage(),
                  reports.toString());
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
