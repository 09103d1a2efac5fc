package apiserver;

// Stand-in for the app's API server: games come from games.json, answers are
// computed from this instance's own state kept in memory.

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;

public class ApiServer {
    public final List<String> shares = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonObject> games = new LinkedHashMap<>();
    private final Set<String> favorites = new HashSet<>();
    private HttpServer server;

    public ApiServer() {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("games.json"), UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonArray()) {
                games.put(e.getAsJsonObject().get("gameid").getAsString(), e.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", this::handle);
            server.start();
            return server.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public synchronized int prebookCount(String gameId) {
        JsonObject g = games.get(gameId);
        return g == null ? 0 : g.get("prebookCount").getAsInt();
    }

    public synchronized boolean isFavorite(String gameId) {
        return favorites.contains(gameId);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().substring(1), body;
            boolean h5 = path.equals("h5game");
            Map<String, String> f = parse(h5 ? ex.getRequestURI().getRawQuery()
                    : new String(ex.getRequestBody().readAllBytes(), UTF_8));
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            synchronized (this) {
                body = h5 ? page(games.get(f.get("gameId"))) : answer(path, f, base).toString();
            }
            byte[] b = body.getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", (h5 ? "text/html" : "application/json") + ";charset=utf-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
        }
    }

    private static String page(JsonObject g) {
        String name = g == null ? "未知游戏" : g.get("gamename").getAsString();
        return "<!DOCTYPE html><meta charset=\"utf-8\"><title>" + name + "</title><h1>正在玩：" + name + "</h1>";
    }

    private JsonObject answer(String path, Map<String, String> f, String base) {
        switch (path) {
            case "game/detail": {
                JsonObject g = games.get(f.get("gameid"));
                return g == null ? reply(404, "游戏不存在", null) : reply(200, "ok", out(g, base));
            }
            case "game/guesslike": {
                JsonArray list = new JsonArray();
                games.forEach((id, g) -> {
                    if (!id.equals(f.get("gameid"))) {
                        list.add(out(g, base));
                    }
                });
                return reply(200, "ok", list);
            }
            case "deal/account/operation_collect": {
                String id = f.getOrDefault("id", ""), op = f.getOrDefault("operation", "");
                boolean ok = op.equals("1") ? favorites.add(id) : op.equals("2") && favorites.remove(id);
                return reply(ok ? 200 : 400, ok ? "ok" : op.equals("1") ? "已收藏" : "未收藏", new JsonObject());
            }
            case "game/gamePrebook": {
                JsonObject g = games.get(f.get("gameId"));
                if (g == null) {
                    return reply(404, "游戏不存在", null);
                }
                int n = g.get("prebookCount").getAsInt() + ("1".equals(f.get("typeId")) ? 1 : 0);
                n = "0".equals(f.get("typeId")) ? Math.max(0, n - 1) : n;
                g.addProperty("prebookCount", n);
                JsonObject d = new JsonObject();
                d.addProperty("prebookCount", n);
                return reply(200, "ok", d);
            }
            case "share/notify":
                shares.add(f.getOrDefault("shareid", ""));
                return reply(200, "ok", new JsonObject());
            default:
                return reply(404, "no such api", null);
        }
    }

    private JsonObject out(JsonObject g, String base) {
        JsonObject o = g.deepCopy();
        for (String k : new String[] {"downlink", "videoUrl"}) {
            if (o.has(k)) {
                o.addProperty(k, base + o.get(k).getAsString());
            }
        }
        o.addProperty("is_collect", favorites.contains(o.get("gameid").getAsString()) ? 1 : 0);
        return o;
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        for (String p : s == null ? new String[0] : s.split("&")) {
            int i = p.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
        }
        return m;
    }

    public static void main(String[] args) {
        int port = new ApiServer().start(Integer.getInteger("port", 8686));
        System.out.println("ApiServer at http://127.0.0.1:" + port + "/");
    }
}
