/*
 * Stand-in for the shop server's clinic endpoints: the clinic category menu (seed table clinicCategories, each with
 * the count of goods in it and below) and the ad units of a page (seed table ads: pageName, position, name and the
 * goods it shows), which the clinic tab and area list; goods no longer in the store are left out.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ClinicApi {

    private ClinicApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/GoodsCate/clinicMenu", call -> menu(store, 0));
        server.route("api/goods/ad/byPage", call -> units(store, call));
    }

    /** The clinic categories below a parent as CateItem, with their goods count and their own sub list. */
    private static List<JSONObject> menu(ShopStore store, int parentId) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject category : store.table("clinicCategories")) {
            if (category.getIntValue("parentId") == parentId) {
                int id = category.getIntValue("id");
                JSONObject item = new JSONObject();
                item.put("id", id);
                item.put("categoryName", category.getString("categoryName"));
                item.put("icon", category.getString("icon"));
                List<JSONObject> subList = menu(store, id);
                int count = 0;
                synchronized (store) {
                    for (JSONObject goods : store.goods) {
                        count += goods.getIntValue("clinicCategory") == id ? 1 : 0;
                    }
                }
                for (JSONObject sub : subList) {
                    count += sub.getIntValue("count");
                }
                item.put("count", count);
                item.put("subList", subList);
                items.add(item);
            }
        }
        return items;
    }

    /** The ad units of the page named pageName by position, as HomeUnit with the store's goods as HomeItem. */
    private static Map<String, JSONObject> units(ShopStore store, ShopServer.Call call) {
        boolean priceEnable = GoodsApi.priceEnable(store, call);
        Map<String, JSONObject> units = new LinkedHashMap<>();
        for (JSONObject ad : store.table("ads")) {
            if (!ad.getString("pageName").equals(call.text("pageName"))) {
                continue;
            }
            units.put(ad.getString("position"), unit(store, ad, priceEnable));
        }
        return units;
    }

    /** An ad unit or one of its sub topics; a goods entry is an id, or {id, the promotion's own fields: giftPrice, desc ...}. */
    private static JSONObject unit(ShopStore store, JSONObject ad, boolean priceEnable) {
        List<JSONObject> items = new ArrayList<>();
        JSONArray ids = ad.getJSONArray("goods");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject own = ids.get(i) instanceof JSONObject ? ids.getJSONObject(i) : new JSONObject().fluentPut("id", ids.get(i));
            JSONObject goods = store.find(store.goods, own.getIntValue("id"));
            if (goods != null) {
                JSONObject item = GoodsApi.goods(store, goods, priceEnable);
                item.put("img", goods.getJSONArray("pictures").getString(0));
                item.putAll(own);
                items.add(item);
            }
        }
        JSONObject unit = new JSONObject();
        unit.put("id", ad.getIntValue("id"));
        unit.put("name", ad.getString("name"));
        unit.put("position", ad.getString("position"));
        unit.put("items", items);
        List<JSONObject> subTopic = new ArrayList<>();
        for (Object topic : ad.containsKey("subTopic") ? ad.getJSONArray("subTopic") : new JSONArray()) {
            subTopic.add(unit(store, (JSONObject) topic, priceEnable));
        }
        unit.put("subTopic", subTopic);
        return unit;
    }
}
