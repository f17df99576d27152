/*
 * Stand-in for the shop's database: the in-memory store behind the shop server stand-in (ShopServer), seeded
 * from stubs/server/seed.json. What a request changes here, later requests see.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ShopStore {

    /** The seed file, relative to the project directory. */
    public static final String SEED = "stubs/server/seed.json";

    public final JSONObject app;
    public final JSONObject home119;
    public final JSONObject customerService;
    public final List<JSONObject> categories;
    public final List<JSONObject> brands;
    public final List<JSONObject> goods;
    public final List<JSONObject> users;
    public final List<JSONObject> coupons;
    public final List<JSONObject> banners;
    public final List<JSONObject> notices;
    private final JSONObject seed;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** The last login code "sent" by SMS to each phone, until it is used (no SMS can be had: tests read it here). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    public ShopStore(JSONObject seed) {
        this.seed = seed;
        app = seed.getJSONObject("app");
        home119 = seed.getJSONObject("home119");
        customerService = seed.getJSONObject("customerService");
        categories = rows(seed, "categories");
        brands = rows(seed, "brands");
        goods = rows(seed, "goods");
        users = rows(seed, "users");
        coupons = rows(seed, "coupons");
        banners = rows(seed, "banners");
        notices = rows(seed, "notices");
    }

    /** A store of the seed file, found from the project directory ({@code basedir}, else the working directory). */
    public static ShopStore fromSeed() {
        File file = new File(System.getProperty("basedir", "."), SEED);
        try {
            return new ShopStore(JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in seed not readable: " + file.getAbsolutePath(), e);
        }
    }

    private static List<JSONObject> rows(JSONObject seed, String name) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray array = seed.getJSONArray(name);
        for (int i = 0; array != null && i < array.size(); i++) {
            rows.add(array.getJSONObject(i));
        }
        return rows;
    }

    /** Any other table of the seed by its name (empty and kept when the seed has none): an area's rows. */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, key -> rows(seed, key));
    }

    /** Signs a user in by phone or user name and password; the session token, or null when they don't match. */
    public synchronized String signIn(String account, String password) {
        for (JSONObject user : users) {
            boolean named = account != null && (account.equals(user.getString("phone")) || account.equals(user.getString("username")));
            if (named && user.getString("password").equals(password)) {
                String token = user.getIntValue("id") + ":" + UUID.randomUUID();
                sessions.put(token, user);
                return token;
            }
        }
        return null;
    }

    public synchronized void signOut(String token) {
        sessions.remove(token);
    }

    /** The user of a session token, or null. */
    public synchronized JSONObject user(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized JSONObject find(List<JSONObject> rows, int id) {
        for (JSONObject row : rows) {
            if (row.getIntValue("id") == id) {
                return row;
            }
        }
        return null;
    }

    /** Goods of a category and of all categories below it. */
    public synchronized int goodsCount(int categoryId) {
        int count = 0;
        for (JSONObject item : goods) {
            if (item.getIntValue("category") == categoryId) {
                count++;
            }
        }
        for (JSONObject child : children(categoryId)) {
            count += goodsCount(child.getIntValue("id"));
        }
        return count;
    }

    public synchronized List<JSONObject> children(int parentId) {
        List<JSONObject> children = new ArrayList<>();
        for (JSONObject category : categories) {
            if (category.getIntValue("parentId") == parentId) {
                children.add(category);
            }
        }
        return children;
    }
}
