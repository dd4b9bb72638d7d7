/*
 * Stand-in for the app's server: the core. It listens on 127.0.0.1, keeps a route table
 * (path -> handler), checks the token and wraps every answer as {code, msg, data}. The areas
 * (UserEndpoints, AppEndpoints, ...) register their routes here; the data lives in a Store loaded
 * from the seed files (/server/seed.json and those the areas add).
 */
package com.bradenia.killdebug.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class StandInServer {

    public static final int DEFAULT_PORT = 18080;

    /** One route: gets the call and answers with ok(data) or fail(msg). */
    public interface Handler {
        JsonObject handle(Call call);
    }

    /** What a handler gets: the body as a JsonObject and, past the token check, the account. */
    public static final class Call {
        public final JsonObject body;
        public final String token;
        public final Store.Account account;

        Call(JsonObject body, String token, Store.Account account) {
            this.body = body;
            this.token = token;
            this.account = account;
        }

        /** The body's string value for key, or "" when it is absent or null. */
        public String text(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** The body's int value for key, or def when it is absent or null. */
        public int number(String key, int def) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final Map<String, Handler> routes = new HashMap<>();
    private static final Set<String> open = new HashSet<>();
    private static final List<String> seeds = new ArrayList<>(Collections.singletonList("/server/seed.json"));
    private static HttpServer server;
    private static Store store;

    static {
        UserEndpoints.register();
        AppEndpoints.register();
        StaffEndpoints.register();
        LessonEndpoints.register();
        StatisticsEndpoints.register();
        CustomerEndpoints.register();
        TaskEndpoints.register();
    }

    private StandInServer() {
    }

    /** Adds a route that needs a live token. */
    public static void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Adds a route that answers without a token. */
    public static void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        open.add(path);
    }

    /** Starts the server on 127.0.0.1:port with fresh seed data; when it already runs, only resets the data. */
    public static synchronized void start(int port) throws IOException {
        reset();
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::serve);
        server.createContext("/files/", StandInServer::serveFile);
        server.createContext("/upload/", StandInServer::upload);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Adds a seed file (a classpath resource whose top-level keys are Store fields) to load at reset. */
    public static void seed(String resource) {
        seeds.add(resource);
    }

    /** Drops everything stored and loads the seed files again. */
    public static synchronized void reset() {
        JsonObject all = new JsonObject();
        for (String resource : seeds) {
            try (InputStream in = StandInServer.class.getResourceAsStream(resource)) {
                JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    all.add(e.getKey(), e.getValue());
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("cannot read " + resource, e);
            }
        }
        store = GSON.fromJson(all, Store.class);
    }

    public static synchronized Store store() {
        return store;
    }

    public static JsonObject ok(Object data) {
        return answer(200, "成功", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
    }

    public static JsonObject fail(String msg) {
        return answer(500, msg, JsonNull.INSTANCE);
    }

    /** data {"success":true}, the answer of the calls that only change something. */
    public static JsonObject success() {
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        return ok(data);
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Handler handler = routes.get(path);
            if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, answer(404, "接口不存在", JsonNull.INSTANCE));
                return;
            }
            JsonObject body = readBody(exchange);
            String token = exchange.getRequestHeaders().getFirst("token");
            JsonObject result;
            synchronized (StandInServer.class) {
                Store.Account account = token == null ? null : store.tokens.get(token);
                if (account == null && !open.contains(path)) {
                    send(exchange, 401, answer(401, "登录已失效,请重新登录", JsonNull.INSTANCE));
                    return;
                }
                result = handler.handle(new Call(body, token, account));
            }
            send(exchange, 200, result);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, answer(500, "服务器错误", JsonNull.INSTANCE));
        } finally {
            exchange.close();
        }
    }

    /**
     * GET /files/<name>: a file the seed ships (Store.pages), one that was uploaded (Store.uploads)
     * or the placeholder picture of a cover that the goods or lessons name.
     */
    private static void serveFile(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            byte[] bytes;
            synchronized (StandInServer.class) {
                bytes = store.uploads.get(name);
                if (bytes == null && store.pages.containsKey(name)) {
                    bytes = store.pages.get(name).getBytes(StandardCharsets.UTF_8);
                }
                if (bytes == null) {
                    bytes = cover(name);
                }
            }
            if (bytes == null || !"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String type = URLConnection.guessContentTypeFromName(name);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** One plain picture for all goods covers, one for all lesson covers and one for all lesson logos; null for other names. */
    private static byte[] cover(String name) throws IOException {
        String picture = null;
        for (Store.Goods g : store.goods) {
            picture = names(g.goodsCover, name) ? "goods.jpg" : picture;
        }
        for (Store.Lesson l : store.lessons) {
            picture = names(l.cover, name) ? "lesson.jpg" : names(l.logo, name) ? "lesson_logo.jpg" : picture;
        }
        if (picture == null) {
            return null;
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/covers/" + picture)) {
            return in.readAllBytes();
        }
    }

    private static boolean names(String address, String name) {
        return address != null && address.endsWith("/files/" + name);
    }

    /**
     * POST /upload/image, a picture as the body and a live token: keeps it as the avatar of the
     * token's account (the app uploads only avatars) and answers its address under /files/.
     */
    private static void upload(HttpExchange exchange) throws IOException {
        try {
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String token = exchange.getRequestHeaders().getFirst("token");
            String address;
            synchronized (StandInServer.class) {
                if (token == null || !store.tokens.containsKey(token)) {
                    send(exchange, 401, answer(401, "登录已失效,请重新登录", JsonNull.INSTANCE));
                    return;
                }
                if (bytes.length == 0) {
                    send(exchange, 200, fail("图片不能为空"));
                    return;
                }
                String name = "upload/" + (store.uploads.size() + 1) + ".jpg";
                store.uploads.put(name, bytes);
                address = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + name;
                store.tokens.get(token).logo = address;
            }
            send(exchange, 200, ok(address));
        } finally {
            exchange.close();
        }
    }

    /** The request body as a JsonObject; an empty or absent body is {}. */
    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) {
            return new JsonObject();
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server alone: args[0] is the port (default 18080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + port + "/");
    }
}
