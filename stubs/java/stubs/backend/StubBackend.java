package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in for the app's backend (not available here): an HTTP server on a loopback port that answers the
 * endpoints of the app's Retrofit service (domain/model/api/IDataSource) under /api/v1/, the online probe
 * /generate_204 and the media files under /media/. Content comes from stubs/data/backend.json (folder: system
 * property "stub.data", default "stubs/data"); media from stubs/data/media. Devices, profiles, login codes,
 * purchases and feedbacks are kept in memory. The login code is printed to stdout in place of the SMS.
 */
public final class StubBackend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String API = "/api/v1/";

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-backend"); t.setDaemon(true); return t; });
    private final File mediaDir;
    private final JsonObject data;
    private final String host;
    private final long builtAt = System.currentTimeMillis() / 1000;
    private final Random random = new Random();

    private final Map<String, JsonObject> movies = new LinkedHashMap<>(), themes = new LinkedHashMap<>(),
            albums = new LinkedHashMap<>(), products = new LinkedHashMap<>();
    private final Map<String, JsonObject[]> episodes = new LinkedHashMap<>(), tracks = new LinkedHashMap<>();

    /** A profile with the purchases made under it; a device uses its own anonymous one until it logs in. */
    private static final class Account {
        final JsonObject profile = new JsonObject();
        final List<JsonObject> purchases = new ArrayList<>();
    }
    private static final class Device {
        String uid, phone, code;
        Account anonymous, account;
        JsonObject touch;
    }
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Set<String> usedPromocodes = new HashSet<>();
    private final List<JsonObject> feedbacks = new ArrayList<>(), cancelAnswers = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> lastBodies = new ConcurrentHashMap<>();
    private volatile String lastCode;
    private Device lastDevice;
    private int nextId = 1;

    private StubBackend(int port) throws IOException {
        File dir = new File(System.getProperty("stub.data", "stubs/data"));
        mediaDir = new File(dir, "media");
        data = JsonParser.parseString(Files.readString(new File(dir, "backend.json").toPath())).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            movies.put(id(m), m);
            for (JsonElement x : m.getAsJsonArray("episodes")) episodes.put(id(x.getAsJsonObject()), new JsonObject[]{x.getAsJsonObject(), m});
        }
        for (JsonElement e : data.getAsJsonArray("albums")) {
            JsonObject a = e.getAsJsonObject();
            albums.put(id(a), a);
            for (JsonElement x : a.getAsJsonArray("tracks")) tracks.put(id(x.getAsJsonObject()), new JsonObject[]{x.getAsJsonObject(), a});
        }
        for (JsonElement e : data.getAsJsonArray("themes")) themes.put(id(e.getAsJsonObject()), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("products")) products.put(id(e.getAsJsonObject()), e.getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = a free one). */
    public static StubBackend start(int port) {
        try {
            StubBackend b = new StubBackend(port);
            b.server.start();
            running = b;
            return b;
        } catch (IOException e) {
            throw new RuntimeException("Stub backend failed to start", e);
        }
    }

    private static volatile StubBackend running;

    /** The payment service's notice of a paid invoice "<profile id>_<product id>": that profile gets the product. */
    public static void invoicePaid(String invoiceId) {
        StubBackend b = running;
        if (b == null || invoiceId == null || invoiceId.lastIndexOf('_') < 0) return;
        String profile = invoiceId.substring(0, invoiceId.lastIndexOf('_')), product = invoiceId.substring(invoiceId.lastIndexOf('_') + 1);
        synchronized (b) {
            for (Device d : b.devices.values()) if (id(d.account.profile).equals(profile)) { b.addPurchase(d.account, product); return; }
        }
    }

    public String baseUrl() { return host + API; }
    public String probeUrl() { return host + "/generate_204"; }
    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** Every request that reached the server, as "METHOD path?query". */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }
    /** The body of the last request to this path (e.g. "/api/v1/profile"). */
    public String lastBody(String path) { return lastBodies.get(path); }
    /** The last login code issued (it is also printed to stdout). */
    public String lastCode() { return lastCode; }
    /** For tests of the version gate: the major_version that touch/sync answer with. */
    public synchronized void setMajorVersion(String v) { data.addProperty("major_version", v); }
    public synchronized List<JsonObject> feedbacks() { return copy(feedbacks); }
    public synchronized List<JsonObject> cancelAnswers() { return copy(cancelAnswers); }
    /** The profile of the device that touched last (null before any touch). */
    public synchronized JsonObject profile() { return lastDevice == null ? null : lastDevice.account.profile.deepCopy(); }
    /** The purchases (with is_active) of the device that touched last. */
    public synchronized List<JsonObject> purchases() { return lastDevice == null ? List.of() : copy(lastDevice.account.purchases); }

    public static void main(String[] args) {
        StubBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub backend: " + b.baseUrl() + " (probe " + b.probeUrl() + ")");
    }

    // ---- HTTP

    private record Reply(int code, String type, byte[] body) {}

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            lastBodies.put(path, new String(body, StandardCharsets.UTF_8));
            if (path.equals("/generate_204")) r = new Reply(204, null, null);
            else if (path.startsWith("/media/")) r = media(path.substring(path.lastIndexOf('/') + 1));
            else if (!path.startsWith(API)) r = json(404, error(404, "Not found"));
            else {
                String[] s = path.substring(API.length()).split("/", -1);
                for (int i = 0; i < s.length; i++) s[i] = URLDecoder.decode(s[i], StandardCharsets.UTF_8);
                Map<String, String> q = new HashMap<>();
                if (query != null) for (String p : query.split("&")) {
                    int i = p.indexOf('=');
                    if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
                }
                synchronized (this) { r = route(ex, ex.getRequestMethod(), s, q, body); }
            }
        } catch (RuntimeException e) {
            r = json(400, error(400, "Bad request: " + e));
        }
        if (r.type != null) ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body == null ? -1 : r.body.length);
        if (r.body != null) try (OutputStream o = ex.getResponseBody()) { o.write(r.body); }
        ex.close();
    }

    private Reply media(String name) throws IOException {
        File f = new File(mediaDir, name.replaceAll("\\.\\d+xp(\\.(png|jpg))$", "$1"));
        if (name.startsWith(".") || !f.isFile()) return new Reply(404, null, null);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type = Map.of("png", "image/png", "jpg", "image/jpeg", "m3u8", "application/vnd.apple.mpegurl", "ts", "video/mp2t", "mp3", "audio/mpeg").getOrDefault(ext, "application/octet-stream");
        return new Reply(200, type, Files.readAllBytes(f.toPath()));
    }

    private Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(absolute(body.deepCopy())).getBytes(StandardCharsets.UTF_8));
    }

    /** Media paths in the data ("/media/...") become this server's URLs (on a copy: the answer never shares the state). */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(absolute(x.getValue()));
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i))); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/")) return new JsonPrimitive(host + e.getAsString());
        return e;
    }

    // ---- envelope {status, data, info{server_time, page, page_size, pages_count}, error{code, message}}

    private JsonObject envelope(JsonElement data) {
        JsonObject o = new JsonObject(), info = new JsonObject();
        o.addProperty("status", "ok");
        if (data != null) o.add("data", data);
        info.addProperty("server_time", System.currentTimeMillis() / 1000);
        o.add("info", info);
        return o;
    }

    private JsonObject error(int code, String message) {
        JsonObject o = envelope(null), e = new JsonObject();
        o.addProperty("status", "error");
        e.addProperty("code", code);
        e.addProperty("message", message);
        o.add("error", e);
        return o;
    }

    private Reply ok(JsonElement data) { return json(200, envelope(data)); }
    private Reply notFound() { return json(404, error(404, "Not found")); }

    /** One page of the list: page from 1 (0 reads as 1), page_size default all. */
    private Reply page(List<JsonObject> all, Map<String, String> q) {
        int size = Math.max(1, q.containsKey("page_size") ? Integer.parseInt(q.get("page_size")) : all.size());
        int page = Math.max(1, q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
        JsonObject o = envelope(items), info = o.getAsJsonObject("info");
        info.addProperty("page", page);
        info.addProperty("page_size", size);
        info.addProperty("pages_count", (all.size() + size - 1) / size);
        return json(200, o);
    }

    // ---- routes

    private Reply route(HttpExchange ex, String method, String[] s, Map<String, String> q, byte[] body) {
        String p0 = s[0], p1 = s.length > 1 ? s[1] : null, p2 = s.length > 2 ? s[2] : null;
        JsonObject in = body.length > 0 && !method.equals("GET") && !p0.equals("feedback_attach")
                ? JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        JsonElement d = in.get("data");
        if (method.equals("POST") && p0.equals("device") && "touch".equals(p1)) return touch(ex, d.getAsJsonObject());
        if (method.equals("POST") && p0.equals("profile")) return profile(device(ex, null), p1, d);
        if (method.equals("GET") && p0.equals("profile") && "me".equals(p1)) return ok(profileData(device(ex, null)));
        if (method.equals("PUT") && p0.equals("feedback")) {
            JsonObject f = d.getAsJsonObject().deepCopy();
            f.addProperty("id", String.valueOf(nextId++));
            feedbacks.add(f);
            JsonObject r = new JsonObject();
            r.addProperty("id", f.get("id").getAsString());
            return ok(r);
        }
        if (method.equals("POST") && p0.equals("feedback_attach")) return attach(ex, p1, body);
        if (method.equals("POST") && p0.equals("device") && "purchases".equals(p1) && "add".equals(p2)) {
            Account a = device(ex, null).account;
            for (JsonElement e : d.getAsJsonArray()) addPurchase(a, str(e.getAsJsonObject(), "purchase_id"));
            return ok(array(a.purchases));
        }
        if (method.equals("POST") && p0.equals("device") && "purchase_codes".equals(p1) && "add".equals(p2)) {
            String token = str(d.getAsJsonObject(), "token"), product = data.getAsJsonObject("promocodes").has(token) ? str(data.getAsJsonObject("promocodes"), token) : null;
            boolean valid = product != null && usedPromocodes.add(token);
            if (valid) addPurchase(device(ex, null).account, product);
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(nextId++));
            r.addProperty("is_checked", 1);
            r.addProperty("is_verified", valid ? 1 : 0);
            return ok(r);
        }
        if (method.equals("POST") && p0.equals("android_offer") && "pool".equals(p1)) {
            cancelAnswers.add(d.getAsJsonObject().deepCopy());
            return ok(null);
        }
        if (!method.equals("GET")) return notFound();
        switch (p0) {
            case "i18n": { JsonObject o = new JsonObject(); o.add("langs", data.get("strings")); return json(200, o); }
            case "about_page": return text("about");
            case "license_agreement": return text("license");
            case "about_personal_data": return text("privacy");
            case "faq": return ok(data.get("faq"));
            case "purchases": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : products.values()) if (p1 != null && p1.equals(str(x, "vendor"))) l.add(x);
                return ok(array(l));
            }
            case "main_page": {
                JsonObject r = new JsonObject();
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("main_page").entrySet()) {
                    JsonArray ids = e.getValue().getAsJsonArray();
                    r.add(e.getKey(), array(e.getKey().equals("new_themes") ? list(ids, themes, this::theme)
                            : e.getKey().equals("audio") ? list(ids, albums, this::album) : list(ids, movies, this::movie)));
                }
                return ok(r);
            }
            case "music_page": {
                JsonObject r = new JsonObject();
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("music_page").entrySet())
                    r.add(e.getKey(), array(list(e.getValue().getAsJsonArray(), albums, this::album)));
                return ok(r);
            }
            case "promoblocks": return ok(data.get("promoblocks"));
            case "page_banners": return ok(data.get("page_banners"));
            case "promo_screen": return ok(data.get("promo_screen"));
            case "promo_page":
                for (JsonElement e : data.getAsJsonArray("page_banners"))
                    if (str(e.getAsJsonObject(), "id").equals(p1) || str(e.getAsJsonObject(), "page").equals(p1)) return ok(e);
                return notFound();
            case "stream_channels": {
                JsonObject r = new JsonObject();
                r.add("stream_channels", data.get("streams"));
                r.add("banner", data.get("stream_banner"));
                return ok(r);
            }
            case "rubrics":
                if (p1 == null) {
                    JsonArray r = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("rubrics")) r.add(rubric(e.getAsJsonObject()));
                    return ok(r);
                }
                for (JsonElement e : data.getAsJsonArray("rubrics"))
                    if (p1.equals(id(e.getAsJsonObject())) && "movies".equals(p2))
                        return page(sort(list(e.getAsJsonObject().getAsJsonArray("movies"), movies, this::movie), q, null), q);
                return notFound();
            case "movies":
                if (p1 == null) return page(search(movies.values(), q, this::movie), q);
                if (movies.containsKey(p1)) {
                    JsonObject m = movies.get(p1);
                    if (p2 == null) return ok(movie(m));
                    if (!p2.equals("materials")) return notFound();
                    List<JsonObject> l = new ArrayList<>();
                    for (JsonElement e : m.getAsJsonArray("episodes")) l.add(episode(e.getAsJsonObject(), m, q.get("quality")));
                    return page(sort(l, q, "number"), q);
                }
                if (p2 != null || !List.of("", "newest", "popular", "by_title", "show_hidden").contains(p1)) return notFound();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : movies.values())
                    if (!q.containsKey("made_in_russia") || num(m, "made_in_russia") == (q.get("made_in_russia").equals("true") ? 1 : 0)) l.add(movie(m));
                if (p1.equals("newest")) { q.putIfAbsent("order_by", "published_at"); q.putIfAbsent("order_direction", "desc"); }
                if (p1.equals("popular")) { q.putIfAbsent("order_by", "views"); q.putIfAbsent("order_direction", "desc"); }
                if (p1.equals("by_title")) q.putIfAbsent("order_by", "title");
                return page(sort(l, q, null), q);
            case "themes":
                if (p1 == null) return page(list(null, themes, this::theme), q);
                if (!themes.containsKey(p1)) return notFound();
                if (p2 == null) return ok(theme(themes.get(p1)));
                if (!p2.equals("materials")) return notFound();
                List<JsonObject> te = new ArrayList<>();
                for (JsonElement e : themes.get(p1).getAsJsonArray("episodes")) {
                    JsonObject[] x = episodes.get(e.getAsString());
                    te.add(episode(x[0], x[1], q.get("quality")));
                }
                if ("desc".equals(q.get("order_direction"))) Collections.reverse(te);
                return page(te, q);
            case "materials":
                if (p1 == null) {
                    List<JsonObject> l2 = new ArrayList<>();
                    for (JsonObject[] x : episodes.values()) if (matches(x[0], q)) l2.add(episode(x[0], x[1], ""));
                    return page(l2, q);
                }
                if (!episodes.containsKey(p1)) return notFound();
                return ok(episode(episodes.get(p1)[0], episodes.get(p1)[1], q.get("quality")));
            case "albums":
                if (p1 == null) return page(search(albums.values(), q, this::album), q);
                if (!albums.containsKey(p1)) return notFound();
                if (p2 == null) return ok(album(albums.get(p1)));
                if (!p2.equals("tracks")) return notFound();
                List<JsonObject> at = new ArrayList<>();
                for (JsonElement e : albums.get(p1).getAsJsonArray("tracks")) at.add(track(e.getAsJsonObject(), albums.get(p1)));
                return page(sort(at, q, "number"), q);
            case "tracks":
                if (p1 == null) {
                    List<JsonObject> l3 = new ArrayList<>();
                    for (JsonObject[] x : tracks.values()) if (matches(x[0], q)) l3.add(track(x[0], x[1]));
                    return page(l3, q);
                }
                if (!tracks.containsKey(p1)) return notFound();
                return ok(track(tracks.get(p1)[0], tracks.get(p1)[1]));
            default: return notFound();
        }
    }

    // ---- device, login, profile, purchases

    /** The calling device: by the cookie touch set, else the device that touched last. */
    private Device device(HttpExchange ex, String uid) {
        if (uid == null) for (String c : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String part : c.split(";")) if (part.trim().startsWith("stub_device=")) uid = part.trim().substring(12);
        Device d = uid != null ? devices.get(uid) : lastDevice;
        if (d == null) {
            d = new Device();
            d.uid = uid != null ? uid : "unknown";
            d.anonymous = d.account = newAccount(null);
            devices.put(d.uid, d);
        }
        return d;
    }

    private Account newAccount(String phone) {
        Account a = new Account();
        a.profile.addProperty("id", String.valueOf(nextId++));
        if (phone != null) a.profile.addProperty("phone_number", phone);
        a.profile.addProperty("exists_cp_purchase", 0);
        return a;
    }

    private Reply touch(HttpExchange ex, JsonObject in) {
        String uid = in.has("device_uid") ? str(in, "device_uid") : in.has("device_id") ? str(in, "device_id") : null;
        if (uid == null || uid.isEmpty()) return json(400, error(400, "device_uid is required"));
        Device d = device(ex, uid);
        d.touch = in.deepCopy();
        lastDevice = d;
        ex.getResponseHeaders().add("Set-Cookie", "stub_device=" + uid + "; Path=/");
        JsonObject r = new JsonObject();
        r.add("min_os_version", data.get("min_os_version"));
        r.add("major_version", data.get("major_version"));
        r.add("purchases", array(d.account.purchases));
        r.addProperty("i18n_builded_at", builtAt);
        r.add("profile", d.account.profile);
        r.add("marks", data.get("marks"));
        return ok(r);
    }

    private JsonObject profileData(Device d) {
        JsonObject r = new JsonObject();
        r.add("profile", d.account.profile);
        return r;
    }

    private Reply profile(Device d, String action, JsonElement in) {
        if (action == null) {
            for (String k : List.of("name", "email", "avatar_id", "gender"))
                if (in != null && in.getAsJsonObject().has(k)) d.account.profile.add(k, in.getAsJsonObject().get(k).deepCopy());
            return ok(profileData(d));
        }
        switch (action) {
            case "logout":
                d.account = d.anonymous = newAccount(null);
                return ok(null);
            case "get_code": {
                String phone = str(in.getAsJsonObject(), "phone_number").replaceAll("[\\s()-]", "");
                if (!phone.matches("\\+?\\d{10,15}")) return json(200, error(422, "Wrong phone number"));
                d.phone = phone;
                d.code = lastCode = String.format("%04d", random.nextInt(10000));
                System.out.println("[stub backend] SMS to " + phone + ": login code " + d.code);
                return ok(null);
            }
            case "confirm_code": {
                JsonObject o = in.getAsJsonObject();
                String code = o.has("sms_code") ? str(o, "sms_code") : str(o, "code");
                if (d.code == null || !d.code.equals(code)) return json(200, error(403, "Wrong code"));
                Account a = accounts.computeIfAbsent(d.phone, this::newAccount);
                for (JsonObject p : d.anonymous.purchases) addPurchase(a, str(p, "id"));
                d.anonymous.purchases.clear();
                d.account = a;
                d.code = null;
                JsonObject r = new JsonObject();
                r.add("profile_id", a.profile.get("id"));
                return ok(r);
            }
            default: return notFound();
        }
    }

    private void addPurchase(Account a, String product) {
        JsonObject p = products.get(product);
        if (p == null) for (JsonObject x : products.values()) if (product.equals(str(x, "external_uid"))) p = x;
        if (p == null) throw new IllegalArgumentException("unknown product " + product);
        String id = id(p);
        a.purchases.removeIf(x -> id(x).equals(id));
        JsonObject bought = p.deepCopy();
        bought.addProperty("is_active", 1);
        a.purchases.add(bought);
        a.profile.addProperty("exists_cp_purchase", 1);
    }

    private Reply attach(HttpExchange ex, String id, byte[] body) {
        JsonObject f = null;
        for (JsonObject x : feedbacks) if (id(x).equals(id)) f = x;
        if (f == null) return notFound();
        String type = ex.getRequestHeaders().getFirst("Content-Type"), raw = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"file\"")) continue;
            String head = part.substring(0, split), content = part.substring(split + 4, part.lastIndexOf("\r\n"));
            JsonObject a = new JsonObject();
            int fn = head.indexOf("filename=\"");
            a.addProperty("filename", fn < 0 ? "" : head.substring(fn + 10, head.indexOf('"', fn + 10)));
            a.addProperty("size", content.length());
            a.addProperty("content", new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            f.add("attachment", a);
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            return ok(r);
        }
        return json(400, error(400, "No file part"));
    }

    // ---- content

    private Reply text(String key) {
        JsonObject r = new JsonObject();
        r.add("text", data.get(key));
        return ok(r);
    }

    private JsonObject links(String... kv) {
        JsonObject l = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) l.addProperty(kv[i], baseUrl() + kv[i + 1]);
        return l;
    }

    private JsonObject without(JsonObject o, String key) {
        JsonObject r = o.deepCopy();
        r.remove(key);
        return r;
    }

    private JsonObject rubric(JsonObject r) {
        JsonObject o = without(r, "movies");
        String base = "rubrics/" + id(r) + "/movies";
        o.add("items", array(list(r.getAsJsonArray("movies"), movies, this::movie)));
        o.add("links", links("movies", base, "newest", base + "?order_by=published_at&order_direction=desc",
                "popular", base + "?order_by=views&order_direction=desc", "by_title", base + "?order_by=title&order_direction=asc"));
        return o;
    }

    private JsonObject movie(JsonObject m) {
        JsonObject o = without(m, "episodes");
        String base = "movies/" + id(m) + "/materials?order_by=number&order_direction=";
        o.addProperty("episodes_count", m.getAsJsonArray("episodes").size());
        o.add("links", links("episodes", base + "asc", "newest", base + "desc", "by_published_date", base + "desc"));
        return o;
    }

    private JsonObject theme(JsonObject t) {
        JsonObject o = without(t, "episodes");
        String base = "themes/" + id(t) + "/materials?order_direction=";
        o.addProperty("episodes_count", t.getAsJsonArray("episodes").size());
        o.add("links", links("episodes", base + "asc", "newest", base + "desc"));
        return o;
    }

    /** The episode with its movie's fields and the HLS file for the asked quality (known ones, else auto); its own playlist where it names one (long.m3u8: 60 s). */
    private JsonObject episode(JsonObject e, JsonObject m, String quality) {
        JsonObject o = e.deepCopy(), qualities = data.getAsJsonObject("qualities");
        String q = quality != null && qualities.has(quality) ? quality : "auto";
        o.add("movie_id", m.get("id"));
        o.add("movie_title", m.get("title"));
        o.add("lang", m.get("lang"));
        o.addProperty("file_url", "/media/hls/" + id(e) + "/" + q + "/" + (e.has("hls") ? str(e, "hls") : "video.m3u8"));
        o.add("qualities", qualities.deepCopy());
        return o;
    }

    private JsonObject album(JsonObject a) {
        JsonObject o = without(a, "tracks");
        o.add("links", links("tracks", "albums/" + id(a) + "/tracks"));
        return o;
    }

    private JsonObject track(JsonObject t, JsonObject a) {
        JsonObject o = t.deepCopy();
        o.add("lang", a.get("lang"));
        o.add("album_title", a.get("title"));
        o.add("music_album_id", a.get("id"));
        o.add("album_square_poster_url", a.get("square_poster_url"));
        o.addProperty("file_url", "/media/audio/" + id(t) + "/track.mp3");
        return o;
    }

    // ---- lists: lookup, search, sort

    private List<JsonObject> list(JsonArray ids, Map<String, JsonObject> from, Function<JsonObject, JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        if (ids == null) for (JsonObject x : from.values()) l.add(f.apply(x));
        else for (JsonElement e : ids) l.add(f.apply(from.get(e.getAsString())));
        return l;
    }

    private boolean matches(JsonObject x, Map<String, String> q) {
        String query = q.getOrDefault("query", "").trim().toLowerCase();
        return !query.isEmpty() && str(x, "title").toLowerCase().contains(query);
    }

    private List<JsonObject> search(Iterable<JsonObject> all, Map<String, String> q, Function<JsonObject, JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : all) if (matches(x, q)) l.add(f.apply(x));
        return l;
    }

    /** Sorts by order_by (default: the given field, or as listed) in order_direction (default asc). */
    private List<JsonObject> sort(List<JsonObject> l, Map<String, String> q, String byDefault) {
        String by = q.getOrDefault("order_by", byDefault);
        if (by == null) return l;
        Comparator<JsonObject> c = (a, b) -> {
            JsonElement x = a.get(by), y = b.get(by);
            if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
            return x.getAsJsonPrimitive().isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble()) : x.getAsString().compareToIgnoreCase(y.getAsString());
        };
        l.sort("desc".equalsIgnoreCase(q.get("order_direction")) ? c.reversed() : c);
        return l;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject x : l) a.add(x);
        return a;
    }

    private static List<JsonObject> copy(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : l) r.add(x.deepCopy());
        return r;
    }

    private static String id(JsonObject o) { return str(o, "id"); }
    private static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e instanceof JsonNull ? "" : e.getAsString(); }
    private static int num(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsInt() : 0; }
}
