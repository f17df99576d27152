/*
 * Stand-in for the shop server's order endpoints (OrderSureActivity, OrderPlaceActivity, the order list and detail,
 * XPayActivity): pricing the chosen cart lines (PlaceSureData: goods and gifts, packs, the best of the user's coupons
 * that the coupon-enabled goods reach, member points at POINTS_PER_YUAN up to POINT_RATIO % of what is left),
 * the pay ways, creating the order (table "orders": {id, orderNumber, userId, category, payment 0 unpaid / 1 paid,
 * status -1 cancelled / 0 new ... 6 done, paymentMethod, amounts, goods: [{goodsId, name, number, price, ...}]},
 * its lines leave the cart, the coupon and the points are used), listing orders by state (with the address of
 * the e-invoice page, WebApi, of an order that the table "invoices" holds), an order and its goods,
 * cancelling (coupon and points come back), buying again and the parcels' traces (an order's "express":
 * [{ErpOrder, LogisticsInfo: [{date, time, explain}]}], none until it ships). Payment is a billing service: its stand-in hands out a
 * prepay ticket and answers unpaid; only a test may mark an order paid (payment 1).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves the order routes from the in-memory ShopStore. settle prices the chosen cart lines, and
 * submit runs settle again with the submitted parameters and turns its result into a row of the
 * orders table. The list, detail, cancel, buy-again, logistics and payment routes all find their
 * row through owned, which searches the goods, credit and increment order tables for the caller's
 * order number. No route here sets an order's payment to 1. Payment-status checks therefore answer
 * false until something outside these routes marks the row paid.
 */
final class OrderApi {

    static final int POINTS_PER_YUAN = 10;
    static final int POINT_RATIO = 10;

    private OrderApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/cart/settleAccount", call -> settle(store, call.user(), call));
        server.route("api/cart/getPaymentMethod", call -> new JSONObject().fluentPut("valid", true)
                .fluentPut("paymentMethodList", call.user().getIntValue("availableCredit") > 0 ? List.of(1, 0, 4) : List.of(1, 0)));
        server.route("api/settlement/submitOrder", call -> submit(store, call));
        server.route("api/user/transaction/getGoodsOrderList", call -> orders(store, call));
        server.route("api/user/transaction/getOrderItem", call -> order(store, call));
        server.route("api/user/transaction/goods", call -> goods(store, call));
        server.route("api/CancelOrder/cancel", call -> cancel(store, call));
        server.route("api/cart/addGoods", call -> buyAgain(store, call));
        server.route("api/pay/weChatPay", call -> prepay(store, call, "wechat"));
        server.route("api/pay/alipay", call -> prepay(store, call, "alipay"));
        server.route("api/user/logistics", call -> {
            JSONArray parcels = owned(store, call.user(), call.text("orderNo")).getJSONArray("express");
            return parcels == null ? List.of() : parcels;
        });
        server.route("api/pay/paymentStatus", call -> owned(store, call.user(), call.text("orderNumber")).getIntValue("payment") == 1);
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The chosen entries of a request (ChoiceGoods: type, goodsId) that are lines of the user's cart. */
    private static List<JSONObject> chosenLines(ShopStore store, JSONObject user, Object list) {
        List<JSONObject> lines = new ArrayList<>();
        for (Object value : list instanceof JSONArray ? (JSONArray) list : new JSONArray()) {
            JSONObject entry = (JSONObject) value;
            boolean pack = entry.getIntValue("type") == CartApi.PACK;
            for (JSONObject line : CartApi.lines(store, user, pack)) {
                if (line.getIntValue(pack ? "packId" : "goodsId") == entry.getIntValue("goodsId")) {
                    lines.add(line);
                }
            }
        }
        if (lines.isEmpty()) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请选择要结算的商品");
        }
        return lines;
    }

    /** PlaceSureData of the chosen lines (the cart's quantities), with the coupon, the points asked for and the pay way. */
    private static JSONObject settle(ShopStore store, JSONObject user, ShopServer.Call call) {
        synchronized (store) {
            List<JSONObject> goods = new ArrayList<>();
            double total = 0;
            double couponEnabled = 0;
            for (JSONObject line : chosenLines(store, user, call.params.get("list"))) {
                List<JSONObject> parts = new ArrayList<>();
                if (line.containsKey("packId")) {
                    JSONObject pack = store.find(store.table("packs"), line.getIntValue("packId"));
                    for (Object part : pack.getJSONArray("goods")) {
                        JSONObject entry = (JSONObject) part;
                        parts.add(CartApi.cartGoods(store, store.find(store.goods, entry.getIntValue("goodsId")), user,
                                entry.getIntValue("num") * line.getIntValue("num"), entry.getDoubleValue("price"), true).fluentPut("couponEnabled", false));
                    }
                } else {
                    JSONObject row = store.find(store.goods, line.getIntValue("goodsId"));
                    parts.add(CartApi.cartGoods(store, row, user, line.getIntValue("num"), row.getDoubleValue("price"), true));
                }
                for (JSONObject part : parts) {
                    if (part.getIntValue("basketStatus") == 1 || part.getIntValue("cartNumber") > part.getIntValue("quantity")) {
                        throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, part.getString("name") + "库存不足");
                    }
                    double amount = part.getDoubleValue("price") * part.getIntValue("cartNumber");
                    for (Object gift : part.getJSONArray("giftGoodsViews")) {
                        amount += ((JSONObject) gift).getDoubleValue("giftPrice") * ((JSONObject) gift).getIntValue("giveawayQuantity");
                    }
                    total += amount;
                    couponEnabled += part.getBooleanValue("couponEnabled") ? amount : 0;
                    goods.add(part);
                }
            }
            JSONObject coupon = null;
            for (Object id : user.getJSONArray("coupons")) {
                JSONObject c = store.find(store.coupons, Integer.parseInt(id.toString()));
                if (c != null && c.getDoubleValue("useCondition") <= couponEnabled
                        && (coupon == null || c.getDoubleValue("denomination") > coupon.getDoubleValue("denomination"))) {
                    coupon = c;
                }
            }
            double couponAmount = coupon == null ? 0 : coupon.getDoubleValue("denomination");
            int memberPoints = user.getIntValue("memberPoints");
            int maxPoint = Math.min(memberPoints, (int) Math.floor((total - couponAmount) * POINT_RATIO / 100) * POINTS_PER_YUAN);
            int pointNumber = Math.max(0, Math.min(call.number("point_number", 0), maxPoint)) / POINTS_PER_YUAN * POINTS_PER_YUAN;
            JSONObject point = new JSONObject().fluentPut("memberPoints", String.valueOf(memberPoints)).fluentPut("number", POINTS_PER_YUAN)
                    .fluentPut("ratio", String.valueOf(POINT_RATIO)).fluentPut("maxPoint", maxPoint)
                    .fluentPut("maxDes", "本单最多可用" + maxPoint + "积分").fluentPut("pointNumber", pointNumber)
                    .fluentPut("pointAmount", pointNumber / POINTS_PER_YUAN)
                    .fluentPut("des", pointNumber + "积分抵扣" + pointNumber / POINTS_PER_YUAN + "元");
            JSONObject amount = new JSONObject();
            amount.put("totalAmount", money(total));
            amount.put("couponEnabledAmount", money(couponEnabled));
            amount.put("couponAmount", couponAmount);
            amount.put("couponList", coupon == null ? List.of() : List.of(coupon));
            amount.put("preferentialAmount", money(couponAmount + pointNumber / POINTS_PER_YUAN));
            amount.put("payAmount", money(total - couponAmount - pointNumber / POINTS_PER_YUAN));
            amount.put("goodsCountNumber", goods.size());
            amount.put("point", memberPoints > 0 ? point : null);
            amount.put("paymentMethod", call.number("paymentMethod", -1) < 0 ? 1 : call.number("paymentMethod", -1));
            amount.put("msg", "");
            return new JSONObject().fluentPut("list", goods).fluentPut("moneyDetail", amount);
        }
    }

    /** Creates the order of the chosen lines as priced by settle; they leave the cart, the coupon and points are used. */
    private static JSONObject submit(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        synchronized (store) {
            ShopServer.Call priced = new ShopServer.Call(call.path, new JSONObject()
                    .fluentPut("list", call.params.get("cartParams")).fluentPut("point_number", call.params.get("point_number"))
                    .fluentPut("paymentMethod", call.params.get("paymentMethod")), call.token, store);
            JSONObject sure = settle(store, user, priced);
            JSONObject amount = sure.getJSONObject("moneyDetail");
            List<JSONObject> orders = store.table("orders");
            String number = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", orders.size() + 1);
            JSONObject address = null;
            for (JSONObject row : store.table("addresses")) {
                address = address == null && row.getIntValue("userId") == user.getIntValue("id") ? row : address;
            }
            List<JSONObject> goods = new ArrayList<>();
            for (Object value : sure.getJSONArray("list")) {
                JSONObject part = (JSONObject) value;
                goods.add(new JSONObject().fluentPut("goodsId", part.getIntValue("id")).fluentPut("name", part.getString("name"))
                        .fluentPut("number", part.getIntValue("cartNumber")).fluentPut("price", part.getDoubleValue("price"))
                        .fluentPut("picture", part.getString("thumbnail")).fluentPut("specification", part.getString("specification"))
                        .fluentPut("manufacturerName", part.getString("manufacturerName")));
            }
            JSONObject order = new JSONObject();
            order.put("id", String.valueOf(orders.size() + 1));
            order.put("orderNumber", number);
            order.put("userId", user.getIntValue("id"));
            order.put("category", 0);
            order.put("type", 0);
            order.put("channel", 1);
            order.put("payment", 0);
            order.put("status", 0);
            order.put("paymentMethod", amount.getIntValue("paymentMethod"));
            order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.put("remark", call.text("remark"));
            order.put("invoice", call.number("invoice", 0));
            for (String field : new String[]{"totalAmount", "couponAmount", "preferentialAmount"}) {
                order.put(field, amount.getDoubleValue(field));
            }
            order.put("payableAmount", amount.getDoubleValue("payAmount"));
            JSONObject point = amount.getJSONObject("point");
            order.put("pointNumber", point == null ? 0 : point.getIntValue("pointNumber"));
            order.put("pointAmount", point == null ? 0 : point.getIntValue("pointAmount"));
            if (address != null) {
                order.put("consignee", address.getString("consignee"));
                order.put("mobile", address.getString("mobile"));
                order.put("address", address.getString("district") + " " + address.getString("address"));
            }
            order.put("goods", goods);
            JSONArray coupons = amount.getJSONArray("couponList");
            if (!coupons.isEmpty()) {
                int couponId = coupons.getJSONObject(0).getIntValue("id");
                order.put("couponId", couponId);
                user.getJSONArray("coupons").remove((Object) couponId);
                store.table("usedCoupons").add(new JSONObject().fluentPut("userId", user.getIntValue("id"))
                        .fluentPut("couponId", couponId).fluentPut("orderNumber", number));
            }
            user.put("memberPoints", user.getIntValue("memberPoints") - order.getIntValue("pointNumber"));
            store.table("cartLines").removeAll(chosenLines(store, user, call.params.get("cartParams")));
            orders.add(order);
            return order;
        }
    }

    /** The user's order of that number: a goods order, a credit order to repay or a coupon-pack/recharge order (MineApi). */
    private static JSONObject owned(ShopStore store, JSONObject user, String orderNumber) {
        synchronized (store) {
            for (String table : List.of("orders", "creditOrders", "incrementOrders")) {
                for (JSONObject order : store.table(table)) {
                    if (order.getIntValue("userId") == user.getIntValue("id") && order.getString("orderNumber").equals(orderNumber)) {
                        return order;
                    }
                }
            }
        }
        throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "订单不存在");
    }

    /** Whether an order is on a tab of the order list: 0 all, 1 to pay, 2 to finish, 3 finished, 4 cancelled. */
    private static boolean onTab(JSONObject order, int tab) {
        int status = order.getIntValue("status");
        int payment = order.getIntValue("payment");
        switch (tab) {
            case 1: return status >= 0 && payment == 0;
            case 2: return status >= 0 && status < 6 && payment == 1;
            case 3: return status >= 6;
            case 4: return status < 0;
            default: return true;
        }
    }

    /** One page of the user's orders on a tab, newest first, filtered by credit (paymentMethod 1: on credit, 2: not) and number, as OrderItem. */
    private static JSONObject orders(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        int tab = call.number("type", 0);
        int credit = call.number("paymentMethod", 0);
        String number = call.text("orderNumber");
        int pageSize = Math.max(1, call.number("pageSize", 40));
        int first = (Math.max(1, call.number("pageNumber", 1)) - 1) * pageSize;
        List<JSONObject> matched = new ArrayList<>();
        synchronized (store) {
            for (JSONObject order : store.table("orders")) {
                boolean onCredit = order.getIntValue("paymentMethod") == 4;
                if (order.getIntValue("userId") == user.getIntValue("id") && onTab(order, tab)
                        && (credit == 0 || onCredit == (credit == 1)) && (number == null || order.getString("orderNumber").contains(number))) {
                    List<Object> pictures = new ArrayList<>();
                    List<Object> ids = new ArrayList<>();
                    for (Object line : order.getJSONArray("goods")) {
                        pictures.add(((JSONObject) line).getString("picture"));
                        ids.add(((JSONObject) line).getIntValue("goodsId"));
                    }
                    JSONObject item = new JSONObject();
                    item.putAll(order);
                    item.remove("goods");
                    item.put("goodsPictures", pictures);
                    item.put("goodsIds", ids);
                    item.put("downUrl", invoiced(store, order) ? List.of(WebApi.INVOICE + order.getString("orderNumber")) : List.of());
                    matched.add(0, item);
                }
            }
        }
        return new JSONObject().fluentPut("data", matched.subList(Math.min(first, matched.size()), Math.min(first + pageSize, matched.size())));
    }

    /** OrderCommon of one of the user's orders; of a paid one, what was to pay is paid (paidAmount) and nothing is left. */
    private static JSONObject order(ShopStore store, ShopServer.Call call) {
        JSONObject order = new JSONObject();
        order.putAll(owned(store, call.user(), call.text("orderNumber")));
        order.remove("goods");
        order.put("goodsNumber", owned(store, call.user(), call.text("orderNumber")).getJSONArray("goods").size());
        if (order.getIntValue("payment") == 1) {
            order.put("paidAmount", order.getDoubleValue("payableAmount"));
            order.put("payableAmount", 0);
        }
        return order;
    }

    /** Whether the store's invoices hold one for the order (seed table invoices: {user, orderNumber, issued, lines}). */
    private static boolean invoiced(ShopStore store, JSONObject order) {
        return store.table("invoices").stream().anyMatch(invoice -> invoice.getIntValue("user") == order.getIntValue("userId")
                && order.getString("orderNumber").equals(invoice.getString("orderNumber")));
    }

    /** The goods of one of the user's orders as OrderGoods. */
    private static List<JSONObject> goods(ShopStore store, ShopServer.Call call) {
        List<JSONObject> goods = new ArrayList<>();
        for (Object value : owned(store, call.user(), call.text("orderNumber")).getJSONArray("goods")) {
            JSONObject line = (JSONObject) value;
            goods.add(new JSONObject().fluentPut("id", line.getIntValue("goodsId")).fluentPut("name", line.getString("name"))
                    .fluentPut("picture", line.getString("picture")).fluentPut("specification", line.getString("specification"))
                    .fluentPut("manufacturerName", line.getString("manufacturerName")).fluentPut("quantity", line.getIntValue("number"))
                    .fluentPut("sellingPrice", line.getDoubleValue("price")).fluentPut("subtotal", money(line.getDoubleValue("price") * line.getIntValue("number"))));
        }
        return goods;
    }

    /** Cancels an unpaid order: its coupon and points come back. */
    private static String cancel(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        JSONObject order = owned(store, user, call.text("orderNumber"));
        synchronized (store) {
            if (order.getIntValue("status") < 0 || order.getIntValue("payment") != 0 || order.getIntValue("status") >= 2) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该订单不能取消");
            }
            order.put("status", -1);
            if (order.containsKey("couponId")) {
                user.getJSONArray("coupons").add(order.getIntValue("couponId"));
                store.table("usedCoupons").removeIf(used -> order.getString("orderNumber").equals(used.getString("orderNumber")));
            }
            user.put("memberPoints", user.getIntValue("memberPoints") + order.getIntValue("pointNumber"));
        }
        return "取消成功";
    }

    /** Puts an order's goods (still in stock) into the user's cart again, adding to lines already there. */
    private static String buyAgain(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        JSONObject order = owned(store, user, call.text("orderNumber"));
        synchronized (store) {
            int added = 0;
            for (Object value : order.getJSONArray("goods")) {
                JSONObject bought = (JSONObject) value;
                JSONObject row = store.find(store.goods, bought.getIntValue("goodsId"));
                if (row == null || row.getIntValue("stock") <= 0) {
                    continue;
                }
                JSONObject line = null;
                for (JSONObject l : CartApi.lines(store, user, false)) {
                    line = l.getIntValue("goodsId") == row.getIntValue("id") ? l : line;
                }
                if (line == null) {
                    line = new JSONObject().fluentPut("userId", user.getIntValue("id")).fluentPut("goodsId", row.getIntValue("id")).fluentPut("num", 0);
                    store.table("cartLines").add(line);
                }
                line.put("num", Math.min(row.getIntValue("stock"), line.getIntValue("num") + bought.getIntValue("number")));
                line.put("selected", true);
                added++;
            }
            if (added == 0) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "订单商品均已售罄");
            }
        }
        return "已添加到购物车";
    }

    /**
     * The billing service's prepay ticket (WxPayBean; body: the order string for the Alipay SDK) for an unpaid order,
     * kept in the table "payments" as {orderNumber, way, amount, paid: false}; paying it never completes here.
     */
    private static JSONObject prepay(ShopStore store, ShopServer.Call call, String way) {
        JSONObject order = owned(store, call.user(), call.text("orderNumber"));
        if (order.getIntValue("payment") != 0 || order.getIntValue("status") < 0) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "订单无需支付");
        }
        synchronized (store) {
            store.table("payments").add(new JSONObject().fluentPut("orderNumber", order.getString("orderNumber")).fluentPut("way", way)
                    .fluentPut("amount", amount(order)).fluentPut("paid", false));
        }
        // The ticket is built locally: partnerid and sign are fixed texts, and the Alipay body
        // holds only the order number and amount. WeChat Pay and Alipay app payments instead
        // expect parameters that carry the merchant's ids and a signature the payment SDKs check,
        // so a real SDK would not accept these.
        return new JSONObject().fluentPut("body", "out_trade_no=" + order.getString("orderNumber") + "&total_amount=" + amount(order)).fluentPut("partnerid", "stand-in").fluentPut("prepayid", "prepay-" + order.getString("orderNumber"))
                .fluentPut("package", "Sign=WXPay").fluentPut("noncestr", order.getString("id"))
                .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("sign", "unsigned");
    }

    private static double amount(JSONObject order) {
        return order.containsKey("payableAmount") ? order.getDoubleValue("payableAmount") : order.getDoubleValue("sellingPrice");
    }
}
