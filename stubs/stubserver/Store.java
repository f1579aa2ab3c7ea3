// Stand-in API server for local runs and tests: the state it keeps (accounts, comments, likes,
// saves, pushes, messages, locations, uploads) and the content read from data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

final class Store {
    static final class Account {
        int id;
        int unread;
        String username, password, nickname, email, usertype, pushToken;
        String profileUrl = "";
        String created = now();
        byte[] avatar;
        boolean fresh = true;
        boolean pushEnabled;
        /** Third-party sign-in: key "from:sid", its type, uid, token and expiry. */
        String thirdKey, thirdSid, thirdToken, thirdExpire;
        int thirdFrom = -1;
        JsonObject pushSetting, gpsLocation;
        List<JsonObject> locations = new ArrayList<>();
        final Set<String> blocked = new HashSet<>();
        final Map<String, Saved> saved = new LinkedHashMap<>();
        final List<JsonObject> pushes = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();

        String profileId() {
            return "p" + id;
        }

        String displayName() {
            return nickname != null ? nickname : username;
        }
    }

    /** One saved article (or web page) and the sync timestamp of its last change. */
    static final class Saved {
        String docid, title, url, createTime, deleteTime;
        long ts;
    }

    static final class Comment {
        String id, docid, text, time;
        /** For a reply: the root comment and the comment or reply it answers. */
        String rootId, replyTo;
        int userId;
        boolean deleted;
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> dislikes = new HashSet<>();
        final Set<Integer> reporters = new HashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    final JsonObject data;
    final Map<String, JsonObject> docs = new LinkedHashMap<>();
    final Map<String, JsonObject> channels = new LinkedHashMap<>();
    final Map<String, JsonObject> locations = new LinkedHashMap<>();

    final Map<Integer, Account> accounts = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Comment> comments = new HashMap<>();
    final Map<String, List<Comment>> commentsByDoc = new HashMap<>();
    final Map<String, Set<Integer>> thumbsUp = new HashMap<>();
    final Map<String, Set<Integer>> thumbsDown = new HashMap<>();
    final Map<String, Integer> shares = new HashMap<>();
    /** Everything recorded as it arrived, by api path (and "log" for log uploads). */
    final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    private int nextId = 1000;
    private long lastTs;

    Store(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("articles")) {
            docs.put(str(e.getAsJsonObject(), "docid"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("channels")) {
            channels.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("locations")) {
            locations.put(str(e.getAsJsonObject(), "zip"), e.getAsJsonObject());
        }
    }

    /** data.json from the system property stubserver.data, the class path, or stubs/stubserver/. */
    static Store load() throws IOException {
        String path = System.getProperty("stubserver.data");
        InputStream in = path != null ? Files.newInputStream(Path.of(path)) : Store.class.getResourceAsStream("data.json");
        if (in == null) {
            in = Files.newInputStream(Path.of("stubs", "stubserver", "data.json"));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    /** A strictly rising timestamp in milliseconds, for the saved-list sync. */
    long nextTs() {
        lastTs = Math.max(System.currentTimeMillis(), lastTs + 1);
        return lastTs;
    }

    void record(String kind, JsonObject item) {
        item.addProperty("time", now());
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(item);
    }

    // ---- accounts

    Account createAccount(String username, String password, String usertype) {
        Account a = new Account();
        a.id = nextId++;
        a.username = username;
        a.password = password;
        a.usertype = usertype;
        accounts.put(a.id, a);
        return a;
    }

    Account findAccount(java.util.function.Predicate<Account> test) {
        for (Account a : accounts.values()) {
            if (test.test(a)) {
                return a;
            }
        }
        return null;
    }

    String newSession(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.id);
        return "session=" + token;
    }

    /** The account whose session the Cookie header carries, or null. */
    Account accountForCookie(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String part : cookieHeader.split(";")) {
            String p = part.trim();
            if (p.startsWith("session=")) {
                Integer id = sessions.get(p.substring("session=".length()));
                if (id != null) {
                    return accounts.get(id);
                }
            }
        }
        return null;
    }

    Account byProfileId(String profileId) {
        if (profileId == null || !profileId.startsWith("p")) {
            return null;
        }
        try {
            return accounts.get(Integer.parseInt(profileId.substring(1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The account as UserProfile.fromJson reads it, with a new session cookie. */
    JsonObject accountJson(Account a, String cookie) {
        JsonObject o = obj("userid", a.id, "username", a.username, "nickname", a.displayName(), "usertype", a.usertype,
                "profile_id", a.profileId(), "profile_url", a.profileUrl, "freshuser", a.fresh, "cookie", cookie,
                "email", a.email, "emailVerified", a.email != null ? true : null,
                "credits", "guest".equals(a.usertype) ? null : a.password);
        if (a.thirdKey != null) {
            JsonObject t = obj("sid", a.thirdSid, "token_from", a.thirdFrom, "access_token", a.thirdToken,
                    "expires_in", a.thirdExpire, "username", a.username);
            JsonObject third = obj("3rdUid", a.thirdSid, "3rdPartyType", a.thirdFrom, "3rdExpire", a.thirdExpire,
                    "token", a.thirdToken, "tokens", array(List.of(t)));
            third.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        }
        return o;
    }

    // ---- content

    JsonArray channelList() {
        return data.getAsJsonArray("channels").deepCopy();
    }

    /** Article as a feed item (News.fromJSON), with counts and this user's state. */
    JsonObject docJson(JsonObject doc, Account user, String base, boolean withContent) {
        String docid = str(doc, "docid");
        String channel = str(doc, "channel");
        String image = base + "img/" + docid + ".png";
        Set<Integer> up = thumbsUp.getOrDefault(docid, Set.of());
        Set<Integer> down = thumbsDown.getOrDefault(docid, Set.of());
        JsonArray negTags = array(List.of(
                obj("id", "src-" + docid, "type", "4", "name", "Fewer stories from " + str(doc, "source")),
                obj("id", channel, "type", "5", "name", "Fewer stories about " + str(channels.get(channel), "name")),
                obj("id", "report-" + docid, "type", "7", "name", "Report this story")));
        return obj("ctype", "news", "dtype", 1, "docid", docid, "title", str(doc, "title"), "summary", str(doc, "summary"),
                "source", str(doc, "source"), "date", str(doc, "date"), "image", image, "image_urls", array(List.of(image)),
                "url", base + "n/" + docid, "channel_id", channel, "channel_name", str(channels.get(channel), "name"),
                "is_local_news", doc.has("zip"), "meta", "imp-" + docid, "comment_count", commentCount(docid),
                "share_count", shares.getOrDefault(docid, 0), "like", saveCount(docid),
                "is_like", user != null && isSaved(user, docid), "up", up.size(), "down", down.size(),
                "is_up", user != null && up.contains(user.id), "is_down", user != null && down.contains(user.id),
                "contextMeta", obj("negTags", negTags, "key", str(doc, "zip")),
                "content", withContent ? str(doc, "content") : null);
    }

    int commentCount(String docid) {
        int n = 0;
        for (Comment c : commentsByDoc.getOrDefault(docid, List.of())) {
            if (!c.deleted) {
                n += 1 + (int) c.replies.stream().filter(r -> !r.deleted).count();
            }
        }
        return n;
    }

    boolean isSaved(Account a, String docid) {
        Saved s = a.saved.get(docid);
        return s != null && s.deleteTime == null;
    }

    int saveCount(String docid) {
        int n = 0;
        for (Account a : accounts.values()) {
            if (isSaved(a, docid)) {
                n++;
            }
        }
        return n;
    }

    /** A location as Location.fromJson reads it. */
    static JsonObject locationJson(JsonObject loc, String source) {
        return obj("postalCode", str(loc, "zip"), "locality", str(loc, "name"), "adminArea", str(loc, "state"),
                "name", str(loc, "name") + ", " + str(loc, "state"), "source", source,
                "lat", str(loc, "lat"), "long", str(loc, "lon"));
    }

    JsonObject nearestLocation(double lat, double lon) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject loc : locations.values()) {
            double dLat = loc.get("lat").getAsDouble() - lat;
            double dLon = loc.get("lon").getAsDouble() - lon;
            double d = dLat * dLat + dLon * dLon;
            if (d < bestDistance) {
                bestDistance = d;
                best = loc;
            }
        }
        return best;
    }

    /** The user's picked locations, else the one bound from GPS. */
    List<JsonObject> userLocations(Account a) {
        if (a == null) {
            return List.of();
        }
        if (!a.locations.isEmpty()) {
            return a.locations;
        }
        return a.gpsLocation != null ? List.of(a.gpsLocation) : List.of();
    }

    // ---- comments

    /** A comment or reply as Comment.fromJSON reads it, for the given viewer. */
    JsonObject commentJson(Comment c, Account viewer, int maxReplies) {
        Account author = accounts.get(c.userId);
        Comment target = c.rootId == null ? null : comments.get(c.replyTo);
        boolean toReply = target != null && target.rootId != null;
        JsonObject o = obj("comment_id", c.rootId != null ? c.rootId : c.id, "reply_id", c.rootId != null ? c.id : null,
                "reply_to", toReply ? target.id : null,
                "reply_to_nickname", toReply ? accounts.get(target.userId).displayName() : null,
                "docid", c.docid, "comment", c.text, "createAt", c.time, "like", c.likes.size(),
                "dislike", c.dislikes.size(), "nickname", author.displayName(), "profile", author.profileUrl,
                "profile_id", author.profileId(), "userid", author.id, "mine", viewer != null && viewer.id == c.userId,
                "upvoted", viewer != null && c.likes.contains(viewer.id),
                "downvoted", viewer != null && c.dislikes.contains(viewer.id),
                "blocked", viewer != null && viewer.blocked.contains(author.profileId()));
        if (c.rootId == null) {
            List<Comment> live = c.replies.stream().filter(r -> !r.deleted).toList();
            o.addProperty("reply_n", live.size());
            o.add("replies", array(live.stream().limit(maxReplies).map(r -> commentJson(r, viewer, 0)).toList()));
        }
        return o;
    }

    /** Tells the author of a comment that it got a reply (1), a like (2) or was removed (3). */
    void message(Comment target, int type, Account from, Comment reply) {
        Account author = accounts.get(target.userId);
        if (author == null || (from != null && from.id == author.id)) {
            return;
        }
        author.messages.add(0, obj("msgid", newId("m"), "type", type, "docid", target.docid,
                "comment_id", target.rootId != null ? target.rootId : target.id, "comment", target.text,
                "title", str(docs.get(target.docid), "title"), "date", now(),
                "userid", from == null ? null : from.id, "nickname", from == null ? null : from.displayName(),
                "profile", from == null ? null : from.profileUrl,
                "reply_id", reply == null ? null : reply.id, "reply", reply == null ? null : reply.text,
                "like", type == 2 ? target.likes.size() : null,
                "liked_reply_id", type == 2 && target.rootId != null ? target.id : null));
    }

    /** Records a push of one article to a user (PushData.fromJson). */
    void push(Account a, JsonObject doc, String base) {
        String docid = str(doc, "docid");
        a.pushes.add(0, obj("rid", docid, "rtype", "news", "push_id", newId("push"), "title", str(doc, "title"),
                "source", str(doc, "source"), "image", base + "img/" + docid + ".png", "time", now(),
                "comment_count", commentCount(docid), "reason", "breaking",
                "aps", obj("title", str(doc, "source"), "alert", str(doc, "title"))));
        a.unread++;
    }

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String k = (String) keyValues[i];
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    static JsonArray array(Collection<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(x -> a.add(x instanceof JsonElement ? (JsonElement) x : new JsonPrimitive(String.valueOf(x))));
        return a;
    }
}
