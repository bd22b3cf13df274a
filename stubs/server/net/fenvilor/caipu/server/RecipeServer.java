/*
 * Stand-in for the recipe API server, serving the data file on 127.0.0.1 for the app's tests and
 * its start command.
 *
 * Every endpoint is on path "/" and picked by the c and a query parameters; the data comes from
 * /recipes.json on the class path. Pages hold 10 items; recommend pages count from 0, category and
 * search pages from 1. A page past the end is an empty list. Replies are always
 * {"code", "msg", "data"}: "E00000000" on success, "E00000001" for an unknown c/a or recipe code
 * (or, with status 404, a path other than "/"), "E00000002" for a malformed number or %-escape.
 */
package net.fenvilor.caipu.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class RecipeServer {

    public static final String OK = "E00000000";
    public static final String FAIL = "E00000001";
    public static final String BAD_REQUEST = "E00000002";
    private static final int PAGE_SIZE = 10;
    private static final String[] ITEM_FIELDS =
            {"id", "caipuCode", "caipuName", "healthStr", "viewCount", "favoriteCount", "imgUrl"};
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject db;
    private final List<String> requests = new CopyOnWriteArrayList<String>();
    private final AtomicInteger failNext = new AtomicInteger();

    private RecipeServer(HttpServer server, JsonObject db) {
        this.server = server;
        this.db = db;
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static RecipeServer start(int port) {
        InputStream in = RecipeServer.class.getResourceAsStream("/recipes.json");
        if (in == null) throw new IllegalStateException("recipes.json is not on the class path");
        JsonObject db;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            db = GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read recipes.json", e);
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            RecipeServer recipeServer = new RecipeServer(http, db);
            http.createContext("/", recipeServer::handle);
            http.start();
            return recipeServer;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the recipe server on port " + port, e);
        }
    }

    /** "http://127.0.0.1:PORT/", ending in a slash as Retrofit's base URL must. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A snapshot of the raw (still percent-encoded) query of every request so far, newest last. */
    public List<String> requests() {
        return new ArrayList<String>(requests);
    }

    /** Makes the next reply carry this HTTP status and a FAIL body, as a failing server would. */
    public void failNext(int status) {
        failNext.set(status);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        requests.add(raw == null ? "" : raw);
        int status = 200;
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath();
            status = "/".equals(path) ? 200 : 404;
            reply = status == 200 ? answer(parse(raw)) : reply(FAIL, "no such path: " + path, JsonNull.INSTANCE);
        } catch (IllegalArgumentException e) { // a malformed number or %-escape
            reply = reply(BAD_REQUEST, "bad request: " + e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = reply(FAIL, "server error: " + e, JsonNull.INSTANCE);
        }
        int fail = failNext.getAndSet(0);
        if (fail != 0) {
            status = fail;
            reply = reply(FAIL, "failed on request", JsonNull.INSTANCE);
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        try {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query;
    }

    private JsonObject answer(Map<String, String> q) {
        String endpoint = q.get("c") + "/" + q.get("a");
        switch (endpoint) {
            case "home/home": {
                JsonObject data = new JsonObject();
                data.add("recommendCaipu", page(recipes(null, null, true), 0));
                data.add("hotCategory", db.get("hotCategories"));
                return ok(data);
            }
            case "search/keywords":
                return ok(db.get("hotWords"));
            case "category/standcategory":
                return ok(db.get("categories"));
            case "caipu/caipuofstandcate": {
                int cateId = Integer.parseInt(String.valueOf(q.get("cateid")).trim());
                return ok(page(recipes(cateId, null, false), pageNumber(q, 1) - 1));
            }
            case "caipu/recommend":
                return ok(page(recipes(null, null, true), pageNumber(q, 0)));
            case "search/caipu": {
                String keywords = q.containsKey("keywords") ? q.get("keywords") : "";
                return ok(page(recipes(null, keywords, false), pageNumber(q, 1) - 1));
            }
            case "caipu/info":
                return info(q.get("code"));
            default:
                return reply(FAIL, "unknown endpoint c=" + q.get("c") + "&a=" + q.get("a"), JsonNull.INSTANCE);
        }
    }

    /** The page parameter, or the first page when it is absent. */
    private static int pageNumber(Map<String, String> q, int first) {
        String page = q.get("page");
        return page == null ? first : Integer.parseInt(page.trim());
    }

    /** Recipes in file order, filtered by category id, name fragment and/or the recommend flag. */
    private List<JsonObject> recipes(Integer cateId, String nameContains, boolean recommendedOnly) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonElement element : db.getAsJsonArray("recipes")) {
            JsonObject recipe = element.getAsJsonObject();
            if (cateId != null && !hasCategory(recipe, cateId)) continue;
            if (nameContains != null && !recipe.get("caipuName").getAsString().contains(nameContains)) continue;
            if (recommendedOnly && !recipe.get("recommend").getAsBoolean()) continue;
            result.add(recipe);
        }
        return result;
    }

    private static boolean hasCategory(JsonObject recipe, int cateId) {
        for (JsonElement id : recipe.getAsJsonArray("cateIds")) {
            if (id.getAsInt() == cateId) return true;
        }
        return false;
    }

    /** Zero-based page of list items; outside the list it is empty. */
    private static JsonArray page(List<JsonObject> recipes, int index) {
        JsonArray items = new JsonArray();
        long from = (long) index * PAGE_SIZE;
        for (long i = Math.max(from, 0); from >= 0 && i < recipes.size() && i < from + PAGE_SIZE; i++) {
            items.add(listItem(recipes.get((int) i)));
        }
        return items;
    }

    private static JsonObject listItem(JsonObject recipe) {
        JsonObject item = new JsonObject();
        for (String field : ITEM_FIELDS) {
            item.add(field, recipe.get(field));
        }
        return item;
    }

    /** Ingredients (the first is the main one), steps, and up to 4 other recipes, those sharing a category first. */
    private JsonObject info(String code) {
        JsonObject recipe = null;
        for (JsonObject candidate : recipes(null, null, false)) {
            if (candidate.get("caipuCode").getAsString().equals(code)) recipe = candidate;
        }
        if (recipe == null) return reply(FAIL, "no recipe with code " + code, JsonNull.INSTANCE);
        JsonArray burdens = new JsonArray();
        for (JsonElement element : recipe.getAsJsonArray("burdens")) {
            JsonArray pair = element.getAsJsonArray();
            boolean main = burdens.size() == 0;
            JsonObject burden = new JsonObject();
            burden.addProperty("caipuCode", code);
            burden.addProperty("burdensName", pair.get(0).getAsString());
            burden.addProperty("burdensContent", pair.get(1).getAsString());
            burden.addProperty("isType", main ? "1" : "0");
            burden.addProperty("typeName", main ? "主料" : "辅料");
            burdens.add(burden);
        }
        JsonArray makes = new JsonArray();
        for (JsonElement step : recipe.getAsJsonArray("steps")) {
            JsonObject make = new JsonObject();
            make.addProperty("info", step.getAsString());
            make.addProperty("imgUrl", "");
            make.addProperty("caipuCode", code);
            make.addProperty("videoUrl", "");
            make.addProperty("isIndex", makes.size() == 0 ? "1" : "0");
            makes.add(make);
        }
        List<JsonObject> related = new ArrayList<JsonObject>();
        List<JsonObject> others = new ArrayList<JsonObject>();
        for (JsonObject other : recipes(null, null, false)) {
            if (other == recipe) continue;
            boolean shares = false;
            for (JsonElement id : recipe.getAsJsonArray("cateIds")) shares |= hasCategory(other, id.getAsInt());
            (shares ? related : others).add(other);
        }
        related.addAll(others);
        JsonArray recommend = new JsonArray();
        for (int i = 0; i < 4 && i < related.size(); i++) {
            recommend.add(listItem(related.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("buredens", burdens);
        data.add("makes", makes);
        data.add("recommend", recommend);
        return ok(data);
    }

    private static JsonObject ok(JsonElement data) {
        return reply(OK, "success", data);
    }

    private static JsonObject reply(String code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }
}
