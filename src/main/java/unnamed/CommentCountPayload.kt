/*
 * Writes the intent's comment_count extra (0 when missing) into JSON; a null intent adds nothing.
 */
package unnamed

import android.content.Intent
import org.json.JSONObject

class CommentCountPayload(private val intent: Intent?) : JsonFiller {
    override fun fill(obj: JSONObject) {
        obj.putOpt("comment_count", intent?.getIntExtra("comment_count", 0))
    }
}
