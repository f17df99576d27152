/*
 * Stand-in for the shop server's cart endpoints (app.cart.CartFragment, CartListView, CartManager): the signed-in
 * user's cart lines, kept in the table "cartLines" as {userId, goodsId, num, selected} for goods and
 * {userId, packId, num, selected} for packs ("packs" rows: {id, name, minimum, quantity, goods: [{goodsId, num,
 * price}]}), answered as the app's List<CartItem>: one group of goods lines (out-of-stock goods flagged invalid,
 * gifts of the "giftRules" rows {goodsId, giftGoodsId, buy, give, giftPrice, remark} reckoned from the quantity)
 * and one item per pack; the cart's tabs by top category; changing a line's quantity, selecting and deleting lines;
 * the coupon reminder of the chosen lines and the check before checkout.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class CartApi {

    /** The basket type of a pack line (ChoiceGoods/CheckGoods "type"); goods lines have 1. */
    static final int PACK = 3;

    private CartApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/cart/newGetAllBasketApp", call -> basket(store, call.user(), call.number("goodsLabel", 0)));
        server.route("api/cart/tabCart", call -> tabs(store, call.user()));
        server.route("api/cart/updateGoodsCart", call -> updateNumber(store, call));
        server.route("api/cart/updateSelect", call -> select(store, call));
        server.route("api/cart/delBasket", call -> delete(store, call));
        server.route("api/goods/cart/getCouponAmount", call -> couponAmount(store, call));
        server.route("api/cart/checkOrder", call -> checkOrder(store, call.user()));
    }

    /** The user's lines: goods lines, or pack lines. */
    static List<JSONObject> lines(ShopStore store, JSONObject user, boolean packs) {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject line : store.table("cartLines")) {
            if (line.getIntValue("userId") == user.getIntValue("id") && line.containsKey("packId") == packs) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The line of a ChoiceGoods/CheckGoods (type PACK: goodsId is the pack's id), or null. */
    private static JSONObject line(ShopStore store, JSONObject user, int type, int id) {
        for (JSONObject line : lines(store, user, type == PACK)) {
            if (line.getIntValue(type == PACK ? "packId" : "goodsId") == id) {
                return line;
            }
        }
        return null;
    }

    private static int number(JSONObject row, String field, int fallback) {
        return row.containsKey(field) ? row.getIntValue(field) : fallback;
    }

    private static JSONObject topCategory(ShopStore store, JSONObject goods) {
        JSONObject category = store.find(store.categories, goods.getIntValue("category"));
        while (category != null && category.getIntValue("parentId") != 0) {
            category = store.find(store.categories, category.getIntValue("parentId"));
        }
        return category;
    }

    /** A goods in the shape of the app's CartGoods: num of it at price, with its buying rules and its gift. */
    static JSONObject cartGoods(ShopStore store, JSONObject row, JSONObject user, int num, double price, boolean selected) {
        int packages = number(row, "packages", 1);
        JSONObject goods = new JSONObject();
        goods.put("id", row.getIntValue("id"));
        goods.put("cartGoodsId", row.getIntValue("id"));
        goods.put("name", row.getString("name"));
        goods.put("thumbnail", row.getJSONArray("pictures").getString(0));
        goods.put("specification", row.getString("specification"));
        goods.put("manufacturerName", row.getString("manufacturerName"));
        goods.put("expirationDate", row.getString("expirationDate"));
        goods.put("quantity", row.getIntValue("stock"));
        goods.put("basketStatus", row.getIntValue("stock") <= 0 ? 1 : 0);
        goods.put("cartNumber", num);
        goods.put("selection", selected ? 1 : 0);
        goods.put("basketType", 1);
        goods.put("isUpdateNumber", 1);
        goods.put("minimum", number(row, "minimum", 1));
        goods.put("packages", packages);
        goods.put("piece", number(row, "piece", packages));
        goods.put("restrictBuyNumber", number(row, "maximum", -1));
        goods.put("price", price);
        goods.put("originalPrice", row.getDoubleValue("retailPrice"));
        goods.put("priceEnable", user.getIntValue("review") == 1);
        goods.put("couponEnabled", !row.containsKey("couponEnabled") || row.getBooleanValue("couponEnabled"));
        List<JSONObject> labels = new ArrayList<>();
        for (Object type : row.containsKey("label") ? row.getJSONArray("label") : new JSONArray()) {
            labels.add(new JSONObject().fluentPut("type", Integer.parseInt(type.toString())));
        }
        goods.put("goodsLabels", labels);
        List<JSONObject> gifts = new ArrayList<>();
        for (JSONObject rule : store.table("giftRules")) {
            JSONObject gift = store.find(store.goods, rule.getIntValue("giftGoodsId"));
            if (rule.getIntValue("goodsId") == row.getIntValue("id") && gift != null) {
                gifts.add(new JSONObject().fluentPut("id", gift.getIntValue("id")).fluentPut("name", gift.getString("name"))
                        .fluentPut("specification", gift.getString("specification"))
                        .fluentPut("purchaseQuantity", rule.getIntValue("buy"))
                        .fluentPut("giveawayQuantity", num / rule.getIntValue("buy") * rule.getIntValue("give"))
                        .fluentPut("giftPrice", rule.getDoubleValue("giftPrice")).fluentPut("remark", rule.getString("remark")));
            }
        }
        goods.put("giftGoodsViews", gifts);
        return goods;
    }

    /** The cart as List<CartItem>: the goods lines of a top category (0: all) in one group, then each pack. */
    private static List<JSONObject> basket(ShopStore store, JSONObject user, int label) {
        List<JSONObject> items = new ArrayList<>();
        synchronized (store) {
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject line : lines(store, user, false)) {
                JSONObject row = store.find(store.goods, line.getIntValue("goodsId"));
                JSONObject top = row == null ? null : topCategory(store, row);
                if (row != null && (label == 0 || top != null && top.getIntValue("id") == label)) {
                    goods.add(cartGoods(store, row, user, line.getIntValue("num"), row.getDoubleValue("price"), line.getBooleanValue("selected")));
                }
            }
            if (!goods.isEmpty()) {
                items.add(new JSONObject().fluentPut("combinationType", 0).fluentPut("basketType", 1).fluentPut("tag", "自营")
                        .fluentPut("msg", "药品器械正品保障").fluentPut("color", "#FF5000").fluentPut("list", goods));
            }
            for (JSONObject line : label == 0 ? lines(store, user, true) : new ArrayList<JSONObject>()) {
                JSONObject pack = store.find(store.table("packs"), line.getIntValue("packId"));
                if (pack != null) {
                    items.add(packItem(store, user, pack, line));
                }
            }
        }
        return items;
    }

    /** A pack line as CartItem: its goods each with the quantity of all packs in the line, at the pack's prices. */
    private static JSONObject packItem(ShopStore store, JSONObject user, JSONObject pack, JSONObject line) {
        int packs = line.getIntValue("num");
        List<JSONObject> goods = new ArrayList<>();
        for (Object part : pack.getJSONArray("goods")) {
            JSONObject entry = (JSONObject) part;
            JSONObject row = store.find(store.goods, entry.getIntValue("goodsId"));
            if (row != null) {
                goods.add(cartGoods(store, row, user, entry.getIntValue("num") * packs, entry.getDoubleValue("price"), line.getBooleanValue("selected"))
                        .fluentPut("fixed_buy", entry.getIntValue("num")));
            }
        }
        return new JSONObject().fluentPut("combinationType", 3).fluentPut("basketType", PACK).fluentPut("packId", pack.getIntValue("id"))
                .fluentPut("packNum", packs).fluentPut("selection", line.getBooleanValue("selected") ? 1 : 0)
                .fluentPut("minimum", pack.getIntValue("minimum")).fluentPut("quantity", pack.getIntValue("quantity"))
                .fluentPut("msg", pack.getString("name")).fluentPut("list", goods);
    }

    /** The tabs of the cart: all, then each top category that the user's goods lines come from (CartTop). */
    private static List<JSONObject> tabs(ShopStore store, JSONObject user) {
        List<JSONObject> tabs = new ArrayList<>();
        tabs.add(new JSONObject().fluentPut("name", "全部").fluentPut("goodsLabel", 0));
        synchronized (store) {
            for (JSONObject top : store.children(0)) {
                for (JSONObject line : lines(store, user, false)) {
                    JSONObject row = store.find(store.goods, line.getIntValue("goodsId"));
                    JSONObject lineTop = row == null ? null : topCategory(store, row);
                    if (lineTop != null && lineTop.getIntValue("id") == top.getIntValue("id")) {
                        tabs.add(new JSONObject().fluentPut("name", top.getString("label")).fluentPut("goodsLabel", top.getIntValue("id")));
                        break;
                    }
                }
            }
        }
        return tabs;
    }

    private static String updateNumber(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        int type = call.number("type", 1);
        int id = call.number("goodsId", -1);
        int number = call.number("number", 0);
        synchronized (store) {
            JSONObject line = line(store, user, type, id);
            if (line == null) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "购物车中没有该商品");
            }
            JSONObject limits = type == PACK ? store.find(store.table("packs"), id) : store.find(store.goods, id);
            int least = type == PACK ? limits.getIntValue("minimum") : Math.max(1, number(limits, "minimum", 1));
            int most = type == PACK ? limits.getIntValue("quantity") : limits.getIntValue("stock");
            if (number < least) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "购买量不得低于最低购买量");
            }
            if (number > most) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "库存不足");
            }
            if (type != PACK && number(limits, "maximum", -1) > 0 && number > limits.getIntValue("maximum")) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该产品购买量不能高于" + limits.getIntValue("maximum"));
            }
            line.put("num", number);
            return "修改成功";
        }
    }

    /** Each entry of list (CheckGoods: type, goodsId, selection) sets whether its line is selected. */
    private static String select(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        synchronized (store) {
            for (JSONObject entry : entries(call)) {
                JSONObject line = line(store, user, entry.getIntValue("type"), entry.getIntValue("goodsId"));
                if (line != null) {
                    line.put("selected", entry.getIntValue("selection") == 1);
                }
            }
        }
        return "修改成功";
    }

    /** Removes the lines of the entries of list (ChoiceGoods: type, goodsId). */
    private static String delete(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        List<JSONObject> entries = entries(call);
        if (entries.isEmpty()) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请选择要删除的商品");
        }
        synchronized (store) {
            for (JSONObject entry : entries) {
                store.table("cartLines").remove(line(store, user, entry.getIntValue("type"), entry.getIntValue("goodsId")));
            }
        }
        return "删除成功";
    }

    private static List<JSONObject> entries(ShopServer.Call call) {
        List<JSONObject> entries = new ArrayList<>();
        Object list = call.params.get("list");
        for (Object entry : list instanceof JSONArray ? (JSONArray) list : new JSONArray()) {
            entries.add((JSONObject) entry);
        }
        return entries;
    }

    /** CouponBean of the chosen goods (price × number): the best of the user's coupons they reach, or the nearest. */
    private static JSONObject couponAmount(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        double sum = 0;
        for (JSONObject entry : entries(call)) {
            sum += entry.getDoubleValue("price") * entry.getIntValue("number");
        }
        JSONObject best = null;
        JSONObject nearest = null;
        synchronized (store) {
            for (Object id : user.getJSONArray("coupons")) {
                JSONObject coupon = store.find(store.coupons, Integer.parseInt(id.toString()));
                if (coupon == null) {
                    continue;
                }
                if (coupon.getDoubleValue("useCondition") <= sum) {
                    if (best == null || coupon.getDoubleValue("denomination") > best.getDoubleValue("denomination")) {
                        best = coupon;
                    }
                } else if (nearest == null || coupon.getDoubleValue("useCondition") < nearest.getDoubleValue("useCondition")) {
                    nearest = coupon;
                }
            }
        }
        JSONObject bean = new JSONObject();
        if (best != null) {
            bean.put("denomination", best.getDoubleValue("denomination"));
            bean.put("reminder", "已满足「" + best.getString("name") + "」，结算可减<font color='#FF5000'>"
                    + best.getDoubleValue("denomination") + "</font>元");
        } else if (nearest != null) {
            bean.put("denomination", 0);
            bean.put("reminder", "再买<font color='#FF5000'>" + Math.round((nearest.getDoubleValue("useCondition") - sum) * 100) / 100.0
                    + "</font>元可用「" + nearest.getString("name") + "」");
        }
        return bean;
    }

    /** CheckOrderBean before checkout: refused when nothing valid is selected or the user's shop is not reviewed. */
    private static JSONObject checkOrder(ShopStore store, JSONObject user) {
        if (user.getIntValue("review") != 1) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "资质审核通过后才能下单");
        }
        boolean chosen = false;
        synchronized (store) {
            for (JSONObject line : store.table("cartLines")) {
                chosen |= line.getIntValue("userId") == user.getIntValue("id") && line.getBooleanValue("selected");
            }
        }
        if (!chosen) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请选择要结算的商品");
        }
        return new JSONObject().fluentPut("valid", true).fluentPut("status", true).fluentPut("type", 0);
    }
}
