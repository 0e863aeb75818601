// Stand-in for the app's backend server (state kept in memory, data loaded from seed.json); not the real server.
package backend;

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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> CALLS = new HashSet<String>(Arrays.asList(
            "appLogin", "getUserScoreInfo", "getUserActivity", "addScore", "addActive", "getCommonConfig",
            "getWaterfallFlowGroup", "getVersionInfo", "hasTowerCount", "hasReplyInfo", "getExchangeList",
            "getBiddingList", "getSignInfo", "sign", "getTowerPop", "getLastDrawRecord", "addHitRecord",
            "getHighPriceProduct", "getOutBiddingInfo", "getBiddingSuccess"));

    static class User {
        String userId, uid, deviceId, name, telephone = "", regTime, token;
        double integral;
        int activity;
        final Set<String> signedDays = new HashSet<String>();
        final Set<String> towerShown = new HashSet<String>();
        final Set<String> drawShown = new HashSet<String>();
        final Set<String> outbidReported = new HashSet<String>();
        final Set<String> successReported = new HashSet<String>();
        final List<JsonObject> grants = new ArrayList<JsonObject>();
        final List<JsonObject> hits = new ArrayList<JsonObject>();
    }

    static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String msg) {
            super(msg);
        }
    }

    private final JsonObject data;
    private final Map<String, User> byToken = new HashMap<String, User>();
    private final Map<String, User> byDevice = new HashMap<String, User>();
    private final Random random = new Random(42);
    private HttpServer server;
    private ExecutorService executor;
    private int userCount;

    private BackendServer(JsonObject data) {
        this.data = data;
    }

    public static BackendServer start(int port, String seedPath) {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            BackendServer b = new BackendServer(new JsonParser().parse(r).getAsJsonObject());
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.executor = Executors.newFixedThreadPool(4);
            b.server.setExecutor(b.executor);
            b.server.createContext("/", b::serve);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new RuntimeException("cannot start backend stand-in: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public JsonObject data() {
        return data;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/server/backend/seed.json";
        BackendServer b = start(port, seed);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + b.port() + "/");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
            String name = path.startsWith("/app/") ? path.substring(5) : "";
            JsonElement body;
            synchronized (this) {
                body = handle(name, form);
            }
            out.addProperty("resultCode", 1);
            out.add("resultBody", body == null ? JsonNull.INSTANCE : body);
            out.addProperty("resultMsg", "ok");
        } catch (RuntimeException e) {
            out.addProperty("resultCode", 0);
            out.add("resultBody", JsonNull.INSTANCE);
            out.addProperty("resultMsg", String.valueOf(e.getMessage()));
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return form;
    }

    private JsonElement handle(String name, Map<String, String> f) {
        if (!CALLS.contains(name)) {
            throw new Refusal("unknown call");
        }
        if (name.equals("appLogin")) {
            return login(f);
        }
        User u = byToken.get(f.get("token"));
        if (u == null) {
            throw new Refusal("not logged in");
        }
        switch (name) {
            case "getUserScoreInfo":
                return scoreBody(u, 0);
            case "getUserActivity":
                return activeBody(u, 0);
            case "addScore": {
                double score = parseScore(f.get("score"));
                u.integral += score;
                JsonObject g = new JsonObject();
                g.addProperty("id", f.get("id"));
                g.addProperty("type", f.get("type"));
                g.addProperty("score", score);
                u.grants.add(g);
                return scoreBody(u, score);
            }
            case "addActive": {
                int amount = parseActive(f.get("activity"));
                u.activity += amount;
                JsonObject g = new JsonObject();
                g.addProperty("type", f.get("type"));
                g.addProperty("activity", amount);
                u.grants.add(g);
                return activeBody(u, amount);
            }
            case "getCommonConfig":
                return data.get("config");
            case "getWaterfallFlowGroup":
                return arr("flowGroups");
            case "getVersionInfo":
                return data.get("version");
            case "hasTowerCount":
                return new JsonPrimitive(unseen(arr("towerPops"), u.towerShown).size());
            case "hasReplyInfo":
                return new JsonPrimitive(data.has("replyCount") ? data.get("replyCount").getAsInt() : 0);
            case "getExchangeList":
                return listBody(arr("exchangeRecords"));
            case "getBiddingList":
                return arr("biddingRecords");
            case "getSignInfo": {
                JsonObject o = new JsonObject();
                o.addProperty("signed", u.signedDays.contains(LocalDate.now().toString()));
                o.addProperty("reward", signReward());
                return o;
            }
            case "sign": {
                if (!u.signedDays.add(LocalDate.now().toString())) {
                    throw new Refusal("signed already");
                }
                u.integral += signReward();
                return scoreBody(u, signReward());
            }
            case "getTowerPop": {
                JsonArray left = unseen(arr("towerPops"), u.towerShown);
                if (left.size() == 0) {
                    return null;
                }
                markShown(left.get(0), u.towerShown);
                return left.get(0);
            }
            case "getLastDrawRecord":
                return listBody(markAll(unseen(arr("drawRecords"), u.drawShown), u.drawShown));
            case "addHitRecord": {
                JsonArray prizes = arr("prizes");
                if (prizes.size() == 0) {
                    throw new Refusal("no prizes");
                }
                JsonObject prize = prizes.get(random.nextInt(prizes.size())).getAsJsonObject().deepCopy();
                JsonObject hit = prize.deepCopy();
                hit.addProperty("hitId", f.get("id"));
                u.hits.add(hit);
                return prize;
            }
            case "getHighPriceProduct": {
                JsonObject best = null;
                for (JsonElement e : arr("products")) {
                    JsonObject p = e.getAsJsonObject();
                    if (best == null || p.get("price").getAsDouble() > best.get("price").getAsDouble()) {
                        best = p;
                    }
                }
                if (best == null) {
                    throw new Refusal("no products");
                }
                JsonObject o = new JsonObject();
                o.add("product", best.deepCopy());
                return o;
            }
            // Only records not reported before; the list is empty when nothing is new.
            case "getOutBiddingInfo":
                return listBody(markAll(unseen(arr("outBiddingRecords"), u.outbidReported), u.outbidReported));
            case "getBiddingSuccess":
                return listBody(markAll(unseen(arr("biddingSuccessRecords"), u.successReported), u.successReported));
            default:
                throw new Refusal("unknown call");
        }
    }

    private JsonObject login(Map<String, String> f) {
        String deviceId = f.get("deviceId");
        if (deviceId == null || deviceId.trim().isEmpty()) {
            throw new Refusal("no device id");
        }
        User u = byDevice.get(deviceId);
        if (u == null) {
            u = new User();
            userCount++;
            u.userId = "u" + userCount;
            u.name = "游客" + userCount;
            u.deviceId = deviceId;
            u.uid = f.get("uid") == null ? "" : f.get("uid");
            u.regTime = LocalDateTime.now().format(TIME);
            u.token = UUID.randomUUID().toString().replace("-", "");
            byDevice.put(deviceId, u);
            byToken.put(u.token, u);
        } else if (f.get("uid") != null && !f.get("uid").isEmpty()) {
            u.uid = f.get("uid");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("uid", u.uid);
        o.addProperty("regTime", u.regTime);
        o.addProperty("name", u.name);
        o.addProperty("telephone", u.telephone);
        o.addProperty("token", u.token);
        o.addProperty("integral", u.integral);
        o.addProperty("activity", u.activity);
        return o;
    }

    private static double parseScore(String s) {
        double v;
        try {
            v = Double.parseDouble(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("bad score");
        }
        if (v < 0 || Double.isNaN(v) || Double.isInfinite(v)) {
            throw new Refusal("bad score");
        }
        return v;
    }

    private static int parseActive(String s) {
        try {
            int v = Integer.parseInt(s == null ? "" : s.trim());
            if (v < 0) {
                throw new Refusal("bad activity");
            }
            return v;
        } catch (NumberFormatException e) {
            throw new Refusal("bad activity");
        }
    }

    private static JsonObject scoreBody(User u, double reward) {
        JsonObject o = new JsonObject();
        o.addProperty("rewardScore", reward);
        o.addProperty("integral", u.integral);
        o.addProperty("activity", u.activity);
        return o;
    }

    private static JsonObject activeBody(User u, int reward) {
        JsonObject o = new JsonObject();
        o.addProperty("rewardActive", reward);
        o.addProperty("activity", u.activity);
        o.addProperty("integral", u.integral);
        return o;
    }

    private static JsonObject listBody(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private double signReward() {
        return data.has("signReward") ? data.get("signReward").getAsDouble() : 0;
    }

    private JsonArray arr(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static String idOf(JsonElement e) {
        JsonElement id = e.getAsJsonObject().get("id");
        return id == null || id.isJsonNull() ? "" : id.getAsString();
    }

    private static JsonArray unseen(JsonArray all, Set<String> seen) {
        JsonArray left = new JsonArray();
        for (JsonElement e : all) {
            if (!seen.contains(idOf(e))) {
                left.add(e);
            }
        }
        return left;
    }

    private static void markShown(JsonElement e, Set<String> seen) {
        seen.add(idOf(e));
    }

    private static JsonArray markAll(JsonArray list, Set<String> seen) {
        for (JsonElement e : list) {
            markShown(e, seen);
        }
        return list;
    }
}
