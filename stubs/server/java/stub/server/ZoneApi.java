/*
 * Stand-in for the shop server's zone, group-buying, sales-ranking and seckill-buying endpoints. Zones (seed table
 * zoneMenus: {id, sort, name, url specialZone/mzZone/groupZone/diyZone..., banner_app, items: [{id, name, url,
 * tag_id, goods: [{goodsId, price}]}]}; zoneSettings: the zone page's background colour): the menus, the items of a
 * menu, and a page of an item's goods at the zone price (special by SpecialType, buy-gift by GiftType, the others by
 * tag_id), holding the key words; the coupons to be used, flagged when received (the use-coupon zone). Group buying (groupPurchases: activities {id, title, start_time, end_time, goods:
 * [{id, goodsId, price, minimum, maximum, quantity, people_number, is_doubling}]}; groupJoins written here): the
 * activities not yet ended, their goods with the people and numbers joined so far, and joining, which checks the
 * number against the limits and what is left, and makes an unpaid order. The sales ranking (saleRanks): the ranking
 * on show, its buyers by the amount of their paid orders of the statistics period. Seckill buying: puts the
 * session's goods into the user's cart (cartLines) once per user and session while the session runs and its stock
 * (flashSales goods' total) lasts, taking the stock, and the stock left of given goods.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ZoneApi {

    private ZoneApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/promotion/background", call -> background(store));
        server.route("api/promotion/getMenus", call -> menus(store));
        server.route("api/promotion/getMenusById", call -> items(store, call.number("groupId", 0)));
        server.route("api/promotion/specialList", call -> zoneGoods(store, call, "specialZone", "url", call.text("SpecialType")));
        server.route("api/promotion/GiftList", call -> zoneGoods(store, call, "mzZone", "url", call.text("GiftType")));
        server.route("api/promotion/autoGoodsList", call -> zoneGoods(store, call, null, "tag_id", call.text("tag_id")));
        server.route("api/coupon/couponHomePage", call -> coupons(store, call));
        server.route("api/promotion/groupPurchase/listActivityNew", call -> groupActivities(store));
        server.route("api/promotion/groupPurchase/listGoodsNew", call -> groupGoods(store, call));
        server.route("api/promotion/groupPurchase/joinGroup", call -> joinGroup(store, call));
        server.route("api/salelist", call -> ranking(store));
        server.route("api/flashsale/addFlashSaleBasket", call -> buyFlashGoods(store, call));
        server.route("api/flashsale/getFlashSaleGoodQuantity", call -> flashQuantities(store, call));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String background(ShopStore store) {
        List<JSONObject> settings = store.table("zoneSettings");
        return settings.isEmpty() ? "" : settings.get(0).getString("background");
    }

    /** The zone menus by their sort, as ZTitleBean with their items. */
    private static List<JSONObject> menus(ShopStore store) {
        List<JSONObject> menus = new ArrayList<>();
        for (JSONObject menu : store.table("zoneMenus")) {
            JSONObject bean = new JSONObject();
            for (String key : new String[]{"id", "sort", "name", "url", "banner_app"}) {
                bean.put(key, menu.get(key));
            }
            bean.put("item", items(store, menu.getIntValue("id")));
            menus.add(bean);
        }
        menus.sort(Comparator.comparingInt(menu -> menu.getIntValue("sort")));
        return menus;
    }

    /** The items of a zone menu as ZTitleItemBean. */
    private static List<JSONObject> items(ShopStore store, int groupId) {
        List<JSONObject> items = new ArrayList<>();
        JSONObject menu = store.find(store.table("zoneMenus"), groupId);
        for (Object value : menu == null ? new JSONArray() : menu.getJSONArray("items")) {
            JSONObject item = (JSONObject) value;
            items.add(new JSONObject().fluentPut("id", item.getIntValue("id")).fluentPut("name", item.getString("name"))
                    .fluentPut("url", item.getString("url")).fluentPut("tag_id", item.getIntValue("tag_id")).fluentPut("group_id", groupId));
        }
        return items;
    }

    /**
     * One page (pageNumber from 1, pageSize) of the goods of the zone items (of menus with the given url, or any) whose
     * field equals value (all items when the value is blank or -1, no label), holding keyWords, at the zone price, as XPageList<Goods>.
     */
    private static JSONObject zoneGoods(ShopStore store, ShopServer.Call call, String zone, String field, String value) {
        String words = call.text("keyWords") == null ? "" : call.text("keyWords").trim();
        boolean priceEnable = GoodsApi.priceEnable(store, call);
        Map<Integer, JSONObject> goods = new LinkedHashMap<>();
        synchronized (store) {
            for (JSONObject menu : store.table("zoneMenus")) {
                for (Object entry : zone == null || zone.equals(menu.getString("url")) ? menu.getJSONArray("items") : new JSONArray()) {
                    JSONObject item = (JSONObject) entry;
                    if (value != null && !value.isEmpty() && !value.equals("-1") && !value.equals(item.getString(field))) {
                        continue;
                    }
                    for (Object part : item.getJSONArray("goods")) {
                        JSONObject line = (JSONObject) part;
                        JSONObject row = store.find(store.goods, line.getIntValue("goodsId"));
                        if (row != null && row.getString("name").contains(words)) {
                            JSONObject bean = GoodsApi.goods(store, row, priceEnable);
                            bean.put("sellingPrice", String.valueOf(line.getDoubleValue("price")));
                            goods.putIfAbsent(row.getIntValue("id"), bean);
                        }
                    }
                }
            }
        }
        return page(new ArrayList<>(goods.values()), call.number("pageNumber", 1), call.number("pageSize", 30), "list", "pageNumber", "totalPage");
    }

    private static JSONObject page(List<JSONObject> rows, int page, int size, String list, String current, String last) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        JSONObject result = new JSONObject();
        result.put(list, new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
        result.put(current, page);
        result.put(last, Math.max(1, (rows.size() + size - 1) / size));
        result.put("total", rows.size());
        return result;
    }

    /** The coupons still to be used, each flagged received (1) when the user holds it, as PageResult<CouponItem>. */
    private static JSONObject coupons(ShopStore store, ShopServer.Call call) {
        JSONObject user = store.user(call.token);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (JSONObject coupon : store.coupons) {
                if (today.compareTo(coupon.getString("useEndDate")) <= 0) {
                    boolean held = user != null && user.getJSONArray("coupons").contains(coupon.getIntValue("id"));
                    list.add(new JSONObject(new LinkedHashMap<>(coupon)).fluentPut("receive", held ? 1 : 0));
                }
            }
        }
        return new JSONObject().fluentPut("data", list);
    }

    /** The group-buying activities not yet ended, by start, as ZPtTopListBean. */
    private static List<JSONObject> groupActivities(ShopStore store) {
        String now = now();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject activity : store.table("groupPurchases")) {
            if (now.compareTo(activity.getString("end_time")) < 0) {
                JSONObject bean = new JSONObject();
                for (String key : new String[]{"id", "title", "start_time", "end_time", "h5_banner"}) {
                    bean.put(key, activity.get(key));
                }
                bean.put("current_time", now);
                bean.put("status", now.compareTo(activity.getString("start_time")) >= 0 ? 2 : 1);
                bean.put("is_enabled", 1);
                list.add(bean);
            }
        }
        list.sort(Comparator.comparing(activity -> activity.getString("start_time")));
        return list;
    }

    private static List<JSONObject> joins(ShopStore store, int groupGoodsId) {
        List<JSONObject> joins = new ArrayList<>();
        for (JSONObject join : store.table("groupJoins")) {
            if (join.getIntValue("groupGoodsId") == groupGoodsId) {
                joins.add(join);
            }
        }
        return joins;
    }

    /** One page (page from 1, page_size) of an activity's goods with what was joined so far, as XPageData<ZPtListBean>. */
    private static JSONObject groupGoods(ShopStore store, ShopServer.Call call) {
        JSONObject user = store.user(call.token);
        boolean priceEnable = GoodsApi.priceEnable(store, call);
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            JSONObject activity = store.find(store.table("groupPurchases"), call.number("id", 0));
            for (Object value : activity == null ? new JSONArray() : activity.getJSONArray("goods")) {
                JSONObject line = (JSONObject) value;
                JSONObject row = store.find(store.goods, line.getIntValue("goodsId"));
                if (row == null) {
                    continue;
                }
                List<JSONObject> joins = joins(store, line.getIntValue("id"));
                int bought = joins.stream().mapToInt(join -> join.getIntValue("number")).sum();
                JSONObject bean = new JSONObject();
                bean.put("group_purchase_goods_id", line.getIntValue("id"));
                bean.put("goods_id", row.getIntValue("id"));
                bean.put("name", row.getString("name"));
                bean.put("picture", row.getJSONArray("pictures").getString(0));
                bean.put("specification", row.getString("specification"));
                bean.put("manufacturer_name", row.getString("manufacturerName"));
                bean.put("expiration_date", row.getString("expirationDate"));
                bean.put("unit", row.getString("unit"));
                bean.put("price", String.format("%.2f", line.getDoubleValue("price")));
                bean.put("selling_price", String.format("%.2f", row.getDoubleValue("price")));
                bean.put("priceEnable", priceEnable);
                for (String key : new String[]{"minimum", "maximum", "quantity", "people_number", "is_doubling"}) {
                    bean.put(key, line.getIntValue(key));
                }
                bean.put("people_number_actual", joins.stream().map(join -> join.getIntValue("userId")).distinct().count());
                bean.put("people_number_virtual", bean.getIntValue("people_number_actual"));
                bean.put("buy_number_actual", bought);
                bean.put("quantity_virtual", line.getIntValue("quantity") - bought);
                bean.put("is_join", user != null && joins.stream().anyMatch(join -> join.getIntValue("userId") == user.getIntValue("id")));
                bean.put("start_time", activity.getString("start_time"));
                list.add(bean);
            }
        }
        return page(list, call.number("page", 1), call.number("page_size", 30), "data", "current_page", "last_page");
    }

    /**
     * Joins a group purchase with a number of its goods: within the goods' minimum and maximum (a multiple of the
     * minimum when is_doubling) and what is left, while the activity runs; makes the user's unpaid order of it
     * (table orders) and answers it as ZpOkBean.
     */
    private static JSONObject joinGroup(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        int number = call.number("number", 0);
        int id = call.number("group_purchase_goods_id", 0);
        synchronized (store) {
            JSONObject activity = null;
            JSONObject line = null;
            for (JSONObject candidate : store.table("groupPurchases")) {
                for (Object value : candidate.getJSONArray("goods")) {
                    if (((JSONObject) value).getIntValue("id") == id) {
                        activity = candidate;
                        line = (JSONObject) value;
                    }
                }
            }
            String now = now();
            if (line == null || now.compareTo(activity.getString("start_time")) < 0 || now.compareTo(activity.getString("end_time")) >= 0) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "拼团活动不在进行中");
            }
            int minimum = line.getIntValue("minimum");
            if (number < minimum || number > line.getIntValue("maximum") || line.getIntValue("is_doubling") == 1 && number % minimum != 0) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "拼团数量需在" + minimum + "到" + line.getIntValue("maximum") + "之间");
            }
            int bought = joins(store, id).stream().mapToInt(join -> join.getIntValue("number")).sum();
            if (number > line.getIntValue("quantity") - bought) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "拼团商品库存不足");
            }
            JSONObject row = store.find(store.goods, line.getIntValue("goodsId"));
            List<JSONObject> orders = store.table("orders");
            double amount = Math.round(line.getDoubleValue("price") * number * 100) / 100.0;
            JSONObject order = new JSONObject();
            order.put("id", String.valueOf(orders.size() + 1));
            order.put("orderNumber", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", orders.size() + 1));
            order.put("userId", user.getIntValue("id"));
            order.put("category", 0);
            order.put("type", 0);
            order.put("payment", 0);
            order.put("status", 0);
            order.put("createTime", now);
            order.put("totalAmount", amount);
            order.put("couponAmount", 0);
            order.put("preferentialAmount", 0);
            order.put("payableAmount", amount);
            order.put("goods", List.of(new JSONObject().fluentPut("goodsId", row.getIntValue("id")).fluentPut("name", row.getString("name"))
                    .fluentPut("number", number).fluentPut("price", line.getDoubleValue("price"))
                    .fluentPut("picture", row.getJSONArray("pictures").getString(0)).fluentPut("specification", row.getString("specification"))
                    .fluentPut("manufacturerName", row.getString("manufacturerName"))));
            orders.add(order);
            store.table("groupJoins").add(new JSONObject().fluentPut("userId", user.getIntValue("id")).fluentPut("groupGoodsId", id)
                    .fluentPut("number", number).fluentPut("orderNumber", order.getString("orderNumber")));
            JSONObject ok = new JSONObject();
            ok.put("order_id", order.getString("id"));
            ok.put("order_number", order.getString("orderNumber"));
            ok.put("total_amount", String.format("%.2f", amount));
            ok.put("payable_amount", String.format("%.2f", amount));
            ok.put("account_amount", String.format("%.2f", user.getDoubleValue("balance")));
            return ok;
        }
    }

    /** The ranking on show as RankBean: its buyers by the amount of their paid orders created in its statistics period. */
    private static JSONObject ranking(ShopStore store) {
        String now = now();
        synchronized (store) {
            for (JSONObject rank : store.table("saleRanks")) {
                if (now.compareTo(rank.getString("show_start")) < 0 || now.compareTo(rank.getString("show_end")) > 0) {
                    continue;
                }
                Map<Integer, Double> amounts = new LinkedHashMap<>();
                for (JSONObject order : store.table("orders")) {
                    String created = order.getString("createTime");
                    if (order.getIntValue("payment") == 1 && created.compareTo(rank.getString("statistics_start")) >= 0
                            && created.compareTo(rank.getString("statistics_end")) <= 0) {
                        amounts.merge(order.getIntValue("userId"), order.getDoubleValue("payableAmount"), Double::sum);
                    }
                }
                List<JSONObject> users = new ArrayList<>();
                amounts.entrySet().stream().sorted(Map.Entry.<Integer, Double>comparingByValue().reversed()).forEach(entry -> {
                    JSONObject user = store.find(store.users, entry.getKey());
                    users.add(new JSONObject().fluentPut("user_name", user == null ? "" : user.getString("merchantName"))
                            .fluentPut("all_amount", String.format("%.2f", entry.getValue())));
                });
                JSONObject info = new JSONObject();
                for (String key : new String[]{"id", "name", "statistics_start", "statistics_end", "show_start", "show_end", "rule_ins"}) {
                    info.put(key, rank.get(key));
                }
                info.put("status", 1);
                return new JSONObject().fluentPut("base_info", info).fluentPut("user_list", users).fluentPut("prize_list", rank.get("prize_list"));
            }
        }
        throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "暂无榜单");
    }

    /** The goods line of a seckill session (flashSales row id), or null. */
    private static JSONObject flashLine(ShopStore store, int saleId, int goodsId) {
        JSONObject sale = store.find(store.table("flashSales"), saleId);
        for (Object value : sale == null ? new JSONArray() : sale.getJSONArray("goods")) {
            if (((JSONObject) value).getIntValue("goodsId") == goodsId) {
                return (JSONObject) value;
            }
        }
        return null;
    }

    /**
     * Buys a seckill goods into the user's cart: once per user and session, while the session runs, quantity at most
     * the goods' maximum and what is left, which it takes. Answers "success".
     */
    private static String buyFlashGoods(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        int saleId = call.number("flash_sale_info_id", 0);
        int goodsId = call.number("goods_id", 0);
        int quantity = call.number("quantity", 0);
        synchronized (store) {
            JSONObject sale = store.find(store.table("flashSales"), saleId);
            JSONObject line = flashLine(store, saleId, goodsId);
            String now = now();
            if (line == null || now.compareTo(sale.getString("startTime")) < 0 || now.compareTo(sale.getString("endTime")) >= 0) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "秒杀活动不在进行中");
            }
            JSONArray buyers = line.containsKey("buyers") ? line.getJSONArray("buyers") : new JSONArray();
            if (buyers.contains(user.getIntValue("id"))) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该商品已抢购");
            }
            int maximum = line.containsKey("maximum") ? line.getIntValue("maximum") : line.getIntValue("total");
            if (quantity <= 0 || quantity > maximum) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "每人限购" + maximum);
            }
            if (quantity > line.getIntValue("total")) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "商品已抢光");
            }
            line.put("total", line.getIntValue("total") - quantity);
            line.put("buyers", buyers.fluentAdd(user.getIntValue("id")));
            JSONObject cartLine = null;
            for (JSONObject candidate : CartApi.lines(store, user, false)) {
                cartLine = candidate.getIntValue("goodsId") == goodsId ? candidate : cartLine;
            }
            if (cartLine == null) {
                cartLine = new JSONObject().fluentPut("userId", user.getIntValue("id")).fluentPut("goodsId", goodsId).fluentPut("num", 0);
                store.table("cartLines").add(cartLine);
            }
            cartLine.put("num", cartLine.getIntValue("num") + quantity);
            cartLine.put("selected", true);
            return "success";
        }
    }

    /** The stock left of the given seckill goods (data: [{infoId, goodsId}]) as FlashGoods. */
    private static List<JSONObject> flashQuantities(ShopStore store, ShopServer.Call call) {
        Object data = call.params.get("data");
        JSONArray asks = data instanceof JSONArray ? (JSONArray) data : data == null ? new JSONArray() : JSON.parseArray(data.toString());
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (Object value : asks) {
                JSONObject asked = (JSONObject) value;
                JSONObject line = flashLine(store, asked.getIntValue("infoId"), asked.getIntValue("goodsId"));
                if (line != null) {
                    list.add(new JSONObject().fluentPut("infoId", asked.getLongValue("infoId"))
                            .fluentPut("goodsId", asked.getLongValue("goodsId")).fluentPut("quantity", line.getIntValue("total")));
                }
            }
        }
        return list;
    }
}
