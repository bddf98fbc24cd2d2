/*
 * Stand-in for the app's server (data side): everything the app's server would keep, held in
 * memory, and the operations that the HTTP paths of OneServer run on it. Nothing is persisted;
 * a new OneStore starts empty. Public methods are the test API (read what is stored, set a user
 * paid, add server-side content); package-private ones serve OneServer's paths.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.ToLongFunction;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OneStore {

    static final Logger LOG = Logger.getLogger("server.OneServer");

    /** Post and part review states, as the app's post lists show them (tabs 1, 2, 3). */
    public static final int STATUS_REVIEW = 1;
    public static final int STATUS_PUBLISHED = 2;
    public static final int STATUS_REJECTED = 3;

    /** Error codes the app reacts to (see the HttpErr handlers). */
    static final int NO_VIP = 403;
    static final int NOT_SIGNED_IN = 401;
    static final int NOT_FOUND = 404;

    // ---- stored records (public fields: tests read them) ----

    public static final class User {
        public int id;
        public String username;
        public String password;
        public String nickName;
        public String avatar;
        public String phone;
        public String wechatId;
        /** VIP expiry, epoch ms; 0 = never paid. Only {@link #setPaid} changes it. */
        public long vipUntil;
        public int points;
        public int adRewards;
        public String inviteCode;
        public int invitedBy;
        public long invitedAt;
        public boolean newYearPicked;
        public long createTime;
        public final Set<Integer> usedSongs = new LinkedHashSet<>();
    }

    public static final class Plugin {
        public int id;
        public int userId;
        public String title;
        public String content;
        public String cover;
        public int active;
        public long sort;
        /** While active: when its paid time runs out, epoch ms (0 = not active). */
        public long endTime;
    }

    public static final class Rule {
        public int id;
        public int pluginId;
        public int userId;
        public String title;
        public String config;
        public String ruleDesc;
        public String color;
        public int active = 1;
        public long sort;
    }

    /** A plugin shared to the cloud: a copy of the plugin and its rules at posting time. */
    public static final class PluginPost {
        public int id;
        public int userId;
        public int pluginId;
        public String title;
        public String content;
        public String cover;
        public String background;
        public String remark;
        public int version = 1;
        public int v2;
        public int tagId;
        public int point;
        public int downCount;
        public int status;
        public long updateTime;
        public final List<Rule> rules = new ArrayList<>();
    }

    public static final class Part {
        public int id;
        public int userId;
        public int type;
        public String name;
        public String data;
        public String cover;
        public int width;
        public int height;
        public int p;
        public final Set<Integer> tagIds = new LinkedHashSet<>();
        public int status;
        public String remark;
        public int uses;
        public int looks;
        public long createTime;
    }

    public static final class Tag {
        public int id;
        public int type;
        public String name;
    }

    public static final class Sound {
        public int id;
        public String name;
        public String url;
        public int sort;
        public int vip;
    }

    public static final class Lyric {
        public String song;
        public String artists;
        public String lrc;
    }

    public static final class Coin {
        public int id;
        public int userId;
        public int type;
        public String remark;
        public int p;
        public long createTime;
    }

    public static final class Sms {
        public String phone;
        public int type;
        public String code;
        public long sentAt;
        public boolean verified;
    }

    public static final class Feedback {
        public int userId;
        public String client;
        public String contact;
        public String feedback;
        public int type;
        public long time;
    }

    public static final class Hook {
        public String method;
        public String path;
        public String body;
    }

    /** Coin kinds of {@link Coin#type}. */
    public static final int COIN_INVITE = 1;
    public static final int COIN_AD = 2;
    public static final int COIN_NEW_YEAR = 3;
    public static final int COIN_OPEN_PLUGIN = 4;
    public static final int COIN_BUY = 5;
    public static final int COIN_SALE = 6;
    public static final int COIN_SET = 7;

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    private final List<User> users = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Rule> rules = new ArrayList<>();
    private final List<PluginPost> pluginPosts = new ArrayList<>();
    private final List<Part> parts = new ArrayList<>();
    private final List<Tag> tags = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private final List<Lyric> lyrics = new ArrayList<>();
    private final List<Coin> coins = new ArrayList<>();
    private final List<Sms> smsLog = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<String> mqttLog = new ArrayList<>();
    private final List<Hook> hooks = new ArrayList<>();
    private final Map<String, String> lookups = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private JsonObject payInfo = defaultPayInfo();
    private boolean reviewPosts;

    /** An error the app sees as BaseResp.code (and HttpErr.getCode()). */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static ApiError err(int code, String msg) {
        return new ApiError(code, msg);
    }

    private int id() {
        return nextId++;
    }

    static String time(long millis) {
        return millis <= 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    // =====================================================================================
    // Test API
    // =====================================================================================

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public synchronized User user(String username) {
        for (User u : users) {
            if (username.equals(u.username)) return u;
        }
        return null;
    }

    public synchronized User userById(int id) {
        for (User u : users) {
            if (u.id == id) return u;
        }
        return null;
    }

    /** The user a token the app sends stands for, or null. */
    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** Makes a user VIP until the given time (epoch ms); 0 takes VIP away. */
    public synchronized void setPaid(int userId, long vipUntil) {
        User u = userById(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        u.vipUntil = vipUntil;
    }

    public synchronized List<Plugin> plugins(int userId) {
        List<Plugin> list = new ArrayList<>();
        for (Plugin p : plugins) {
            if (p.userId == userId) list.add(p);
        }
        list.sort(Comparator.comparingLong((Plugin p) -> p.sort).thenComparingInt(p -> p.id));
        return list;
    }

    public synchronized List<Rule> rules(int pluginId) {
        List<Rule> list = new ArrayList<>();
        for (Rule r : rules) {
            if (r.pluginId == pluginId) list.add(r);
        }
        list.sort(Comparator.comparingLong((Rule r) -> r.sort).thenComparingInt(r -> r.id));
        return list;
    }

    public synchronized List<PluginPost> pluginPosts() {
        return new ArrayList<>(pluginPosts);
    }

    public synchronized List<Part> parts() {
        return new ArrayList<>(parts);
    }

    public synchronized List<Coin> coins(int userId) {
        List<Coin> list = new ArrayList<>();
        for (Coin c : coins) {
            if (c.userId == userId) list.add(c);
        }
        return list;
    }

    /** The last SMS code sent to a phone (the server logs it instead of sending it), or null. */
    public synchronized String lastSmsCode(String phone) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            if (smsLog.get(i).phone.equals(phone)) return smsLog.get(i).code;
        }
        return null;
    }

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<String> mqttMessages() {
        return new ArrayList<>(mqttLog);
    }

    /** Requests received under /hook/ (a webhook target on this server). */
    public synchronized List<Hook> hooks() {
        return new ArrayList<>(hooks);
    }

    public synchronized String lookup(String code) {
        return lookups.get(code);
    }

    public synchronized void putLookup(String code, String content) {
        lookups.put(code, content);
    }

    public synchronized int addTag(int type, String name) {
        Tag t = new Tag();
        t.id = id();
        t.type = type;
        t.name = name;
        tags.add(t);
        return t.id;
    }

    public synchronized int addSound(String name, String url, int vip) {
        Sound s = new Sound();
        s.id = id();
        s.name = name;
        s.url = url;
        s.vip = vip;
        s.sort = sounds.size();
        sounds.add(s);
        return s.id;
    }

    /** Adds lyrics in LRC form ("[mm:ss.xx]line" per line) for a song. */
    public synchronized void addLyric(String song, String artists, String lrc) {
        Lyric l = new Lyric();
        l.song = song;
        l.artists = artists;
        l.lrc = lrc;
        lyrics.add(l);
    }

    /** A file served under the given path, e.g. ComRepo's "/download/android-auto.apk". */
    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    public synchronized void setPoints(int userId, int points) {
        User u = userById(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        addCoin(u, COIN_SET, "set by the server", points - u.points);
    }

    /**
     * What the ad network's server-side verification would report after a rewarded video: one
     * more ad reward for the user, worth one point.
     */
    public synchronized void grantAdReward(int userId) {
        User u = userById(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        u.adRewards++;
        addCoin(u, COIN_AD, "ad reward", 1);
    }

    /** When on, new posts wait in review (status 1) until {@link #setPostStatus}; off by default. */
    public synchronized void setReviewPosts(boolean review) {
        this.reviewPosts = review;
    }

    /** Reviews a plugin post or a part post (ids are unique across both). */
    public synchronized void setPostStatus(int postId, int status, String remark) {
        for (PluginPost p : pluginPosts) {
            if (p.id == postId) {
                p.status = status;
                p.remark = remark;
                p.updateTime = System.currentTimeMillis();
                return;
            }
        }
        for (Part p : parts) {
            if (p.id == postId) {
                p.status = status;
                p.remark = remark;
                return;
            }
        }
        throw new IllegalArgumentException("no post " + postId);
    }

    public synchronized void setTag(int pluginPostId, int tagId) {
        for (PluginPost p : pluginPosts) {
            if (p.id == pluginPostId) p.tagId = tagId;
        }
    }

    public synchronized void setPayInfo(JsonObject info) {
        this.payInfo = info;
    }

    private static JsonObject defaultPayInfo() {
        JsonObject o = new JsonObject();
        // 2 = neither payment way is offered: this server takes no payments.
        o.addProperty("aliType", 2);
        o.addProperty("wxType", 2);
        o.addProperty("firstName", "1 month");
        o.addProperty("secondName", "3 months");
        o.addProperty("thirdName", "12 months");
        o.addProperty("firstContent", "VIP for 30 days");
        o.addProperty("secondContent", "VIP for 90 days");
        o.addProperty("thirdContent", "VIP for 365 days");
        o.addProperty("firstPrice", "6");
        o.addProperty("secondPrice", "15");
        o.addProperty("thirdPrice", "40");
        o.addProperty("payContent", "Payments are not available on this server.");
        return o;
    }

    // =====================================================================================
    // Accounts (/oauth, /common, /user, /new/user)
    // =====================================================================================

    synchronized User requireUser(String token) {
        User u = userByToken(token);
        if (u == null) throw err(NOT_SIGNED_IN, "not signed in");
        return u;
    }

    boolean isVip(User u) {
        return u.vipUntil > System.currentTimeMillis();
    }

    private User newUser(String username, String password) {
        User u = new User();
        u.id = id();
        u.username = username;
        u.password = password;
        u.nickName = username;
        u.createTime = System.currentTimeMillis();
        do {
            u.inviteCode = Integer.toString(100000 + random.nextInt(900000));
        } while (userByInviteCode(u.inviteCode) != null);
        users.add(u);
        return u;
    }

    private User userByInviteCode(String code) {
        for (User u : users) {
            if (u.inviteCode.equals(code)) return u;
        }
        return null;
    }

    private User userByPhone(String phone) {
        for (User u : users) {
            if (phone != null && phone.equals(u.phone)) return u;
        }
        return null;
    }

    synchronized boolean register(Map<String, String> form) {
        String username = form.get("username");
        String password = form.get("password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw err(400, "username and password are required");
        }
        if (user(username) != null) throw err(2003, "account already registered");
        newUser(username, password);
        return true;
    }

    /**
     * grant_type "password": username + password; "sms": username is the phone, password the SMS
     * code (a new phone gets a new account); "wechat": otherId is the WeChat id (a new id gets a
     * new account).
     */
    synchronized Map<String, Object> login(Map<String, String> form) {
        String grant = form.getOrDefault("grant_type", "password");
        String username = form.get("username");
        String password = form.get("password");
        User u;
        switch (grant) {
            case "sms":
                if (!checkSms(username, password, -1)) throw err(2007, "wrong code");
                u = userByPhone(username);
                if (u == null) {
                    u = newUser(username, UUID.randomUUID().toString());
                    u.phone = username;
                }
                break;
            case "wechat":
                String otherId = form.get("otherId");
                if (otherId == null || otherId.isEmpty()) throw err(400, "otherId is required");
                u = null;
                for (User x : users) {
                    if (otherId.equals(x.wechatId)) u = x;
                }
                if (u == null) {
                    u = newUser("wx" + otherId, UUID.randomUUID().toString());
                    u.wechatId = otherId;
                }
                break;
            default:
                u = username == null ? null : user(username);
                if (u == null) u = userByPhone(username);
                if (u == null || !u.password.equals(password)) throw err(NOT_SIGNED_IN, "wrong account or password");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.id);
        return userDto(u, token);
    }

    private Map<String, Object> userDto(User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("username", u.username);
        m.put("nickName", u.nickName);
        m.put("avatar", u.avatar);
        m.put("phone", u.phone);
        m.put("token", token);
        m.put("vipTime", u.vipUntil);
        return m;
    }

    synchronized void logout(String token) {
        tokens.remove(token);
    }

    /**
     * Writes the code to the server's log instead of sending an SMS. 202: a code was sent to this
     * phone less than a minute ago; 203: ten codes today already; 204 (type 3, password reset):
     * no account has this phone.
     */
    synchronized boolean sendSms(String phone, int type) {
        if (phone == null || phone.isEmpty()) throw err(400, "phone is required");
        long now = System.currentTimeMillis();
        int today = 0;
        for (Sms s : smsLog) {
            if (!s.phone.equals(phone)) continue;
            if (now - s.sentAt < 60_000L) throw err(202, "a code was sent less than a minute ago");
            if (now - s.sentAt < 86_400_000L) today++;
        }
        if (today >= 10) throw err(203, "too many codes today");
        if (type == 3 && userByPhone(phone) == null) throw err(204, "phone number not bound");
        Sms s = new Sms();
        s.phone = phone;
        s.type = type;
        s.code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        s.sentAt = now;
        smsLog.add(s);
        LOG.info("SMS code for " + phone + " (type " + type + "): " + s.code);
        return true;
    }

    /** Checks (and marks verified) the latest code sent to phone within 10 minutes; type -1: any. */
    private boolean checkSms(String phone, String code, int type) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            Sms s = smsLog.get(i);
            if (!s.phone.equals(phone) || (type >= 0 && s.type != type)) continue;
            if (System.currentTimeMillis() - s.sentAt > 600_000L || !s.code.equals(code)) return false;
            s.verified = true;
            return true;
        }
        return false;
    }

    synchronized boolean verifySms(String phone, String code, int type) {
        if (!checkSms(phone, code, type)) throw err(303, "wrong code");
        return true;
    }

    /** Needs a code verified for the phone (verifySmsCode) in the last 10 minutes. */
    synchronized String resetPassword(Map<String, String> form) {
        String phone = form.get("phone");
        String password = form.get("password");
        if (password == null || password.isEmpty()) throw err(400, "password is required");
        boolean verified = false;
        for (Sms s : smsLog) {
            if (s.phone.equals(phone) && s.verified && System.currentTimeMillis() - s.sentAt < 600_000L) verified = true;
        }
        if (!verified) throw err(201, "phone not verified");
        User u = userByPhone(phone);
        if (u == null) throw err(202, "no account has this phone");
        u.password = password;
        return "ok";
    }

    /** 201: another account has this phone; 2007: wrong code. */
    synchronized boolean bindPhone(User u, String phone, String code) {
        User other = userByPhone(phone);
        if (other != null && other != u) throw err(201, "phone number already bound");
        if (!checkSms(phone, code, -1)) throw err(2007, "wrong code");
        u.phone = phone;
        return true;
    }

    synchronized void updateUser(User u, JsonObject body) {
        if (body.has("nickName") && !body.get("nickName").isJsonNull()) u.nickName = body.get("nickName").getAsString();
        if (body.has("avatar") && !body.get("avatar").isJsonNull()) u.avatar = body.get("avatar").getAsString();
    }

    synchronized void setAvatar(User u, String url) {
        u.avatar = url;
    }

    synchronized void unbindWeChat(User u) {
        u.wechatId = null;
    }

    /** Removes the account and everything it owns. */
    synchronized void deleteUser(User u) {
        users.remove(u);
        tokens.values().removeIf(id -> id == u.id);
        plugins.removeIf(p -> p.userId == u.id);
        rules.removeIf(r -> r.userId == u.id);
        pluginPosts.removeIf(p -> p.userId == u.id);
        parts.removeIf(p -> p.userId == u.id);
        coins.removeIf(c -> c.userId == u.id);
    }

    synchronized void addFeedback(User u, JsonObject body) {
        Feedback f = new Feedback();
        f.userId = u == null ? 0 : u.id;
        f.client = OneServer.str(body, "client");
        f.contact = OneServer.str(body, "contact");
        f.feedback = OneServer.str(body, "feedback");
        f.type = OneServer.num(body, "type");
        f.time = System.currentTimeMillis();
        feedbacks.add(f);
    }

    synchronized void mqtt(String body) {
        mqttLog.add(body);
    }

    synchronized void hook(String method, String path, String body) {
        Hook h = new Hook();
        h.method = method;
        h.path = path;
        h.body = body;
        hooks.add(h);
    }

    synchronized Map<String, Object> lookupDto(String code) {
        String content = lookups.get(code);
        if (content == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("content", content);
        return m;
    }

    synchronized JsonObject payInfo() {
        return payInfo;
    }

    // =====================================================================================
    // Coins (/user/point)
    // =====================================================================================

    private void addCoin(User u, int type, String remark, int p) {
        u.points += p;
        Coin c = new Coin();
        c.id = id();
        c.userId = u.id;
        c.type = type;
        c.remark = remark;
        c.p = p;
        c.createTime = System.currentTimeMillis();
        coins.add(c);
    }

    /** One value of the "one_coin_rule" lookup (JSON), or its default as CoinRuleDto has it. */
    private int coinRule(String field, int def) {
        String json = lookups.get("one_coin_rule");
        if (json == null) return def;
        try {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            return o.has(field) ? o.get(field).getAsInt() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    /**
     * Whether a user without VIP may spend cost points: the balance may fall as low as the coin
     * rule's "firstGear" (default -30), no lower.
     */
    private boolean canSpend(User u, int cost) {
        return u.points - cost >= coinRule("firstGear", -30);
    }

    synchronized List<Map<String, Object>> coinList(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Coin> own = coins(u.id);
        Collections.reverse(own);
        for (Coin c : own) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("userId", c.userId);
            m.put("type", c.type);
            m.put("remark", c.remark);
            m.put("createTime", time(c.createTime));
            m.put("p", c.p);
            list.add(m);
        }
        return list;
    }

    /** The new-year lucky draw: once per user, 1 to 100 points; later calls give 0. */
    synchronized int newYearLuck(User u) {
        if (u.newYearPicked) return 0;
        u.newYearPicked = true;
        int p = 1 + random.nextInt(100);
        addCoin(u, COIN_NEW_YEAR, "new year lucky draw", p);
        return p;
    }

    private List<Map<String, Object>> rank(ToLongFunction<User> amount) {
        List<User> ranked = new ArrayList<>();
        for (User u : users) {
            if (amount.applyAsLong(u) > 0) ranked.add(u);
        }
        ranked.sort(Comparator.comparingLong(amount).reversed().thenComparingInt(u -> u.id));
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : ranked) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("avatar", u.avatar);
            m.put("nickName", u.nickName);
            m.put("amount", amount.applyAsLong(u));
            list.add(m);
            if (list.size() == 50) break;
        }
        return list;
    }

    synchronized List<Map<String, Object>> pointRank() {
        return rank(u -> u.points);
    }

    synchronized List<Map<String, Object>> adRank() {
        return rank(u -> u.adRewards);
    }

    synchronized List<Map<String, Object>> inviteRank() {
        return rank(u -> invitees(u).size());
    }

    /** Authors by downloads of their published plugins. */
    synchronized List<Map<String, Object>> cloudPluginRank() {
        return rank(u -> {
            long n = 0;
            for (PluginPost p : pluginPosts) {
                if (p.userId == u.id && p.status == STATUS_PUBLISHED) n += p.downCount;
            }
            return n;
        });
    }

    /** Authors by uses of their published parts. */
    synchronized List<Map<String, Object>> partRank() {
        return rank(u -> {
            long n = 0;
            for (Part p : parts) {
                if (p.userId == u.id && p.status == STATUS_PUBLISHED) n += p.uses;
            }
            return n;
        });
    }

    // =====================================================================================
    // Invites (/user/invite)
    // =====================================================================================

    private List<User> invitees(User u) {
        List<User> list = new ArrayList<>();
        for (User x : users) {
            if (x.invitedBy == u.id) list.add(x);
        }
        return list;
    }

    synchronized Map<String, Object> inviteInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", u.inviteCode);
        m.put("desc", "My invite code: " + u.inviteCode);
        return m;
    }

    synchronized int inviteCount(User u) {
        return invitees(u).size();
    }

    synchronized List<Map<String, Object>> inviteUsers(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (User x : invitees(u)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nickName", x.nickName);
            m.put("avatar", x.avatar);
            m.put("createTime", time(x.invitedAt));
            list.add(m);
        }
        return list;
    }

    /** The inviter earns the coin rule's "invite" points. 404: no such code; 202: already invited. */
    synchronized boolean receiveInvite(User u, String code) {
        User inviter = code == null ? null : userByInviteCode(code.trim());
        if (inviter == null || inviter == u) throw err(NOT_FOUND, "no such invite code");
        if (u.invitedBy != 0) throw err(202, "already invited");
        u.invitedBy = inviter.id;
        u.invitedAt = System.currentTimeMillis();
        addCoin(inviter, COIN_INVITE, "invited " + u.nickName, coinRule("invite", 30));
        return true;
    }

    synchronized boolean isInvited(User u) {
        return u.invitedBy != 0;
    }

    // =====================================================================================
    // Plugins (/one/plugin)
    // =====================================================================================

    private Plugin ownPlugin(User u, int id) {
        for (Plugin p : plugins) {
            if (p.id == id && p.userId == u.id) return p;
        }
        throw err(NOT_FOUND, "no such plugin");
    }

    /** Sorts start at 1: the app's drag handlers send a sort only when it is positive. */
    private long nextSort(List<Long> sorts) {
        long max = 0;
        for (long s : sorts) max = Math.max(max, s);
        return max + 1;
    }

    /** 403 when a user without VIP already has the coin rule's "addPlugin" plugins (default 3). */
    synchronized boolean createPlugin(User u, JsonObject vo) {
        List<Plugin> own = plugins(u.id);
        if (!isVip(u) && own.size() >= coinRule("addPlugin", 3)) throw err(NO_VIP, "plugin limit reached, VIP needed");
        Plugin p = new Plugin();
        p.id = id();
        p.userId = u.id;
        p.title = OneServer.str(vo, "title");
        p.content = OneServer.str(vo, "content") == null ? "" : OneServer.str(vo, "content");
        p.cover = OneServer.str(vo, "avatar");
        List<Long> sorts = new ArrayList<>();
        for (Plugin x : own) sorts.add(x.sort);
        p.sort = nextSort(sorts);
        plugins.add(p);
        return true;
    }

    synchronized boolean editPlugin(User u, JsonObject vo) {
        Plugin p = ownPlugin(u, OneServer.num(vo, "id"));
        if (vo.has("title")) p.title = OneServer.str(vo, "title");
        if (vo.has("content")) p.content = OneServer.str(vo, "content");
        if (vo.has("avatar")) p.cover = OneServer.str(vo, "avatar");
        return true;
    }

    synchronized boolean deletePlugin(User u, JsonObject vo) {
        Plugin p = ownPlugin(u, OneServer.num(vo, "id"));
        plugins.remove(p);
        rules.removeIf(r -> r.pluginId == p.id);
        return true;
    }

    /**
     * Switching on with VIP runs the plugin until the VIP ends. Without VIP it costs the coin
     * rule's "eachRule" points per rule and runs for one day; 403 when the balance would fall
     * below "firstGear".
     */
    synchronized boolean togglePlugin(User u, JsonObject vo) {
        Plugin p = ownPlugin(u, OneServer.num(vo, "id"));
        if (OneServer.num(vo, "active") == 1) {
            long now = System.currentTimeMillis();
            if (isVip(u)) {
                p.endTime = u.vipUntil;
            } else {
                int cost = rules(p.id).size() * coinRule("eachRule", 3);
                if (!canSpend(u, cost)) throw err(NO_VIP, "not enough points, VIP needed");
                if (cost > 0) addCoin(u, COIN_OPEN_PLUGIN, "switched on " + p.title, -cost);
                p.endTime = now + 86_400_000L;
            }
            p.active = 1;
        } else {
            p.active = 0;
            p.endTime = 0;
        }
        return true;
    }

    private boolean running(Plugin p) {
        return p.active == 1 && p.endTime > System.currentTimeMillis();
    }

    /** Moves one item to sortValue and shifts the items at or after it down by one. */
    private static <T> void insertAt(List<T> list, T moved, long sortValue, java.util.function.ToLongFunction<T> get,
                                     java.util.function.ObjLongConsumer<T> set) {
        long target = Math.max(1, sortValue);
        for (T x : list) {
            if (x != moved && get.applyAsLong(x) >= target) set.accept(x, get.applyAsLong(x) + 1);
        }
        set.accept(moved, target);
    }

    synchronized boolean sortPlugin(User u, JsonObject vo) {
        Plugin p = ownPlugin(u, OneServer.num(vo, "pluginId"));
        insertAt(plugins(u.id), p, vo.get("sort").getAsLong(), x -> x.sort, (x, s) -> x.sort = s);
        return true;
    }

    synchronized List<Map<String, Object>> myPlugins(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Plugin p : plugins(u.id)) {
            if (p.active == 1 && !running(p)) {
                // paid time is over: the plugin is off again
                p.active = 0;
                p.endTime = 0;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("title", p.title);
            m.put("content", p.content);
            m.put("cover", p.cover);
            m.put("active", p.active);
            m.put("sort", p.sort);
            // The app reads endTime as a date on every row: a plugin that is off has run out by now.
            m.put("endTime", time(p.active == 1 ? p.endTime : System.currentTimeMillis()));
            list.add(m);
        }
        return list;
    }

    /** Shares a plugin: its title, content, cover and rules as they are now, priced at "point". */
    synchronized boolean postPlugin(User u, JsonObject vo) {
        Plugin p = ownPlugin(u, OneServer.num(vo, "pluginId"));
        PluginPost post = new PluginPost();
        post.id = id();
        post.userId = u.id;
        post.pluginId = p.id;
        post.title = p.title;
        post.content = p.content;
        post.cover = p.cover;
        post.point = Math.max(0, OneServer.num(vo, "point"));
        post.status = reviewPosts ? STATUS_REVIEW : STATUS_PUBLISHED;
        post.updateTime = System.currentTimeMillis();
        for (Rule r : rules(p.id)) post.rules.add(copy(r));
        pluginPosts.add(post);
        return true;
    }

    private static Rule copy(Rule r) {
        Rule c = new Rule();
        c.title = r.title;
        c.config = r.config;
        c.ruleDesc = r.ruleDesc;
        c.color = r.color;
        c.active = r.active;
        c.sort = r.sort;
        return c;
    }

    synchronized boolean deletePostPlugin(User u, int postId) {
        return pluginPosts.removeIf(p -> p.id == postId && p.userId == u.id) || fail(NOT_FOUND, "no such post");
    }

    private static boolean fail(int code, String msg) {
        throw err(code, msg);
    }

    private Map<String, Object> cloudDto(PluginPost p) {
        User author = userById(p.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("v2", p.v2);
        m.put("ruleCount", p.rules.size());
        m.put("version", p.version);
        m.put("title", p.title);
        m.put("background", p.background);
        m.put("content", p.content);
        m.put("remark", p.remark);
        m.put("updateTime", time(p.updateTime));
        m.put("cover", p.cover);
        m.put("downCount", p.downCount);
        m.put("p", p.point);
        m.put("avatar", author == null ? null : author.avatar);
        m.put("nickname", author == null ? null : author.nickName);
        return m;
    }

    /** Published plugins, newest first; tagId > 0 keeps that tag's only. */
    synchronized List<Map<String, Object>> cloudPlugins(int tagId) {
        List<PluginPost> list = new ArrayList<>();
        for (PluginPost p : pluginPosts) {
            if (p.status == STATUS_PUBLISHED && (tagId <= 0 || p.tagId == tagId)) list.add(p);
        }
        list.sort(Comparator.comparingLong((PluginPost p) -> p.updateTime).reversed().thenComparing(p -> -p.id));
        List<Map<String, Object>> out = new ArrayList<>();
        for (PluginPost p : list) out.add(cloudDto(p));
        return out;
    }

    /** Published plugins by downloads, at most 10. */
    synchronized List<Map<String, Object>> hotPlugins() {
        List<PluginPost> list = new ArrayList<>();
        for (PluginPost p : pluginPosts) {
            if (p.status == STATUS_PUBLISHED) list.add(p);
        }
        list.sort(Comparator.comparingInt((PluginPost p) -> p.downCount).reversed().thenComparing(p -> -p.id));
        List<Map<String, Object>> out = new ArrayList<>();
        for (PluginPost p : list.subList(0, Math.min(10, list.size()))) out.add(cloudDto(p));
        return out;
    }

    /**
     * Copies a published plugin with its rules into the user's plugins (switched off). A priced
     * plugin costs its points to a user without VIP (403 past "firstGear"), paid to its
     * author. Answers the copied rules' configs.
     */
    synchronized List<String> downPlugin(User u, int postId) {
        PluginPost post = null;
        for (PluginPost p : pluginPosts) {
            if (p.id == postId && (p.status == STATUS_PUBLISHED || p.userId == u.id)) post = p;
        }
        if (post == null) throw err(NOT_FOUND, "no such plugin");
        if (post.point > 0 && post.userId != u.id && !isVip(u)) {
            if (!canSpend(u, post.point)) throw err(NO_VIP, "not enough points, VIP needed");
            addCoin(u, COIN_BUY, "bought " + post.title, -post.point);
            User author = userById(post.userId);
            if (author != null) addCoin(author, COIN_SALE, "sold " + post.title, post.point);
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("title", post.title);
        vo.addProperty("content", post.content);
        vo.addProperty("avatar", post.cover);
        createPlugin(u, vo);
        Plugin copy = plugins.get(plugins.size() - 1);
        // the answer lists the kept files the rules refer to, which the app fetches into its cache
        Set<String> fileUrls = new LinkedHashSet<>();
        for (Rule r : post.rules) {
            Rule c = copy(r);
            c.id = id();
            c.pluginId = copy.id;
            c.userId = u.id;
            rules.add(c);
            Matcher url = FILE_URL.matcher(c.config == null ? "" : c.config);
            while (url.find()) {
                if (files.containsKey(url.group(1))) fileUrls.add(url.group());
            }
        }
        post.downCount++;
        return new ArrayList<>(fileUrls);
    }

    /** A link to a file this server keeps (OneServer.keepFile); group 1 is its path. */
    private static final Pattern FILE_URL = Pattern.compile("https?://[^/\"\\\\\\s]+(/files/[^\"\\\\\\s]+)");

    synchronized List<Map<String, Object>> postedPlugins(User u, int status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (PluginPost p : pluginPosts) {
            if (p.userId != u.id || p.status != status) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("cover", p.cover);
            m.put("title", p.title);
            m.put("remark", p.remark);
            m.put("content", p.content);
            list.add(m);
        }
        return list;
    }

    synchronized int postedPluginCount(User u) {
        int n = 0;
        for (PluginPost p : pluginPosts) {
            if (p.userId == u.id) n++;
        }
        return n;
    }

    // =====================================================================================
    // Rules (/one/rule)
    // =====================================================================================

    private Rule ownRule(User u, int id) {
        for (Rule r : rules) {
            if (r.id == id && r.userId == u.id) return r;
        }
        throw err(NOT_FOUND, "no such rule");
    }

    /** 403 when, without VIP, the plugin already has the coin rule's "addRule" rules (default 7). */
    private void checkRuleLimit(User u, Plugin p) {
        if (!isVip(u) && rules(p.id).size() >= coinRule("addRule", 7)) throw err(NO_VIP, "rule limit reached, VIP needed");
    }

    private Rule addRule(User u, Plugin p, Rule r) {
        r.id = id();
        r.pluginId = p.id;
        r.userId = u.id;
        List<Long> sorts = new ArrayList<>();
        for (Rule x : rules(p.id)) sorts.add(x.sort);
        r.sort = nextSort(sorts);
        rules.add(r);
        return r;
    }

    /** ruleId 0 adds a rule to pluginId (within the rule limit); else updates that rule. */
    synchronized boolean saveRule(User u, JsonObject vo) {
        int ruleId = OneServer.num(vo, "ruleId");
        if (ruleId == 0) {
            Plugin p = ownPlugin(u, OneServer.num(vo, "pluginId"));
            checkRuleLimit(u, p);
            Rule r = new Rule();
            r.config = OneServer.str(vo, "config");
            r.ruleDesc = OneServer.str(vo, "ruleDesc");
            addRule(u, p, r);
        } else {
            Rule r = ownRule(u, ruleId);
            r.config = OneServer.str(vo, "config");
            r.ruleDesc = OneServer.str(vo, "ruleDesc");
        }
        return true;
    }

    synchronized boolean copyRule(User u, JsonObject vo) {
        Rule from = ownRule(u, OneServer.num(vo, "ruleId"));
        Plugin to = ownPlugin(u, OneServer.num(vo, "pluginId"));
        checkRuleLimit(u, to);
        addRule(u, to, copy(from));
        return true;
    }

    synchronized boolean editRuleName(User u, JsonObject vo) {
        ownRule(u, OneServer.num(vo, "ruleId")).title = OneServer.str(vo, "title");
        return true;
    }

    synchronized boolean deleteRule(User u, JsonObject vo) {
        rules.remove(ownRule(u, OneServer.num(vo, "ruleId")));
        return true;
    }

    synchronized boolean toggleRule(User u, JsonObject vo) {
        ownRule(u, OneServer.num(vo, "ruleId")).active = OneServer.num(vo, "active");
        return true;
    }

    synchronized boolean sortRule(User u, JsonObject vo) {
        Rule r = ownRule(u, OneServer.num(vo, "ruleId"));
        insertAt(rules(r.pluginId), r, vo.get("sort").getAsLong(), x -> x.sort, (x, s) -> x.sort = s);
        return true;
    }

    synchronized boolean updateRuleColor(User u, JsonObject vo) {
        ownRule(u, OneServer.num(vo, "ruleId")).color = OneServer.str(vo, "color");
        return true;
    }

    private Map<String, Object> ruleDto(Rule r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("pluginId", r.pluginId);
        m.put("title", r.title);
        m.put("config", r.config);
        m.put("ruleDesc", r.ruleDesc);
        m.put("color", r.color);
        m.put("active", r.active);
        m.put("sort", r.sort);
        m.put("userId", r.userId);
        return m;
    }

    synchronized List<Map<String, Object>> ruleList(User u, int pluginId) {
        ownPlugin(u, pluginId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Rule r : rules(pluginId)) list.add(ruleDto(r));
        return list;
    }

    /** Every rule of the user's plugins; pluginActive is 1 while its plugin runs (paid time left). */
    synchronized List<Map<String, Object>> usefulRules(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Plugin p : plugins(u.id)) {
            for (Rule r : rules(p.id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", r.id);
                m.put("pluginId", r.pluginId);
                m.put("config", r.config);
                m.put("active", r.active);
                m.put("pluginActive", running(p) ? 1 : 0);
                list.add(m);
            }
        }
        return list;
    }

    // =====================================================================================
    // Parts (/one/resource), tags, sounds, lyrics
    // =====================================================================================

    synchronized List<Map<String, Object>> tagList(int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Tag t : tags) {
            if (t.type != type) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("name", t.name);
            list.add(m);
        }
        return list;
    }

    /** tags: comma-separated tag ids or names of the part's type. */
    synchronized boolean postPart(User u, JsonObject vo) {
        Part p = new Part();
        p.id = id();
        p.userId = u.id;
        p.type = OneServer.num(vo, "type");
        p.name = OneServer.str(vo, "name");
        p.data = OneServer.str(vo, "data");
        p.cover = OneServer.str(vo, "cover");
        p.width = OneServer.num(vo, "width");
        p.height = OneServer.num(vo, "height");
        p.p = Math.max(0, OneServer.num(vo, "p"));
        p.status = reviewPosts ? STATUS_REVIEW : STATUS_PUBLISHED;
        p.createTime = System.currentTimeMillis();
        String tagText = OneServer.str(vo, "tags");
        if (tagText != null) {
            // the app sends the ids as a JSON array, e.g. [2,5]
            for (String t : tagText.replaceAll("[\\[\\]\"]", "").split("[,，\\s]+")) {
                for (Tag tag : tags) {
                    if (tag.type == p.type && (t.equals(tag.name) || t.equals(Integer.toString(tag.id)))) p.tagIds.add(tag.id);
                }
            }
        }
        parts.add(p);
        return true;
    }

    /** Published parts of a type (and tag, if > 0), newest first, from start, at most size. */
    synchronized List<Map<String, Object>> queryParts(JsonObject vo) {
        int type = OneServer.num(vo, "type");
        int tagId = OneServer.num(vo, "tagId");
        int start = Math.max(0, OneServer.num(vo, "start"));
        int size = vo.has("size") ? OneServer.num(vo, "size") : 20;
        List<Part> list = new ArrayList<>();
        for (Part p : parts) {
            if (p.status == STATUS_PUBLISHED && p.type == type && (tagId <= 0 || p.tagIds.contains(tagId))) list.add(p);
        }
        if (OneServer.num(vo, "orderType") == 1) {
            list.sort(Comparator.comparingInt((Part p) -> p.uses).reversed().thenComparing(p -> -p.id));
        } else {
            list.sort(Comparator.comparingInt((Part p) -> -p.id));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = start; i < list.size() && out.size() < size; i++) {
            Part p = list.get(i);
            User author = userById(p.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("name", p.name);
            m.put("data", p.data);
            m.put("cover", p.cover);
            m.put("width", p.width);
            m.put("height", p.height);
            m.put("h", p.uses);
            m.put("p", p.p);
            m.put("nickName", author == null ? null : author.nickName);
            m.put("avatar", author == null ? null : author.avatar);
            out.add(m);
        }
        return out;
    }

    private Part part(int id) {
        for (Part p : parts) {
            if (p.id == id) return p;
        }
        throw err(NOT_FOUND, "no such part");
    }

    /**
     * Answers the part's data. A priced part costs its points to a user without VIP (403 past
     * "firstGear"), paid to its author.
     */
    synchronized String usePart(User u, int partId) {
        Part p = part(partId);
        if (p.p > 0 && p.userId != u.id && !isVip(u)) {
            if (!canSpend(u, p.p)) throw err(NO_VIP, "not enough points, VIP needed");
            addCoin(u, COIN_BUY, "used " + p.name, -p.p);
            User author = userById(p.userId);
            if (author != null) addCoin(author, COIN_SALE, "part used: " + p.name, p.p);
        }
        p.uses++;
        return p.data;
    }

    synchronized boolean lookPart(int partId) {
        part(partId).looks++;
        return true;
    }

    synchronized List<Map<String, Object>> postedParts(User u, int status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Part p : parts) {
            if (p.userId != u.id || p.status != status) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("type", p.type);
            m.put("name", p.name);
            m.put("cover", p.cover);
            m.put("remark", p.remark);
            m.put("s", p.status);
            m.put("p", p.p);
            list.add(m);
        }
        return list;
    }

    synchronized int postedPartCount(User u) {
        int n = 0;
        for (Part p : parts) {
            if (p.userId == u.id) n++;
        }
        return n;
    }

    synchronized boolean deletePart(User u, int postId) {
        return parts.removeIf(p -> p.id == postId && p.userId == u.id) || fail(NOT_FOUND, "no such post");
    }

    /** status is 1 for the songs this user has taken (useSong). */
    synchronized List<Map<String, Object>> songs(User u) {
        List<Sound> list = new ArrayList<>(sounds);
        list.sort(Comparator.comparingInt(s -> s.sort));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Sound s : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", s.name);
            m.put("url", s.url);
            m.put("id", s.id);
            m.put("status", u != null && u.usedSongs.contains(s.id) ? 1 : 0);
            m.put("sort", s.sort);
            m.put("vip", s.vip);
            out.add(m);
        }
        return out;
    }

    /** A VIP song needs VIP (403). */
    synchronized boolean useSong(User u, int soundId) {
        for (Sound s : sounds) {
            if (s.id != soundId) continue;
            if (s.vip == 1 && !isVip(u)) throw err(NO_VIP, "VIP song");
            u.usedSongs.add(s.id);
            return true;
        }
        throw err(NOT_FOUND, "no such song");
    }

    private static final Pattern LRC = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    /** Lyric search is a VIP service (403 without VIP). Matches the song name, then artists. */
    synchronized List<Map<String, Object>> searchLyric(User u, JsonObject vo) {
        if (!isVip(u)) throw err(NO_VIP, "lyrics need VIP");
        String song = OneServer.str(vo, "song");
        String artists = OneServer.str(vo, "artists");
        Lyric found = null;
        for (Lyric l : lyrics) {
            if (l.song.equalsIgnoreCase(song == null ? "" : song.trim())
                    && (found == null || (artists != null && artists.equalsIgnoreCase(l.artists)))) found = l;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        if (found == null) return out;
        for (String line : found.lrc.split("\\r?\\n")) {
            Matcher m = LRC.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                String frac = m.group(3) == null ? "0" : m.group(3);
                long ms = Long.parseLong(m.group(1)) * 60_000L + Long.parseLong(m.group(2)) * 1000L
                        + (long) (Long.parseLong(frac) * Math.pow(10, 3 - frac.length()));
                times.add(ms);
                end = m.end();
            }
            String text = line.substring(end).trim();
            for (long t : times) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("startTime", t);
                e.put("text", text);
                out.add(e);
            }
        }
        out.sort(Comparator.comparingLong(e -> (Long) e.get("startTime")));
        return out;
    }
}
