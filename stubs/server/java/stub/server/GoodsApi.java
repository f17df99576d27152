/*
 * Stand-in for the shop server's goods endpoints that the goods lists request (the home tab's lists, the category
 * tab's goods list): the search on conditions, which filters the seeded goods by category (and the categories below
 * it), key words and label words and answers one page of their ids (ListGoodsKey), and the goods of a list of ids
 * in the shape of the app's Goods bean.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class GoodsApi {

    private GoodsApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/search/onCondition", call -> search(store, call));
        server.route("api/goods/goodsList", call -> goodsList(store, call));
    }

    /** One page (pageNumber from 1, pageSize) of the goods that match the conditions, as ListGoodsKey. */
    private static JSONObject search(ShopStore store, ShopServer.Call call) {
        int category = call.number("pharmaCategoryId", -1);
        String keyWords = call.text("keyWords");
        String label = call.text("categoryLabel");
        int pageSize = Math.max(1, call.number("pageSize", 30));
        int first = (Math.max(1, call.number("pageNumber", 1)) - 1) * pageSize;
        List<JSONObject> page = new ArrayList<>();
        synchronized (store) {
            int matched = 0;
            for (JSONObject item : store.goods) {
                if ((category < 0 || inCategory(store, item.getIntValue("category"), category))
                        && (isBlank(keyWords) || contains(item, "name", keyWords) || contains(item, "manufacturerName", keyWords))
                        && (isBlank(label) || labelled(store, item.getIntValue("category"), label))
                        && matched++ >= first && page.size() < pageSize) {
                    JSONObject key = new JSONObject();
                    key.put("goodsId", item.getIntValue("id"));
                    page.add(key);
                }
            }
        }
        JSONObject keys = new JSONObject();
        keys.put("list", page);
        return keys;
    }

    /** The goods of goodsIdList, in its order, as Goods; prices show to a signed-in user whose shop passed review. */
    private static List<JSONObject> goodsList(ShopStore store, ShopServer.Call call) {
        JSONObject user = store.user(call.token);
        boolean priceEnable = user != null && user.getIntValue("review") == 1;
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

    private static JSONObject goods(ShopStore store, JSONObject item, boolean priceEnable) {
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
        goods.put("minimum", 1);
        goods.put("maximum", -1);
        goods.put("packages", 1);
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

    /** Whether a category is the given one or lies below it. */
    private static boolean inCategory(ShopStore store, int categoryId, int ancestorId) {
        for (JSONObject category = store.find(store.categories, categoryId); category != null;
             category = store.find(store.categories, category.getIntValue("parentId"))) {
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

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
