/* Stand-in for the app's backend (the server behind data.http.ApiService): the route table, one
 * handler per ApiService path, each answer computed from the Store and wrapped in the envelope the
 * app's beans expect ({code, message, data}; BaseBean, BaseBeanList, BaseBeanNoData). */
package server;

import server.BackendServer.Req;
import server.BackendServer.Res;
import server.Store.Ad;
import server.Store.Bill;
import server.Store.Brand;
import server.Store.Collection;
import server.Store.Comment;
import server.Store.Credit;
import server.Store.Feedback;
import server.Store.Follow;
import server.Store.Group;
import server.Store.Item;
import server.Store.Like;
import server.Store.Notice;
import server.Store.Topic;
import server.Store.User;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import static server.Store.count;
import static server.Store.filter;
import static server.Store.find;

final class Api {

    /** Codes, as the app's BaseException reads them. */
    static final int OK = 0;              // BaseException.codeOk
    static final int FAILED = 1;          // codeGeneric: the app shows the message as it is
    static final int NO_DATA = 9;         // codeNoData
    static final int LOGIN_REQUIRED = 401; // codeLoginRequired: no token on a call that needs one
    static final int TOKEN_INVALID = 10010; // codeToken: unknown token

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A handler result for BaseBeanNoData answers. */
    private static final Object NONE = new Object();

    /** A handler result written as it is, without the envelope. */
    private static final class Raw {
        final Object body;

        Raw(Object body) { this.body = body; }
    }

    private final Store s;
    private final Map<String, Handler> routes = new HashMap<>();

    Api(Store store) {
        this.s = store;
        routes();
    }

    Res answer(Req r) {
        if ("GET".equals(r.method) && r.path.startsWith("/files/")) return file(r.path.substring(1));
        if ("GET".equals(r.method) && r.path.startsWith("/web/")) return web(r);
        Handler h = routes.get(r.method + " " + r.path);
        if (h == null) return BackendServer.json(404, envelope(404, "接口不存在", null, false));
        try {
            Object out = h.handle(r);
            if (out instanceof Raw) return BackendServer.json(200, ((Raw) out).body);
            if (out instanceof Res) return (Res) out;
            return BackendServer.json(200, envelope(OK, "成功", out, out != NONE));
        } catch (Fail f) {
            return BackendServer.json(200, envelope(f.code, f.getMessage(), null, false));
        }
    }

    private static Map<String, Object> envelope(int code, String message, Object data, boolean withData) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (withData) m.put("data", data);
        return m;
    }

    // ------------------------------------------------------------------ routes

    private void get(String path, Handler h) { routes.put("GET /api/" + path, h); }

    private void post(String path, Handler h) { routes.put("POST /api/" + path, h); }

    private void routes() {
        // 账号
        post("user/login", this::login);
        post("user/login_other", this::loginByOther);
        post("user/register", this::register);
        post("user/password", this::changePwd);
        get("captcha", this::captcha);
        get("captcha/image", r -> new Res(200, "image/png", BackendServer.png(120, 48, 0xDDDDDD)));
        post("sms/send", this::sendSms);
        get("user/mine", r -> userInfo(me(r), me(r).id));
        get("user/info", this::userInfoOf);
        post("user/verify", this::verify);
        post("user/image", this::updateImage);
        post("user/nick", this::updateNick);
        post("user/summary", this::updateSummary);
        post("feedback", this::feedback);
        post("user/logoff", this::logOff);
        post("report/add", this::report);
        get("message/count", this::unreadCount);
        // 启动, 广告, 发现
        get("cross", r -> slice(s.crosses, n(r, "offset"), n(r, "limit")));
        get("ad/splash", this::splashAd);
        get("ad", r -> ads(n(r, "position")));
        get("find/header", this::findHeader);
        get("search/hot", r -> s.hot_keywords);
        get("daren/list", this::darenList);
        get("search/user", this::searchDarens);
        get("search/topic", this::searchThemes);
        // 话题
        get("topic/interest", this::interestTopics);
        post("topic/interest", this::saveInterests);
        get("topic/followed", this::followedTopics);
        get("topic/list", this::topicList);
        get("topic/detail", this::topicDetail);
        // 关注, 粉丝, 点赞
        post("relation/follow", r -> follow(r, true));
        post("relation/unfollow", r -> follow(r, false));
        get("fans", this::fans);
        get("fans/detail", this::detailFans);
        get("following", this::following);
        post("like", this::like);
        get("like/list", this::likeList);
        get("like/users", this::likeUsers);
        get("like/received", r -> likeMessages(r, true));
        get("like/sent", r -> likeMessages(r, false));
        // 评论
        post("comment/add", this::addComment);
        post("comment/delete", this::deleteComment);
        get("comment/list", this::comments);
        get("comment/received", r -> commentMessages(r, true));
        get("comment/sent", r -> commentMessages(r, false));
        // 内容: path "post" = 图文 (type 1), "album" = 图集 (type 2); ids are unique across both
        for (String kind : new String[]{"post", "album"}) {
            get(kind + "/detail", this::articleDetail);
            get(kind + "/recommend", this::recommend);
            post(kind + "/delete", this::deleteArticle);
        }
        post("album/add", this::publish);
        post("upload", this::upload);
        get("timeline/follow", this::followTimeline);
        get("timeline/goods", this::goodsTimeline);
        get("timeline/recommend", this::recommendTimeline);
        get("timeline/cross", this::crossTimeline);
        // 品牌
        get("brand/info", this::brandInfo);
        get("brand/content", this::brandContent);
        // 专辑
        get("collection/info", this::collectionInfo);
        get("collection/search", this::searchCollections);
        get("collection/followed", this::followedCollections);
        post("collection/create", this::createCollection);
        post("collection/update", this::updateCollection);
        post("collection/delete", this::deleteCollection);
        // 圈子
        get("group/list", this::groupList);
        get("group/detail", this::groupDetail);
        get("group/members", this::groupMembers);
        post("group/apply", this::applyOrQuit);
        post("group/member", this::agreeOrRemove);
        post("group/save", this::saveGroup);
        post("group/remove_content", this::removeGroupContent);
        get("group/notices", this::notices);
        // 票券, 金币/经验
        get("bill/list", this::bills);
        get("credit/list", this::creditList);
    }

    // ------------------------------------------------------------------ request helpers

    private static String p(Req r, String key) {
        String v = r.form.get(key);
        if (v == null) v = r.query.get(key);
        return v == null ? "" : v.trim();
    }

    private static int n(Req r, String key) {
        try {
            return Integer.parseInt(p(r, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String need(Req r, String key, String message) throws Fail {
        String v = p(r, key);
        if (v.isEmpty()) throw new Fail(FAILED, message);
        return v;
    }

    /** The signed-in user; a call that needs one fails with the login-required codes. */
    private User me(Req r) throws Fail {
        if (r.token == null || r.token.trim().isEmpty()) throw new Fail(LOGIN_REQUIRED, "请先登录");
        User u = s.userByToken(r.token.trim());
        if (u == null) throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
        return u;
    }

    /** The signed-in user's id, or 0 for a guest; an unknown token still fails. */
    private int viewer(Req r) throws Fail {
        if (r.token == null || r.token.trim().isEmpty()) return 0;
        return me(r).id;
    }

    private static <T> List<T> slice(List<T> list, int offset, int limit) {
        if (limit <= 0) limit = 20;
        if (offset < 0) offset = 0;
        if (offset >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(offset, Math.min(list.size(), offset + limit)));
    }

    /** Page-numbered lists: page `first` (or anything below it) is the first page. */
    private static <T> List<T> page(List<T> list, int page, int size, int first) {
        if (size <= 0) size = 20;
        return slice(list, Math.max(0, page - first) * size, size);
    }

    private static int parseInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String fmt(long seconds, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(seconds * 1000));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static boolean validMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    private String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(s.random.nextInt(10));
        return b.toString();
    }

    // ------------------------------------------------------------------ views

    private String userUrl(User u) { return s.base + "web/user/" + u.id; }

    private String itemUrl(Item it) { return s.base + "web/" + (it.type == 1 ? "post" : "album") + "/" + it.id; }

    private int relation(int viewer, int other) {
        if (viewer == 0 || !s.follows(viewer, 0, other)) return 0;
        return s.follows(other, 0, viewer) ? 2 : 1;
    }

    /** The user fields most beans share (TimeLine user, CommunityUserBean, DetailFans, members). */
    private Map<String, Object> userBrief(User u, int viewer) {
        return m("user_id", u.id, "user_nick", u.nick, "user_image", s.url(u.image), "user_summary", u.summary,
                "url", userUrl(u), "user_role_daren", u.role == 2, "user_role_brand", u.role == 1,
                "follow", viewer != 0 && s.follows(viewer, 0, u.id),
                "followed", viewer != 0 && s.follows(u.id, 0, viewer));
    }

    private Map<String, Object> userInfo(User u, int viewer) {
        int exp = s.expOf(u.id);
        int lv = exp / 100 + 1;
        // The header shows lv_exp/up_need_exp: the exp reached within the level and what the level takes.
        Map<String, Object> level = m("lv", lv, "lv_exp", exp % 100, "lv_max_exp", lv * 100,
                "exp_percent", exp % 100, "current_exp", exp, "up_need_exp", 100, "need_exp", 100);
        Object certified = u.certified_type == null ? null
                : m("certifiy_info", m("info", u.certified_info, "type", u.certified_type), "isCertified", true);
        Map<String, Object> info = userBrief(u, viewer);
        info.remove("follow");
        info.remove("followed");
        info.putAll(m("homepage_bg", s.url(u.homepage_bg), "qrcode", s.base + "web/qrcode?uid=" + u.id + "&url=" + s.base + "web/user/album_" + u.id + ".html",
                "followers", s.followerCount(0, u.id),
                "following", count(s.follows, f -> f.user_id == u.id && f.kind == 0),
                "post", count(s.items, i -> i.user_id == u.id && i.type == 1),
                "album", count(s.items, i -> i.user_id == u.id && i.type == 2),
                "like", count(s.likes, l -> { Item i = s.item(l.obj_id); return i != null && i.user_id == u.id; }),
                "collection", count(s.collections, c -> c.user_id == u.id),
                "quanzi", count(s.groups, g -> s.isMember(g, u.id)),
                "ticket", count(s.bills, b -> b.user_id == u.id && b.status != 0),
                "gold", s.goldOf(u.id),
                "create_quanzi", count(s.groups, g -> g.user_id == u.id),
                "following_me", viewer != 0 && s.follows(u.id, 0, viewer),
                "followed_by_me", viewer != 0 && s.follows(viewer, 0, u.id),
                "level", level, "certified", certified));
        return info;
    }

    private Map<String, Object> ref(int id, String name) {
        return id == 0 || name == null ? null : m("id", id, "name", name);
    }

    private Map<String, Object> topicRef(int id) { Topic t = s.topic(id); return t == null ? null : ref(t.id, t.name); }

    private Map<String, Object> collectionRef(int id) { Collection c = s.collection(id); return c == null ? null : ref(c.id, c.title); }

    private Map<String, Object> groupRef(int id) { Group g = s.group(id); return g == null ? null : ref(g.id, g.name); }

    private Map<String, Object> shop(Item it) {
        if (it.shop == null) return null;
        Store.Shop sh = it.shop;
        return m("shop_id", sh.shop_id, "shop_state", sh.shop_state, "shop_title", sh.shop_title, "shop_cover", s.url(sh.shop_cover),
                "shop_desc", sh.shop_desc, "shop_price", sh.shop_price, "market_price", sh.market_price,
                "shop_url", sh.shop_url, "shop_name", sh.shop_name);
    }

    private List<String> urls(List<String> names) {
        List<String> out = new ArrayList<>();
        if (names != null) for (String n : names) out.add(s.url(n));
        return out;
    }

    private String firstImage(Item it) { return it.images.isEmpty() ? null : s.url(it.images.get(0)); }

    private String itemTitle(Item it) {
        if (it.title != null && !it.title.isEmpty()) return it.title;
        String c = it.content == null ? "" : it.content;
        return c.length() > 20 ? c.substring(0, 20) : c;
    }

    /** TimeLineResponseBean (and ArticleTimeLineResponseBean). */
    private Map<String, Object> timeline(Item it, int viewer) {
        int[] size = it.images.isEmpty() ? null : s.fileSizes.get(s.fileName(it.images.get(0)));
        Brand brand = s.brand(it.brand_id);
        Map<String, Object> item = m("obj_id", it.id, "obj_type", it.type, "offset", String.valueOf(it.id),
                "view_count", it.views, "created_at", (int) it.created, "format_created_at", fmt(it.created, "MM-dd HH:mm"),
                "from", brand == null ? "" : brand.name, "shop", shop(it),
                "like_count", s.likeCount(it.type, it.id), "comment_count", s.commentCount(it.type, it.id),
                "liked_by_me", viewer != 0 && s.like(viewer, it.type, it.id) != null,
                "title", it.title, "content", it.content, "url", itemUrl(it), "images", urls(it.images),
                "collection", collectionRef(it.collection_id), "topic", topicRef(it.topic_id), "quanzi", groupRef(it.quanzi_id),
                "cover_info", size == null ? null : m("width", size[0], "height", size[1], "format", "png", "colorModel", "RGB"));
        User author = s.user(it.user_id);
        return m("item", item, "user", author == null ? null : userBrief(author, viewer));
    }

    private List<Map<String, Object>> timelines(List<Item> list, int viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Item it : list) out.add(timeline(it, viewer));
        return out;
    }

    private static List<Item> newest(List<Item> list) {
        List<Item> out = new ArrayList<>(list);
        out.sort(Comparator.comparingLong((Item i) -> i.created).thenComparingInt(i -> i.id).reversed());
        return out;
    }

    private List<Item> hottest(List<Item> list) {
        List<Item> out = newest(list);
        out.sort(Comparator.comparingInt((Item i) -> -(s.likeCount(i.type, i.id) * 3 + s.commentCount(i.type, i.id) * 2 + i.views / 10)));
        return out;
    }

    /** The latest three pictures of some items: TopicResponseBean.ItemDataEntity, DarenResponseBean.UserDataEntity. */
    private List<Map<String, Object>> previews(List<Item> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Item it : newest(list)) {
            if (it.images.isEmpty()) continue;
            out.add(m("obj_id", it.id, "obj_type", it.type, "images", firstImage(it)));
            if (out.size() == 3) break;
        }
        return out;
    }

    /** AlbumResponseBean: a 专辑. */
    private Map<String, Object> collection(Collection c, int viewer) {
        List<Item> in = newest(filter(s.items, i -> i.collection_id == c.id));
        List<String> images = new ArrayList<>();
        for (Item it : in) if (!it.images.isEmpty() && images.size() < 3) images.add(firstImage(it));
        User owner = s.user(c.user_id);
        Map<String, Object> ownerInfo = owner == null ? null : userBrief(owner, viewer);
        int posts = count(in, i -> i.type == 1);
        return m("collection_id", c.id, "user_id", c.user_id, "collection_title", c.title, "collection_description", c.description,
                "images", images, "collection_created_time", (int) c.created, "follower", s.followerCount(2, c.id),
                "follow", viewer != 0 && s.follows(viewer, 2, c.id) ? 1 : 0, "user_info", ownerInfo,
                "post_counter", posts, "album_counter", in.size() - posts, "obj_counter", in.size());
    }

    /** TopicResponseBean. */
    private Map<String, Object> topicEntry(Topic t, int viewer) {
        List<Item> in = filter(s.items, i -> i.topic_id == t.id);
        int posts = count(in, i -> i.type == 1);
        return m("item", m("topic_id", t.id, "topic_name", t.name, "album_count", String.valueOf(in.size() - posts),
                "obj_count", String.valueOf(in.size()), "post_count", String.valueOf(posts), "activity", t.activity,
                "topic_head", s.url(t.head), "topic_cover", s.url(t.cover),
                "isUser_follow", viewer != 0 && s.follows(viewer, 1, t.id),
                "follow_count", String.valueOf(s.followerCount(1, t.id))), "data", previews(in));
    }

    /** CommunityItemEntity. */
    private Map<String, Object> groupItem(Group g, int viewer) {
        List<Item> in = filter(s.items, i -> i.quanzi_id == g.id);
        int posts = count(in, i -> i.type == 1);
        return m("id", g.id, "name", g.name, "describe", g.describe, "banner", s.url(g.banner), "logo", s.url(g.logo),
                "user_id", g.user_id, "created_at", (int) g.created, "created_at_format", fmt(g.created, "yyyy-MM-dd"),
                "state", 1, "open_flag", g.open_flag, "flag", g.open_flag, "recommend", g.recommend,
                "album_num", in.size() - posts, "post_num", posts, "content_num", in.size(),
                "member_count", g.members.size() + 1, "join_state", viewer != 0 && s.isMember(g, viewer) ? 1 : 0,
                "url", s.base + "web/group/" + g.id);
    }

    /** CommunityEntity / CommunityDetailResponseBean. */
    private Map<String, Object> groupEntity(Group g, int viewer) {
        User owner = s.user(g.user_id);
        return m("item", groupItem(g, viewer), "user", owner == null ? null : userBrief(owner, viewer));
    }

    /** DetailCommentResponseBean. */
    private Map<String, Object> comment(Comment c) {
        User u = s.user(c.user_id);
        Item it = s.item(c.object_id);
        Comment parent = c.parent_id == 0 ? null : s.comment(c.parent_id);
        User target = parent != null ? s.user(parent.user_id) : it == null ? null : s.user(it.user_id);
        String targetText = parent != null ? parent.content : it == null ? null : itemTitle(it);
        return m("comment_id", c.id, "object_type", c.object_type, "object_id", c.object_id,
                "obj_thumb", it == null ? null : firstImage(it), "comment_content", c.content, "commented_content", targetText,
                "user_id", c.user_id, "user_nick", u == null ? null : u.nick, "user_image", u == null ? null : s.url(u.image),
                "user_role_brand", u != null && u.role == 1, "user_role_daren", u != null && u.role == 2,
                "commented_user_id", target == null ? 0 : target.id, "commented_user_nick", target == null ? null : target.nick,
                "comment_created_time", (int) c.created, "parent_id", c.parent_id);
    }

    /** Item ids are unique across both types, so the obj_type the app sends is not needed to find one. */
    private Item itemOf(int id) throws Fail {
        Item it = s.item(id);
        if (it == null) throw new Fail(FAILED, "内容不存在");
        return it;
    }

    private Group groupOf(int id) throws Fail {
        Group g = s.group(id);
        if (g == null) throw new Fail(FAILED, "圈子不存在");
        return g;
    }

    // ------------------------------------------------------------------ 账号

    private Object login(Req r) throws Fail {
        String mobile = need(r, "username", "请输入手机号");
        String password = need(r, "password", "请输入密码");
        User u = s.userByMobile(mobile);
        if (u == null || u.password == null || !u.password.equals(password)) throw new Fail(FAILED, "用户名或密码错误");
        return m("access_token", s.newToken(u));
    }

    private Object loginByOther(Req r) throws Fail {
        String platform = need(r, "client_id", "登录信息不完整");
        String uid = p(r, "uid").isEmpty() ? p(r, "openid") : p(r, "uid");
        if (uid.isEmpty()) throw new Fail(FAILED, "登录信息不完整");
        User u = find(s.users, x -> platform.equals(x.platform) && uid.equals(x.platform_uid));
        if (u == null) {
            u = new User();
            u.id = s.nextUserId();
            u.platform = platform;
            u.platform_uid = uid;
            String name = "qq".equals(platform) ? "QQ" : "wechat".equals(platform) ? "微信" : "weibo".equals(platform) ? "微博" : platform;
            u.nick = name + "用户" + u.id;
            u.summary = "";
            u.created = Store.now();
            s.users.add(u);
            s.credit(u.id, "register", "注册", 10, 0);
        }
        return m("access_token", s.newToken(u));
    }

    /** Checks and uses up the SMS code sent to a mobile. */
    private void checkSms(String mobile, String code) throws Fail {
        String sent = s.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new Fail(FAILED, "短信验证码错误");
        s.smsCodes.remove(mobile);
    }

    private Object register(Req r) throws Fail {
        String mobile = need(r, "uid", "请输入手机号");
        String password = need(r, "upw", "请输入密码");
        String code = need(r, "verify_code", "请输入验证码");
        if (!validMobile(mobile)) throw new Fail(FAILED, "手机号格式不正确");
        if (password.length() < 6) throw new Fail(FAILED, "密码至少6位");
        if (s.userByMobile(mobile) != null) throw new Fail(FAILED, "该手机号已注册");
        checkSms(mobile, code);
        User u = new User();
        u.id = s.nextUserId();
        u.mobile = mobile;
        u.password = password;
        u.nick = "玩家" + mobile.substring(7);
        u.summary = "";
        u.created = Store.now();
        s.users.add(u);
        s.credit(u.id, "register", "注册", 10, 0);
        return m("access_token", s.newToken(u));
    }

    private Object changePwd(Req r) throws Fail {
        String mobile = need(r, "uid", "请输入手机号");
        String password = need(r, "upw", "请输入新密码");
        String code = need(r, "verify_code", "请输入验证码");
        if (password.length() < 6) throw new Fail(FAILED, "密码至少6位");
        User u = s.userByMobile(mobile);
        if (u == null) throw new Fail(FAILED, "该手机号未注册");
        checkSms(mobile, code);
        u.password = password;
        s.tokens.values().removeIf(id -> id == u.id);
        return m("customer_id", u.id, "mobile", u.mobile, "user_nick", u.nick, "user_image", s.url(u.image),
                "access_token", s.newToken(u), "updated_at", (int) Store.now());
    }

    private Object captcha(Req r) throws Fail {
        String mobile = need(r, "mobile", "请输入手机号");
        String code = code(4);
        s.captchaCodes.put(mobile, code);
        // Unlike a real captcha, the captcha/image route builds its picture from fixed arguments
        // and never reads captchaCodes, so this console line is the only place the code shows.
        System.out.println("[server] captcha code for " + mobile + ": " + code);
        return new Raw(m("url", "api/captcha/image?mobile=" + mobile + "&t=" + s.random.nextInt(1000000)));
    }

    private Object sendSms(Req r) throws Fail {
        String mobile = need(r, "mobile", "请输入手机号");
        String image = need(r, "verify_code", "请输入图形验证码");
        if (!validMobile(mobile)) throw new Fail(FAILED, "手机号格式不正确");
        String expected = s.captchaCodes.get(mobile);
        if (expected == null || !expected.equalsIgnoreCase(image)) throw new Fail(FAILED, "图形验证码错误");
        s.captchaCodes.remove(mobile);
        String code = code(6);
        s.smsCodes.put(mobile, code);
        // No text message is sent: the code is only kept in smsCodes for checkSms and printed
        // here.
        System.out.println("[server] sms code for " + mobile + ": " + code);
        return m();
    }

    private Object userInfoOf(Req r) throws Fail {
        int viewer = viewer(r);
        int uid = n(r, "uid");
        User u = s.user(uid == 0 ? viewer : uid);
        if (u == null) throw new Fail(FAILED, "用户不存在");
        return userInfo(u, viewer);
    }

    private Object verify(Req r) throws Fail {
        User u = me(r);
        String mobile = need(r, "mobile", "请输入手机号");
        checkSms(mobile, need(r, "verify_code", "请输入验证码"));
        u.certified_type = "手机认证";
        u.certified_info = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
        return m();
    }

    private Object updateImage(Req r) throws Fail {
        User u = me(r);
        u.image = s.fileName(need(r, "image_url", "请先上传头像"));
        return m("customer_id", u.id, "user_image", s.url(u.image));
    }

    private Object updateNick(Req r) throws Fail {
        User u = me(r);
        String nick = need(r, "nick", "请输入昵称");
        if (nick.length() > 16) throw new Fail(FAILED, "昵称不能超过16个字");
        if (find(s.users, x -> x.id != u.id && nick.equals(x.nick)) != null) throw new Fail(FAILED, "昵称已被使用");
        u.nick = nick;
        return m("user_nick", u.nick, "customer_id", String.valueOf(u.id));
    }

    private Object updateSummary(Req r) throws Fail {
        User u = me(r);
        String summary = p(r, "summary");
        if (summary.length() > 100) throw new Fail(FAILED, "简介不能超过100个字");
        u.summary = summary;
        return m("user_summary", u.summary, "customer_id", String.valueOf(u.id));
    }

    private Object feedback(Req r) throws Fail {
        User u = me(r);
        Feedback f = new Feedback();
        f.user_id = u.id;
        f.content = need(r, "content", "请输入反馈内容");
        f.images = p(r, "images");
        f.contact = p(r, "contact");
        f.created = Store.now();
        s.feedback.add(f);
        return NONE;
    }

    private Object logOff(Req r) throws Fail {
        User u = me(r);
        s.users.remove(u);
        s.tokens.values().removeIf(id -> id == u.id);
        // With the account go its profile, content, follows and groups (LogOffActivity says so), and
        // its own records, which a later account with the same id would otherwise inherit.
        for (Item it : filter(s.items, i -> i.user_id == u.id)) s.deleteItem(it);
        s.comments.removeIf(c -> c.user_id == u.id);
        s.likes.removeIf(l -> l.user_id == u.id);
        s.collections.removeIf(c -> c.user_id == u.id);
        s.follows.removeIf(f -> f.user_id == u.id || f.kind == 0 && f.target == u.id || f.kind == 2 && s.collection(f.target) == null);
        s.brands.removeIf(b -> b.user_id == u.id);
        s.groups.removeIf(g -> g.user_id == u.id);
        for (Group g : s.groups) g.members.remove(Integer.valueOf(u.id));
        s.notices.removeIf(x -> x.user_id == u.id || x.about_user == u.id || s.group(x.quanzi_id) == null);
        s.bills.removeIf(b -> b.user_id == u.id);
        s.credits.removeIf(c -> c.user_id == u.id);
        s.readUpTo.remove(u.id);
        return NONE;
    }

    private Object report(Req r) throws Fail {
        Store.Report report = new Store.Report();
        report.user_id = me(r).id;
        report.obj_id = parseInt(need(r, "obj_id", "举报对象不存在"));
        report.obj_type = n(r, "obj_type");
        report.reason = need(r, "reason", "请选择举报原因");
        report.content = p(r, "content");
        report.created = Store.now();
        s.reports.add(report);
        return NONE;
    }

    private boolean receivedComment(Comment c, int me) {
        if (c.user_id == me) return false;
        if (c.parent_id != 0) {
            Comment parent = s.comment(c.parent_id);
            return parent != null && parent.user_id == me;
        }
        Item it = s.item(c.object_id);
        return it != null && it.user_id == me;
    }

    private boolean receivedLike(Like l, int me) {
        Item it = s.item(l.obj_id);
        return l.user_id != me && it != null && it.user_id == me;
    }

    private Object unreadCount(Req r) throws Fail {
        int me = me(r).id;
        long comment = s.readSeq(me, "comment"), like = s.readSeq(me, "like"), fans = s.readSeq(me, "fans"),
                notice = s.readSeq(me, "notice"), objs = s.readSeq(me, "objs");
        return m("comment_count", count(s.comments, c -> c.seq > comment && receivedComment(c, me)),
                "like_count", count(s.likes, l -> l.seq > like && receivedLike(l, me)),
                "fans_count", count(s.follows, f -> f.seq > fans && f.kind == 0 && f.target == me),
                "quanzi_msg_count", count(s.notices, x -> x.seq > notice && x.user_id == me),
                "objs_count", count(s.items, i -> i.seq > objs && i.user_id != me && s.follows(me, 0, i.user_id)));
    }

    // ------------------------------------------------------------------ 启动, 广告, 发现

    private Map<String, Object> ad(Ad a) {
        return m("id", a.id, "type", a.type, "title", a.title, "value", s.url(a.value), "url_to", a.url_to);
    }

    private Object splashAd(Req r) throws Fail {
        Ad a = find(s.ads, x -> x.position == 1);
        if (a == null) throw new Fail(NO_DATA, "暂无广告");
        return ad(a);
    }

    private Object ads(int position) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Ad a : s.ads) if (a.position == position) out.add(ad(a));
        return out;
    }

    /** DarenResponseBean.UserEntity. */
    private Map<String, Object> darenUser(User u, int viewer) {
        return m("customer_id", u.id, "user_nick", u.nick, "user_summary", u.summary, "user_image", s.url(u.image),
                "user_role_daren", u.role == 2, "user_role_brand", u.role == 1,
                "user_follow", viewer != 0 && s.follows(viewer, 0, u.id) ? "1" : "0");
    }

    private Object findHeader(Req r) {
        List<Map<String, Object>> banner = new ArrayList<>(), ad = new ArrayList<>(), daren = new ArrayList<>();
        for (Ad a : s.ads) {
            if (a.position == 3) banner.add(m("type", a.type, "link", a.url_to, "img", s.url(a.value)));
            if (a.position == 2 && ad.size() < 3) {
                ad.add(m("type", String.valueOf(a.type), "url_to", a.url_to, "title", a.title, "value", s.url(a.value)));
            }
        }
        for (User u : s.users) if (u.role == 2 && daren.size() < 10) daren.add(darenUser(u, 0));
        return m("banner", banner, "ad", ad, "daren", daren);
    }

    private Object darenList(Req r) throws Fail {
        int viewer = viewer(r);
        int role = n(r, "role"), artist = n(r, "artist");
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : s.users) {
            if (u.role != 2) continue;
            if (role > 1 && (u.daren_type & role) == 0) continue;
            if (artist == 1 && u.artist != 1) continue;
            out.add(m("user", darenUser(u, viewer), "data", previews(filter(s.items, i -> i.user_id == u.id))));
        }
        return slice(out, n(r, "offset"), n(r, "limit"));
    }

    private Object searchDarens(Req r) throws Fail {
        int viewer = viewer(r);
        String key = p(r, "search");
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : s.users) {
            if (u.nick == null || !u.nick.contains(key)) continue;
            List<Item> in = filter(s.items, i -> i.user_id == u.id);
            int posts = count(in, i -> i.type == 1);
            boolean followed = viewer != 0 && s.follows(viewer, 0, u.id);
            out.add(m("user_id", u.id, "user_nick", u.nick, "user_summary", u.summary, "user_image", s.url(u.image),
                    "user_follow", followed, "followed", followed, "album_count", in.size() - posts, "post_count", posts));
        }
        return slice(out, n(r, "offset"), n(r, "limit"));
    }

    private Object searchThemes(Req r) throws Fail {
        int viewer = viewer(r);
        String key = p(r, "search");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Topic t : filter(s.topics, t -> t.name != null && t.name.contains(key))) out.add(topicEntry(t, viewer));
        return slice(out, n(r, "offset"), n(r, "limit"));
    }

    // ------------------------------------------------------------------ 话题

    private Object interestTopics(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Topic t : s.topics) {
            out.add(m("topic_id", t.id, "topic_name", t.name, "topic_head", s.url(t.head), "topic_cover", s.url(t.cover),
                    "topic_advice_cover", s.url(t.advice_cover), "isSelected", false));
        }
        return out;
    }

    private Object saveInterests(Req r) throws Fail {
        User u = me(r);
        List<String> saved = new ArrayList<>();
        for (String part : p(r, "topic").split("[,|\\s]+")) {
            Topic t = s.topic(parseInt(part));
            if (t == null) continue;
            s.setFollow(u.id, 1, t.id, true);
            saved.add(String.valueOf(t.id));
        }
        if (saved.isEmpty()) throw new Fail(FAILED, "请选择感兴趣的话题");
        return saved;
    }

    private Object followedTopics(Req r) throws Fail {
        int viewer = viewer(r);
        int uid = n(r, "uid") == 0 ? viewer : n(r, "uid");
        List<Map<String, Object>> out = new ArrayList<>();
        List<Follow> fs = filter(s.follows, f -> f.user_id == uid && f.kind == 1);
        fs.sort(Comparator.comparingLong((Follow f) -> f.seq).reversed());
        for (Follow f : fs) {
            Topic t = s.topic(f.target);
            if (t != null) out.add(topicEntry(t, viewer));
        }
        return page(out, n(r, "page"), n(r, "page_size"), 1);
    }

    private Object topicList(Req r) throws Fail {
        int viewer = viewer(r);
        List<Topic> list = new ArrayList<>(s.topics);
        if (n(r, "sort") == 1) {
            list.sort(Comparator.comparingLong((Topic t) -> t.created).reversed());
        } else {
            list.sort(Comparator.comparingInt((Topic t) -> -(s.followerCount(1, t.id) + count(s.items, i -> i.topic_id == t.id))));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Topic t : page(list, n(r, "offset"), n(r, "limit"), 1)) out.add(topicEntry(t, viewer));
        return out;
    }

    private Object topicDetail(Req r) throws Fail {
        int viewer = viewer(r);
        Topic t = s.topic(n(r, "id"));
        if (t == null) throw new Fail(FAILED, "话题不存在");
        List<Item> in = filter(s.items, i -> i.topic_id == t.id);
        int posts = count(in, i -> i.type == 1);
        return m("topic_id", t.id, "topic_name", t.name, "album_count", in.size() - posts, "post_count", posts,
                "activity", t.activity, "topic_head", s.url(t.head), "topic_cover", s.url(t.cover),
                "user_follow", viewer != 0 && s.follows(viewer, 1, t.id), "follow_count", s.followerCount(1, t.id),
                "url", s.base + "web/topic/" + t.id);
    }

    // ------------------------------------------------------------------ 关注, 粉丝, 点赞

    private Object follow(Req r, boolean on) throws Fail {
        User u = me(r);
        int target = parseInt(need(r, "target_id", "关注对象不存在"));
        int kind = n(r, "type");
        if (kind != 1 && kind != 2) kind = 0;
        if (kind == 0 && s.user(target) == null || kind == 1 && s.topic(target) == null
                || kind == 2 && s.collection(target) == null) {
            throw new Fail(FAILED, "关注对象不存在");
        }
        if (kind == 0 && target == u.id) throw new Fail(FAILED, "不能关注自己");
        s.setFollow(u.id, kind, target, on);
        // A user follow answers the relation (0 none, 1 followed, 2 each other), as relation() does for fans.
        return m("following_state", kind == 0 ? relation(u.id, target) : on ? 1 : 0);
    }

    private Object fans(Req r) throws Fail {
        int viewer = viewer(r);
        int uid = n(r, "uid") == 0 ? viewer : n(r, "uid");
        if (uid == viewer && viewer != 0) s.markRead(viewer, "fans");
        List<Follow> fs = filter(s.follows, f -> f.kind == 0 && f.target == uid);
        fs.sort(Comparator.comparingLong((Follow f) -> f.seq).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Follow f : page(fs, n(r, "page"), n(r, "page_size"), 1)) {
            User fan = s.user(f.user_id);
            if (fan == null) continue;
            out.add(m("created_at", fmt(f.created, "yyyy-MM-dd"), "user_image", s.url(fan.image), "user_nick", fan.nick,
                    "current_user", String.valueOf(uid), "target_user", String.valueOf(fan.id),
                    "relation", relation(viewer, fan.id), "user_summary", fan.summary, "user_role", String.valueOf(fan.role)));
        }
        return out;
    }

    private Object following(Req r) throws Fail {
        int viewer = viewer(r);
        int uid = n(r, "uid") == 0 ? viewer : n(r, "uid");
        List<Follow> fs = filter(s.follows, f -> f.kind == 0 && f.user_id == uid);
        fs.sort(Comparator.comparingLong((Follow f) -> f.seq).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Follow f : page(fs, n(r, "page"), n(r, "page_size"), 1)) {
            User t = s.user(f.target);
            if (t == null) continue;
            out.add(m("created_at", (int) f.created, "user_image", s.url(t.image), "user_nick", t.nick,
                    "target_user", t.id, "current_user", uid, "user_summary", t.summary,
                    "relation", relation(viewer, t.id), "user_role", t.role));
        }
        return out;
    }

    /** Followers of a topic (type 1) or of a 专辑 (type 2). */
    private Object detailFans(Req r) throws Fail {
        int viewer = viewer(r);
        int kind = n(r, "type") == 2 ? 2 : 1, id = n(r, "id");
        List<Follow> fs = filter(s.follows, f -> f.kind == kind && f.target == id);
        fs.sort(Comparator.comparingLong((Follow f) -> f.seq).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Follow f : page(fs, n(r, "page"), n(r, "page_size"), 1)) {
            User u = s.user(f.user_id);
            if (u != null) out.add(userBrief(u, viewer));
        }
        return out;
    }

    private Object like(Req r) throws Fail {
        User u = me(r);
        Item it = itemOf(n(r, "obj_id"));
        Like l = s.like(u.id, it.type, it.id);
        if (l != null) {
            s.likes.remove(l);
        } else {
            l = new Like();
            l.user_id = u.id;
            l.obj_type = it.type;
            l.obj_id = it.id;
            l.created = Store.now();
            l.seq = ++s.seq;
            s.likes.add(l);
        }
        return m("count", s.likeCount(it.type, it.id), "obj_id", it.id,
                "liked_by_me", s.like(u.id, it.type, it.id) != null ? 1 : 0, "obj_type", it.type);
    }

    private List<Like> likesOf(Item it) {
        List<Like> ls = filter(s.likes, l -> l.obj_type == it.type && l.obj_id == it.id);
        ls.sort(Comparator.comparingLong((Like l) -> l.seq).reversed());
        return ls;
    }

    /** LikeListResponseBean; offset is the last user of the previous page. */
    private Object likeList(Req r) throws Fail {
        int viewer = viewer(r);
        Item it = itemOf(n(r, "obj_id"));
        List<Like> ls = likesOf(it);
        int start = 0, after = n(r, "offset");
        if (after != 0) {
            for (int i = 0; i < ls.size(); i++) if (ls.get(i).user_id == after) start = i + 1;
        }
        List<Map<String, Object>> users = new ArrayList<>();
        int last = 0;
        for (Like l : slice(ls, start, n(r, "limit"))) {
            User u = s.user(l.user_id);
            if (u == null) continue;
            Map<String, Object> e = userBrief(u, viewer);
            e.put("album_count", count(s.items, i -> i.user_id == u.id && i.type == 2));
            e.put("post_count", count(s.items, i -> i.user_id == u.id && i.type == 1));
            e.put("isUser_follow", viewer != 0 && s.follows(viewer, 0, u.id));
            users.add(e);
            last = u.id;
        }
        return m("last_user", last, "count", String.valueOf(ls.size()), "item", users);
    }

    private Object likeUsers(Req r) throws Fail {
        Item it = itemOf(n(r, "obj_id"));
        List<Map<String, Object>> users = new ArrayList<>();
        for (Like l : likesOf(it)) {
            User u = s.user(l.user_id);
            if (u != null) users.add(userBrief(u, 0));
        }
        return m("count", users.size(), "item", users);
    }

    /** MsgLikeResponseBean: likes on my items (received) or by me (sent). */
    private Object likeMessages(Req r, boolean received) throws Fail {
        int me = me(r).id;
        if (received) s.markRead(me, "like");
        List<Like> ls = filter(s.likes, l -> received ? receivedLike(l, me) : l.user_id == me);
        ls.sort(Comparator.comparingLong((Like l) -> l.seq).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Like l : page(ls, n(r, "page"), n(r, "page_size"), 1)) {
            Item it = s.item(l.obj_id);
            User by = s.user(l.user_id);
            if (it == null || by == null) continue;
            out.add(m("obj_id", it.id, "obj_type", it.type, "obj_title", itemTitle(it), "created_at_time", (int) l.created,
                    "obj_thumb", firstImage(it), "liked_by", m("liked_by_id", by.id, "user_image", s.url(by.image),
                            "user_nick", by.nick, "user_role_brand", by.role == 1, "user_role_daren", by.role == 2)));
        }
        return out;
    }

    // ------------------------------------------------------------------ 评论

    private Object addComment(Req r) throws Fail {
        User u = me(r);
        Item it = itemOf(n(r, "object_id"));
        String content = need(r, "comment_content", "请输入评论内容");
        if (content.length() > 500) throw new Fail(FAILED, "评论不能超过500个字");
        int parentId = n(r, "parent_id");
        if (parentId > 0) {
            Comment parent = s.comment(parentId);
            if (parent == null || parent.object_id != it.id) throw new Fail(FAILED, "回复的评论不存在");
        }
        Comment c = new Comment();
        c.id = s.nextCommentId();
        c.object_type = it.type;
        c.object_id = it.id;
        c.user_id = u.id;
        c.parent_id = Math.max(0, parentId);
        c.content = content;
        c.created = Store.now();
        c.seq = ++s.seq;
        s.comments.add(c);
        s.credit(u.id, "comment", "评论", 2, 0);
        return NONE;
    }

    private Object deleteComment(Req r) throws Fail {
        User u = me(r);
        Comment c = s.comment(n(r, "comment_id"));
        if (c == null) throw new Fail(FAILED, "评论不存在");
        Item it = s.item(c.object_id);
        if (c.user_id != u.id && (it == null || it.user_id != u.id)) throw new Fail(FAILED, "无权删除该评论");
        s.comments.remove(c);
        return NONE;
    }

    private static List<Comment> newestComments(List<Comment> list) {
        List<Comment> out = new ArrayList<>(list);
        out.sort(Comparator.comparingLong((Comment c) -> c.seq).reversed());
        return out;
    }

    /** Comments on an item, newest first; offset is the last comment id already shown. */
    private Object comments(Req r) throws Fail {
        int before = n(r, "offset");
        Item it = itemOf(n(r, "obj_id"));
        List<Comment> cs = newestComments(filter(s.comments, c -> c.object_type == it.type && c.object_id == it.id
                && (before <= 0 || c.id < before)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : slice(cs, 0, n(r, "limit"))) out.add(comment(c));
        return out;
    }

    /** Received (on my items / replies to me) or sent comments; offset counts pages from 0. */
    private Object commentMessages(Req r, boolean received) throws Fail {
        int me = me(r).id;
        if (received) s.markRead(me, "comment");
        List<Comment> cs = newestComments(filter(s.comments, c -> received ? receivedComment(c, me) : c.user_id == me));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : page(cs, n(r, "offset"), n(r, "limit"), 0)) out.add(comment(c));
        return out;
    }

    // ------------------------------------------------------------------ 内容

    private Object articleDetail(Req r) throws Fail {
        int viewer = viewer(r);
        Item it = itemOf(n(r, "id"));
        it.views++;
        Map<String, Object> tl = timeline(it, viewer);
        @SuppressWarnings("unchecked")
        Map<String, Object> item = (Map<String, Object>) tl.get("item");
        item.put("isLiked_by_me", item.remove("liked_by_me"));
        item.put("post_description", it.content);
        return m("user", tl.get("user"), "item", item, "shop", item.get("shop"));
    }

    private Object recommend(Req r) throws Fail {
        int viewer = viewer(r);
        Item it = itemOf(n(r, "id"));
        List<Item> others = filter(s.items, i -> i.id != it.id);
        List<Item> out = new ArrayList<>();
        for (Item i : hottest(others)) if (i.topic_id == it.topic_id && it.topic_id != 0 || i.user_id == it.user_id) out.add(i);
        for (Item i : hottest(others)) if (!out.contains(i)) out.add(i);
        int num = n(r, "num") <= 0 ? 3 : n(r, "num");
        return timelines(slice(out, 0, num), viewer);
    }

    private Object deleteArticle(Req r) throws Fail {
        User u = me(r);
        Item it = itemOf(n(r, "id"));
        if (it.user_id != u.id) throw new Fail(FAILED, "只能删除自己发布的内容");
        s.deleteItem(it);
        return NONE;
    }

    /** 发布图集: images are the file names the upload call returned, comma separated. */
    private Object publish(Req r) throws Fail {
        User u = me(r);
        List<String> images = new ArrayList<>();
        for (String name : p(r, "images").split(",")) if (!name.trim().isEmpty()) images.add(s.fileName(name));
        if (images.isEmpty()) throw new Fail(FAILED, "请先上传图片");
        String text = p(r, "text");
        if (text.length() > 140) throw new Fail(FAILED, "描述不能超过140个字");
        int topic = n(r, "topic"), collection = n(r, "collection"), brand = n(r, "brand"), quanzi = n(r, "quanzi");
        if (topic != 0 && s.topic(topic) == null) throw new Fail(FAILED, "话题不存在");
        if (collection != 0) {
            Collection c = s.collection(collection);
            if (c == null || c.user_id != u.id) throw new Fail(FAILED, "专辑不存在");
        }
        if (brand != 0 && s.brand(brand) == null) throw new Fail(FAILED, "品牌不存在");
        if (quanzi != 0 && !s.isMember(groupOf(quanzi), u.id)) throw new Fail(FAILED, "请先加入圈子");
        Item it = new Item();
        it.id = s.nextItemId();
        it.type = 2;
        it.user_id = u.id;
        it.content = text;
        it.images = images;
        it.topic_id = topic;
        it.collection_id = collection;
        it.brand_id = brand;
        it.quanzi_id = quanzi;
        it.created = Store.now();
        it.seq = ++s.seq;
        s.items.add(it);
        s.credit(u.id, "publish", "发布作品", 10, 5);
        return NONE;
    }

    private Object upload(Req r) throws Fail {
        me(r);
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) throw new Fail(FAILED, "请选择图片");
        String type = r.fileTypes.get("file");
        boolean png = data.length > 8 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        String name = "files/u" + (s.fileData.size() + 1) + (png || type.contains("png") ? ".png" : ".jpg");
        int w = 0, h = 0;
        if (png && data.length > 24) {
            w = ((data[16] & 0xff) << 24) | ((data[17] & 0xff) << 16) | ((data[18] & 0xff) << 8) | (data[19] & 0xff);
            h = ((data[20] & 0xff) << 24) | ((data[21] & 0xff) << 16) | ((data[22] & 0xff) << 8) | (data[23] & 0xff);
        }
        s.putFile(name, data, w, h);
        return m("filename", name, "url", s.url(name), "upload_sort", n(r, "upload_sort"));
    }

    private Object followTimeline(Req r) throws Fail {
        int viewer = viewer(r);
        int before = parseInt(p(r, "offset"));
        if (viewer != 0 && before == 0) s.markRead(viewer, "objs");
        List<Item> list = filter(s.items, i -> (before <= 0 || i.id < before) && (viewer == 0 || i.user_id == viewer
                || s.follows(viewer, 0, i.user_id) || i.topic_id != 0 && s.follows(viewer, 1, i.topic_id)));
        return timelines(slice(newest(list), 0, n(r, "limit")), viewer);
    }

    private Object goodsTimeline(Req r) throws Fail {
        int viewer = viewer(r);
        return timelines(slice(hottest(filter(s.items, i -> i.shop != null)), n(r, "offset"), n(r, "limit")), viewer);
    }

    private Object recommendTimeline(Req r) throws Fail {
        int viewer = viewer(r);
        return timelines(slice(hottest(s.items), n(r, "offset"), n(r, "limit")), viewer);
    }

    /** TblCrossForm, as the app sends it (JSON in the form query parameter). */
    static final class CrossForm {
        int sort_by, offset, limit, obj_type, brand_id, user_id, collection_id, topic_id, except_id, type_id, max_id, quanzi_id;
        String keyword;
    }

    private List<Item> crossFilter(CrossForm f) {
        String kw = f.keyword == null ? "" : f.keyword.trim();
        List<Item> list = filter(s.items, i -> (f.obj_type == 0 || i.type == f.obj_type)
                && (f.brand_id == 0 || i.brand_id == f.brand_id) && (f.user_id == 0 || i.user_id == f.user_id)
                && (f.collection_id == 0 || i.collection_id == f.collection_id) && (f.topic_id == 0 || i.topic_id == f.topic_id)
                && (f.except_id == 0 || i.id != f.except_id) && (f.type_id == 0 || i.cross_id == f.type_id)
                && (f.max_id == 0 || i.id < f.max_id) && (f.quanzi_id == 0 || i.quanzi_id == f.quanzi_id)
                && (kw.isEmpty() || (i.title != null && i.title.contains(kw)) || (i.content != null && i.content.contains(kw))));
        return f.sort_by == 1 ? hottest(list) : newest(list);
    }

    private Object crossTimeline(Req r) throws Fail {
        int viewer = viewer(r);
        CrossForm f;
        try {
            f = BackendServer.GSON.fromJson(p(r, "form"), CrossForm.class);
        } catch (RuntimeException e) {
            f = null;
        }
        if (f == null) throw new Fail(FAILED, "参数错误");
        return timelines(slice(crossFilter(f), f.offset, f.limit), viewer);
    }

    // ------------------------------------------------------------------ 品牌

    private Brand brandOf(Req r) throws Fail {
        Brand b = s.brand(n(r, "brand_id"));
        if (b == null) throw new Fail(FAILED, "品牌不存在");
        return b;
    }

    private Object brandInfo(Req r) throws Fail {
        int viewer = viewer(r);
        Brand b = brandOf(r);
        return m("brand_id", b.id, "logo", s.url(b.logo), "name", b.name, "user_id", b.user_id,
                "isUser_follow", viewer != 0 && s.follows(viewer, 0, b.user_id), "follow_count", s.followerCount(0, b.user_id),
                "news_count", count(s.items, i -> i.brand_id == b.id && i.cross_id == 1),
                "test_count", count(s.items, i -> i.brand_id == b.id && i.cross_id == 4),
                "brand_summary", b.summary, "homepage_bg", s.url(b.homepage_bg), "url", s.base + "web/brand/" + b.id,
                "official_website", b.website);
    }

    /** id is the content category (cross id, e.g. 资讯), as BrandDetailFragment sends it. */
    private Object brandContent(Req r) throws Fail {
        int viewer = viewer(r);
        Brand b = brandOf(r);
        CrossForm f = new CrossForm();
        f.brand_id = b.id;
        f.type_id = n(r, "type_id") != 0 ? n(r, "type_id") : n(r, "id");
        f.sort_by = n(r, "sort_by");
        f.obj_type = n(r, "obj_type");
        return timelines(slice(crossFilter(f), n(r, "offset"), n(r, "limit")), viewer);
    }

    // ------------------------------------------------------------------ 专辑

    private Collection collectionOf(int id) throws Fail {
        Collection c = s.collection(id);
        if (c == null) throw new Fail(FAILED, "专辑不存在");
        return c;
    }

    private Object collectionInfo(Req r) throws Fail {
        int viewer = viewer(r);
        return Collections.singletonList(collection(collectionOf(n(r, "id")), viewer));
    }

    private Object searchCollections(Req r) throws Fail {
        int viewer = viewer(r);
        int uid = n(r, "uid");
        String kw = p(r, "search");
        List<Collection> list = filter(s.collections, c -> (uid == 0 || c.user_id == uid)
                && (kw.isEmpty() || (c.title != null && c.title.contains(kw))));
        list.sort(Comparator.comparingLong((Collection c) -> c.created).thenComparingInt(c -> c.id).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Collection c : slice(list, n(r, "offset"), n(r, "limit"))) out.add(collection(c, viewer));
        return out;
    }

    private Object followedCollections(Req r) throws Fail {
        int viewer = viewer(r);
        int uid = n(r, "uid") == 0 ? viewer : n(r, "uid");
        List<Follow> fs = filter(s.follows, f -> f.user_id == uid && f.kind == 2);
        fs.sort(Comparator.comparingLong((Follow f) -> f.seq).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Follow f : page(fs, n(r, "page"), n(r, "page_size"), 1)) {
            Collection c = s.collection(f.target);
            if (c != null) out.add(collection(c, viewer));
        }
        return out;
    }

    private Object createCollection(Req r) throws Fail {
        User u = me(r);
        String title = need(r, "title", "请输入专辑名称");
        if (title.length() > 20) throw new Fail(FAILED, "专辑名称不能超过20个字");
        if (find(s.collections, c -> c.user_id == u.id && title.equals(c.title)) != null) throw new Fail(FAILED, "专辑名称已存在");
        Collection c = new Collection();
        c.id = s.nextCollectionId();
        c.user_id = u.id;
        c.title = title;
        c.description = p(r, "description");
        c.created = Store.now();
        s.collections.add(c);
        return NONE;
    }

    private Collection ownCollection(Req r, String key) throws Fail {
        User u = me(r);
        Collection c = collectionOf(n(r, key));
        if (c.user_id != u.id) throw new Fail(FAILED, "只能修改自己的专辑");
        return c;
    }

    private Object updateCollection(Req r) throws Fail {
        Collection c = ownCollection(r, "id");
        String title = need(r, "title", "请输入专辑名称");
        if (title.length() > 20) throw new Fail(FAILED, "专辑名称不能超过20个字");
        c.title = title;
        c.description = p(r, "description");
        return NONE;
    }

    private Object deleteCollection(Req r) throws Fail {
        Collection c = ownCollection(r, "collection_id");
        s.collections.remove(c);
        for (Item it : s.items) if (it.collection_id == c.id) it.collection_id = 0;
        s.follows.removeIf(f -> f.kind == 2 && f.target == c.id);
        return m("collection_id", c.id, "customer_id", c.user_id);
    }

    // ------------------------------------------------------------------ 圈子

    private Object groupList(Req r) throws Fail {
        int viewer = viewer(r);
        int uid = n(r, "uid") == 0 ? viewer : n(r, "uid");
        String kw = p(r, "keyword");
        List<Group> all = filter(s.groups, g -> kw.isEmpty() || g.name.contains(kw));
        if (n(r, "sort") == 1) {
            all.sort(Comparator.comparingInt((Group g) -> -g.members.size()));
        } else {
            all.sort(Comparator.comparingLong((Group g) -> g.created).reversed());
        }
        all.sort(Comparator.comparingInt((Group g) -> -g.recommend)); // recommended first, stable otherwise
        List<Map<String, Object>> recommend = new ArrayList<>(), join = new ArrayList<>(), own = new ArrayList<>();
        for (Group g : slice(all, n(r, "offset"), n(r, "limit"))) recommend.add(groupEntity(g, viewer));
        for (Group g : s.groups) {
            if (uid != 0 && g.user_id == uid) own.add(groupEntity(g, viewer));
            else if (uid != 0 && g.members.contains(uid)) join.add(groupEntity(g, viewer));
        }
        return m("recommend", recommend, "join", join, "own", own);
    }

    private Object groupDetail(Req r) throws Fail {
        int viewer = viewer(r);
        return groupEntity(groupOf(n(r, "id")), viewer);
    }

    private Object groupMembers(Req r) throws Fail {
        int viewer = viewer(r);
        Group g = groupOf(n(r, "id"));
        List<Map<String, Object>> members = new ArrayList<>();
        for (Integer id : slice(g.members, n(r, "offset"), n(r, "limit"))) {
            User u = s.user(id);
            if (u != null) members.add(userBrief(u, viewer));
        }
        User owner = s.user(g.user_id);
        return m("own", owner == null ? null : userBrief(owner, viewer), "item", members);
    }

    private Notice pendingRequest(Group g, int applicant) {
        return find(s.notices, x -> x.quanzi_id == g.id && x.type == 1 && x.join_state == 0 && x.about_user == applicant);
    }

    /** Joins (open group), asks to join (owner approves), or quits when already a member. */
    private Object applyOrQuit(Req r) throws Fail {
        User u = me(r);
        Group g = groupOf(n(r, "id"));
        if (g.user_id == u.id) throw new Fail(FAILED, "圈主不能退出自己的圈子");
        if (g.members.contains(u.id)) {
            g.members.remove(Integer.valueOf(u.id));
            s.notice(g.user_id, 4, u.id, g, "退出圈子", u.nick + " 退出了" + g.name, 1);
            return NONE;
        }
        if (g.open_flag == 0) {
            g.members.add(u.id);
            s.notice(g.user_id, 2, u.id, g, "加入圈子", u.nick + " 加入了" + g.name, 1);
            return NONE;
        }
        if (pendingRequest(g, u.id) != null) throw new Fail(FAILED, "已申请，请等待圈主审核");
        String explain = p(r, "apply_explain");
        s.notice(g.user_id, 1, u.id, g, "申请加入", explain.isEmpty() ? u.nick + " 申请加入" + g.name : explain, 0);
        return NONE;
    }

    /** The owner agrees to a join request from uid, or removes member uid. */
    private Object agreeOrRemove(Req r) throws Fail {
        User u = me(r);
        Group g = groupOf(n(r, "id"));
        if (g.user_id != u.id) throw new Fail(FAILED, "只有圈主可以操作");
        int uid = n(r, "uid");
        Notice pending = pendingRequest(g, uid);
        if (pending != null) {
            for (Notice x : s.notices) if (x.quanzi_id == g.id && x.type == 1 && x.about_user == uid) x.join_state = 1;
            if (!g.members.contains(uid)) g.members.add(uid);
            s.notice(uid, 2, u.id, g, "加入圈子", "你已加入" + g.name, 1);
            return NONE;
        }
        if (!g.members.contains(uid)) throw new Fail(FAILED, "该用户不在圈子中");
        g.members.remove(Integer.valueOf(uid));
        String explain = p(r, "explain");
        s.notice(uid, 3, u.id, g, "移出圈子", explain.isEmpty() ? "你已被移出" + g.name : explain, 1);
        return NONE;
    }

    /** id 0 creates a group, otherwise the owner edits it. */
    private Object saveGroup(Req r) throws Fail {
        User u = me(r);
        int id = n(r, "id");
        String name = need(r, "name", "请输入圈子名称");
        if (name.length() > 20) throw new Fail(FAILED, "圈子名称不能超过20个字");
        if (find(s.groups, x -> x.id != id && name.equals(x.name)) != null) throw new Fail(FAILED, "圈子名称已存在");
        Group g;
        if (id == 0) {
            g = new Group();
            g.id = s.nextGroupId();
            g.user_id = u.id;
            g.created = Store.now();
            s.groups.add(g);
        } else {
            g = groupOf(id);
            if (g.user_id != u.id) throw new Fail(FAILED, "只有圈主可以修改");
        }
        g.name = name;
        g.describe = p(r, "describe");
        if (!p(r, "banner").isEmpty()) g.banner = s.fileName(p(r, "banner"));
        if (!p(r, "logo").isEmpty()) g.logo = s.fileName(p(r, "logo"));
        g.open_flag = n(r, "open_flag") == 0 ? 0 : 1;
        return NONE;
    }

    /** The owner takes an item out of the group and tells its author. */
    private Object removeGroupContent(Req r) throws Fail {
        User u = me(r);
        Group g = groupOf(n(r, "id"));
        if (g.user_id != u.id) throw new Fail(FAILED, "只有圈主可以操作");
        Item it = itemOf(n(r, "detail_id"));
        if (it.quanzi_id != g.id) throw new Fail(FAILED, "内容不在该圈子中");
        it.quanzi_id = 0;
        String explain = p(r, "explain");
        if (it.user_id != u.id) {
            s.notice(it.user_id, 5, u.id, g, "内容被移出圈子", explain.isEmpty() ? "你的内容已被移出" + g.name : explain, 1);
        }
        return NONE;
    }

    private Object notices(Req r) throws Fail {
        int me = me(r).id;
        s.markRead(me, "notice");
        List<Notice> list = filter(s.notices, x -> x.user_id == me);
        list.sort(Comparator.comparingLong((Notice x) -> x.seq).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Notice x : slice(list, n(r, "offset"), n(r, "limit"))) {
            User about = s.user(x.about_user);
            Group g = s.group(x.quanzi_id);
            out.add(m("id", x.id, "image", about == null ? null : s.url(about.image), "title", x.title, "message", x.message,
                    "type", x.type, "about_user", x.about_user, "created_at_format", fmt(x.created, "yyyy-MM-dd HH:mm"),
                    "quanzi_id", x.quanzi_id, "join_state", x.join_state, "quanzi_name", g == null ? null : g.name));
        }
        return out;
    }

    // ------------------------------------------------------------------ 票券, 金币/经验

    /** offset counts pages from 0 (BillListActivity pages from 0). */
    private Object bills(Req r) throws Fail {
        int me = me(r).id;
        List<Bill> list = filter(s.bills, b -> b.user_id == me);
        list.sort(Comparator.comparingInt((Bill b) -> b.id).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Bill b : page(list, n(r, "offset"), n(r, "limit"), 0)) {
            out.add(m("id", b.id, "ticket_id", b.ticket_id, "status", b.status, "ticket_title", b.ticket_title,
                    "ticket_time", b.ticket_time, "ticket_address", b.ticket_address, "ticket_notice", b.ticket_notice,
                    "qrcode", s.base + "web/ticket/" + b.id, "create_date", b.create_date));
        }
        return out;
    }

    /** Exp (type 1) or gold (type 2) records grouped by day, newest day first. */
    private Object creditList(Req r) throws Fail {
        int me = me(r).id;
        int uid = n(r, "uid") == 0 ? me : n(r, "uid");
        boolean gold = n(r, "type") == 2;
        List<Credit> list = filter(s.credits, c -> c.user_id == uid && (gold ? c.gold != 0 : c.exp != 0));
        list.sort(Comparator.comparingLong((Credit c) -> c.created).reversed());
        Map<String, List<Credit>> days = new LinkedHashMap<>();
        for (Credit c : list) days.computeIfAbsent(fmt(c.created, "yyyy-MM-dd"), k -> new ArrayList<>()).add(c);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, List<Credit>> day : days.entrySet()) {
            Map<String, Map<String, Object>> events = new LinkedHashMap<>();
            int exp = 0, coins = 0;
            for (Credit c : day.getValue()) {
                Map<String, Object> e = events.get(c.event_name);
                if (e == null) {
                    e = m("event_name", c.event_name, "name", c.name, "times", 0, "exp", 0, "gold", 0);
                    events.put(c.event_name, e);
                }
                e.put("times", (Integer) e.get("times") + 1);
                e.put("exp", (Integer) e.get("exp") + c.exp);
                // The app shows count_gold and gold in both lists: for the exp list they carry the exp.
                e.put("gold", (Integer) e.get("gold") + (gold ? c.gold : c.exp));
                exp += c.exp;
                coins += gold ? c.gold : c.exp;
            }
            items.add(m("count_exp", exp, "count_gold", coins, "create_at", (int) day.getValue().get(0).created,
                    "date", day.getKey(), "events", new ArrayList<>(events.values())));
        }
        List<Map<String, Object>> pageItems = slice(items, n(r, "offset"), n(r, "limit"));
        return m("offset", Math.max(0, n(r, "offset")) + pageItems.size(), "items", pageItems);
    }

    // ------------------------------------------------------------------ files and share pages

    private Res file(String name) {
        byte[] data = s.fileData.get(name);
        if (data == null) return BackendServer.json(404, envelope(404, "文件不存在", null, false));
        return new Res(200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
    }

    /** The share links (url fields): a plain page with the object's name and text; a ticket's qrcode: its QR picture. */
    private Res web(Req r) {
        String[] parts = r.path.split("/");
        String kind = parts.length > 2 ? parts[2] : "";
        int id = parts.length > 3 ? parseInt(parts[3].replaceAll("\\D", "")) : parseInt(p(r, "uid"));
        String title = null, text = "";
        if ("user".equals(kind) || "qrcode".equals(kind)) {
            User u = s.user(id);
            if (u != null) { title = u.nick; text = u.summary; }
        } else if ("post".equals(kind) || "album".equals(kind)) {
            Item it = s.item(id);
            if (it != null) { title = itemTitle(it); text = it.content; }
        } else if ("topic".equals(kind)) {
            Topic t = s.topic(id);
            if (t != null) { title = t.name; text = t.activity; }
        } else if ("group".equals(kind)) {
            Group g = s.group(id);
            if (g != null) { title = g.name; text = g.describe; }
        } else if ("brand".equals(kind)) {
            Brand b = s.brand(id);
            if (b != null) { title = b.name; text = b.summary; }
        } else if ("ticket".equals(kind)) {
            // A ticket's qrcode address: the picture shown at the gate, a QR code of the ticket's code.
            Bill b = find(s.bills, x -> x.id == id);
            if (b != null) return qrPng("ticket:" + b.ticket_id + ":" + b.id);
        }
        if (title == null) return new Res(404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title)
                + "</h3><p>" + esc(text) + "</p></body></html>";
        return new Res(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A QR code of the text as a PNG: zxing draws the modules, ImageIO writes the picture. */
    private static Res qrPng(String text) {
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage picture = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < code.getWidth(); x++) for (int y = 0; y < code.getHeight(); y++) picture.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", out);
            return new Res(200, "image/png", out.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
