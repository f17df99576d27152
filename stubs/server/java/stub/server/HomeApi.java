/*
 * Stand-in for the shop server's home endpoints that the home tab requests: the home data (NewHomeItem: the
 * banners of each position, the shortcut menu, the flash sale on now or next, the weekly goods, brands, the coupons
 * the user has not received yet, the zones and the colours), the advertisements of a position (the home popup) and
 * the recommended goods, paged; each computed from the ShopStore.
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class HomeApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private HomeApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/goods/ad/adIndexByApp", call -> home(store, store.user(call.token)));
        server.route("api/goods/ad/adIndexByPosition", call -> page(call, "pageNumber", banners(store, call.text("position"))));
        server.route("api/goods/intelligent", call -> page(call, "page", recommended(store, store.user(call.token))));
    }

    /** The home page's data as NewHomeItem. */
    private static JSONObject home(ShopStore store, JSONObject user) {
        JSONObject home = new JSONObject();
        synchronized (store) {
            for (String position : new String[]{"indexAppTopAD", "banner", "horizontalDisplay", "verticalDisplay"}) {
                home.put(position, banners(store, position));
            }
            home.put("app_entry", store.table("homeEntries"));
            for (JSONObject settings : store.table("homeSettings")) {
                home.put("app_entry_num", settings.getIntValue("app_entry_num"));
                home.put("app_color_setting", settings);
            }
            home.put("IndexFlashSale", flashSale(store, user));
            JSONObject selection = new JSONObject();
            selection.put("westSelection", weekGoods(store, user, "west"));
            selection.put("chineseSelection", weekGoods(store, user, "chinese"));
            home.put("selection", selection);
            List<JSONObject> brands = new ArrayList<>();
            for (JSONObject row : store.brands) {
                JSONObject brand = new JSONObject();
                brand.put("id", row.getIntValue("id"));
                brand.put("name", row.getString("brandName"));
                brand.put("img", row.getString("logo"));
                brands.add(brand);
            }
            home.put("brand", brands);
            home.put("appCoupon", coupons(store, user));
            home.put("indexZone", zones(store));
        }
        return home;
    }

    /** The banners of a position as HomeBanner (and HomeItem, whose fields they share). */
    private static List<JSONObject> banners(ShopStore store, String position) {
        List<JSONObject> banners = new ArrayList<>();
        synchronized (store) {
            for (JSONObject row : store.banners) {
                if (row.getString("position").equals(position)) {
                    banners.add(row);
                }
            }
        }
        return banners;
    }

    /** The flash sale on now, else the next one, with its goods as SaleList; null when there is none. */
    private static JSONObject flashSale(ShopStore store, JSONObject user) {
        String now = LocalDateTime.now().format(TIME);
        JSONObject chosen = null;
        for (JSONObject sale : store.table("flashSales")) {
            boolean notOver = sale.getString("endTime").compareTo(now) > 0;
            if (notOver && (chosen == null || sale.getString("startTime").compareTo(chosen.getString("startTime")) < 0)) {
                chosen = sale;
            }
        }
        if (chosen == null) {
            return null;
        }
        List<JSONObject> list = new ArrayList<>();
        for (Object entry : chosen.getJSONArray("goods")) {
            JSONObject line = (JSONObject) entry;
            JSONObject row = store.find(store.goods, line.getIntValue("goodsId"));
            if (row != null) {
                JSONObject goods = GoodsDetailApi.goods(store, row, user);
                goods.put("picture", row.getJSONArray("pictures").getString(0));
                goods.put("price", String.valueOf(line.getDoubleValue("price")));
                goods.put("originalPrice", String.valueOf(row.getDoubleValue("price")));
                goods.put("total", line.getIntValue("total"));
                goods.put("flashSaleInfoId", chosen.getIntValue("id"));
                list.add(goods);
            }
        }
        JSONObject sale = new JSONObject();
        sale.put("now", now);
        sale.put("name", chosen.getString("name"));
        sale.put("startTime", chosen.getString("startTime"));
        sale.put("endTime", chosen.getString("endTime"));
        sale.put("startTimeDisplay", chosen.getString("startTime").substring(11, 16));
        sale.put("list", list);
        return sale;
    }

    /** The weekly goods of a kind (west, chinese) as HomeItem. */
    private static List<JSONObject> weekGoods(ShopStore store, JSONObject user, String kind) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject line : store.table("weekGoods")) {
            JSONObject row = store.find(store.goods, line.getIntValue("goodsId"));
            if (row != null && kind.equals(line.getString("kind"))) {
                JSONObject item = GoodsDetailApi.goods(store, row, user);
                item.put("img", row.getJSONArray("pictures").getString(0));
                item.put("retailPrice", String.valueOf(row.getDoubleValue("retailPrice")));
                items.add(item);
            }
        }
        return items;
    }

    /** The coupons that the user has not received yet (all of them before sign-in) as HomeItem. */
    private static List<JSONObject> coupons(ShopStore store, JSONObject user) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject coupon : store.coupons) {
            if (user == null || !user.getJSONArray("coupons").contains(coupon.getIntValue("id"))) {
                JSONObject item = new JSONObject();
                item.put("id", coupon.getIntValue("id"));
                item.put("name", coupon.getString("name"));
                item.put("title", coupon.getString("title"));
                item.put("denomination", String.valueOf(coupon.getIntValue("denomination")));
                item.put("useCondition", String.valueOf(coupon.getIntValue("useCondition")));
                items.add(item);
            }
        }
        return items;
    }

    /** The zones as HomeTitleBean, each with its goods (at the zone's promotion price, if any) as HomeItemGoods. */
    private static List<JSONObject> zones(ShopStore store) {
        List<JSONObject> zones = new ArrayList<>();
        for (JSONObject row : store.table("homeZones")) {
            JSONObject zone = new JSONObject(new HashMap<>(row));
            List<JSONObject> goods = new ArrayList<>();
            for (Object entry : row.getJSONArray("goods")) {
                JSONObject line = (JSONObject) entry;
                JSONObject item = store.find(store.goods, line.getIntValue("goodsId"));
                if (item != null) {
                    String picture = item.getJSONArray("pictures").getString(0);
                    JSONObject one = new JSONObject();
                    one.put("id", item.getIntValue("id"));
                    one.put("name", item.getString("name"));
                    one.put("specification", item.getString("specification"));
                    one.put("manufacturerName", item.getString("manufacturerName"));
                    one.put("img", new JSONObject().fluentPut("thumbnail", picture).fluentPut("original", picture));
                    one.put("promotionPrice", new JSONObject().fluentPut("promotionPrice", String.valueOf(line.getDoubleValue("promotionPrice"))));
                    one.put("sellPrice", new JSONObject().fluentPut("selling_price", String.valueOf(item.getDoubleValue("price"))));
                    one.put("retailPrice", new JSONObject().fluentPut("retail_price", String.valueOf(item.getDoubleValue("retailPrice"))));
                    goods.add(one);
                }
            }
            zone.put("list", goods);
            zone.remove("goods");
            zones.add(zone);
        }
        return zones;
    }

    /** The goods to recommend as Goods: those in stock first, then by sales. */
    private static List<JSONObject> recommended(ShopStore store, JSONObject user) {
        List<JSONObject> rows;
        synchronized (store) {
            rows = new ArrayList<>(store.goods);
        }
        rows.sort((a, b) -> a.getIntValue("stock") > 0 != b.getIntValue("stock") > 0
                ? (a.getIntValue("stock") > 0 ? -1 : 1) : b.getIntValue("sales") - a.getIntValue("sales"));
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject row : rows) {
            goods.add(GoodsDetailApi.goods(store, row, user));
        }
        return goods;
    }

    /** One page (its number from 1 in the parameter named, pageSize) of the rows as PageList. */
    private static JSONObject page(ShopServer.Call call, String pageParam, List<JSONObject> rows) {
        int size = Math.max(1, call.number("pageSize", 20));
        int number = Math.max(1, call.number(pageParam, 1));
        int from = Math.min(rows.size(), (number - 1) * size);
        JSONObject page = new JSONObject();
        page.put("pageNumber", number);
        page.put("pageSize", size);
        page.put("totalRecords", rows.size());
        page.put("totalPage", (rows.size() + size - 1) / size);
        page.put("list", rows.subList(from, Math.min(rows.size(), from + size)));
        return page;
    }
}
