// Stand-in for the app's server, which can't be had: its in-memory state and the answer to each command id.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Stand-in for the app's server (the state half of {@link DreamServer}): the accounts, dreams,
 * comments, notices, dream rooms, blacklist, VIP data, orders and uploads, kept in memory, and one
 * method per command id that computes its answer from them. Both the /v32 and the /v30 form come
 * here; {@link #handle} returns the payload or throws {@link Fail}.
 */
final class DreamState {
    /** An answer with a non-zero code; data goes out with it (the bind conflict sends BindInfo). */
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }

        Fail(String message) {
            this(1, message, null);
        }
    }

    static final int TOKEN_INVALID = 401;
    static final int BIND_CONFLICT = 2023;
    static final int RECYCLE_DAYS = 30;
    static final int FREE_CHATS = 3;
    static final int FREE_DRAWS = 1;

    static final class User {
        int id;
        String name, email, phone, prefix, password, mood, avatar, token, loginTime;

        String shown() {
            return name != null ? name : "\u7528\u6237" + id;
        }
        int frameId, chatLeft = FREE_CHATS, drawLeft = FREE_DRAWS;
        final Set<Integer> banned = new LinkedHashSet<>();
    }

    static final class Dream {
        int id, userId, publish = 1, type = 1;
        String title, content;
        long time, deletedAt;
        List<Integer> photos = new ArrayList<>(), voices = new ArrayList<>();
        final Set<Integer> likers = new HashSet<>(), reporters = new HashSet<>();
    }

    static final class Comment {
        int id, dreamId, userId, parentId;
        boolean anonymous;
        String content;
        long time;
        final Set<Integer> likers = new HashSet<>();
    }

    static final class Notice {
        int id, userId, type, fromId, dreamId, commentId, isMe;
        String title, content;
        long time;
        boolean read;
    }

    static final class Upload {
        int id, second;
        String type, name, ratio, contentType;
        byte[] bytes;
    }

    static final class RoomMsg {
        int id, roomId, userId, from, type, pairId;
        String content;
        long time;
    }

    static final class Order {
        int id, userId, planId, type;
        String no, payWay, amount, name;
        long time;
        boolean paid;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Dream> dreams = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Notice> notices = new LinkedHashMap<>();
    final Map<Integer, Upload> uploads = new HashMap<>();
    final Map<Integer, RoomMsg> roomMsgs = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** Every token handed out, to its user: a new login doesn't end the other sessions. */
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, String> checkCodes = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    int nextId = 1;
    /** The newest release the server offers (20011); set by {@link DreamServer#publishRelease}. */
    int releaseCode = 0;
    String releaseName = "", releaseUrl = "", releaseNotes = "";
    /** Where the files and art are served, e.g. http://127.0.0.1:4321/ (set per request). */
    String base = "";

    // Seeded configuration: the dream rooms, the VIP functions, plans and avatar frames.
    static final String[][] ROOMS = {
            {"1", "\u89e3\u68a6\u9986", "\u89e3\u68a6\u9986\u957f", "\u8bf4\u51fa\u4f60\u7684\u68a6\uff0c\u9986\u957f\u5e2e\u4f60\u89e3\u8bfb"},
            {"2", "\u8865\u68a6\u9986", "\u8865\u68a6\u9986\u957f", "\u68a6\u6ca1\u505a\u5b8c\uff1f\u9986\u957f\u5e2e\u4f60\u7eed\u4e0a"},
            {"3", "\u7ed8\u68a6\u9986", "\u7ed8\u68a6\u9986\u957f", "\u628a\u68a6\u753b\u51fa\u6765"}};
    static final String[][] FUNCTIONS = {
            {"1", "\u68a6\u5883\u65e5\u5386", "\u6309\u65e5\u5386\u67e5\u770b\u6240\u6709\u68a6", "calendar"},
            {"2", "\u56de\u6536\u7ad9", "\u5220\u9664\u7684\u68a6\u4fdd\u7559" + RECYCLE_DAYS + "\u5929", "recycle"},
            {"3", "\u5934\u50cf\u6846", "\u4f7f\u7528\u4f1a\u5458\u5934\u50cf\u6846", "frame"},
            {"4", "\u89e3\u68a6\u6b21\u6570", "\u6bcf\u6708\u66f4\u591a\u89e3\u68a6\u548c\u7ed8\u68a6", "room"}};
    // id, name, code, price, chats, draws, period (months), type
    static final String[][] PLANS = {
            {"1", "\u6708\u5ea6\u4f1a\u5458", "vip_month", "12", "30", "10", "1", "1"},
            {"2", "\u5b63\u5ea6\u4f1a\u5458", "vip_quarter", "30", "90", "30", "3", "1"},
            {"3", "\u5e74\u5ea6\u4f1a\u5458", "vip_year", "98", "365", "120", "12", "1"}};
    // id, name, vip only
    static final String[][] FRAMES = {
            {"1", "\u661f\u591c", "0"}, {"2", "\u4e91\u6d77", "1"}, {"3", "\u6708\u5149", "1"}};
    static final String[] NATIONS = {"CN+86", "HK+852", "MO+853", "TW+886", "US+1", "CA+1", "GB+44",
            "JP+81", "KR+82", "SG+65", "MY+60", "TH+66", "AU+61", "NZ+64", "DE+49", "FR+33", "IT+39",
            "ES+34", "RU+7", "IN+91"};

    // ---- reading request bodies: the first present key wins, numbers may come as strings ----

    static String str(JsonObject b, String... keys) {
        for (String k : keys) {
            JsonElement e = b.get(k);
            if (e != null && !e.isJsonNull()) {
                String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!s.isEmpty()) return s;
            }
        }
        return null;
    }

    static int num(JsonObject b, int fallback, String... keys) {
        String s = str(b, keys);
        try {
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    static <T> List<T> page(List<T> all, JsonObject b) {
        int size = num(b, 10, "pageSize", "page_size");
        if (size <= 0) size = 10;
        int from = (Math.max(num(b, 1, "startIndex", "start_index"), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    int id() {
        return nextId++;
    }

    String art(String key) {
        return base + "art/" + key + ".png";
    }

    /** A user's picture: their own, else the one drawn for their id. */
    String avatar(User u) {
        return u.avatar != null ? u.avatar : art("avatar" + u.id);
    }

    /** A user's avatar frame, or "" without one. */
    String frame(User u) {
        return u.frameId == 0 ? "" : art("frame" + u.frameId);
    }

    String fileUrl(Upload u) {
        return base + "files/" + u.id + "/" + (u.name == null ? "file" : u.name);
    }

    // ---- accounts ----

    User byAccount(String account) {
        if (account == null) return null;
        for (User u : users.values()) {
            if (account.equals(u.email) || account.equals(u.phone) || account.equals(u.name)) return u;
        }
        return null;
    }

    User byToken(String token) {
        return token == null || !tokens.containsKey(token) ? null : users.get(tokens.get(token));
    }

    String issueCode(String target) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(target, code);
        // The stub only prints the code to this process's console and keeps it in codes. Nothing
        // is sent to the phone or email, so a client must read the code from the server output to
        // register, log in, reset a password or bind an account.
        System.out.println("[server] verification code for " + target + ": " + code);
        return code;
    }

    void useCode(String target, String code) {
        if (target == null || code == null || !code.equals(codes.get(target))) throw new Fail("\u9a8c\u8bc1\u7801\u9519\u8bef");
        codes.remove(target);
    }

    User login(User u) {
        byte[] t = new byte[16];
        random.nextBytes(t);
        u.token = Base64.getUrlEncoder().withoutPadding().encodeToString(t);
        tokens.put(u.token, u.id);
        u.loginTime = time(System.currentTimeMillis());
        return u;
    }

    User create(String account, String password) {
        if (byAccount(account) != null) throw new Fail("\u8d26\u53f7\u5df2\u6ce8\u518c");
        User u = new User();
        u.id = id();
        if (account.contains("@")) u.email = account;
        else u.phone = account;
        u.password = password;
        users.put(u.id, u);
        return u;
    }

    int unread(User u, int type) {
        int n = 0;
        for (Notice x : notices.values()) if (x.userId == u.id && x.type == type && !x.read) n++;
        return n;
    }

    Map<String, Object> user(User u, boolean self) {
        String avatar = avatar(u);
        String frame = frame(u);
        String name = self ? u.name : u.shown();
        Map<String, Object> m = map("id", u.id, "uid", u.id, "user_id", u.id, "user_name", name, "userName", name,
                "avatar", avatar, "url", avatar, "face_url", avatar, "mood", u.mood, "frame_url", frame, "location", "",
                "subscription", 0, "plan", "", "plan_icon", "", "expires_date", "");
        if (self) {
            m.putAll(map("email", u.email, "phone", u.phone, "mobile", u.phone, "prefix", u.prefix, "token", u.token,
                    "login_time", u.loginTime, "chat_count", u.chatLeft, "draw_count", u.drawLeft,
                    "new_message_comment", unread(u, 2), "new_message_system", unread(u, 1)));
        }
        return m;
    }

    Map<String, Object> bindInfo(User u, String bind) {
        return map("phone", u.phone, "email", u.email, "bind", bind);
    }

    void deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
        dreams.values().removeIf(d -> d.userId == u.id);
        comments.values().removeIf(c -> c.userId == u.id || !dreams.containsKey(c.dreamId));
        notices.values().removeIf(n -> n.userId == u.id);
        roomMsgs.values().removeIf(m -> m.userId == u.id);
        for (User o : users.values()) o.banned.remove(u.id);
    }

    /** Moves what {@code from} owns to {@code to}, then removes {@code from}. */
    void mergeInto(User from, User to, boolean keepDreams) {
        if (keepDreams) {
            for (Dream d : dreams.values()) if (d.userId == from.id) d.userId = to.id;
            for (Comment c : comments.values()) if (c.userId == from.id) c.userId = to.id;
            for (Notice n : notices.values()) if (n.userId == from.id) n.userId = to.id;
        }
        if (to.phone == null) { to.phone = from.phone; to.prefix = from.prefix; }
        if (to.email == null) to.email = from.email;
        to.banned.addAll(from.banned);
        List<String> sessions = new ArrayList<>();
        tokens.forEach((t, id) -> { if (id == from.id) sessions.add(t); });
        deleteUser(from);
        for (String t : sessions) tokens.put(t, to.id);
    }

    // ---- dreams ----

    Dream dream(int id, boolean live) {
        Dream d = dreams.get(id);
        if (d == null || (live && d.deletedAt != 0)) throw new Fail("\u68a6\u5883\u4e0d\u5b58\u5728");
        return d;
    }

    Dream own(User me, int id, boolean live) {
        Dream d = dream(id, live);
        if (d.userId != me.id) throw new Fail("\u65e0\u6743\u64cd\u4f5c");
        return d;
    }

    List<Integer> files(String list) {
        List<Integer> ids = new ArrayList<>();
        if (list == null || list.isEmpty()) return ids;
        List<String> parts = new ArrayList<>();
        if (list.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
                parts.add(e.isJsonObject() ? str(e.getAsJsonObject(), "file_id", "id", "file_url", "url") : e.getAsString());
            }
        } else {
            Collections.addAll(parts, list.split(","));
        }
        for (String p : parts) {
            if (p == null || p.trim().isEmpty()) continue;
            p = p.trim();
            Upload u = null;
            try {
                u = uploads.get(Integer.parseInt(p));
            } catch (NumberFormatException e) {
                for (Upload x : uploads.values()) if (p.equals(fileUrl(x))) u = x;
            }
            if (u == null) throw new Fail("\u6587\u4ef6\u4e0d\u5b58\u5728: " + p);
            ids.add(u.id);
        }
        return ids;
    }

    Map<String, Object> dream(Dream d, User viewer) {
        User owner = users.get(d.userId);
        boolean hide = d.publish == 3 && (viewer == null || viewer.id != d.userId);
        List<Object> photos = new ArrayList<>(), voices = new ArrayList<>();
        for (int p : d.photos) {
            Upload u = uploads.get(p);
            photos.add(map("id", u.id, "photo_id", u.id, "url", fileUrl(u), "ratio", u.ratio));
        }
        for (int v : d.voices) {
            Upload u = uploads.get(v);
            voices.add(map("id", u.id, "second", u.second, "url", fileUrl(u)));
        }
        int commentCount = 0;
        for (Comment c : comments.values()) if (c.dreamId == d.id) commentCount++;
        int favorite = viewer != null && d.likers.contains(viewer.id) ? 1 : 0;
        Map<String, Object> m = map("dream_id", d.id, "id", d.id, "user_id", hide ? 0 : d.userId,
                "user_name", hide ? "\u533f\u540d" : owner.shown(), "email", hide ? "" : owner.email,
                "face_url", hide ? art("anonymous") : avatar(owner),
                "frame_url", hide ? "" : frame(owner),
                "title", d.title, "content", viewer != null && viewer.id == d.userId || d.content == null ? d.content
                        : d.content.replaceAll("\\[mask\\].*?\\[/mask\\]", "\u3010\u6234\u9762\u5177\u7684\u4fe1\u606f\u3011"), "type", d.type, "publish_type", d.publish, "publish", d.publish,
                "create_time", time(d.time), "is_favorite", favorite, "is_collection", favorite,
                "like_count", d.likers.size(), "comment_count", commentCount,
                "is_complaint", viewer != null && d.reporters.contains(viewer.id) ? 1 : 0, "subscription", 0,
                "share_url", "https://m.dreamshare.example/share?id=" + d.id, "photo_list", photos, "voice_list", voices);
        if (d.deletedAt != 0) {
            long days = (System.currentTimeMillis() - d.deletedAt) / 86400000L;
            m.put("remove_days", Math.max(0, RECYCLE_DAYS - days));
        }
        return m;
    }

    List<Object> dreams(User viewer, Predicate<Dream> which, Comparator<Dream> order, JsonObject b) {
        List<Dream> all = new ArrayList<>();
        for (Dream d : dreams.values()) if (which.test(d)) all.add(d);
        all.sort(order);
        List<Object> out = new ArrayList<>();
        for (Dream d : page(all, b)) out.add(dream(d, viewer));
        return out;
    }

    static final Comparator<Dream> NEWEST = (x, y) -> x.time != y.time ? Long.compare(y.time, x.time) : y.id - x.id;

    boolean visibleTo(Dream d, User viewer) {
        if (d.deletedAt != 0) return false;
        if (viewer != null && d.userId == viewer.id) return true;
        return d.publish != 2 && (viewer == null || !viewer.banned.contains(d.userId));
    }

    /** The search's filters (21001, 22001): the keyword (in the text the viewer sees), and only dreams with voice or photos. */
    boolean matches(Dream d, JsonObject b, User viewer) {
        String keyword = str(b, "keyword"), content = (String) dream(d, viewer).get("content");
        return (keyword == null || (content != null && content.contains(keyword)))
                && (num(b, 0, "withVoice") != 1 || !d.voices.isEmpty()) && (num(b, 0, "withPhoto") != 1 || !d.photos.isEmpty());
    }

    Object feed(User me, JsonObject b) {
        Predicate<Dream> which = d -> d.deletedAt == 0 && d.publish != 2 && (me == null || !me.banned.contains(d.userId))
                && matches(d, b, me);
        Comparator<Dream> order = NEWEST;
        if (num(b, 1, "mode") == 2) {
            // Random mode: one shuffle a day, so the pages of a day fit together.
            long seed = System.currentTimeMillis() / 86400000L + (me == null ? 0 : me.id);
            Map<Integer, Integer> rank = new HashMap<>();
            Random r = new Random(seed);
            for (int id : dreams.keySet()) rank.put(id, r.nextInt());
            order = Comparator.comparing(d -> rank.get(d.id));
        }
        return dreams(me, which, order, b);
    }

    void notify(int userId, int type, User from, String title, String content, Dream d, Comment c) {
        if (from != null && from.id == userId) return;
        Notice n = new Notice();
        n.id = id();
        n.userId = userId;
        n.type = type;
        n.fromId = from == null ? 0 : from.id;
        n.title = title;
        n.content = content;
        n.dreamId = d == null ? 0 : d.id;
        n.commentId = c == null ? 0 : c.id;
        n.time = System.currentTimeMillis();
        notices.put(n.id, n);
    }

    // ---- comments and notices ----

    Map<String, Object> comment(Comment c, boolean withChildren, User viewer) {
        User u = users.get(c.userId);
        Comment parent = comments.get(c.parentId);
        User to = parent == null ? null : users.get(parent.userId);
        // An anonymous comment shows neither its writer's name, picture nor id to the others.
        String avatar = c.anonymous ? art("anonymous") : avatar(u);
        Map<String, Object> m = map("id", c.id, "parent_id", c.parentId, "reply_id", c.parentId, "dream_id", c.dreamId,
                "content", c.content, "user_id", c.anonymous && (viewer == null || viewer.id != u.id) ? 0 : u.id,
                "user_name", c.anonymous ? "\u533f\u540d" : u.shown(), "avatar", avatar, "url", avatar, "email", c.anonymous ? "" : u.email,
                "frame_url", c.anonymous ? "" : frame(u),
                "create_time", time(c.time), "like_count", c.likers.size(), "is_like", viewer != null && c.likers.contains(viewer.id),
                "reply_user", to == null ? "" : parent.anonymous ? "\u533f\u540d" : to.shown(),
                "reply_user_url", to == null ? "" : parent.anonymous ? art("anonymous") : avatar(to));
        if (withChildren) {
            List<Object> children = new ArrayList<>();
            for (Comment x : comments.values()) if (x.parentId != 0 && rootOf(x) == c.id) children.add(comment(x, false, viewer));
            m.put("children", children);
        }
        return m;
    }

    int rootOf(Comment c) {
        while (c.parentId != 0 && comments.containsKey(c.parentId)) c = comments.get(c.parentId);
        return c.id;
    }

    Comment addComment(User me, Dream d, Comment parent, String content, boolean anonymous) {
        if (content == null || content.trim().isEmpty()) throw new Fail("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
        Comment c = new Comment();
        c.id = id();
        c.dreamId = d.id;
        c.userId = me.id;
        c.parentId = parent == null ? 0 : parent.id;
        c.content = content;
        // The author of an anonymous dream stays anonymous in its comments.
        c.anonymous = anonymous || d.publish == 3 && d.userId == me.id;
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        notify(d.userId, 2, me, "\u8bc4\u8bba", content, d, c);
        if (parent != null && parent.userId != d.userId) notify(parent.userId, 2, me, "\u56de\u590d", content, d, c);
        return c;
    }

    Map<String, Object> notice(Notice n, User viewer) {
        Comment c = comments.get(n.commentId);
        User from = c != null && c.anonymous ? null : users.get(n.fromId);
        Map<String, Object> m = map("id", n.id, "type", n.type, "type_text", n.title, "datetime", time(n.time),
                "uid", from == null ? 0 : n.fromId, "isme", n.isMe);
        if (n.type == 1) {
            m.putAll(map("title", n.title, "msgfrom", from == null ? "\u5b98\u65b9" : from.shown(), "content", n.content));
        } else {
            Dream d = dreams.get(n.dreamId);
            Comment parent = c == null ? null : comments.get(c.parentId);
            String avatar = from == null ? art("anonymous") : avatar(from);
            m.put("content", map("comment", n.content, "title", n.title, "dream_id", n.dreamId, "comment_id", n.commentId,
                    "anonymous", c != null && c.anonymous, "dream_content", d == null ? "" : dream(d, viewer).get("content"),
                    "reply_content", parent == null ? "" : parent.content, "subscription", 0,
                    "user_name", from == null ? "\u533f\u540d" : from.shown(), "user_id", from == null ? 0 : n.fromId, "email", from == null ? "" : from.email,
                    "url", avatar, "frame_url", from == null ? "" : frame(from),
                    "photo_list", d == null ? new ArrayList<>() : dream(d, viewer).get("photo_list"),
                    "with_photo", d != null && !d.photos.isEmpty(), "with_voice", d != null && !d.voices.isEmpty()));
        }
        return m;
    }

    /** The user's notices of a type; {@code mine} keeps the messages the user sent (the chat with the official account). */
    List<Object> notices(User me, int type, JsonObject b, boolean mine) {
        List<Notice> all = new ArrayList<>();
        for (Notice n : notices.values()) if (n.userId == me.id && n.type == type && (mine || n.isMe == 0)) all.add(n);
        all.sort((x, y) -> y.id - x.id);
        List<Object> out = new ArrayList<>();
        for (Notice n : page(all, b)) {
            n.read = true;
            out.add(notice(n, me));
        }
        return out;
    }

    // ---- dream rooms ----

    Map<String, Object> room(String[] r) {
        return map("place_id", Integer.parseInt(r[0]), "place_name", r[1], "place_master", r[2], "place_profile", r[3],
                "place_icon", art("room" + r[0]), "place_image", art("roomimage" + r[0]), "place_avatar", art("master" + r[0]));
    }

    String[] roomOf(int id) {
        for (String[] r : ROOMS) if (Integer.parseInt(r[0]) == id) return r;
        throw new Fail("\u623f\u95f4\u4e0d\u5b58\u5728");
    }

    Map<String, Object> roomMsg(RoomMsg m, User me) {
        String[] r = roomOf(m.roomId);
        return map("id", m.id, "place_id", m.roomId, "place_name", r[1], "place_master", r[2], "place_avatar", art("master" + r[0]),
                "name", m.from == 1 ? me.name : r[2], "avatar", m.from == 1 ? user(me, false).get("avatar") : art("master" + r[0]),
                "message_type", m.type, "message_from", m.from, "message_content", m.content, "datetime", time(m.time));
    }

    RoomMsg addRoomMsg(User me, int room, int from, int type, String content, int pair) {
        RoomMsg m = new RoomMsg();
        m.id = id();
        m.roomId = room;
        m.userId = me.id;
        m.from = from;
        m.type = type;
        m.content = content;
        m.pairId = pair;
        m.time = System.currentTimeMillis();
        roomMsgs.put(m.id, m);
        return m;
    }

    // ---- VIP ----

    Map<String, Object> plan(String[] p) {
        return map("id", Integer.parseInt(p[0]), "plan_name", p[1], "plan_code", p[2], "plan_icon", art("plan" + p[0]),
                "frist_price", p[3], "chat_count", Integer.parseInt(p[4]), "draw_count", Integer.parseInt(p[5]),
                "period", Integer.parseInt(p[6]), "remark", p[6] + "\u4e2a\u6708", "plan_type", Integer.parseInt(p[7]));
    }

    String[] planOf(int id) {
        for (String[] p : PLANS) if (Integer.parseInt(p[0]) == id) return p;
        throw new Fail("\u5957\u9910\u4e0d\u5b58\u5728");
    }

    // ---- the commands ----

    User need(User me) {
        if (me == null) throw new Fail(TOKEN_INVALID, "token\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", null);
        return me;
    }

    /** The payload for command {@code cmd}; {@code old} is true for the /v30 form. */
    Object handle(String cmd, JsonObject b, User me, boolean old) {
        switch (cmd == null ? "" : cmd) {
            case "10001": { // register by phone or email with the code sent to it
                String account = str(b, "account", "email", "mobile", "phone");
                String password = str(b, "password", "pwd");
                if (account == null || password == null) throw new Fail("\u8bf7\u586b\u5199\u8d26\u53f7\u548c\u5bc6\u7801");
                String name = str(b, "userName", "user_name");
                if (name != null && byAccount(name) != null) throw new Fail("\u6635\u79f0\u5df2\u88ab\u4f7f\u7528");
                useCode(account, str(b, "vcode", "code"));
                User u = create(account, password);
                u.prefix = str(b, "prefix");
                u.name = name;
                return user(login(u), true);
            }
            case "10002": { // log in by password, or by the code sent to a phone or email (a new one registers)
                String account = str(b, "account", "userName", "email", "mobile", "phone");
                String vcode = str(b, "vcode", "code");
                User u = byAccount(account);
                if (vcode != null) {
                    useCode(account, vcode);
                    if (u == null) u = create(account, null);
                } else if (u == null || u.password == null || !u.password.equals(str(b, "password", "pwd"))) {
                    throw new Fail("\u8d26\u53f7\u6216\u5bc6\u7801\u9519\u8bef");
                }
                return user(login(u), true);
            }
            case "10003": { // user info: one's own (with token) or another user's
                int uid = num(b, 0, "uid", "user_id");
                if (uid == 0 || (me != null && uid == me.id)) return user(need(me), true);
                User u = users.get(uid);
                if (u == null) throw new Fail("\u7528\u6237\u4e0d\u5b58\u5728");
                return user(u, false);
            }
            case "10004": { // is a nickname (type 1) or an email (type 2) still free
                String key = num(b, 1, "type") == 1 ? str(b, "userName", "user_name") : str(b, "email");
                if (byAccount(key) != null) throw new Fail("\u5df2\u88ab\u6ce8\u518c");
                return map();
            }
            case "10005": { // send a verification code to a phone or email
                String to = str(b, "send_to", "account", "phone", "mobile", "email");
                if (to == null) throw new Fail("\u8bf7\u586b\u5199\u624b\u673a\u53f7\u6216\u90ae\u7bb1");
                issueCode(to);
                return map("send_to", to);
            }
            case "10006": { // change nickname, mood, email, phone or password
                User u = need(me);
                String name = str(b, "user_name", "userName"), mood = str(b, "mood"), email = str(b, "email"),
                        phone = str(b, "phone", "mobile"), password = str(b, "password", "pwd"), check = str(b, "token", "check_code");
                if (name == null ? b.has("user_name") || b.has("userName") && email == null && password == null : name.trim().isEmpty()) throw new Fail("\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
                if (name != null && byAccount(name) != null && byAccount(name) != u) throw new Fail("\u6635\u79f0\u5df2\u88ab\u4f7f\u7528");
                if (email != null && byAccount(email) != null && byAccount(email) != u) throw new Fail("\u90ae\u7bb1\u5df2\u88ab\u4f7f\u7528");
                if (phone != null && byAccount(phone) != null && byAccount(phone) != u) throw new Fail("\u624b\u673a\u53f7\u5df2\u88ab\u4f7f\u7528");
                if (password != null && check != null && !check.equals(checkCodes.remove(u.id))) throw new Fail("\u9a8c\u8bc1\u5df2\u8fc7\u671f");
                if (name != null) u.name = name;
                if (mood != null) u.mood = mood;
                if (email != null) u.email = email;
                if (phone != null) u.phone = phone;
                if (password != null) u.password = password;
                return user(u, true);
            }
            case "10007": { // reset the password with a code (and log in); without a code, send one
                String account = str(b, "account", "email", "phone", "mobile");
                User u = byAccount(account);
                if (u == null) throw new Fail("\u8d26\u53f7\u4e0d\u5b58\u5728");
                String vcode = str(b, "vcode", "code");
                if (vcode == null) {
                    issueCode(account);
                    return map("send_to", account);
                }
                useCode(account, vcode);
                String password = str(b, "password", "pwd");
                if (password != null) u.password = password;
                return user(login(u), true);
            }
            case "10008": { // new avatar: base64 image bytes (or a URL already served)
                User u = need(me);
                String content = str(b, "content", "avatar");
                if (content == null) throw new Fail("\u6ca1\u6709\u56fe\u7247");
                u.avatar = content.startsWith("http") ? content : fileUrl(store(decode(content), "image", "avatar.jpg", "1:1", 0));
                return map("avatar", u.avatar, "url", u.avatar);
            }
            case "10031":
            case "10032": { // bind a phone (10031) or an email (10032) with its code; another owner gives 2023
                User u = need(me);
                boolean phone = cmd.equals("10031");
                String value = phone ? str(b, "phone", "mobile") : str(b, "email");
                useCode(value, str(b, "vcode", "code"));
                User other = byAccount(value);
                if (other != null && other != u) throw new Fail(BIND_CONFLICT, "\u8be5\u8d26\u53f7\u5df2\u88ab\u7ed1\u5b9a", bindInfo(other, value));
                if (phone) {
                    u.phone = value;
                    u.prefix = str(b, "prefix");
                } else {
                    u.email = value;
                }
                return bindInfo(u, value);
            }
            case "10041": { // check the password; answers a one-time check code for 10006 or 10042
                User u = need(me);
                if (u.password != null && !u.password.equals(str(b, "password", "pwd"))) throw new Fail("\u5bc6\u7801\u9519\u8bef");
                String code = Integer.toString(100000 + random.nextInt(900000));
                checkCodes.put(u.id, code);
                return map("uid", u.id, "check_code", code, "token", code);
            }
            case "10042": { // delete the account, with the check code of 10041
                User u = need(me);
                String code = str(b, "check_code", "token");
                if (code == null || !code.equals(checkCodes.remove(u.id))) throw new Fail("\u9a8c\u8bc1\u5df2\u8fc7\u671f");
                deleteUser(u);
                return map();
            }
            case "10060": { // merge with the account that holds the phone/email: 1 keep mine, 2 keep the other, 3 both
                User u = need(me);
                User other = null;
                for (String k : new String[]{str(b, "phone"), str(b, "email")}) {
                    User x = byAccount(k);
                    if (x != null && x != u) other = x;
                }
                if (other == null) throw new Fail("\u6ca1\u6709\u53ef\u5408\u5e76\u7684\u8d26\u53f7");
                String type = str(b, "merge_type");
                if ("2".equals(type)) {
                    mergeInto(u, other, false);
                    return user(login(other), true);
                }
                mergeInto(other, u, "3".equals(type));
                return user(u, true);
            }
            case "10071":
            case "10072": { // ban / unban a user
                User u = need(me);
                int uid = num(b, 0, "black_uid", "uid");
                if (!users.containsKey(uid) || uid == u.id) throw new Fail("\u7528\u6237\u4e0d\u5b58\u5728");
                if (cmd.equals("10071")) u.banned.add(uid);
                else u.banned.remove(uid);
                return map();
            }
            case "10073": { // the blacklist
                List<Object> out = new ArrayList<>();
                for (int id : page(new ArrayList<>(need(me).banned), b)) out.add(user(users.get(id), false));
                return out;
            }
            case "20001":
            case "20002": { // publish (20001) or edit (20002, or 20001 with an id); type 2 deletes to the recycle bin
                User u = need(me);
                int id = num(b, 0, "id", "dreamId", "dream_id");
                if (num(b, 1, "type") == 2) {
                    own(u, id, true).deletedAt = System.currentTimeMillis();
                    return map("dream_id", id);
                }
                Dream d = id != 0 ? own(u, id, true) : new Dream();
                String content = str(b, "content");
                List<Integer> photos = files(str(b, "photo", "photos")), voices = files(str(b, "voice", "voices"));
                if ((content == null || content.trim().isEmpty()) && photos.isEmpty() && voices.isEmpty()) {
                    throw new Fail("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                }
                if (id == 0) {
                    d.id = id();
                    d.userId = u.id;
                    d.time = System.currentTimeMillis();
                    dreams.put(d.id, d);
                }
                d.title = str(b, "title");
                d.content = content;
                d.publish = num(b, 1, "publish");
                d.photos = photos;
                d.voices = voices;
                return dream(d, u);
            }
            case "20003":
            case "21003": { // one user's dreams, as others may see them
                User u = me;
                int uid = num(b, 0, "uid", "user_id");
                if (!users.containsKey(uid)) throw new Fail("\u7528\u6237\u4e0d\u5b58\u5728");
                return dreams(u, d -> d.userId == uid && visibleTo(d, u) && (u != null && u.id == uid || d.publish == 1), NEWEST, b);
            }
            case "20004":
            case "20005": { // like/collect (20004) and undo (20005)
                User u = need(me);
                Dream d = dream(num(b, 0, "dreamId", "dream_id", "id"), true);
                if (cmd.equals("20004")) {
                    if (d.likers.add(u.id)) notify(d.userId, 1, u, "\u559c\u6b22", u.shown() + " \u559c\u6b22\u4e86\u4f60\u7684\u68a6", d, null);
                } else {
                    d.likers.remove(u.id);
                }
                return map("dream_id", d.id, "is_favorite", d.likers.contains(u.id) ? 1 : 0);
            }
            case "20006": { // report a dream
                User u = need(me);
                Dream d = dream(num(b, 0, "dreamId", "dream_id", "id"), true);
                if (d.reporters.add(u.id)) notify(d.userId, 1, null, "\u4e3e\u62a5", "\u4f60\u7684\u68a6\u88ab\u4e3e\u62a5\uff08\u539f\u56e0 " + num(b, 0, "type") + "\uff09", d, null);
                return map("dream_id", d.id);
            }
            case "20007": { // the messages with the official account: the newest page, in time order (a chat)
                List<Object> out = notices(need(me), 1, b, true);
                Collections.reverse(out);
                return out;
            }
            case "20008":
            case "20009": { // feedback (20008) or a message to the official account (20009)
                User u = need(me);
                String content = str(b, "content");
                if (content == null) throw new Fail("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                feedback.add(u.id + ": " + content);
                Notice n = new Notice();
                n.id = id();
                n.userId = u.id;
                n.type = 1;
                n.fromId = u.id;
                n.isMe = 1;
                n.read = true;
                n.title = "\u53cd\u9988";
                n.content = content;
                n.time = System.currentTimeMillis();
                notices.put(n.id, n);
                return notice(n, u);
            }
            case "20010": // the agreement and privacy pages
                return map("agreement", "http://docs.example/doc/agreement.html", "privacy_policy", "http://docs.example/doc/privacy_policy.html");
            case "20011": { // version check against the release the server holds
                int mine = num(b, 0, "user_version");
                return map("is_latest", mine >= releaseCode ? 1 : 0, "is_force", 0, "version", releaseName,
                        "version_code", releaseCode, "url", releaseUrl, "des", releaseNotes);
            }
            case "20012": { // delete one's own dream (to the recycle bin)
                Dream d = own(need(me), num(b, 0, "dreamId", "dream_id", "id"), true);
                d.deletedAt = System.currentTimeMillis();
                return map("dream_id", d.id);
            }
            case "21000": { // one dream
                Dream d = dream(num(b, 0, "dreamId", "dream_id", "id"), true);
                if (!visibleTo(d, me)) throw new Fail("\u68a6\u5883\u4e0d\u5b58\u5728");
                return dream(d, me);
            }
            case "20013": { // change a dream's time
                User u = need(me);
                Dream d = own(u, num(b, 0, "dreamId", "dream_id"), true);
                String t = str(b, "publishTime", "publish_time");
                try {
                    String f = t.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : t.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
                    d.time = new SimpleDateFormat(f, Locale.US).parse(t).getTime();
                } catch (Exception e) {
                    throw new Fail("\u65f6\u95f4\u683c\u5f0f\u9519\u8bef");
                }
                return dream(d, u);
            }
            case "20020": { // country codes, grouped by the first letter
                Map<String, List<Object>> groups = new TreeMap<>();
                for (String n : NATIONS) {
                    Locale l = new Locale("", n.substring(0, 2));
                    String en = l.getDisplayCountry(Locale.ENGLISH);
                    String letter = en.substring(0, 1).toUpperCase(Locale.US);
                    groups.computeIfAbsent(letter, k -> new ArrayList<>()).add(map("name", l.getDisplayCountry(Locale.CHINA),
                            "en", en, "letter", letter, "code", n.substring(2)));
                }
                List<Object> out = new ArrayList<>();
                for (Map.Entry<String, List<Object>> e : groups.entrySet()) out.add(map(e.getKey(), e.getValue()));
                return out;
            }
            case "21001": // the world feed (mode 1 newest, 2 random), with keyword/voice/photo filters
                return feed(me, b);
            case "21002": { // old image upload: base64 content
                need(me);
                String content = str(b, "content");
                if (content == null) throw new Fail("\u6ca1\u6709\u56fe\u7247");
                Upload up = store(decode(content), "image", "photo.jpg", str(b, "ratio"), 0);
                return map("photo_id", String.valueOf(up.id), "url", fileUrl(up));
            }
            case "22001": { // my dreams (type 1 all, 2 private, 3 anonymous)
                User u = need(me);
                int type = num(b, 1, "type");
                return dreams(u, d -> d.userId == u.id && d.deletedAt == 0 && (type == 1 || d.publish == type) && matches(d, b, u), NEWEST, b);
            }
            case "22002": { // my collections
                User u = need(me);
                return dreams(u, d -> d.likers.contains(u.id) && visibleTo(d, u), NEWEST, b);
            }
            case "22003": { // the recycle bin
                User u = need(me);
                long limit = System.currentTimeMillis() - RECYCLE_DAYS * 86400000L;
                dreams.values().removeIf(d -> d.deletedAt != 0 && d.deletedAt < limit);
                return dreams(u, d -> d.userId == u.id && d.deletedAt != 0, (x, y) -> Long.compare(y.deletedAt, x.deletedAt), b);
            }
            case "22004": { // restore from the recycle bin
                Dream d = own(need(me), num(b, 0, "dream_id", "dreamId"), false);
                d.deletedAt = 0;
                return dream(d, me);
            }
            case "22005": { // delete for good
                Dream d = own(need(me), num(b, 0, "dream_id", "dreamId"), false);
                dreams.remove(d.id);
                comments.values().removeIf(c -> c.dreamId == d.id);
                return map("dream_id", d.id);
            }
            case "30001": { // comment on a dream
                User u = need(me);
                Dream d = dream(num(b, 0, "dreamId", "dream_id"), true);
                return comment(addComment(u, d, null, str(b, "content"), num(b, 0, "publish") == 3), true, u);
            }
            case "30002": { // reply to a comment
                User u = need(me);
                Comment parent = comments.get(num(b, 0, "id", "commentId"));
                if (parent == null) throw new Fail("\u8bc4\u8bba\u4e0d\u5b58\u5728");
                return comment(addComment(u, dream(parent.dreamId, true), parent, str(b, "content"), false), false, u);
            }
            case "30003": { // a dream's comments: the top ones with their replies in children (/v30: one flat list)
                int dreamId = num(b, 0, "dreamId", "dream_id");
                List<Comment> roots = new ArrayList<>();
                for (Comment c : comments.values()) if (c.dreamId == dreamId && (old || c.parentId == 0)) roots.add(c);
                Collections.reverse(roots);
                List<Object> out = new ArrayList<>();
                for (Comment c : page(roots, b)) out.add(comment(c, !old, me));
                return out;
            }
            case "30004": { // delete a comment (its author or the dream's owner), with its replies
                User u = need(me);
                Comment c = comments.get(num(b, 0, "id", "commentId"));
                if (c == null) throw new Fail("\u8bc4\u8bba\u4e0d\u5b58\u5728");
                Dream d = dreams.get(c.dreamId);
                if (c.userId != u.id && (d == null || d.userId != u.id)) throw new Fail("\u65e0\u6743\u64cd\u4f5c");
                Set<Integer> gone = new HashSet<>();
                gone.add(c.id);
                for (boolean more = true; more; ) {
                    more = false;
                    for (Comment x : comments.values()) if (gone.contains(x.parentId) && gone.add(x.id)) more = true;
                }
                comments.keySet().removeAll(gone);
                notices.values().removeIf(n -> gone.contains(n.commentId));
                return map("id", c.id);
            }
            case "30005": { // like (type 1) or unlike a comment
                User u = need(me);
                Comment c = comments.get(num(b, 0, "commentId", "id"));
                if (c == null) throw new Fail("\u8bc4\u8bba\u4e0d\u5b58\u5728");
                if (num(b, 1, "type") == 1) c.likers.add(u.id);
                else c.likers.remove(u.id);
                return map("id", c.id, "like_count", c.likers.size());
            }
            case "40001": // interactions (type 2) or notifications (type 1)
                return notices(need(me), num(b, 2, "type"), b, false);
            case "40002": { // delete a notice
                User u = need(me);
                Notice n = notices.get(num(b, 0, "id"));
                if (n == null || n.userId != u.id) throw new Fail("\u6d88\u606f\u4e0d\u5b58\u5728");
                notices.remove(n.id);
                return map("id", n.id);
            }
            case "50001": { // the dream rooms and their hosts
                List<Object> out = new ArrayList<>();
                for (String[] r : ROOMS) out.add(room(r));
                return out;
            }
            case "50002": { // send to a room; the host answers and a turn is used
                User u = need(me);
                String[] r = roomOf(num(b, 0, "place_id"));
                String content = str(b, "content");
                if (content == null) throw new Fail("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                boolean draw = r[0].equals("3");
                if ((draw ? u.drawLeft : u.chatLeft) <= 0) throw new Fail("\u6b21\u6570\u5df2\u7528\u5b8c");
                if (draw) u.drawLeft--;
                else u.chatLeft--;
                RoomMsg mine = addRoomMsg(u, Integer.parseInt(r[0]), 1, 1, content, 0);
                RoomMsg reply = draw ? addRoomMsg(u, mine.roomId, 0, 2, art("draw" + mine.id), mine.id)
                        : addRoomMsg(u, mine.roomId, 0, 1, r[2] + "\u6536\u5230\u4e86\u4f60\u7684\u68a6\uff1a\u300c" + content + "\u300d", mine.id);
                mine.pairId = reply.id;
                return roomMsg(reply, u);
            }
            case "50003": { // a room's chat history in time order, page by page (the app appends each page)
                User u = need(me);
                int room = num(b, 0, "place_id");
                List<RoomMsg> all = new ArrayList<>();
                for (RoomMsg m : roomMsgs.values()) if (m.userId == u.id && m.roomId == room) all.add(m);
                List<Object> out = new ArrayList<>();
                // Paged by offset: startIndex is the place of the page's first message (1, then 1 + pageSize, ...).
                int from = Math.min(Math.max(num(b, 1, "startIndex"), 1) - 1, all.size());
                for (RoomMsg m : all.subList(from, Math.min(all.size(), from + num(b, 10, "pageSize")))) out.add(roomMsg(m, u));
                return out;
            }
            case "50004": { // delete a room message and the one paired with it
                User u = need(me);
                RoomMsg m = roomMsgs.get(num(b, 0, "id"));
                if (m == null || m.userId != u.id) throw new Fail("\u6d88\u606f\u4e0d\u5b58\u5728");
                roomMsgs.remove(m.id);
                roomMsgs.remove(m.pairId);
                return map("id", m.id);
            }
            case "60001": { // VIP functions
                List<Object> out = new ArrayList<>();
                for (String[] f : FUNCTIONS) out.add(map("id", Integer.parseInt(f[0]), "feature_name", f[1], "feature_remark", f[2],
                        "feature_icon", art("feature" + f[0]), "feature_dark_icon", art("featuredark" + f[0]), "feature_type", f[3]));
                return out;
            }
            case "60002": { // VIP plans
                List<Object> out = new ArrayList<>();
                for (String[] p : PLANS) out.add(plan(p));
                return out;
            }
            case "60003": { // VIP info (nobody is subscribed: no payment completes)
                User u = need(me);
                return map("user_id", String.valueOf(u.id), "user_name", u.shown(), "plan_name", "", "plan_icon", "",
                        "frame_url", frame(u), "chat_count", u.chatLeft, "chat_count_total", FREE_CHATS,
                        "draw_count", u.drawLeft, "draw_count_total", FREE_DRAWS, "subscription", 0, "is_continuous", 0,
                        "subscriptionOnce", 0, "monthly_price", PLANS[0][3], "expires_date", "");
            }
            case "60004": { // avatar frames, the one in use marked
                User u = need(me);
                List<Object> out = new ArrayList<>();
                for (String[] f : FRAMES) out.add(map("frame_id", Integer.parseInt(f[0]), "frame_name", f[1],
                        "frame_url", art("frame" + f[0]), "is_default", u.frameId == Integer.parseInt(f[0]) ? 1 : 0, "vip", Integer.parseInt(f[2])));
                return out;
            }
            case "60005": { // apply a frame (VIP frames need a subscription)
                User u = need(me);
                int id = num(b, 0, "frame_id");
                for (String[] f : FRAMES) {
                    if (Integer.parseInt(f[0]) != id) continue;
                    if (f[2].equals("1")) throw new Fail("\u5f00\u901a\u4f1a\u5458\u540e\u53ef\u7528");
                    u.frameId = id;
                    return map("frame_id", id, "frame_url", art("frame" + id));
                }
                throw new Fail("\u5934\u50cf\u6846\u4e0d\u5b58\u5728");
            }
            case "60006": // take the frame off
                need(me).frameId = 0;
                return map();
            case "60011": { // a payment order; it stays unpaid
                User u = need(me);
                String[] p = planOf(num(b, 0, "plan_id"));
                Order o = new Order();
                o.id = id();
                o.no = "D" + System.currentTimeMillis() + o.id;
                o.userId = u.id;
                o.planId = Integer.parseInt(p[0]);
                o.type = num(b, 1, "order_type");
                o.payWay = str(b, "pay_way");
                o.amount = p[3];
                o.name = p[1];
                o.time = System.currentTimeMillis();
                orders.put(o.id, o);
                // The stub leaves partnerId, appId and sign empty, and nothing ever sets an
                // order's paid flag. A WeChat Pay request ("Sign=WXPay") needs these fields filled
                // and signed, so no payment can go through, and 60012 always answers an empty
                // list.
                return map("orderStr", "order_no=" + o.no + "&amount=" + o.amount + "&state=unpaid", "partnerId", "", "prepayid", o.no,
                        "nonceStr", Long.toHexString(random.nextLong()), "timeStamp", String.valueOf(o.time / 1000), "sign", "",
                        "appId", "", "pkg", "Sign=WXPay");
            }
            case "60012": { // purchase records: the paid orders
                User u = need(me);
                List<Object> out = new ArrayList<>();
                for (Order o : orders.values()) {
                    if (o.userId == u.id && o.paid) out.add(map("id", o.id, "order_no", o.no, "order_date", time(o.time),
                            "order_name", o.name, "order_amount", o.amount, "order_type", o.type));
                }
                return out;
            }
            default:
                throw new Fail(404, "unknown command " + cmd, null);
        }
    }

    static byte[] decode(String base64) {
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma > 0) base64 = base64.substring(comma + 1);
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new Fail("\u56fe\u7247\u683c\u5f0f\u9519\u8bef");
        }
    }

    Upload store(byte[] bytes, String type, String name, String ratio, int second) {
        Upload u = new Upload();
        u.id = id();
        u.bytes = bytes;
        u.type = type;
        u.name = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        u.ratio = ratio;
        u.second = second;
        uploads.put(u.id, u);
        return u;
    }

    Map<String, Object> fileInfo(Upload u) {
        return map("file_id", String.valueOf(u.id), "file_url", fileUrl(u), "file_type", u.type, "file_name", u.name,
                "ratio", u.ratio, "second", u.second);
    }
}
