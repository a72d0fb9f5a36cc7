// Stand-in for the game SDK's backend server (sign-in, shop, orders, payment check, analytics, logs).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver). Every call is a POST with a JSON body
 * and gets a JSON answer computed from the request; state (orders, paid orders) lives in memory.
 * Tokens are base64url({"user_id","iat"}) + "." + hex HMAC-SHA256 with a key made per process.
 */
public final class SdkBackend {

    private static final byte[] KEY = new byte[32];
    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());
    private static final Map<String, String> ORDERS = new ConcurrentHashMap<String, String>();
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger ORDER_SEQ = new AtomicInteger();
    private static volatile boolean initFailing;
    private static HttpServer server;

    static {
        new SecureRandom().nextBytes(KEY);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    /** Starts the server on 127.0.0.1:port; a second call in the same JVM does nothing. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        System.out.println("[backend] listening on http://127.0.0.1:" + port + "/");
    }

    /** When true, sdk/init answers 500. */
    public static void setInitFailing(boolean failing) {
        initFailing = failing;
    }

    /** The requests received so far, each "path body". */
    public static List<String> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<String>(REQUESTS);
        }
    }

    public static void reset() {
        REQUESTS.clear();
        ORDERS.clear();
        PAID.clear();
        initFailing = false;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        REQUESTS.add(path + " " + body);
        System.out.println("[backend] " + path + " " + body);
        JsonObject req;
        try {
            JsonElement e = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            req = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            req = new JsonObject();
        }
        JsonObject out = new JsonObject();
        int code = answer(path, req, out);
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** Fills out and returns the HTTP status for one request. */
    private static int answer(String path, JsonObject req, JsonObject out) {
        if (path.equals("sdk/init")) {
            if (initFailing) {
                return error(out, 500, "init failing");
            }
            JsonObject settings = new JsonObject();
            settings.addProperty("sdk_log", "1");
            settings.addProperty("android_shoppe_type", "{\"GOOGLE\":\"google_shop\"}");
            out.add("settings", settings);
            return 200;
        } else if (path.equals("mta/init") || path.equals("mta/event") || path.equals("sdklog")) {
            return 200;
        } else if (path.equals("user/login")) {
            String fbUser = str(req, "fb_user_id");
            if (fbUser.isEmpty() || str(req, "fb_token").isEmpty()) {
                return error(out, 401, "missing facebook token or user id");
            }
            String userId = "fb_" + fbUser;
            out.addProperty("token", token(userId));
            out.addProperty("user_id", userId);
            out.addProperty("user_name", "player_" + fbUser);
            return 200;
        } else if (path.equals("shop/list")) {
            JsonArray variants = shop().getAsJsonArray(str(req, "shop_type"));
            if (variants == null) {
                return error(out, 404, "unknown shop type");
            }
            out.add("variants", variants);
            return 200;
        } else if (path.equals("order/create")) {
            String userId = userOf(str(req, "token"));
            if (userId == null) {
                return error(out, 400, "bad token");
            }
            String productId = product(str(req, "variant_id"), str(req, "channel_product_id"));
            if (productId == null) {
                return error(out, 404, "unknown product");
            }
            String orderId = "ord_" + ORDER_SEQ.incrementAndGet() + "_" + System.currentTimeMillis();
            ORDERS.put(orderId, productId);
            out.addProperty("order_id", orderId);
            out.addProperty("product_id", productId);
            return 200;
        } else if (path.equals("pay/google")) {
            String orderId = str(req, "order_id");
            if (!ORDERS.containsKey(orderId) || !PAID.add(orderId)) {
                out.addProperty("status", "fail");
                return error(out, 400, "unknown or already paid order");
            }
            out.addProperty("status", "success");
            return 202;
        } else if (path.equals("pay/google/preregister")) {
            // A pre-registration reward purchase carries no order id (its original JSON has no orderId).
            out.addProperty("status", req.toString().contains("orderId") ? "fail" : "success");
            return 200;
        }
        return error(out, 404, "no such call: " + path);
    }

    private static int error(JsonObject out, int code, String message) { // {"error": message}
        out.addProperty("error", message);
        return code;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The store sku for a variant id, or the channel product id itself when it is a known product. */
    private static String product(String variantId, String channelProductId) {
        for (Map.Entry<String, JsonElement> shop : shop().entrySet()) {
            for (JsonElement v : shop.getValue().getAsJsonArray()) {
                JsonObject o = v.getAsJsonObject();
                String productId = str(o, "product_id");
                if ((!variantId.isEmpty() && variantId.equals(str(o, "variant_id")))
                        || (!channelProductId.isEmpty() && channelProductId.equals(productId))) {
                    return productId;
                }
            }
        }
        return null;
    }

    private static JsonObject shop() {
        InputStream in = SdkBackend.class.getResourceAsStream("shop.json");
        if (in == null) {
            throw new IllegalStateException("backend/shop.json is not on the class path");
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String token(String userId) {
        JsonObject payload = new JsonObject();
        payload.addProperty("user_id", userId);
        payload.addProperty("iat", System.currentTimeMillis() / 1000);
        String p = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        return p + "." + hmac(p);
    }

    /** The user id of a token this process signed, else null. */
    static String userOf(String token) {
        int dot = token.indexOf('.');
        if (dot <= 0 || !hmac(token.substring(0, dot)).equals(token.substring(dot + 1))) {
            return null;
        }
        try {
            String json = new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8);
            String userId = str(JsonParser.parseString(json).getAsJsonObject(), "user_id");
            return userId.isEmpty() ? null : userId;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
