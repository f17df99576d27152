/*
 * Stand-in for the shop server's promotion endpoints: the flash-sale (seckill) sessions with their goods (the seed
 * table flashSales, shared with the home page), each with the server's time so that the app counts down, and the
 * brand area (the seeded brands by key word), the promotion areas (seed table promotionGoods: discounted goods of
 * the plain discount area or of the activity area), the ladder-price goods (seed table ladderGoods: the goods and their price tiers by quantity), and the
 * lucky wheel (seed table draws): the wheel's prizes and the user's remaining chances, a spin that draws a prize
 * from the wheel's set by weight while stock lasts and counts one chance down (drawRecords), the winners' marquee
 * and the user's prizes. Answers take the shapes of the app's beans: SeckillItem, HomeItem, WhereBean, WheStartBean,
 * MqrqussList, XPageData<WheMy>. And the credit (period) agreement (seed table contracts): the user's contract
 * with its state, the attachments uploaded for it, the submitted signatures (state 1, under review) and the
 * signing of a reviewed one (state 2 to 3). Also the discount page's goods (seed table discountGoods: each at its
 * discount of the price, XPageList<HomeItem>), the goods of a page's column by tab (seed table columnGoods; columnType 9
 * is the promotions page, List<Goods>) and the coupon centre's coupons, marked received for the user (List<CouponItem>).
 * The old promotions page's units (week, exchange, buy-free, ladder) are ad units of page "promotional" (ClinicApi).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

final class PromoApi {

    private static final Random RANDOM = new Random();

    private PromoApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/flashsale/getGroupAndGoods", call -> flashSales(store));
        server.route("api/ad/extend/flashSale", call -> ladderGoods(store, call));
        server.route("api/goods/area/brandByCondition", call -> brands(store, call));
        server.route("api/promotion/promotionActivity", call -> promotionGoods(store, call));
        server.route("api/draw", call -> draw(store, call));
        server.route("api/Contract/getContract", call -> contract(store, call));
        server.route("api/Contract/upload", call -> uploadAttachment(store, call));
        server.route("api/Contract/edit", call -> submitContract(store, call));
        server.route("api/Contract/sign", call -> signContract(store, call));
        server.route("api/draw/prize_draw", call -> spin(store, call));
        server.route("api/draw/award_publicity", call -> winners(store, call));
        server.route("api/draw/my_award", call -> myAwards(store, call));
        server.route("api/promotion/discountActivityList", call -> discountGoods(store, call));
        server.route("api/goods/listGoods", call -> columnGoods(store, call));
        server.route("api/CouponCollectionCenter/getCouponList", call -> couponCentre(store, call.user()));
    }

    /** The coupons still to be used, each marked received (1) when the user holds it, as List<CouponItem>. */
    private static List<JSONObject> couponCentre(ShopStore store, JSONObject user) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (JSONObject coupon : store.coupons) {
                if (today.compareTo(coupon.getString("useEndDate")) <= 0) {
                    list.add(((JSONObject) coupon.clone()).fluentPut("receive", user.getJSONArray("coupons").contains(coupon.getIntValue("id")) ? 1 : 0));
                }
            }
        }
        return list;
    }

    /** One page (pageNumber from 1) of the discounted goods, each at its discount of the price, as XPageList<HomeItem>. */
    private static JSONObject discountGoods(ShopStore store, ShopServer.Call call) {
        int pageSize = Math.max(1, call.number("pageSize", 30));
        int page = Math.max(1, call.number("pageNumber", 1));
        List<JSONObject> matched = new ArrayList<>();
        synchronized (store) {
            for (JSONObject discount : store.table("discountGoods")) {
                JSONObject row = store.find(store.goods, discount.getIntValue("goodsId"));
                if (row != null) {
                    JSONObject item = listed(row);
                    item.put("retailPrice", String.valueOf(row.getDoubleValue("price")));
                    item.put("sellingPrice", String.format("%.2f", row.getDoubleValue("price") * discount.getDoubleValue("discount") / 10));
                    item.put("preferentialPercent", discount.getDoubleValue("discount") + "折");
                    matched.add(item);
                }
            }
        }
        return pageList(matched, page, pageSize);
    }

    /**
     * One page (pageNumber from 1) of a column's goods (seed table columnGoods: columnType 9 is the promotions page),
     * of the page's tab pageType (0 all), holding the keywords, as List<Goods>.
     */
    private static List<JSONObject> columnGoods(ShopStore store, ShopServer.Call call) {
        int column = call.number("columnType", 0);
        int tab = call.number("pageType", 0);
        String words = call.text("keywords") == null ? "" : call.text("keywords").trim();
        int pageSize = Math.max(1, call.number("pageSize", 20));
        int page = Math.max(1, call.number("pageNumber", 1));
        boolean priceEnable = GoodsApi.priceEnable(store, call);
        List<JSONObject> matched = new ArrayList<>();
        synchronized (store) {
            for (JSONObject line : store.table("columnGoods")) {
                JSONObject row = store.find(store.goods, line.getIntValue("goodsId"));
                if (row != null && line.getIntValue("column") == column && (tab == 0 || line.getIntValue("pageType") == tab)
                        && row.getString("name").contains(words)) {
                    matched.add(GoodsApi.goods(store, row, priceEnable));
                }
            }
        }
        return page(matched, page, pageSize);
    }

    /** The sessions in order of their start, each ended (0), on (1) or to come (2), with their goods. */
    private static List<JSONObject> flashSales(ShopStore store) {
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<JSONObject> sessions = new ArrayList<>();
        synchronized (store) {
            for (JSONObject sale : store.table("flashSales")) {
                long start = time(format, sale.getString("startTime"));
                long end = time(format, sale.getString("endTime"));
                List<JSONObject> goods = new ArrayList<>();
                for (Object entry : sale.getJSONArray("goods")) {
                    JSONObject line = (JSONObject) entry;
                    JSONObject row = store.find(store.goods, line.getIntValue("goodsId"));
                    if (row != null) {
                        goods.add(flashGoods(sale, line, row));
                    }
                }
                JSONObject result = new JSONObject();
                result.put("id", sale.getIntValue("id"));
                result.put("name", sale.getString("name"));
                result.put("desc", sale.getString("name"));
                result.put("startTime", sale.getString("startTime"));
                result.put("endTime", sale.getString("endTime"));
                result.put("now", now);
                result.put("goodsList", goods);
                JSONObject type = new JSONObject();
                type.put("type", 1);
                type.put("result", result);
                JSONObject session = new JSONObject();
                session.put("startTime", sale.getString("startTime"));
                session.put("endTime", sale.getString("endTime"));
                session.put("time", sale.getString("startTime").substring(11, 16));
                session.put("now", now);
                session.put("status", now >= end ? 0 : now >= start ? 1 : 2);
                session.put("typeList", List.of(type));
                sessions.add(session);
            }
        }
        sessions.sort((a, b) -> a.getString("startTime").compareTo(b.getString("startTime")));
        return sessions;
    }

    private static JSONObject flashGoods(JSONObject sale, JSONObject line, JSONObject row) {
        JSONObject goods = new JSONObject();
        goods.put("id", row.getIntValue("id"));
        goods.put("goodsId", row.getIntValue("id"));
        goods.put("flashSaleInfoId", sale.getIntValue("id"));
        goods.put("name", row.getString("name"));
        goods.put("specification", row.getString("specification"));
        goods.put("manufacturerName", row.getString("manufacturerName"));
        goods.put("expirationDate", row.getString("expirationDate"));
        goods.put("price", line.getDoubleValue("price"));
        goods.put("originalPrice", row.getDoubleValue("price"));
        goods.put("total", line.getIntValue("total"));
        goods.put("quantity", line.getIntValue("total"));
        goods.put("maximum", line.containsKey("maximum") ? line.getIntValue("maximum") : line.getIntValue("total"));
        goods.put("legalityStatus", 1); // 1: the user may buy it (the stand-in keeps no business scope that refuses one)
        goods.put("picture", row.getJSONArray("pictures").getString(0));
        JSONObject img = new JSONObject();
        img.put("thumbnail", row.getJSONArray("pictures").getString(0));
        goods.put("list", List.of(img));
        return goods;
    }

    /**
     * One page (pageNumber from 1, 20 a page) of the promotion goods of an area (isActivityPromotion), holding the
     * keywords, only those in stock when isChoose is 1, as JpfListResult<ActivitGoods>.
     */
    private static JSONObject promotionGoods(ShopStore store, ShopServer.Call call) {
        String words = call.text("keywords") == null ? "" : call.text("keywords").trim();
        boolean inStock = call.number("isChoose", 0) == 1;
        int area = call.number("isActivityPromotion", 0);
        int page = Math.max(1, call.number("pageNumber", 1));
        List<JSONObject> matched = new ArrayList<>();
        synchronized (store) {
            for (JSONObject promotion : store.table("promotionGoods")) {
                JSONObject row = store.find(store.goods, promotion.getIntValue("goodsId"));
                if (row != null && promotion.getIntValue("activityPromotion") == area && row.getString("name").contains(words)
                        && (!inStock || row.getIntValue("stock") > 0)) {
                    JSONObject goods = listed(row);
                    goods.put("unit", row.getString("unit"));
                    goods.put("quantity", row.getIntValue("stock"));
                    goods.put("retailPrice", row.getDoubleValue("retailPrice"));
                    goods.put("sellingPrice", promotion.getDoubleValue("sellingPrice"));
                    goods.put("couponAfterPrice", promotion.getDoubleValue("couponAfterPrice"));
                    goods.put("minimum", 1);
                    goods.put("packages", 1);
                    goods.put("priceEnable", true);
                    matched.add(goods);
                }
            }
        }
        return new JSONObject().fluentPut("list", page(matched, page, 20));
    }

    /** One page (pageNumber from 1) of the brands whose name holds keyWords, as XPageList<Brand>. */
    private static JSONObject brands(ShopStore store, ShopServer.Call call) {
        String words = call.text("keyWords") == null ? "" : call.text("keyWords").trim();
        int pageSize = Math.max(1, call.number("pageSize", 20));
        int page = Math.max(1, call.number("pageNumber", 1));
        List<JSONObject> matched = new ArrayList<>();
        synchronized (store) {
            for (JSONObject brand : store.brands) {
                if (brand.getString("brandName").contains(words)) {
                    matched.add(new JSONObject().fluentPut("id", brand.getIntValue("id")).fluentPut("name", brand.getString("brandName"))
                            .fluentPut("img", brand.getString("logo")));
                }
            }
        }
        return pageList(matched, page, pageSize);
    }

    /** A goods row as the lists show it: id, name, maker, specification, expiry and picture. */
    private static JSONObject listed(JSONObject row) {
        JSONObject item = new JSONObject();
        item.put("id", row.getIntValue("id"));
        item.put("name", row.getString("name"));
        item.put("manufacturerName", row.getString("manufacturerName"));
        item.put("specification", row.getString("specification"));
        item.put("expirationDate", row.getString("expirationDate"));
        item.put("img", row.getJSONArray("pictures").getString(0));
        return item;
    }

    /** One page (from 1) of the rows. */
    private static List<JSONObject> page(List<JSONObject> rows, int page, int pageSize) {
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * pageSize), Math.min(rows.size(), page * pageSize)));
    }

    /** One page (from 1) of the rows as XPageList. */
    private static JSONObject pageList(List<JSONObject> matched, int page, int pageSize) {
        JSONObject answer = new JSONObject();
        answer.put("pageNumber", page);
        answer.put("pageSize", pageSize);
        answer.put("total", matched.size());
        answer.put("totalPage", (matched.size() + pageSize - 1) / pageSize);
        answer.put("list", page(matched, page, pageSize));
        return answer;
    }

    /** The ladder goods whose name or maker holds the keyword, in seed order (cartType 0), by price up (2) or down (1). */
    private static List<JSONObject> ladderGoods(ShopStore store, ShopServer.Call call) {
        String keyword = call.text("keyword") == null ? "" : call.text("keyword").trim();
        int sort = call.number("cartType", 0);
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (JSONObject ladder : store.table("ladderGoods")) {
                JSONObject row = store.find(store.goods, ladder.getIntValue("goodsId"));
                if (row != null && (row.getString("name").contains(keyword) || row.getString("manufacturerName").contains(keyword))) {
                    JSONObject item = listed(row);
                    item.put("sellingPrice", String.valueOf(row.getDoubleValue("price")));
                    item.put("quantity", row.getIntValue("stock"));
                    item.put("minimum", 1);
                    item.put("maximum", -1);
                    item.put("packages", 1);
                    item.put("cartBasketType", 1);
                    item.put("tieredPricingList", ladder.getJSONArray("tiers"));
                    list.add(item);
                }
            }
        }
        if (sort != 0) {
            list.sort((a, b) -> Double.compare(a.getDoubleValue("sellingPrice"), b.getDoubleValue("sellingPrice")) * (sort == 2 ? 1 : -1));
        }
        return list;
    }

    private static long time(SimpleDateFormat format, String text) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad time in seed: " + text, e);
        }
    }

    private static JSONObject wheel(ShopStore store, int id, String field) {
        for (JSONObject draw : store.table("draws")) {
            if (draw.getIntValue(field) == id) {
                return draw;
            }
        }
        throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "活动未开始");
    }

    /** The chances the user has left on a wheel: its times less the user's spins. */
    static int chancesLeft(ShopStore store, JSONObject draw, JSONObject user) {
        int spins = 0;
        for (JSONObject record : store.table("drawRecords")) {
            if (record.getIntValue("drawId") == draw.getIntValue("id") && record.getIntValue("userId") == user.getIntValue("id")) {
                spins++;
            }
        }
        return Math.max(0, draw.getIntValue("times") - spins);
    }

    /** The wheel of a type with its prizes, rules and the user's chances, as WhereBean. */
    private static JSONObject draw(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        synchronized (store) {
            JSONObject draw = wheel(store, call.number("type", 1), "type");
            JSONObject answer = new JSONObject();
            for (String field : new String[]{"id", "type", "name", "ins", "start_time", "end_time"}) {
                answer.put(field, draw.get(field));
            }
            JSONArray awards = draw.getJSONArray("award");
            for (Object award : awards) {
                ((JSONObject) award).put("draw_id", draw.getIntValue("id"));
            }
            answer.put("award", awards);
            answer.put("award_num", awards.size());
            answer.put("rule_times", String.valueOf(draw.getIntValue("times")));
            answer.put("residue_times", chancesLeft(store, draw, user));
            answer.put("residue_times_desc", "剩余次数：" + chancesLeft(store, draw, user));
            List<JSONObject> rules = new ArrayList<>();
            for (Object rule : draw.getJSONArray("rules")) {
                rules.add(new JSONObject().fluentPut("text", rule));
            }
            answer.put("rule_ins", rules);
            answer.put("status", 1);
            answer.put("backdrop", new JSONObject().fluentPut("draw_id", draw.getIntValue("id")).fluentPut("channel", 1));
            return answer;
        }
    }

    /** One spin: refused without chances; draws a prize in stock by weight, records it and counts a chance down. */
    private static JSONObject spin(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        synchronized (store) {
            JSONObject draw = wheel(store, call.number("draw_id", -1), "id");
            if (chancesLeft(store, draw, user) < 1) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "抽奖次数不足");
            }
            JSONArray awards = draw.getJSONArray("award");
            int total = 0;
            for (Object award : awards) {
                total += ((JSONObject) award).getIntValue("number") > 0 ? ((JSONObject) award).getIntValue("weight") : 0;
            }
            int pick = RANDOM.nextInt(Math.max(1, total));
            int position = 0;
            JSONObject won = null;
            for (int i = 0; i < awards.size() && won == null; i++) {
                JSONObject award = awards.getJSONObject(i);
                int weight = award.getIntValue("number") > 0 ? award.getIntValue("weight") : 0;
                if (pick < weight) {
                    won = award;
                    position = i + 1;
                }
                pick -= weight;
            }
            if (won == null) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "奖品已抽完");
            }
            won.put("number", won.getIntValue("number") - 1);
            JSONObject record = new JSONObject();
            List<JSONObject> records = store.table("drawRecords");
            record.put("id", records.size() + 1);
            record.put("drawId", draw.getIntValue("id"));
            record.put("userId", user.getIntValue("id"));
            record.put("awardId", won.getIntValue("id"));
            record.put("name", won.getString("name"));
            record.put("sys_des", won.getString("des"));
            record.put("type", won.getIntValue("type"));
            record.put("get_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            records.add(record);
            JSONObject get = new JSONObject();
            get.put("id", won.getIntValue("id"));
            get.put("name", won.getString("name"));
            get.put("sys_des", won.getString("des"));
            get.put("type", won.getIntValue("type"));
            get.put("winning", won.getIntValue("type") == 4 ? won.getString("des") : "恭喜你获得" + won.getString("name"));
            JSONObject residue = new JSONObject();
            residue.put("residue_times", chancesLeft(store, draw, user));
            residue.put("residue_times_desc", "剩余次数：" + chancesLeft(store, draw, user));
            JSONObject answer = new JSONObject();
            answer.put("get", get);
            answer.put("position", position);
            answer.put("residue", residue);
            return answer;
        }
    }

    /** The latest prizes won on a wheel (not the misses), with the winner's phone masked, as MqrqussList. */
    private static List<JSONObject> winners(ShopStore store, ShopServer.Call call) {
        int drawId = call.number("draw_id", -1);
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (JSONObject record : store.table("drawRecords")) {
                JSONObject winner = store.find(store.users, record.getIntValue("userId"));
                if (record.getIntValue("drawId") == drawId && record.getIntValue("type") != 4 && winner != null) {
                    String phone = winner.getString("phone");
                    list.add(0, new JSONObject().fluentPut("award_name", record.getString("name"))
                            .fluentPut("user_name", phone.substring(0, 3) + "****" + phone.substring(7)));
                }
            }
        }
        return list;
    }

    /** The user's prizes, newest first, one page (page from 1) as XPageData<WheMy>. */
    private static JSONObject myAwards(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        int pageSize = Math.max(1, call.number("pageSize", 20));
        int page = Math.max(1, call.number("page", 1));
        List<JSONObject> mine = new ArrayList<>();
        synchronized (store) {
            for (JSONObject record : store.table("drawRecords")) {
                if (record.getIntValue("userId") == user.getIntValue("id")) {
                    mine.add(0, record);
                }
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("current_page", page);
        answer.put("per_page", pageSize);
        answer.put("total", mine.size());
        answer.put("last_page", Math.max(1, (mine.size() + pageSize - 1) / pageSize));
        answer.put("data", page(mine, page, pageSize));
        return answer;
    }

    private static JSONObject userContract(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        for (JSONObject contract : store.table("contracts")) {
            if (contract.getIntValue("userId") == user.getIntValue("id")) {
                return contract;
            }
        }
        throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "暂无账期合同");
    }

    /** The user's contract as the map the screen reads: type (1 web page, 2 pdf), status and the contract's url. */
    private static JSONObject contract(ShopStore store, ShopServer.Call call) {
        synchronized (store) {
            JSONObject contract = userContract(store, call);
            JSONObject answer = new JSONObject();
            answer.put("type", contract.getString("type"));
            answer.put("status", contract.getString("status"));
            answer.put("contract", contract.getString("contract"));
            return answer;
        }
    }

    /** Keeps an attachment (ID card, marriage certificate) of the user's contract; answers its url and watermarked url. */
    private static JSONObject uploadAttachment(ShopStore store, ShopServer.Call call) {
        synchronized (store) {
            JSONObject contract = userContract(store, call);
            JSONArray files = contract.getJSONArray("attachments") == null ? new JSONArray() : contract.getJSONArray("attachments");
            String url = "contract/" + contract.getIntValue("id") + "_" + (files.size() + 1) + ".jpg";
            files.add(url);
            contract.put("attachments", files);
            return new JSONObject().fluentPut("url", url).fluentPut("water", url.replace(".jpg", "_water.jpg"));
        }
    }

    /** Records the signed contract's files; it goes to review (status 1). Refused without the sponsor's ID card and signature. */
    private static String submitContract(ShopStore store, ShopServer.Call call) {
        synchronized (store) {
            JSONObject contract = userContract(store, call);
            for (String field : new String[]{"contract_sponsor_id_card_file", "contract_sponsor_sign"}) {
                if (call.text(field) == null || call.text(field).isEmpty()) {
                    throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请完成合同附件和担保人签名");
                }
            }
            for (String field : new String[]{"contract_sponsor_id_card_file", "contract_sponsor_sign", "contract_sponsor_spouse_id_card_file",
                    "contract_sponsor_spouse_sign", "contract_marriage_file"}) {
                contract.put(field, call.text(field));
            }
            contract.put("status", 1);
            return "";
        }
    }

    /** Signs a reviewed contract (status 2 to 3). */
    private static String signContract(ShopStore store, ShopServer.Call call) {
        synchronized (store) {
            JSONObject contract = userContract(store, call);
            if (contract.getIntValue("status") != 2) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "合同尚未审核通过");
            }
            contract.put("status", 3);
            return "";
        }
    }
}
