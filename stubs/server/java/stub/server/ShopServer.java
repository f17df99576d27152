/*
 * Stand-in for the shop's backend (www.shop.example, stream.shop.example): a plain HTTP server on 127.0.0.1 that
 * answers the endpoints the app requests from an in-memory store (ShopStore), in the envelope that the app's
 * ResponseData parses: {"code": "000000" on success, "message", "content"}.
 * start() runs one per JVM and sets the system property eyg.backend to its address, which the app's
 * network.RequestManager uses in place of the shop's domains.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {

    /** The property that points the app at the stand-in (network.RequestManager.BACKEND_PROPERTY). */
    public static final String BACKEND_PROPERTY = "eyg.backend";
    public static final String OK = "000000";
    public static final String NOT_SIGNED_IN = "100001";
    public static final String BAD_REQUEST = "100002";

    /** One endpoint: answers a call with the content of a successful envelope, or throws Refusal. */
    public interface Endpoint {
        Object answer(Call call);
    }

    /** A refused request: its code, message and any content go into the envelope. */
    public static final class Refusal extends RuntimeException {
        final String code;
        final Object content;

        public Refusal(String code, String message) {
            this(code, message, null);
        }

        public Refusal(String code, String message, Object content) {
            super(message);
            this.code = code;
            this.content = content;
        }
    }

    /**
     * An answer that is a web page (the shop's H5 pages that the app's web screens open): sent as HTML; or, with its
     * type, a file (the app's installation package); a null one is answered 404.
     */
    public static final class Page {
        final String html;
        final String type;

        public Page(String html) {
            this(html, "text/html; charset=utf-8");
        }

        public Page(String html, String type) {
            this.html = html;
            this.type = type;
        }
    }

    /** One request: its path, its parameters (query, form or JSON body) and its signed-in user. */
    public static final class Call {
        public final String path;
        public final Map<String, Object> params;
        public final String token;
        private final ShopStore store;

        Call(String path, Map<String, Object> params, String token, ShopStore store) {
            this.path = path;
            this.params = params;
            this.token = token;
            this.store = store;
        }

        public String text(String name) {
            Object value = params.get(name);
            return value == null ? null : value.toString();
        }

        public int number(String name, int fallback) {
            String value = text(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Refusal(BAD_REQUEST, "参数错误: " + name);
            }
        }

        /** The signed-in user; refuses the call when there is none. */
        public JSONObject user() {
            JSONObject user = store.user(token);
            if (user == null) {
                throw new Refusal(NOT_SIGNED_IN, "请先登录");
            }
            return user;
        }
    }

    private static ShopServer running;

    public final ShopStore store;
    private final HttpServer http;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> routesBelow = new ConcurrentHashMap<>();

    private ShopServer(ShopStore store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "shop-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        StartApi.register(this);
        GoodsApi.register(this);
        AccountApi.register(this);
        ZoneApi.register(this);
        PromoApi.register(this);
        OrderApi.register(this);
        WebApi.register(this);
        ChatApi.register(this);
        HomeApi.register(this);
        ClinicApi.register(this);
        SearchApi.register(this);
        ProfileApi.register(this);
        MineApi.register(this);
        CartApi.register(this);
        LiveApi.register(this);
        GoodsDetailApi.register(this);
    }

    /** Starts the stand-in seeded from stubs/server/seed.json once per JVM and points the app at it. */
    public static synchronized ShopServer start() {
        if (running == null) {
            try {
                running = new ShopServer(ShopStore.fromSeed());
            } catch (IOException e) {
                throw new IllegalStateException("stand-in could not bind 127.0.0.1", e);
            }
            running.http.start();
        }
        System.setProperty(BACKEND_PROPERTY, running.baseUrl());
        return running;
    }

    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** Serves a path (without leading slash, e.g. "api/GoodsCate/staticMenu/app"); answers the endpoint it replaces. */
    public Endpoint route(String path, Endpoint endpoint) {
        return routes.put(path, endpoint);
    }

    /** Serves every path below a prefix ending in "/" (a path that carries a value, read from Call.path). */
    public void routeBelow(String prefix, Endpoint endpoint) {
        routesBelow.put(prefix, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/", "");
        Endpoint endpoint = routes.get(path);
        for (Map.Entry<String, Endpoint> below : routesBelow.entrySet()) {
            if (endpoint == null && path.startsWith(below.getKey())) {
                endpoint = below.getValue();
            }
        }
        if (endpoint == null) {
            reply(exchange, 404, "no such endpoint: " + path);
            return;
        }
        String answer;
        String type = "application/json; charset=utf-8";
        try {
            Call call = new Call(path, params(exchange), token(exchange), store);
            Map<String, Object> envelope = new HashMap<>();
            try {
                envelope.put("content", endpoint.answer(call));
                envelope.put("code", OK);
                envelope.put("message", "成功");
            } catch (Refusal refusal) {
                envelope.put("code", refusal.code);
                envelope.put("message", refusal.getMessage());
                envelope.put("content", refusal.content);
            }
            if (envelope.get("content") instanceof Page) {
                answer = ((Page) envelope.get("content")).html;
                type = ((Page) envelope.get("content")).type;
            } else {
                answer = JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "stand-in error: " + e);
            return;
        }
        if (answer == null) {
            reply(exchange, 404, "no such file: " + path);
            return;
        }
        reply(exchange, 200, answer, type);
    }

    /** The session token: the app's token header, else the token cookie that the web screens set (CookieHelper). */
    private static String token(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        for (String cookie : token == null && cookies != null ? cookies.split(";\\s*") : new String[0]) {
            if (cookie.startsWith("token=")) {
                token = cookie.substring("token=".length());
            }
        }
        return token;
    }

    private static Map<String, Object> params(HttpExchange exchange) throws IOException {
        Map<String, Object> params = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json") && !body.isBlank()) {
            params.putAll(JSON.parseObject(body));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(body, params);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(new String(raw, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), params);
        }
        return params;
    }

    /** A multipart body's parts: a text part as its text, a file part as {@link Upload}. */
    private static void multipart(String body, String boundary, Map<String, Object> into) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?")
                    .matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                into.put(name.group(1), name.group(3) == null ? new String(content, StandardCharsets.UTF_8)
                        : new Upload(name.group(3), content));
            }
        }
    }

    /** An uploaded file of a multipart request. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }

        @Override
        public String toString() {
            return fileName;
        }
    }

    private static void form(String encoded, Map<String, Object> into) {
        if (encoded == null) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        reply(exchange, status, text, status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
    }

    private static void reply(HttpExchange exchange, int status, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
