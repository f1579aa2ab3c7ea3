/*
 * Parses a notification message about comment activity from JSON: replies, likes or deleted
 * comments, as marked by the type constants, together with the related document, comment, reply
 * and user details.
 */
package com.renteto.data;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonUtils;

public class Message implements Serializable {
    public static final int TYPE_REPLY = 1;
    public static final int TYPE_LIKE = 2;
    public static final int TYPE_DELETE_COMMENT = 3;

    public String msgId;
    public int type;
    public String docId;
    public String commentId;
    public String comment;
    public String replyId;
    public String likedReplyId;
    public String replyText;
    /**
     * Read from the userid key, while replyUserName and replyUserProfile come from nickname and
     * profile.
     */
    public int replyUserid;
    public String replyUserName;
    public String replyUserProfile;
    public int likeCount;
    public String date;
    public String contact;
    /**
     * fromJson never reads it, so every parsed message starts unread.
     */
    public boolean hasRead = false;
    public String title;
    public String policyLink;

    /**
     * Returns null for a null object; otherwise every field is filled through JsonUtils, with
     * type, userid and like given a default of 0 and hasRead left false.
     */
    public static Message fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        Message message = new Message();
        message.msgId = JsonUtils.optString(jsonObject, "msgid");
        // The default 0 matches none of the TYPE_ constants, so a message without a type key has
        // no known kind.
        message.type = JsonUtils.optInt(jsonObject, "type", 0);
        message.docId = JsonUtils.optString(jsonObject, "docid");
        message.commentId = JsonUtils.optString(jsonObject, "comment_id");
        message.comment = JsonUtils.optString(jsonObject, "comment");
        message.replyId = JsonUtils.optString(jsonObject, "reply_id");
        message.likedReplyId = JsonUtils.optString(jsonObject, "liked_reply_id");
        message.replyText = JsonUtils.optString(jsonObject, "reply");
        message.replyUserid = JsonUtils.optInt(jsonObject, "userid", 0);
        message.replyUserName = JsonUtils.optString(jsonObject, "nickname");
        message.replyUserProfile = JsonUtils.optString(jsonObject, "profile");
        message.likeCount = JsonUtils.optInt(jsonObject, "like", 0);
        message.date = JsonUtils.optString(jsonObject, "date");
        message.contact = JsonUtils.optString(jsonObject, "contact");
        message.title = JsonUtils.optString(jsonObject, "title");
        message.policyLink = JsonUtils.optString(jsonObject, "policy_link");
        return message;
    }

}
