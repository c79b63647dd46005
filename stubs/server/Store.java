/* Stand-in for the app's backend (the server behind data.http.ApiService): the in-memory store every
 * answer is computed from. It starts from seed.json (class-path resource /server/seed.json); writes
 * change it for the life of the server. */
package server;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/**
 * Gson fills the record lists from the class-path seed, and load then creates the transient
 * runtime maps. It also renders each FileSpec as a PNG through BackendServer.png and numbers seed
 * items, comments, likes, follows and notices in created order on the shared seq counter, which
 * setFollow and notice keep advancing. Unread counts compare a record's seq with the whole counter
 * value saved by markRead. Lookups are linear scans that return the first match or null, and a new
 * id is the current maximum plus one, so removing the highest record frees its id again. Nothing
 * here locks; BackendServer serializes access by synchronizing on the store.
 */
final class Store {

    // ------------------------------------------------------------------ records (field names = seed keys)

    static final class User {
        int id;
        String mobile, password, nick, image, summary, homepage_bg;
        int role;        // 0 玩家, 1 品牌, 2 达人
        int daren_type;  // TalentRoleType bits: 32 创作者, 256 收藏家, 512 机构
        int artist;      // 1 = 已入驻创作者
        String platform, platform_uid;       // third-party sign-in
        String certified_type, certified_info;
        long created;
    }

    static final class Topic {
        int id;
        String name, head, cover, advice_cover, activity;
        long created;
    }

    static final class Brand {
        int id, user_id;
        String name, logo, summary, homepage_bg, website;
    }

    static final class Shop {
        int shop_id, shop_state;
        String shop_title, shop_cover, shop_desc, shop_price, market_price, shop_url, shop_name;
    }

    /** A piece of content: type 1 图文 (post), type 2 图集 (album). */
    static final class Item {
        int id, type, user_id, topic_id, collection_id, brand_id, quanzi_id, cross_id, views;
        String title, content;
        List<String> images = new ArrayList<>();
        Shop shop;
        long created, seq;
    }

    /** 专辑: a user's folder of items. */
    static final class Collection {
        int id, user_id;
        String title, description;
        long created;
    }

    static final class Comment {
        int id, object_type, object_id, user_id, parent_id;
        String content;
        long created, seq;
    }

    static final class Like {
        int user_id, obj_type, obj_id;
        long created, seq;
    }

    /** kind 0 user (brands are followed through their user), 1 topic, 2 collection. */
    static final class Follow {
        int user_id, kind, target;
        long created, seq;
    }

    /** 圈子. open_flag 0: anyone joins at once; 1: the owner approves requests. */
    static final class Group {
        int id, user_id, open_flag, recommend;
        String name, describe, banner, logo;
        List<Integer> members = new ArrayList<>();
        long created;
    }

    /** Group notices (GroupNoticeType); a pending join request is type 1 with join_state 0. */
    static final class Notice {
        int id, user_id, type, about_user, quanzi_id, join_state;
        String title, message;
        long created, seq;
    }

    static final class Bill {
        int id, user_id, ticket_id, status;
        String ticket_title, ticket_time, ticket_address, ticket_notice, create_date;
    }

    static final class Credit {
        int user_id, exp, gold;
        String event_name, name;
        long created;
    }

    /** position: 1 splash, 2 find-page slots, 3 find-page banner, 14 follow-list slot. */
    static final class Ad {
        int id, position, type;
        String title, value, url_to;
    }

    static final class Cross {
        int cross_id;
        String cross_name;
    }

    static final class Feedback {
        int user_id;
        String content, images, contact;
        long created;
    }

    /** 举报 */
    static final class Report {
        int user_id, obj_id, obj_type;
        String reason, content;
        long created;
    }

    /** A seed picture: a plain PNG made at start and served under its name. */
    static final class FileSpec {
        String name, color;
        int w, h;
    }

    List<User> users = new ArrayList<>();
    List<Topic> topics = new ArrayList<>();
    List<Brand> brands = new ArrayList<>();
    List<Item> items = new ArrayList<>();
    List<Collection> collections = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Like> likes = new ArrayList<>();
    List<Follow> follows = new ArrayList<>();
    List<Group> groups = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<Bill> bills = new ArrayList<>();
    List<Credit> credits = new ArrayList<>();
    List<Ad> ads = new ArrayList<>();
    List<Cross> crosses = new ArrayList<>();
    List<String> hot_keywords = new ArrayList<>();
    List<FileSpec> files = new ArrayList<>();
    List<Feedback> feedback = new ArrayList<>();
    List<Report> reports = new ArrayList<>();

    // ------------------------------------------------------------------ runtime state (not in the seed)

    transient String base = "http://127.0.0.1/";
    transient long seq;
    transient Map<String, Integer> tokens;
    transient Map<String, String> smsCodes;
    transient Map<String, String> captchaCodes;
    transient Map<String, byte[]> fileData;
    transient Map<String, int[]> fileSizes;
    /** userId -> (list key -> seq read up to), for the unread counts. */
    transient Map<Integer, Map<String, Long>> readUpTo;
    transient Random random;

    static Store load() {
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        if (in == null) throw new IllegalStateException("seed /server/seed.json not on the class path");
        Store s;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(reader, Store.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        s.tokens = new HashMap<>();
        s.smsCodes = new HashMap<>();
        s.captchaCodes = new HashMap<>();
        s.fileData = new HashMap<>();
        s.fileSizes = new HashMap<>();
        s.readUpTo = new HashMap<>();
        s.random = new Random();
        for (FileSpec f : s.files) {
            s.putFile(f.name, BackendServer.png(f.w, f.h, Integer.parseInt(f.color.substring(1), 16)), f.w, f.h);
        }
        // Seed events get sequence numbers in time order; later writes continue from there.
        List<Object[]> events = new ArrayList<>();
        for (Item i : s.items) events.add(new Object[]{i.created, i});
        for (Comment c : s.comments) events.add(new Object[]{c.created, c});
        for (Like l : s.likes) events.add(new Object[]{l.created, l});
        for (Follow f : s.follows) events.add(new Object[]{f.created, f});
        for (Notice n : s.notices) events.add(new Object[]{n.created, n});
        events.sort(Comparator.comparingLong(e -> (Long) e[0]));
        for (Object[] e : events) {
            long q = ++s.seq;
            Object o = e[1];
            if (o instanceof Item) ((Item) o).seq = q;
            else if (o instanceof Comment) ((Comment) o).seq = q;
            else if (o instanceof Like) ((Like) o).seq = q;
            else if (o instanceof Follow) ((Follow) o).seq = q;
            else ((Notice) o).seq = q;
        }
        return s;
    }

    // ------------------------------------------------------------------ lookups

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    static <T> List<T> filter(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    static <T> int count(List<T> list, Predicate<T> p) {
        int n = 0;
        for (T t : list) if (p.test(t)) n++;
        return n;
    }

    User user(int id) { return find(users, u -> u.id == id); }

    User userByMobile(String mobile) { return find(users, u -> mobile.equals(u.mobile)); }

    Topic topic(int id) { return find(topics, t -> t.id == id); }

    Brand brand(int id) { return find(brands, b -> b.id == id); }

    Brand brandOfUser(int userId) { return find(brands, b -> b.user_id == userId); }

    Item item(int id) { return find(items, i -> i.id == id); }

    Collection collection(int id) { return find(collections, c -> c.id == id); }

    Comment comment(int id) { return find(comments, c -> c.id == id); }

    Group group(int id) { return find(groups, g -> g.id == id); }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    String newToken(User u) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(u.id);
        tokens.put(token, u.id);
        return token;
    }

    int nextUserId() { int m = 0; for (User x : users) m = Math.max(m, x.id); return m + 1; }

    int nextItemId() { int m = 0; for (Item x : items) m = Math.max(m, x.id); return m + 1; }

    int nextCollectionId() { int m = 0; for (Collection x : collections) m = Math.max(m, x.id); return m + 1; }

    int nextCommentId() { int m = 0; for (Comment x : comments) m = Math.max(m, x.id); return m + 1; }

    int nextGroupId() { int m = 0; for (Group x : groups) m = Math.max(m, x.id); return m + 1; }

    int nextNoticeId() { int m = 0; for (Notice x : notices) m = Math.max(m, x.id); return m + 1; }

    static long now() { return System.currentTimeMillis() / 1000; }

    // ------------------------------------------------------------------ relations

    boolean follows(int userId, int kind, int target) {
        return find(follows, f -> f.user_id == userId && f.kind == kind && f.target == target) != null;
    }

    int followerCount(int kind, int target) {
        return count(follows, f -> f.kind == kind && f.target == target);
    }

    void setFollow(int userId, int kind, int target, boolean on) {
        if (on == follows(userId, kind, target)) return;
        if (on) {
            Follow f = new Follow();
            f.user_id = userId;
            f.kind = kind;
            f.target = target;
            f.created = now();
            f.seq = ++seq;
            follows.add(f);
        } else {
            follows.removeIf(f -> f.user_id == userId && f.kind == kind && f.target == target);
        }
    }

    Like like(int userId, int objType, int objId) {
        return find(likes, l -> l.user_id == userId && l.obj_type == objType && l.obj_id == objId);
    }

    int likeCount(int objType, int objId) {
        return count(likes, l -> l.obj_type == objType && l.obj_id == objId);
    }

    int commentCount(int objType, int objId) {
        return count(comments, c -> c.object_type == objType && c.object_id == objId);
    }

    boolean isMember(Group g, int userId) {
        return g.user_id == userId || g.members.contains(userId);
    }

    /** Removes an item with its comments and likes. */
    void deleteItem(Item it) {
        items.remove(it);
        comments.removeIf(c -> c.object_type == it.type && c.object_id == it.id);
        likes.removeIf(l -> l.obj_type == it.type && l.obj_id == it.id);
    }

    Notice notice(int toUser, int type, int aboutUser, Group g, String title, String message, int joinState) {
        Notice n = new Notice();
        n.id = nextNoticeId();
        n.user_id = toUser;
        n.type = type;
        n.about_user = aboutUser;
        n.quanzi_id = g.id;
        n.join_state = joinState;
        n.title = title;
        n.message = message;
        n.created = now();
        n.seq = ++seq;
        notices.add(n);
        return n;
    }

    void credit(int userId, String eventName, String name, int exp, int gold) {
        Credit c = new Credit();
        c.user_id = userId;
        c.event_name = eventName;
        c.name = name;
        c.exp = exp;
        c.gold = gold;
        c.created = now();
        credits.add(c);
    }

    int expOf(int userId) { int s = 0; for (Credit c : credits) if (c.user_id == userId) s += c.exp; return s; }

    int goldOf(int userId) { int s = 0; for (Credit c : credits) if (c.user_id == userId) s += c.gold; return s; }

    /** Marks a list as read for a user (its unread count drops to 0). */
    void markRead(int userId, String key) {
        readUpTo.computeIfAbsent(userId, k -> new HashMap<>()).put(key, seq);
    }

    long readSeq(int userId, String key) {
        Map<String, Long> m = readUpTo.get(userId);
        Long v = m == null ? null : m.get(key);
        return v == null ? 0 : v;
    }

    // ------------------------------------------------------------------ files

    void putFile(String name, byte[] data, int w, int h) {
        fileData.put(name, data);
        if (w > 0 && h > 0) fileSizes.put(name, new int[]{w, h});
    }

    /** Absolute URL of a stored file name (absolute URLs pass through). */
    String url(String nameOrUrl) {
        if (nameOrUrl == null || nameOrUrl.isEmpty()) return nameOrUrl;
        if (nameOrUrl.startsWith("http://") || nameOrUrl.startsWith("https://")) return nameOrUrl;
        return base + (nameOrUrl.startsWith("/") ? nameOrUrl.substring(1) : nameOrUrl);
    }

    /** Stored file name for a URL of this server (other strings are kept as they are). */
    String fileName(String nameOrUrl) {
        if (nameOrUrl == null) return "";
        String s = nameOrUrl.trim();
        return s.startsWith(base) ? s.substring(base.length()) : s;
    }
}
