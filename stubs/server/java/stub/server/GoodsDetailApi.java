/*
 * Stand-in for the shop server's goods-detail endpoints (GoodsDetailActivity's GoodFragment, the buy dialogs, the
 * combination screens): one goods' detail with its buying rules (minimum, middle and whole package, limit, stock),
 * its instructions, adding it to the user's collection ("favorites" rows, which MineApi lists and deletes from),
 * adding goods to the signed-in user's cart (lines kept in the table "cartLines" as
 * {userId, goodsId, num, selected}, the rows the cart's endpoints read; the collection's buy adds goods at their
 * minimum), the coupons the user has not received yet (the detail's and the checkout's tip, the list)
 * and receiving them (their ids go to the user row's "coupons"), and the combinations ("combinations" rows:
 * {id, name, description, endDate, appCoverColor, goodsIds}) with their goods, searched, sorted and paged.
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class GoodsDetailApi {

    private GoodsDetailApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/goods/goodsDetail", call -> detail(store, call));
        server.route("api/goods/instruction", call -> goodsRow(store, call.number("id", -1)).getString("instruction"));
        server.route("api/cart/addCart", call -> addCart(store, call));
        server.route("api/cart/addGoodsCart", call -> addGoods(store, call));
        server.route("api/favorites/addGoods", call -> addFavorites(store, call));
        server.route("api/coupon/notReceivedTips", call -> couponTips(store, call.user()));
        server.route("api/coupon/orderNotReceivedTips", call -> couponTips(store, call.user()));
        server.route("api/coupon/notReceivedCoupon", call -> new JSONObject().fluentPut("data", notReceived(store, call.user())));
        server.route("api/coupon/getCoupon", call -> receiveCoupons(store, call));
        server.route("api/CombinationSale/list", call -> combinations(store, call));
        server.route("api/api/goods/listCombinationGoods", call -> combinationGoods(store, call));
    }

    private static JSONObject goodsRow(ShopStore store, int id) {
        JSONObject row = store.find(store.goods, id);
        if (row == null) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "未查询到商品信息");
        }
        return row;
    }

    /** A goods row as the goods lists answer it (GoodsApi, with the buying rules the row sets and its dates), on sale. */
    static JSONObject goods(ShopStore store, JSONObject row, JSONObject user) {
        JSONObject goods = GoodsApi.goods(store, row, user != null && user.getIntValue("review") == 1);
        goods.put("goodsStatus", 1);
        return goods;
    }

    /** GoodsDetail: the goods with its pictures, its attribute table and whether the user keeps it as a favourite. */
    private static JSONObject detail(ShopStore store, ShopServer.Call call) {
        JSONObject user = store.user(call.token);
        synchronized (store) {
            JSONObject row = goodsRow(store, call.number("goodsId", -1));
            JSONObject detail = goods(store, row, user);
            detail.put("pictures", detail.get("list"));
            List<JSONObject> desc = new ArrayList<>();
            desc.add(new JSONObject().fluentPut("生产厂家", row.getString("manufacturerName")));
            desc.add(new JSONObject().fluentPut("规格", row.getString("specification")));
            desc.add(new JSONObject().fluentPut("单位", row.getString("unit")));
            detail.put("desc", desc);
            int userId = user == null ? 0 : user.getIntValue("id");
            boolean favourite = store.table("favorites").stream()
                    .anyMatch(f -> f.getIntValue("userId") == userId && f.getIntValue("goodsId") == row.getIntValue("id"));
            detail.put("favoriteStatus", favourite ? 1 : 0);
            return detail;
        }
    }

    /** Adds the goods of ids to the user's collection ("favorites" rows {id, userId, goodsId}, read by MineApi). */
    private static String addFavorites(ShopStore store, ShopServer.Call call) {
        int userId = call.user().getIntValue("id");
        synchronized (store) {
            List<JSONObject> favorites = store.table("favorites");
            for (Object id : (List<?>) call.params.get("ids")) {
                int goodsId = goodsRow(store, Integer.parseInt(id.toString())).getIntValue("id");
                if (favorites.stream().noneMatch(f -> f.getIntValue("userId") == userId && f.getIntValue("goodsId") == goodsId)) {
                    int next = favorites.stream().mapToInt(f -> f.getIntValue("id")).max().orElse(0) + 1;
                    favorites.add(new JSONObject().fluentPut("id", next).fluentPut("userId", userId).fluentPut("goodsId", goodsId));
                }
            }
        }
        return "";
    }

    /** Adds number of a goods to the user's cart line (made when absent); refuses what the stock can't cover. */
    private static String addCart(ShopStore store, ShopServer.Call call) {
        return addCart(store, call.user(), call.number("goodsId", -1), call.number("number", 0));
    }

    private static String addCart(ShopStore store, JSONObject user, int goodsId, int number) {
        if (number <= 0) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请输入购买数量");
        }
        synchronized (store) {
            JSONObject row = goodsRow(store, goodsId);
            List<JSONObject> lines = store.table("cartLines");
            JSONObject line = null;
            for (JSONObject l : lines) {
                if (l.getIntValue("userId") == user.getIntValue("id") && l.getIntValue("goodsId") == row.getIntValue("id")) {
                    line = l;
                }
            }
            int total = number + (line == null ? 0 : line.getIntValue("num"));
            if (total > row.getIntValue("stock")) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "库存不足");
            }
            if (line == null) {
                line = new JSONObject().fluentPut("userId", user.getIntValue("id")).fluentPut("goodsId", row.getIntValue("id"));
                lines.add(line);
            }
            line.put("num", total);
            line.put("selected", true);
            return "加入购物车成功";
        }
    }

    /** Adds each goods of goodsId (a list: the collection's buy) to the user's cart at its minimum (or middle package), through addCart. */
    private static String addGoods(ShopStore store, ShopServer.Call call) {
        Object ids = call.params.get("goodsId");
        for (Object id : ids instanceof List ? (List<?>) ids : List.of()) {
            JSONObject row = goodsRow(store, Integer.parseInt(id.toString()));
            int minimum = GoodsApi.number(row, "minimum", 1);   // 0: sold by the middle package
            addCart(store, call.user(), row.getIntValue("id"), minimum > 0 ? minimum : GoodsApi.number(row, "packages", 1));
        }
        return "";
    }

    /** The coupons still running that the user has not received (the user row's "coupons" holds the received ids). */
    private static List<JSONObject> notReceived(ShopStore store, JSONObject user) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (JSONObject coupon : store.coupons) {
                if (!user.getJSONArray("coupons").contains(coupon.getIntValue("id")) && today.compareTo(coupon.getString("useEndDate")) <= 0) {
                    list.add(coupon);
                }
            }
        }
        return list;
    }

    /** Success when nothing waits to be received; else the shop's code 200926 with how many coupons wait. */
    private static Boolean couponTips(ShopStore store, JSONObject user) {
        int waiting = notReceived(store, user).size();
        if (waiting > 0) {
            throw new ShopServer.Refusal("200926", "您有" + waiting + "张优惠券待领取");
        }
        return false;
    }

    /** Gives the user the coupons of couponId (a list of ids); refuses one already received or not to be had. */
    private static String receiveCoupons(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        Object ids = call.params.get("couponId");
        synchronized (store) {
            List<JSONObject> open = notReceived(store, user);
            List<Integer> given = new ArrayList<>();
            for (Object id : ids instanceof List ? (List<?>) ids : List.of(String.valueOf(ids))) {
                JSONObject coupon = store.find(open, Integer.parseInt(id.toString()));
                if (coupon == null) {
                    throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "优惠券已领取或已结束");
                }
                given.add(coupon.getIntValue("id"));
            }
            user.getJSONArray("coupons").addAll(given);
            return "领取成功";
        }
    }

    /** The combinations running now, as RelationBean, each with its goods (RelationGoodList). */
    private static List<JSONObject> combinations(ShopStore store, ShopServer.Call call) {
        long now = System.currentTimeMillis();
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (JSONObject combination : store.table("combinations")) {
                if (combination.getLongValue("endDate") > now) {
                    JSONObject bean = new JSONObject();
                    bean.putAll(combination);
                    bean.put("now", String.valueOf(now));
                    List<JSONObject> goods = new ArrayList<>();
                    for (JSONObject row : combinationRows(store, combination)) {
                        goods.add(new JSONObject().fluentPut("id", row.getIntValue("id")).fluentPut("name", row.getString("name"))
                                .fluentPut("specification", row.getString("specification"))
                                .fluentPut("sellingPrice", String.valueOf(row.getDoubleValue("price")))
                                .fluentPut("retailPrice", String.valueOf(row.getDoubleValue("retailPrice")))
                                .fluentPut("img", row.getJSONArray("pictures").getString(0)));
                    }
                    bean.put("goods", goods);
                    bean.put("goodSum", String.valueOf(goods.size()));
                    list.add(bean);
                }
            }
        }
        return list;
    }

    private static List<JSONObject> combinationRows(ShopStore store, JSONObject combination) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object id : combination.getJSONArray("goodsIds")) {
            JSONObject row = store.find(store.goods, Integer.parseInt(id.toString()));
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** RelationDetail: one page of a combination's goods matching the key words, by price or sales when asked. */
    private static JSONObject combinationGoods(ShopStore store, ShopServer.Call call) {
        JSONObject user = store.user(call.token);
        String keywords = call.text("keywords");
        int pageSize = Math.max(1, call.number("pageSize", 20));
        int first = (Math.max(1, call.number("pageNumber", 1)) - 1) * pageSize;
        synchronized (store) {
            JSONObject combination = store.find(store.table("combinations"), call.number("combinationSaleId", -1));
            if (combination == null) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "活动不存在");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : combinationRows(store, combination)) {
                if (keywords == null || keywords.isBlank() || row.getString("name").contains(keywords.trim())) {
                    rows.add(row);
                }
            }
            String column = call.text("orderColumn");
            Comparator<JSONObject> order = "SELLING_PRICE".equals(column) ? Comparator.comparingDouble(r -> r.getDoubleValue("price"))
                    : "SALES_VOLUME".equals(column) ? Comparator.comparingInt(r -> r.getIntValue("sales")) : null;
            if (order != null) {
                rows.sort("desc".equals(call.text("orderRule")) ? order.reversed() : order);
            }
            List<JSONObject> page = new ArrayList<>();
            for (int i = first; i < rows.size() && page.size() < pageSize; i++) {
                page.add(goods(store, rows.get(i), user));
            }
            JSONObject info = new JSONObject();
            info.putAll(combination);
            info.put("systemCurrentTime", System.currentTimeMillis());
            return new JSONObject().fluentPut("combinationSaleInfo", info).fluentPut("goodsList", page);
        }
    }
}
