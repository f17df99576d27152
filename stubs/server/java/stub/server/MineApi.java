/*
 * Stand-in for the shop server's endpoints of the "mine" area: the user's assets (balance, recharge balance,
 * points, gold coins, credit) and their records (seed table assetLogs), withdrawals from the balance to a bank card
 * (kept in assetLogs as kind "withdrawal") and their records, the user's coupons by state, the coupon
 * packs and recharge packages for sale and their orders (incrementOrders: unpaid until a test marks one paid,
 * whereupon the next request settles it: the recharge goes to the recharge balance, the coupon to the user),
 * the gold-coin exchange, the collections (favorites), the regular buys (counted from the orders table that the
 * order endpoints write) and the credit orders to repay (creditOrders). Answers take the shapes of the app's
 * beans: NewMeans in JpfPageResult, CouponItem, CouponPack, Deposit, OrderRecharge, CollectionGoods, RegularItem,
 * OrderPeriod, credit.CreditInfo.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the mine-area routes from the in-memory ShopStore tables rather than a remote service.
 * Every handler first goes through user(). That method settles any increment order marked paid
 * since the last call, so a paid flag set by a test only changes the balance or the coupons on the
 * user's next request. Reads and writes of the tables happen under a lock on the store. pageOf
 * cuts each page from a list that is first built in full.
 */
final class MineApi {

    /** Member points one gold coin costs (the exchange screen offers 10 coins for 4000 points). */
    static final int POINTS_PER_COIN = 400;
    static final int DEPOSIT_ORDER = 1000;
    static final int COUPON_ORDER = 1001;

    private MineApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/user/account/getAccount", call -> amount(store, call, "balance"));
        server.route("api/user/account/getDebit", call -> amount(store, call, "debit"));
        server.route("api/user/account/getMemberPoints", call -> amount(store, call, "memberPoints"));
        server.route("api/user/account/getGoldCoin", call -> amount(store, call, "goldCoin"));
        server.route("api/user/account/getVogueCoin", call -> amount(store, call, "vogueCoin"));
        server.route("api/user/account/getAccountUse", call -> records(store, call, "account"));
        server.route("api/user/account/getDebitUse", call -> records(store, call, "debit"));
        server.route("api/user/account/getMemberPointsUse", call -> records(store, call, "memberPoints"));
        server.route("api/user/account/getGoldCoinUse", call -> records(store, call, "goldCoin"));
        server.route("api/user/account/getVogueCoinItem", call -> records(store, call, "vogueCoin"));
        server.route("api/user/account/getCreditUse", call -> records(store, call, "credit"));
        server.route("api/user/account/withdrawCash", call -> withdraw(store, call));
        server.route("api/user/account/getWithdrawalRecordApp", call -> records(store, call, "withdrawal"));
        server.route("api/user/account/findCreditType", call -> creditType(store, call));
        server.route("api/user/account/getCredit", call -> credit(store, call));
        server.route("api/user/account/getCreditOrders", call -> pageOf(call, creditOrders(store, call)));
        server.route("api/user/account/getCoupon", call -> pageOf(call, coupons(store, call)));
        server.route("api/CouponCollectionCenter/purchaseList", call -> couponPacks(store, call));
        server.route("api/placeOrder/buyCoupons", call -> buyCoupons(store, call));
        server.route("api/user/transaction/getRechargePackage", call -> store.table("rechargePackages"));
        server.route("api/placeOrder/submitPrepaid", call -> submitPrepaid(store, call));
        server.route("api/user/transaction/rechargePackageOrder", call -> pageOf(call, incrementOrders(store, call)));
        server.route("api/ExchangeGoldCoins/exchange", call -> exchange(store, call));
        server.route("api/user/info/myCollectionGoods", call -> pageOf(call, collections(store, call)));
        server.route("api/favorites/delGoods", call -> deleteFavorites(store, call));
        server.route("api/user/transaction/frequentPurchase", call -> pageOf(call, regularBuys(store, call)));
    }

    /** The signed-in user, with the effects of the increment orders paid since the last request applied. */
    private static JSONObject user(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        synchronized (store) {
            for (JSONObject order : store.table("incrementOrders")) {
                if (order.getIntValue("userId") == user.getIntValue("id") && order.getIntValue("payment") == 1
                        && !order.getBooleanValue("settled")) {
                    order.put("settled", true);
                    if (order.getIntValue("type") == DEPOSIT_ORDER) {
                        double denomination = order.getDoubleValue("denomination");
                        user.put("debit", user.getDoubleValue("debit") + denomination);
                        log(store, user, "debit", 0, denomination, "充值套餐:" + order.getString("orderNumber"), order.getString("orderNumber"));
                    } else {
                        coupons(user).add(order.getIntValue("couponId"));
                    }
                }
            }
        }
        return user;
    }

    private static JSONArray coupons(JSONObject user) {
        if (user.getJSONArray("coupons") == null) {
            user.put("coupons", new JSONArray());
        }
        return user.getJSONArray("coupons");
    }

    /** One of the user's amounts as the plain number text the asset screens parse. */
    private static String amount(ShopStore store, ShopServer.Call call, String field) {
        JSONObject user = user(store, call);
        synchronized (store) {
            return String.valueOf(user.getDoubleValue(field));
        }
    }

    /** The user's records of one asset, newest first, one page as JpfPageResult<NewMeans>. */
    private static JSONObject records(ShopStore store, ShopServer.Call call, String kind) {
        JSONObject user = user(store, call);
        List<JSONObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JSONObject row : store.table("assetLogs")) {
                if (row.getIntValue("userId") == user.getIntValue("id") && kind.equals(row.getString("kind"))) {
                    rows.add(0, row);
                }
            }
        }
        return pageOf(call, rows);
    }

    private static void log(ShopStore store, JSONObject user, String kind, int type, double value, String remark, String orderNumber) {
        List<JSONObject> logs = store.table("assetLogs");
        JSONObject row = new JSONObject();
        row.put("id", nextId(logs));
        row.put("userId", user.getIntValue("id"));
        row.put("kind", kind);
        row.put("type", type);
        row.put("numericalValue", value);
        row.put("remark", remark);
        row.put("orderNumber", orderNumber);
        row.put("createTime", now());
        logs.add(row);
    }

    /** Takes amount from the balance to the bank card given, logged as a withdrawal; refuses more than the balance. */
    private static String withdraw(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        String text = String.valueOf(call.text("amount"));
        double amount = text.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(text) : 0;
        synchronized (store) {
            if (amount <= 0) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请输入正确的提现金额");
            }
            if (amount > user.getDoubleValue("balance")) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "余额不足");
            }
            user.put("balance", user.getDoubleValue("balance") - amount);
            log(store, user, "account", 1, amount, "提现:" + call.text("bankName"), "");
            log(store, user, "withdrawal", 1, amount, "提现:" + call.text("bankName"), "");
        }
        return "";
    }

    /** Which extra asset tabs the user has: credit (账期) once given a limit, the recharge balance once it has one. */
    private static Map<String, String> creditType(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        Map<String, String> types = new HashMap<>();
        types.put("creditType", user.getDoubleValue("creditLimit") > 0 ? "1" : "0");
        types.put("debitType", user.containsKey("debit") ? "1" : "0");
        return types;
    }

    /** The credit still available, the limit and one repayment per unpaid credit order, as CreditInfo. */
    private static JSONObject credit(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        List<JSONObject> periods = new ArrayList<>();
        for (JSONObject order : creditOrders(store, call)) {
            JSONObject period = new JSONObject();
            period.put("period", order.getString("createTime"));
            period.put("amount", order.getDoubleValue("payableAmount"));
            periods.add(period);
        }
        JSONObject info = new JSONObject();
        info.put("amount", user.getDoubleValue("availableCredit"));
        info.put("total", user.getDoubleValue("creditLimit"));
        info.put("periods", periods);
        return info;
    }

    /** The user's credit orders not yet repaid, as OrderPeriod. */
    private static List<JSONObject> creditOrders(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        List<JSONObject> orders = new ArrayList<>();
        synchronized (store) {
            for (JSONObject order : store.table("creditOrders")) {
                if (order.getIntValue("userId") == user.getIntValue("id") && !"1".equals(order.getString("payment"))) {
                    orders.add(order);
                }
            }
        }
        return orders;
    }

    /** The user's coupons in one state (0 usable, 1 used, -1 expired), as CouponItem. */
    private static List<JSONObject> coupons(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        int status = call.number("status", 0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (Object id : coupons(user)) {
                JSONObject coupon = store.find(store.coupons, Integer.parseInt(id.toString()));
                if (coupon != null && (today.compareTo(coupon.getString("useEndDate")) > 0 ? -1 : 0) == status) {
                    list.add(coupon);
                }
            }
            for (JSONObject used : store.table("usedCoupons")) {
                JSONObject coupon = store.find(store.coupons, used.getIntValue("couponId"));
                if (status == 1 && used.getIntValue("userId") == user.getIntValue("id") && coupon != null) {
                    list.add(coupon);
                }
            }
        }
        return list;
    }

    /** The coupons for sale with their price, receive 1 once the user bought and paid for one, as CouponPack. */
    private static List<JSONObject> couponPacks(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        List<JSONObject> packs = new ArrayList<>();
        synchronized (store) {
            for (JSONObject pack : store.table("couponPacks")) {
                JSONObject coupon = store.find(store.coupons, pack.getIntValue("couponId"));
                if (coupon != null) {
                    JSONObject item = new JSONObject(new LinkedHashMap<>(coupon));
                    item.putAll(pack);
                    item.put("startDate", coupon.getString("useStartDate"));
                    item.put("endDate", coupon.getString("useEndDate"));
                    item.put("receive", bought(store, user, pack.getIntValue("id")) ? 1 : 0);
                    packs.add(item);
                }
            }
        }
        return packs;
    }

    private static boolean bought(ShopStore store, JSONObject user, int packId) {
        for (JSONObject order : store.table("incrementOrders")) {
            if (order.getIntValue("userId") == user.getIntValue("id") && order.getIntValue("type") == COUPON_ORDER
                    && order.getIntValue("packId") == packId && order.getIntValue("payment") == 1) {
                return true;
            }
        }
        return false;
    }

    /** Places an unpaid order for a coupon pack; answers its order number, which the app then pays. */
    private static String buyCoupons(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        synchronized (store) {
            JSONObject pack = store.find(store.table("couponPacks"), call.number("id", -1));
            JSONObject coupon = pack == null ? null : store.find(store.coupons, pack.getIntValue("couponId"));
            if (coupon == null) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "优惠券不存在");
            }
            if (bought(store, user, pack.getIntValue("id"))) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "已购买过该优惠券");
            }
            JSONObject order = order(store, user, COUPON_ORDER, "GQ", coupon.getString("name"), pack.getDoubleValue("sellingPrice"));
            order.put("packId", pack.getIntValue("id"));
            order.put("couponId", coupon.getIntValue("id"));
            return order.getString("orderNumber");
        }
    }

    /** Places an unpaid order for a recharge package; answers its order number. */
    private static String submitPrepaid(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        synchronized (store) {
            JSONObject deposit = store.find(store.table("rechargePackages"), call.number("id", -1));
            if (deposit == null) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "充值套餐不存在");
            }
            JSONObject order = order(store, user, DEPOSIT_ORDER, "CZ", "充值" + deposit.getDoubleValue("denomination") + "元",
                    deposit.getDoubleValue("sellingPrice"));
            order.put("denomination", deposit.getDoubleValue("denomination"));
            return order.getString("orderNumber");
        }
    }

    private static JSONObject order(ShopStore store, JSONObject user, int type, String prefix, String name, double price) {
        List<JSONObject> orders = store.table("incrementOrders");
        int id = nextId(orders);
        JSONObject order = new JSONObject();
        order.put("id", id);
        order.put("userId", user.getIntValue("id"));
        order.put("type", type);
        order.put("orderNumber", prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        order.put("name", name);
        order.put("sellingPrice", price);
        order.put("createTime", now());
        order.put("status", 0);
        order.put("payment", 0);
        orders.add(order);
        return order;
    }

    /** The user's orders of one type (1000 recharge packages, 1001 coupons), newest first, as OrderRecharge. */
    private static List<JSONObject> incrementOrders(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        int type = call.number("type", DEPOSIT_ORDER);
        List<JSONObject> orders = new ArrayList<>();
        synchronized (store) {
            for (JSONObject order : store.table("incrementOrders")) {
                if (order.getIntValue("userId") == user.getIntValue("id") && order.getIntValue("type") == type) {
                    orders.add(0, order);
                }
            }
        }
        return orders;
    }

    /** Exchanges member points for gold coins (POINTS_PER_COIN points each), refusing when the points fall short. */
    private static String exchange(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        int coins = call.number("goldCoins", 0);
        int points = coins * POINTS_PER_COIN;
        synchronized (store) {
            if (coins <= 0) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "兑换数量错误");
            }
            if (user.getIntValue("memberPoints") < points) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "积分不足");
            }
            user.put("memberPoints", user.getIntValue("memberPoints") - points);
            user.put("goldCoin", user.getIntValue("goldCoin") + coins);
            log(store, user, "memberPoints", 1, points, "兑换金币:" + coins, "");
            log(store, user, "goldCoin", 0, coins, "积分兑换:" + points, "");
        }
        return "";
    }

    /** The goods the user collected, newest first, as CollectionGoods. */
    private static List<JSONObject> collections(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (JSONObject favorite : store.table("favorites")) {
                JSONObject item = store.find(store.goods, favorite.getIntValue("goodsId"));
                if (favorite.getIntValue("userId") == user.getIntValue("id") && item != null) {
                    list.add(0, goods(item));
                }
            }
        }
        return list;
    }

    private static JSONObject goods(JSONObject item) {
        JSONObject goods = new JSONObject();
        goods.put("id", item.getIntValue("id"));
        goods.put("name", item.getString("name"));
        goods.put("specification", item.getString("specification"));
        goods.put("unit", item.getString("unit"));
        goods.put("manufacturerName", item.getString("manufacturerName"));
        goods.put("sellingPrice", item.getDoubleValue("price"));
        goods.put("retailPrice", item.getDoubleValue("retailPrice"));
        goods.put("quantity", item.getIntValue("stock"));
        goods.put("favoriteStatus", 1);
        List<JSONObject> pictures = new ArrayList<>();
        for (Object picture : item.getJSONArray("pictures")) {
            JSONObject img = new JSONObject();
            img.put("thumbnail", picture);
            pictures.add(img);
        }
        goods.put("list", pictures);
        return goods;
    }

    /** Removes the goods of ids from the user's collection. */
    private static String deleteFavorites(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        Object ids = call.params.get("ids");
        if (!(ids instanceof JSONArray) || ((JSONArray) ids).isEmpty()) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请选择要删除的商品");
        }
        synchronized (store) {
            store.table("favorites").removeIf(favorite -> favorite.getIntValue("userId") == user.getIntValue("id")
                    && ((JSONArray) ids).contains(favorite.getIntValue("goodsId")));
        }
        return "";
    }

    /**
     * The goods the user bought, most bought first, as RegularItem: counted over the user's rows of the orders
     * table, from each order's goods lines (any list of rows carrying a goodsId, with number or quantity).
     */
    private static List<JSONObject> regularBuys(ShopStore store, ShopServer.Call call) {
        JSONObject user = user(store, call);
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        synchronized (store) {
            for (JSONObject order : store.table("orders")) {
                if (order.getIntValue("userId") != user.getIntValue("id")) {
                    continue;
                }
                for (Object value : order.values()) {
                    for (Object line : value instanceof List ? (List<?>) value : List.of()) {
                        if (line instanceof Map && ((Map<?, ?>) line).get("goodsId") != null) {
                            JSONObject row = new JSONObject((Map<String, Object>) line);
                            int number = row.containsKey("number") ? row.getIntValue("number") : Math.max(1, row.getIntValue("quantity"));
                            counts.merge(row.getIntValue("goodsId"), number, Integer::sum);
                        }
                    }
                }
            }
        }
        List<JSONObject> list = new ArrayList<>();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(entry -> {
            JSONObject item = store.find(store.goods, entry.getKey());
            if (item != null) {
                JSONObject regular = new JSONObject();
                regular.put("goodsId", item.getIntValue("id"));
                regular.put("goodsName", item.getString("name"));
                regular.put("manufacturer", item.getString("manufacturerName"));
                regular.put("specification", item.getString("specification"));
                regular.put("unit", item.getString("unit"));
                regular.put("picture", item.getJSONArray("pictures").getString(0));
                regular.put("sellingPrice", String.valueOf(item.getDoubleValue("price")));
                regular.put("quantity", item.getIntValue("stock"));
                regular.put("number", entry.getValue());
                regular.put("cumulative", entry.getValue());
                list.add(regular);
            }
        });
        return list;
    }

    /** One page (pageNumber from 1, pageSize) of rows, as {data: [...]} (JpfPageResult, PageResult). */
    private static JSONObject pageOf(ShopServer.Call call, List<JSONObject> rows) {
        int pageSize = Math.max(1, call.number("pageSize", 20));
        int first = (Math.max(1, call.number("pageNumber", 1)) - 1) * pageSize;
        JSONObject page = new JSONObject();
        page.put("data", new ArrayList<>(rows.subList(Math.min(first, rows.size()), Math.min(first + pageSize, rows.size()))));
        return page;
    }

    private static int nextId(List<JSONObject> rows) {
        int id = 0;
        for (JSONObject row : rows) {
            id = Math.max(id, row.getIntValue("id"));
        }
        return id + 1;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
