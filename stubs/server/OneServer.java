/*
 * Stand-in for the app's server, for runs and tests on this machine. The real server cannot be
 * had here; this one answers every path of app.api.ApiService and app.net.AccountApi from one
 * process on 127.0.0.1, in the shape the app reads (com.selvatia.repo.model.BaseResp):
 *
 *     {"code":200,"msg":"ok","data":<payload>}   success; data is what the DTO reads
 *     {"code":<error>,"msg":"<why>"}             failure; the app gets HttpErr(code)
 *
 * always with HTTP status 200 (a path it does not know gets HTTP 404). The app names its user
 * with "Authorization: Bearer <token>", the token of /oauth/onlyLogin; paths that need a user
 * answer code 401 without one.
 *
 * - Plugins, rules, parts, sounds, lyrics, tags, points, invites, ranks and posts are stored,
 *   queried, sorted, toggled, copied and deleted in memory (OneStore); counts and ranks are
 *   computed from what is stored.
 * - Sign-in is a plain stand-in: accounts registered here can log in; an SMS code is written to
 *   this server's log instead of being sent.
 * - Billing and VIP are a plain stand-in that always answers unpaid: no path here takes a payment
 *   or activates VIP. Only a test's own call (OneServer.setPaid / OneStore.setPaid) makes a user
 *   VIP.
 * - Lookups answer stored values, the update check answers "no update" (data null), MQTT
 *   messages are only logged.
 * - Uploaded files are kept in memory and served under /files/; OneStore.putFile adds files
 *   served under their own path (e.g. /download/...); /hook/ records what is sent to it (a
 *   webhook target on this machine).
 *
 * Start on its own: java -cp <classes + gson> server.OneServer [port]   (default port 8080)
 * The app is pointed at it by the system property one.api.url (see RetrofitFactory).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import server.OneStore.ApiError;
import server.OneStore.User;

public final class OneServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final OneStore store = new OneStore();
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicInteger uploadCount = new AtomicInteger();

    private interface Route {
        Object handle(Request req);
    }

    private OneServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "one-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        addRoutes();
    }

    // =====================================================================================
    // Test API
    // =====================================================================================

    /** Starts on 127.0.0.1:port; port 0 takes a free port (see {@link #port()}). */
    public static OneServer start(int port) throws IOException {
        OneServer server = new OneServer(port);
        server.http.start();
        OneStore.LOG.info("one server on " + server.baseUrl());
        return server;
    }

    /** Starts on a free port of 127.0.0.1. */
    public static OneServer start() throws IOException {
        return start(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the value for the app's one.api.url property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Everything stored; its public methods read it and add server-side content. */
    public OneStore store() {
        return store;
    }

    /** Makes an account VIP until vipUntil (epoch ms); the only way a user becomes paid. */
    public void setPaid(String username, long vipUntil) {
        User u = store.user(username);
        if (u == null) throw new IllegalArgumentException("no user " + username);
        store.setPaid(u.id, vipUntil);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        // the HTTP threads are daemons: keep the process alive until it is killed
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    // =====================================================================================
    // Transport
    // =====================================================================================

    /** One HTTP request, with its body read. */
    static final class Request {
        String method;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        String token;
        String host;
        String contentType;
        byte[] body;

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        Map<String, String> form() {
            return parseQuery(new String(body, StandardCharsets.UTF_8));
        }

        int queryInt(String name) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (RuntimeException e) {
                throw new ApiError(400, "bad or missing " + name);
            }
        }

        List<FilePart> parts() {
            return multipart(body, contentType);
        }
    }

    static final class FilePart {
        String name;
        String filename;
        byte[] data;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Request req = new Request();
            req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            req.path = ex.getRequestURI().getPath();
            req.query.putAll(parseQuery(ex.getRequestURI().getRawQuery()));
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            req.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            req.host = ex.getRequestHeaders().getFirst("Host");
            req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = ex.getRequestBody()) {
                req.body = in.readAllBytes();
            }
            if (req.path.startsWith("/hook/")) {
                store.hook(req.method, req.path, new String(req.body, StandardCharsets.UTF_8));
                send(ex, 200, "application/json", "{\"ok\":true}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (req.method.equals("GET") && store.file(req.path) != null) {
                send(ex, 200, "application/octet-stream", store.file(req.path));
                return;
            }
            Route route = routes.get(req.method + " " + req.path);
            if (route == null) {
                send(ex, 404, "application/json", envelope(404, "no such path: " + req.method + " " + req.path, null));
                return;
            }
            byte[] out;
            try {
                out = envelope(200, "ok", route.handle(req));
            } catch (ApiError e) {
                out = envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                OneStore.LOG.warning(req.method + " " + req.path + ": " + e);
                out = envelope(400, String.valueOf(e.getMessage()), null);
            }
            send(ex, 200, "application/json", out);
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** multipart/form-data parts (as OkHttp's MultipartBody writes them). */
    static List<FilePart> multipart(byte[] body, String contentType) {
        List<FilePart> parts = new ArrayList<>();
        String boundary = headerParam(contentType, "boundary");
        if (boundary == null) return parts;
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) return parts;
        pos += first.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            pos += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headerEnd < 0) break;
            String headers = new String(body, pos, headerEnd - pos, StandardCharsets.UTF_8);
            int dataEnd = indexOf(body, next, headerEnd + 4);
            if (dataEnd < 0) break;
            FilePart part = new FilePart();
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                }
            }
            part.data = Arrays.copyOfRange(body, headerEnd + 4, dataEnd);
            parts.add(part);
            pos = dataEnd + next.length;
        }
        return parts;
    }

    private static String headerParam(String header, String name) {
        if (header == null) return null;
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.regionMatches(true, 0, name + "=", 0, name.length() + 1)) {
                String v = p.substring(name.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** Keeps an uploaded file and answers the URL it is served at. */
    private String keepFile(Request req, String dir, FilePart part) {
        String name = part.filename == null || part.filename.isEmpty() ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String safeDir = dir == null || dir.isEmpty() ? "upload" : dir.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/files/" + safeDir + "/" + uploadCount.incrementAndGet() + "-" + name;
        store.putFile(path, part.data);
        String host = req.host != null ? req.host : "127.0.0.1:" + port();
        return "http://" + host + path;
    }

    private FilePart filePart(Request req) {
        for (FilePart p : req.parts()) {
            if (p.filename != null) return p;
        }
        throw new ApiError(400, "no file");
    }

    // =====================================================================================
    // Paths (ApiService, then AccountApi)
    // =====================================================================================

    private void get(String path, Route r) {
        routes.put("GET " + path, r);
    }

    private void post(String path, Route r) {
        routes.put("POST " + path, r);
    }

    private User user(Request req) {
        return store.requireUser(req.token);
    }

    private void addRoutes() {
        OneStore s = store;
        // ---- plugins
        post("/one/plugin/createPlugin", r -> s.createPlugin(user(r), r.json()));
        post("/one/plugin/editPlugin", r -> s.editPlugin(user(r), r.json()));
        post("/one/plugin/deletePlugin", r -> s.deletePlugin(user(r), r.json()));
        post("/one/plugin/deletePostPlugin", r -> s.deletePostPlugin(user(r), r.queryInt("postId")));
        post("/one/plugin/togglePlugin", r -> s.togglePlugin(user(r), r.json()));
        post("/one/plugin/sortPlugin", r -> s.sortPlugin(user(r), r.json()));
        post("/one/plugin/getCloudPluginV2", r -> s.cloudPlugins(num(r.json(), "tagId")));
        get("/one/plugin/getCloudPlugin", r -> s.cloudPlugins(0));
        get("/one/plugin/getMyPlugins", r -> s.myPlugins(user(r)));
        post("/one/plugin/downPluginV2", r -> s.downPlugin(user(r), r.queryInt("cloudId")));
        get("/one/plugin/getPluginByStatus", r -> s.postedPlugins(user(r), r.queryInt("status")));
        get("/one/plugin/getCloudPluginRank", r -> s.cloudPluginRank());
        post("/one/plugin/postPluginV2", r -> s.postPlugin(user(r), r.json()));
        get("/one/plugin/getHotPlugin", r -> s.hotPlugins());
        get("/one/plugin/getPostPluginCount", r -> s.postedPluginCount(user(r)));
        // ---- rules
        get("/one/rule/queryUsefulRuleList", r -> s.usefulRules(user(r)));
        post("/one/rule/copyRule", r -> s.copyRule(user(r), r.json()));
        post("/one/rule/saveRule", r -> s.saveRule(user(r), r.json()));
        post("/one/rule/queryRuleList", r -> s.ruleList(user(r), num(r.json(), "pluginId")));
        post("/one/rule/editRuleName", r -> s.editRuleName(user(r), r.json()));
        post("/one/rule/deleteRule", r -> s.deleteRule(user(r), r.json()));
        post("/one/rule/toggleRule", r -> s.toggleRule(user(r), r.json()));
        post("/one/rule/sortRule", r -> s.sortRule(user(r), r.json()));
        post("/one/rule/updateRuleColor", r -> s.updateRuleColor(user(r), r.json()));
        post("/one/rule/uploadOneFile", r -> {
            user(r);
            String dir = null;
            for (FilePart p : r.parts()) {
                if ("path".equals(p.name) && p.filename == null) dir = new String(p.data, StandardCharsets.UTF_8);
            }
            return keepFile(r, dir, filePart(r));
        });
        post("/one/rule/uploadConfigFile", r -> {
            user(r);
            List<String> urls = new ArrayList<>();
            for (FilePart p : r.parts()) {
                if (p.filename != null) urls.add(keepFile(r, "config", p));
            }
            return urls;
        });
        // ---- points, ranks, invites
        get("/user/point/getPoint", r -> user(r).points);
        post("/user/point/newYearLuck", r -> s.newYearLuck(user(r)));
        get("/new/user/getPointRank", r -> s.pointRank());
        get("/user/point/getPointList", r -> s.coinList(user(r)));
        get("/user/point/getAdRank", r -> s.adRank());
        get("/user/point/getAdRewardCount", r -> user(r).adRewards);
        get("/user/invite/getInviteRank", r -> s.inviteRank());
        get("/user/invite/getInviteInfo", r -> s.inviteInfo(user(r)));
        get("/user/invite/getInviteCount", r -> s.inviteCount(user(r)));
        get("/user/invite/getInviteUser", r -> s.inviteUsers(user(r)));
        post("/user/invite/receiveInvite", r -> s.receiveInvite(user(r), r.query.get("code")));
        get("/user/invite/isInvited", r -> s.isInvited(user(r)));
        // ---- parts (resources) and tags
        post("/one/resource/queryResourceList", r -> s.queryParts(r.json()));
        get("/one/resource/getPartRank", r -> s.partRank());
        post("/one/resource/postResource", r -> s.postPart(user(r), r.json()));
        get("/one/resource/getTagList", r -> s.tagList(r.queryInt("type")));
        get("/one/resource/getPostCount", r -> s.postedPartCount(user(r)));
        get("/one/resource/getPostByStatus", r -> s.postedParts(user(r), r.queryInt("status")));
        post("/one/resource/deletePost", r -> s.deletePart(user(r), r.queryInt("postId")));
        post("/one/resource/useResource", r -> s.usePart(user(r), r.queryInt("resourceId")));
        post("/one/resource/lookResource", r -> s.lookPart(r.queryInt("resourceId")));
        // ---- MQTT, lyrics, sounds
        post("/tencent/sendMqtt", r -> {
            s.mqtt(new String(r.body, StandardCharsets.UTF_8));
            return true;
        });
        post("/one/song/searchLyric", r -> s.searchLyric(user(r), r.json()));
        post("/one/sound/querySong", r -> s.songs(s.userByToken(r.token)));
        get("/one/sound/useSong", r -> s.useSong(user(r), r.queryInt("soundId")));

        // ---- AccountApi: sign-in stand-in
        post("/oauth/register", r -> s.register(r.form()));
        post("/oauth/onlyLogin", r -> s.login(r.form()));
        post("/oauth/resetPass", r -> s.resetPassword(r.form()));
        post("/logout", r -> {
            s.logout(r.token);
            return "ok";
        });
        post("/common/sendLoginSms", r -> {
            JsonObject o = r.json();
            return s.sendSms(str(o, "phone"), num(o, "type"));
        });
        post("/common/verifySmsCode", r -> {
            JsonObject o = r.json();
            return s.verifySms(str(o, "phone"), str(o, "code"), num(o, "type"));
        });
        post("/user/bindPhoneByCode", r -> {
            JsonObject o = r.json();
            return s.bindPhone(user(r), str(o, "phone"), str(o, "code"));
        });
        post("/new/user/isBindWeChat", r -> user(r).wechatId != null);
        post("/new/user/unBindWeChat", r -> {
            s.unbindWeChat(user(r));
            return true;
        });
        post("/user/updateUser", r -> {
            s.updateUser(user(r), r.json());
            return true;
        });
        post("/user/uploadAvatar", r -> {
            User u = user(r);
            String url = keepFile(r, "avatar", filePart(r));
            s.setAvatar(u, url);
            return url;
        });
        post("/user/getUserId", r -> user(r).id);
        post("/user/deleteUser", r -> {
            s.deleteUser(user(r));
            return true;
        });
        // ---- billing and VIP stand-in: never paid
        post("/vip/queryPayInfo", r -> s.payInfo());
        post("/vip/queryVipTime", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("vipTime", user(r).vipUntil);
            return m;
        });
        post("/vip/activeVip", r -> {
            user(r);
            throw new ApiError(OneStore.NOT_FOUND, "no such activation code");
        });
        post("/vip/queryWePrepayId", r -> {
            user(r);
            throw new ApiError(501, "payments are not available on this server");
        });
        post("/vip/queryApiUrl", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("apiUrl", "http://" + (r.host != null ? r.host : "127.0.0.1:" + port()) + "/");
            return m;
        });
        // ---- lookups, update, feedback
        post("/lookup/getLookup", r -> s.lookupDto(r.query.get("code")));
        post("/update/getAppUpdate", r -> null);
        post("/feedback/addFeedback", r -> {
            s.addFeedback(s.userByToken(r.token), r.json());
            return true;
        });
    }
}
