/*
 * Stand-in for the shop server's goods endpoints that the goods lists request (the home tab's lists, the category
 * tab's goods list, its screening drawer and sort bar): the search on conditions, which filters the seeded goods by
 * category or clinic category (and the categories below), key words, label words, maker, dosage form, specification
 * and preferential kind, sorts them by sales, newness or price and answers one page of their ids (ListGoodsKey), and
 * the goods of a list of ids in the shape of the app's Goods bean.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GoodsApi {

    private GoodsApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/search/onCondition", call -> search(store, call));
        server.route("api/goods/goodsList", call -> goodsList(store, call));
    }

    /** One page (pageNumber from 1, pageSize) of the goods that match the conditions, in their sort, as ListGoodsKey. */
    private static JSONObject search(ShopStore store, ShopServer.Call call) {
        int pageSize = Math.max(1, call.number("pageSize", 30));
        int first = (Math.max(1, call.number("pageNumber", 1)) - 1) * pageSize;
        List<JSONObject> matched = new ArrayList<>();
        synchronized (store) {
            for (JSONObject item : store.goods) {
                if (matches(store, item, call, null)) {
                    matched.add(item);
                }
            }
        }
        matched.sort(order(call.number("sortType", 0), call.number("sortOrder", 0)));
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject item : matched.subList(Math.min(first, matched.size()), Math.min(first + pageSize, matched.size()))) {
            JSONObject key = new JSONObject();
            key.put("goodsId", item.getIntValue("id"));
            page.add(key);
        }
        JSONObject keys = new JSONObject();
        keys.put("list", page);
        return keys;
    }

    /**
     * Whether goods meet the search's conditions: category (and below), clinic category (and below), key words
     * (searchType 1: in the maker's name, else in the name, maker or bar code), label word, brand, maker, dosage form,
     * specification and preferential kind. The condition named {@code except} is left out (a filter's own options).
     */
    static boolean matches(ShopStore store, JSONObject item, ShopServer.Call call, String except) {
        int category = call.number("pharmaCategoryId", -1);
        int clinicCategory = call.number("clinicCategoryId", -1);
        String keyWords = call.text("keyWords");
        String label = call.text("categoryLabel");
        boolean byMaker = call.number("searchType", 0) == 1;
        return (category <= 0 || inCategory(store.categories, store, item.getIntValue("category"), category))
                && (clinicCategory <= 0 || inCategory(store.table("clinicCategories"), store, item.getIntValue("clinicCategory"), clinicCategory))
                && (isBlank(keyWords) || contains(item, "manufacturerName", keyWords)
                    || !byMaker && (contains(item, "name", keyWords) || keyWords.trim().equals(item.getString("barCode"))))
                && (isBlank(label) || labelled(store, item.getIntValue("category"), label))
                && same(item, "brandId", call.text("brandId"))
                && ("manufacturer".equals(except) || same(item, "manufacturerName", call.text("manufacturer")))
                && ("dosageForm".equals(except) || same(item, "dosageForm", call.text("dosageForm")))
                && ("specification".equals(except) || same(item, "specification", call.text("specification")))
                && (call.number("preferential", 0) <= 0 || item.getIntValue("preferential") == call.number("preferential", 0));
    }

    /** The order of a sortType (1 sales, 2 newest, 3 price; else the store's order), ascending when sortOrder is 0. */
    private static Comparator<JSONObject> order(int sortType, int sortOrder) {
        String field = sortType == 1 ? "sales" : sortType == 2 ? "id" : sortType == 3 ? "price" : null;
        if (field == null) {
            return (a, b) -> 0;
        }
        Comparator<JSONObject> ascending = Comparator.comparingDouble(item -> item.getDoubleValue(field));
        return sortOrder == 0 ? ascending : ascending.reversed();
    }

    /** The goods of goodsIdList, in its order, as Goods. */
    private static List<JSONObject> goodsList(ShopStore store, ShopServer.Call call) {
        boolean priceEnable = priceEnable(store, call);
        Object ids = call.params.get("goodsIdList");
        List<JSONObject> list = new ArrayList<>();
        if (ids instanceof JSONArray) {
            for (Object id : (JSONArray) ids) {
                JSONObject item = store.find(store.goods, Integer.parseInt(id.toString()));
                if (item != null) {
                    list.add(goods(store, item, priceEnable));
                }
            }
        }
        return list;
    }

    /** Prices show to a signed-in user whose shop passed review. */
    static boolean priceEnable(ShopStore store, ShopServer.Call call) {
        JSONObject user = store.user(call.token);
        return user != null && user.getIntValue("review") == 1;
    }

    static JSONObject goods(ShopStore store, JSONObject item, boolean priceEnable) {
        JSONObject goods = new JSONObject();
        goods.put("id", item.getIntValue("id"));
        goods.put("name", item.getString("name"));
        goods.put("category", item.getIntValue("category"));
        goods.put("specification", item.getString("specification"));
        goods.put("unit", item.getString("unit"));
        goods.put("manufacturerName", item.getString("manufacturerName"));
        JSONObject brand = store.find(store.brands, item.getIntValue("brandId"));
        goods.put("brandId", item.getIntValue("brandId"));
        goods.put("brandName", brand == null ? null : brand.getString("brandName"));
        goods.put("logo", brand == null ? null : brand.getString("logo"));
        goods.put("sellingPrice", String.valueOf(item.getDoubleValue("price")));
        goods.put("retailPrice", item.getDoubleValue("retailPrice"));
        goods.put("quantity", item.getIntValue("stock"));
        goods.put("minimum", number(item, "minimum", 1));
        goods.put("packages", number(item, "packages", 1));
        goods.put("piece", number(item, "piece", number(item, "packages", 1)));
        goods.put("maximum", number(item, "maximum", -1));
        goods.put("restriction", number(item, "maximum", -1) > 0);
        goods.put("expirationDate", item.getString("expirationDate"));
        goods.put("priceEnable", priceEnable);
        goods.put("label", item.containsKey("label") ? item.getJSONArray("label") : new JSONArray());
        List<JSONObject> pictures = new ArrayList<>();
        for (Object picture : item.getJSONArray("pictures")) {
            JSONObject img = new JSONObject();
            img.put("thumbnail", picture);
            img.put("watermark", picture);
            pictures.add(img);
        }
        goods.put("list", pictures);
        return goods;
    }

    static int number(JSONObject row, String field, int fallback) {
        return row.containsKey(field) ? row.getIntValue(field) : fallback;
    }

    /** Whether a category is the given one or lies below it. */
    private static boolean inCategory(List<JSONObject> categories, ShopStore store, int categoryId, int ancestorId) {
        for (JSONObject category = store.find(categories, categoryId); category != null;
             category = store.find(categories, category.getIntValue("parentId"))) {
            if (category.getIntValue("id") == ancestorId) {
                return true;
            }
        }
        return false;
    }

    /** Whether a category or one above it carries the label word (e.g. "器械"). */
    private static boolean labelled(ShopStore store, int categoryId, String label) {
        for (JSONObject category = store.find(store.categories, categoryId); category != null;
             category = store.find(store.categories, category.getIntValue("parentId"))) {
            if (label.equals(category.getString("label"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JSONObject item, String field, String words) {
        String value = item.getString(field);
        return value != null && value.contains(words.trim());
    }

    /** Whether a field equals the chosen value; no value chosen matches all. */
    private static boolean same(JSONObject item, String field, String chosen) {
        return isBlank(chosen) || chosen.trim().equals(item.getString(field));
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
