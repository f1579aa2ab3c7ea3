/*
 * Models a news comment or reply parsed from JSON, with counts, author details, vote state and
 * nested replies. fromJSON builds comments recursively, links parsed replies back to their parent
 * through root, and gives a reply its reply_id as id. A bitmask in type records which lists (all,
 * nearby) a comment belongs to, set by name through TYPE_MAP. equals and hashCode rest on id and
 * reply_id, and equals also compares type.
 */
package com.renteto.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.UserProfile;

public class Comment implements Serializable, Cloneable {
    public static final String STRING_ALL = "all";
    public static final String STRING_NEARBY = "nearby";

    public static final int TYPE_ALL = 0;
    public static final int TYPE_NEARBY = 1;

    /**
     * Maps type names to bit values; addType(String) and isType ignore names not in this map, and
     * because TYPE_ALL is 0 the all entry sets no bit.
     */
    public static HashMap<String, Integer> TYPE_MAP = new HashMap<>();
    public static String[] STRING_TYPE_LIST = new String[] {STRING_NEARBY, STRING_ALL};

    static {
        TYPE_MAP.put(STRING_NEARBY, TYPE_NEARBY);
        TYPE_MAP.put(STRING_ALL, TYPE_ALL);
    }

    private static final long serialVersionUID = 3L;

    public String id = "";
    public String comment;
    public String date;
    public int likeCount;
    public int disLikeCount;
    public String nickname;
    public String profileIcon;
    public String profileId;
    public boolean mine;
    public boolean upvoted;
    public boolean downvoted;
    public boolean verified;

    public String reply_to_nickname;
    public int reply_n; // Reply count.
    public String reply_id;
    public String reply_to;

    public boolean isFolded;
    public boolean isBlocked;
    public ArrayList<Comment> replies;
    public List<Comment> likes;

    public int userId;
    public String city;
    public String state;

    public int type;

    /**
     * Parent of a reply, set by buildRepliesRelation; it stays null for top-level comments and for
     * replies parsed under a parent with an empty id.
     */
    public Comment root = null;

    /**
     * Points root of each non-null entry at the given comment without changing the list; replies
     * must not be null.
     */
    public static void buildRepliesRelation(Comment root, List<Comment> replies) {
        for (int i = replies.size() - 1; i >= 0; --i) {
            Comment comment = replies.get(i);
            if (comment != null) comment.root = root;
        }
    }

    public boolean hasMore = false;
    public boolean needCommentLikes = false;

    public boolean isPositionLight = false;

    /**
     * Shallow copy through Object.clone, so the copy shares its replies, likes and root objects
     * with this comment.
     */
    public Object clone() {
        Comment o = null;
        try {
            o = (Comment) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Returns null for a null object; missing keys fall back to the org.json opt defaults of empty
     * strings, zero counts and false flags, and replies are parsed recursively.
     */
    public static Comment fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Comment comment = new Comment();
        comment.id = jsonObject.optString("comment_id");
        comment.comment = jsonObject.optString("comment");
        comment.date = jsonObject.optString("createAt");
        comment.likeCount = jsonObject.optInt("like", 0);
        comment.disLikeCount = jsonObject.optInt("dislike", 0);
        comment.nickname = jsonObject.optString("nickname");
        comment.profileIcon = jsonObject.optString("profile");
        comment.profileId = jsonObject.optString("profile_id");
        comment.mine = jsonObject.optBoolean("mine", false);
        comment.verified = jsonObject.optBoolean("verified", false);
        comment.reply_id = jsonObject.optString("reply_id");
        comment.reply_to = jsonObject.optString("reply_to");

        comment.reply_to_nickname = jsonObject.optString("reply_to_nickname");
        comment.isFolded = jsonObject.optBoolean("folded");
        comment.isBlocked = jsonObject.optBoolean("blocked");
        comment.reply_n = jsonObject.optInt("reply_n");
        comment.upvoted = jsonObject.optBoolean("upvoted");
        comment.downvoted = jsonObject.optBoolean("downvoted");
        comment.userId = jsonObject.optInt("userid");
        comment.city = jsonObject.optString("city");
        comment.state = jsonObject.optString("state");

        // A non-object element is skipped, so the list holds no null entries.
        JSONArray repliesArray = jsonObject.optJSONArray("replies");
        if (repliesArray != null) {
            comment.replies = new ArrayList<>();
            for (int i = 0; i < repliesArray.length(); ++i) {
                JSONObject replyJson = repliesArray.optJSONObject(i);
                Comment reply = Comment.fromJSON(replyJson);
                if (reply != null) {
                    comment.replies.add(reply);
                }
            }

            // Link the replies to this comment when it has an id and at least one reply.
            if (!TextUtils.isEmpty(comment.id) && comment.replies.size() > 0) {
                buildRepliesRelation(comment, comment.replies);
            }
        }

        // Unlike replies, each likes element is added even when it is not an object, in which case
        // fromJSON puts a null entry in the list.
        JSONArray likeArray = jsonObject.optJSONArray("likes");
        if (likeArray != null) {
            comment.likes = new ArrayList<>();
            for (int i = 0; i < likeArray.length(); ++i) {
                JSONObject like = likeArray.optJSONObject(i);
                comment.likes.add(Comment.fromJSON(like));
            }
        }

        if (!TextUtils.isEmpty(comment.reply_id)) {
            // Assign a reply to a node unique id
            comment.id = comment.reply_id;
        }

        // For the user's own comment, a non-empty icon is replaced with the loaded profile URL,
        // and a non-empty nickname with the profile nickname when accountType is not 0.
        if (comment.mine) {
            if (!TextUtils.isEmpty(comment.profileIcon)) {
                comment.profileIcon = UserProfile.load().profileUrl;
            }
            if (!TextUtils.isEmpty(comment.nickname) && UserProfile.load().accountType != 0) {
                comment.nickname = UserProfile.load().nickname;
            }
        }
        return comment;
    }

    public void addType(int type) {
        this.type |= type;
    }

    public void addType(String type) {
        if (TYPE_MAP.containsKey(type)) {
            this.type |= TYPE_MAP.get(type);
        }
    }

    /**
     * Clears only the given bits: type 1 with removeType(1) becomes 0, while removeType(0) changes
     * nothing.
     */
    public void removeType(int type) {
        this.type = this.type & ~type;
    }

    /**
     * True when every bit of the named type is set: type 1 matches nearby, all (value 0) matches
     * any type, and unknown names give false.
     */
    public boolean isType(String type) {
        if (TYPE_MAP.containsKey(type)) {
            int value = TYPE_MAP.get(type);
            return (this.type & value) == value;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Comment)) return false;

        // A comment with an empty id never equals a different instance, even one with identical
        // fields.
        if (TextUtils.isEmpty(this.id)) return false;
        Comment comment = (Comment) o;
        if (!this.id.equals(comment.id)) return false;

        // An empty or null reply_id here requires the same on the other side plus an equal type;
        // otherwise type and reply_id must both match.
        if (TextUtils.isEmpty(this.reply_id)) return TextUtils.isEmpty(comment.reply_id) && type == comment.type;
        if (type != comment.type) return false;
        if (!this.reply_id.equals(comment.reply_id)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null and an empty reply_id both add 0, matching equals, which treats them alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (reply_id != null ? reply_id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "id='" + id + '\'' +
                ", comment='" + comment + '\'' +
                ", date='" + date + '\'' +
                ", likeCount=" + likeCount +
                ", disLikeCount=" + disLikeCount +
                ", nickname='" + nickname + '\'' +
                ", profileIcon='" + profileIcon + '\'' +
                ", profileId='" + profileId + '\'' +
                ", mine=" + mine +
                ", verified=" + verified +
                ", reply_n=" + reply_n + '\'' +
                ", replies=" + replies +
                ", reply_id='" + reply_id + '\'' +
                ", reply_to='" + reply_to + '\'' +
                ", folded='" + isFolded + '\'' +
                ", blocked='" + isBlocked + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
