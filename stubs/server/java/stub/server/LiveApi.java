/*
 * Stand-in for the live-stream server (stream.shop.example) and the shop's short-video list: the live rooms (list,
 * a room's info for the signed-in viewer, its chat history, gifts, goods and their stock, adding a room's goods to
 * the cart), the viewer's live nickname, red packets grabbed (plain, password and red rain), and complaints.
 * Tables: liveRooms, liveMessages, liveGifts, liveGoods, livePackets, liveVideos (seeded); liveNicknames,
 * liveBuys, liveGrabs, liveComplaints (written here); cartLines rows {userId, goodsId, num, selected}.
 * A room's replay is served as an HLS playlist (replay/ID.m3u8) of its recorded duration, in 10 s segments.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class LiveApi {

    /** fail_code of a grab: got a share, already grabbed, none left, no packet tapped in the rain, password needed. */
    static final int GOT = 0, ALREADY = 1, EMPTY = 2, MISSED = 3, PASSWORD = 4;

    private LiveApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/addons/live/live/newList", call -> rooms(store, call));
        server.route("api/addons/live/live/info", call -> info(store, call));
        server.route("api/addons/live/live/setNickname", call -> setNickname(store, call));
        server.route("api/addons/live/live/history", call -> history(store, call));
        server.route("api/addons/live/live/giftList", call -> store.table("liveGifts"));
        server.route("api/addons/live/goods/list", call -> goods(store, call));
        server.route("api/addons/live/goods/quantity", call -> quantities(store, call));
        server.route("api/addons/live/goods/addCart", call -> addCart(store, call));
        server.route("api/addons/live/redRain/grab", call -> grab(store, call));
        server.route("api/addons/live/live/complainList", call -> complaints(store, call));
        server.route("api/addons/live/live/create", call -> complain(store, call));
        server.route("api/videoAdvertisement/list", call -> videos(store, call));
        server.routeBelow("replay/", call -> replay(store, call));
    }

    /** Rooms as VideoListBean, live ones first (the screen splits them by is_live), one page of `rows`. */
    private static JSONObject rooms(ShopStore store, ShopServer.Call call) {
        List<JSONObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JSONObject room : store.table("liveRooms")) {
                JSONObject row = new JSONObject();
                for (String key : new String[]{"anchor_name", "avatar", "cover", "title", "create_time", "preset_start_time", "duration", "is_live"}) {
                    row.put(key, room.get(key));
                }
                row.put("id", room.getString("id"));
                row.put("room_id", room.getString("id"));
                row.put("online", room.getString("online"));
                row.put("url", room.getString("replay_url"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Boolean.compare(b.getIntValue("is_live") == 1, a.getIntValue("is_live") == 1));
        return page(rows, call.number("page", 1), call.number("rows", 20));
    }

    /** A room as VideoDelBean for the signed-in viewer: its stream while live, the viewer's IM login and nickname. */
    private static JSONObject info(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        JSONObject room = room(store, call.text("room_id"));
        JSONObject bean = new JSONObject();
        for (String key : new String[]{"anchor_id", "anchor_name", "avatar", "bg_img", "cover", "room_cover", "title", "goods_title",
                "im_group", "im_appid", "robot", "give_like_num", "preset_start_time", "delay_time", "is_live", "show_real_name"}) {
            bean.put(key, room.get(key));
        }
        bean.put("id", room.getString("id"));
        bean.put("online", room.getString("online"));
        bean.put("time", room.getLongValue("red_rain_time"));
        boolean live = room.getIntValue("is_live") == 1;
        bean.put("status", live ? 1 : -1);
        if (live) {
            JSONObject url = new JSONObject();
            url.put("play_flv", room.getString("play_flv"));
            url.put("stream_name", room.getString("id"));
            bean.put("url", url);
        }
        String nickname = nickname(store, user.getIntValue("id"));
        bean.put("uid", user.getIntValue("id"));
        bean.put("im_sig", "sig-" + user.getIntValue("id") + "-" + room.getString("im_group"));
        bean.put("user_nickname", nickname);
        bean.put("is_set_nickname", nickname != null);
        bean.put("real_name", user.getString("merchantName"));
        bean.put("integral", String.valueOf(user.getIntValue("memberPoints")));
        return bean;
    }

    /** Sets the viewer's live nickname: not blank, at most 12 characters, not another viewer's. */
    private static String setNickname(ShopStore store, ShopServer.Call call) {
        int userId = call.user().getIntValue("id");
        String nickname = call.text("nickname") == null ? "" : call.text("nickname").trim();
        if (nickname.isEmpty() || nickname.length() > 12) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "昵称需为1到12个字");
        }
        synchronized (store) {
            JSONObject own = null;
            for (JSONObject row : store.table("liveNicknames")) {
                if (row.getIntValue("userId") == userId) {
                    own = row;
                } else if (nickname.equals(row.getString("nickname"))) {
                    throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该昵称已被使用");
                }
            }
            if (own == null) {
                own = new JSONObject();
                own.put("userId", userId);
                store.table("liveNicknames").add(own);
            }
            own.put("nickname", nickname);
        }
        return nickname;
    }

    /** The room's chat lines as MsgHttpInfo, newest first, one page. */
    private static JSONObject history(ShopStore store, ShopServer.Call call) {
        String roomId = room(store, call.text("room_id")).getString("id");
        List<JSONObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JSONObject line : store.table("liveMessages")) {
                if (roomId.equals(line.getString("room_id"))) {
                    rows.add(line);
                }
            }
        }
        rows.sort((a, b) -> b.getString("created_at").compareTo(a.getString("created_at")));
        return page(rows, call.number("page", 1), call.number("pageSize", 100));
    }

    /** The room's goods as VideoPShopBean, with what the viewer may still do (cartBasketStatus 0 buy, 1 bought, 2 sold out). */
    private static List<JSONObject> goods(ShopStore store, ShopServer.Call call) {
        int userId = call.user().getIntValue("id");
        String roomId = room(store, call.text("liveRoomId")).getString("id");
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (JSONObject row : store.table("liveGoods")) {
                JSONObject item = store.find(store.goods, row.getIntValue("goodsId"));
                if (!roomId.equals(row.getString("liveRoomId")) || item == null) {
                    continue;
                }
                JSONObject bean = new JSONObject();
                for (String key : new String[]{"sequence", "price", "minimum", "maximum", "expirationDate"}) {
                    bean.put(key, row.get(key));
                }
                bean.put("id", row.getString("id"));
                bean.put("liveRoomId", roomId);
                bean.put("goodsId", row.getString("goodsId"));
                bean.put("quantity", row.getString("quantity"));
                bean.put("name", item.getString("name"));
                bean.put("specification", item.getString("specification"));
                bean.put("type", item.getString("unit"));
                bean.put("manufacturerName", item.getString("manufacturerName"));
                bean.put("thumbnail", item.getJSONArray("pictures").getString(0));
                bean.put("selling_price", String.format("%.2f", item.getDoubleValue("retailPrice")));
                bean.put("packages", 1);
                bean.put("piece", 1);
                bean.put("cartBasketStatus", status(store, row, userId));
                list.add(bean);
            }
        }
        return list;
    }

    /** The stock of the given goods of a room as VGoodsQuant (buy 1: the viewer may still buy it). */
    private static List<JSONObject> quantities(ShopStore store, ShopServer.Call call) {
        int userId = call.user().getIntValue("id");
        String roomId = room(store, call.text("liveRoomId")).getString("id");
        Object ids = call.params.get("goodsId");
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (Object goodsId : ids instanceof JSONArray ? (JSONArray) ids : new JSONArray()) {
                JSONObject row = liveGoods(store, roomId, goodsId.toString());
                if (row != null) {
                    JSONObject quantity = new JSONObject();
                    quantity.put("goodsId", row.getString("goodsId"));
                    quantity.put("liveRoomId", roomId);
                    quantity.put("quantity", row.getString("quantity"));
                    quantity.put("buy", bought(store, row, userId) ? 0 : 1);
                    list.add(quantity);
                }
            }
        }
        return list;
    }

    /**
     * Buys `number` of a room's goods into the viewer's cart: once per viewer, between its minimum and maximum and
     * within the room's stock, which it takes. Answers true, or false with the reason when the goods can't be had.
     */
    private static Boolean addCart(ShopStore store, ShopServer.Call call) {
        int userId = call.user().getIntValue("id");
        String roomId = room(store, call.text("liveRoomId")).getString("id");
        int number = call.number("number", 0);
        synchronized (store) {
            JSONObject row = liveGoods(store, roomId, call.text("goodsId"));
            if (row == null) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "直播间没有该商品");
            }
            int stock = row.getIntValue("quantity");
            if (bought(store, row, userId)) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该商品已抢购");
            }
            if (number < row.getIntValue("minimum") || number > row.getIntValue("maximum")) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "购买数量需在" + row.getIntValue("minimum") + "到" + row.getIntValue("maximum") + "之间");
            }
            if (number > stock) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "商品已抢光");
            }
            row.put("quantity", stock - number);
            JSONObject buy = new JSONObject();
            buy.put("userId", userId);
            buy.put("liveGoodsId", row.getIntValue("id"));
            buy.put("num", number);
            store.table("liveBuys").add(buy);
            int goodsId = row.getIntValue("goodsId");
            for (JSONObject line : store.table("cartLines")) {
                if (line.getIntValue("userId") == userId && line.getIntValue("goodsId") == goodsId) {
                    line.put("num", line.getIntValue("num") + number);
                    return true;
                }
            }
            JSONObject line = new JSONObject();
            line.put("userId", userId);
            line.put("goodsId", goodsId);
            line.put("num", number);
            line.put("selected", true);
            store.table("cartLines").add(line);
            return true;
        }
    }

    /**
     * Grabs a share of a room's red packet as VideoRedBean: each viewer once, while shares are left; a password packet
     * (category 2) wants its keywords, a red rain (category 3) at least one packet tapped (clicks). A share is what is
     * left divided by the shares left (the last takes the rest).
     */
    private static JSONObject grab(ShopStore store, ShopServer.Call call) {
        int userId = call.user().getIntValue("id");
        String roomId = room(store, call.text("live_id")).getString("id");
        JSONObject answer = new JSONObject();
        synchronized (store) {
            JSONObject packet = store.find(store.table("livePackets"), call.number("live_packet_id", -1));
            if (packet == null || !roomId.equals(packet.getString("room_id"))) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "红包不存在");
            }
            List<JSONObject> grabs = new ArrayList<>();
            double taken = 0;
            for (JSONObject row : store.table("liveGrabs")) {
                if (row.getIntValue("packetId") == packet.getIntValue("id")) {
                    grabs.add(row);
                    taken += row.getDoubleValue("prize");
                    if (row.getIntValue("userId") == userId) {
                        return failed(answer, ALREADY, "您已经抢过这个红包了");
                    }
                }
            }
            int left = packet.getIntValue("num") - grabs.size();
            String keywords = call.text("keywords");
            if (left <= 0) {
                return failed(answer, EMPTY, "手慢了，红包已抢完");
            }
            if (packet.getIntValue("category") == 2 && !packet.getString("keywords").equals(keywords == null ? null : keywords.trim())) {
                return failed(answer, PASSWORD, keywords == null || keywords.trim().isEmpty() ? "请输入口令" : "口令不对，请重新输入");
            }
            if (packet.getIntValue("category") == 3 && call.number("clicks", 0) <= 0) {
                return failed(answer, MISSED, "一个红包都没抢到");
            }
            double rest = Math.round((packet.getDoubleValue("amount") - taken) * 100) / 100.0;
            double prize = left == 1 ? rest : Math.floor(rest / left * 100) / 100.0;
            JSONObject row = new JSONObject();
            row.put("id", store.table("liveGrabs").size() + 1);
            row.put("packetId", packet.getIntValue("id"));
            row.put("userId", userId);
            row.put("prize", prize);
            store.table("liveGrabs").add(row);
            JSONObject info = new JSONObject();
            info.put("id", row.getIntValue("id"));
            info.put("uid", userId);
            info.put("room_id", packet.getIntValue("room_id"));
            info.put("type", packet.getIntValue("category"));
            info.put("note", packet.getString("note"));
            info.put("num", "1");
            info.put("create_time", now());
            info.put("prize", String.format("%.2f", prize));
            answer.put("fail_code", GOT);
            answer.put("info", info);
            answer.put("msg", packet.getString("note"));
        }
        return answer;
    }

    /** The viewer's complaints as FeedbackBean2, newest first, one page (page from 1). */
    private static JSONObject complaints(ShopStore store, ShopServer.Call call) {
        int userId = call.user().getIntValue("id");
        List<JSONObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JSONObject row : store.table("liveComplaints")) {
                if (row.getIntValue("userId") == userId) {
                    JSONObject bean = new JSONObject();
                    bean.put("type", row.getIntValue("type") == 1 ? "投诉" : "建议");
                    bean.put("content", row.getString("content"));
                    bean.put("time", row.getString("time"));
                    rows.add(0, bean);
                }
            }
        }
        return page(rows, call.number("page", 1), call.number("pageSize", 30));
    }

    /** Files a complaint (type 1) or suggestion (type 2) of the viewer; answers the viewer's first page of them. */
    private static JSONObject complain(ShopStore store, ShopServer.Call call) {
        int userId = call.user().getIntValue("id");
        int type = call.number("type", 0);
        String remark = call.text("remark");
        if ((type != 1 && type != 2) || remark == null || remark.trim().isEmpty()) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请选择反馈类型并填写内容");
        }
        JSONObject row = new JSONObject();
        row.put("userId", userId);
        row.put("type", type);
        row.put("content", remark.trim());
        row.put("time", now());
        synchronized (store) {
            store.table("liveComplaints").add(row);
        }
        return complaints(store, call);
    }

    /** A room's replay (path replay/ID.m3u8) as a VOD playlist whose segments add up to its duration ("mm:ss" or "h:mm:ss"). */
    private static ShopServer.Page replay(ShopStore store, ShopServer.Call call) {
        JSONObject room = room(store, call.path.replaceAll("^replay/|\\.m3u8$", ""));
        if (room.getString("duration") == null) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该直播没有回放");
        }
        int seconds = 0;
        for (String part : room.getString("duration").split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int from = 0; from < seconds; from += 10) {
            playlist.append("#EXTINF:").append(Math.min(10, seconds - from)).append(".0,\n").append(room.getString("id")).append("_").append(from / 10).append(".ts\n");
        }
        return new ShopServer.Page(playlist.append("#EXT-X-ENDLIST\n").toString());
    }

    /** The short videos as LiveListBean, each with its goods as the goods lists show them. */
    private static JSONObject videos(ShopStore store, ShopServer.Call call) {
        JSONObject user = store.user(call.token);
        boolean priceEnable = user != null && user.getIntValue("review") == 1;
        List<JSONObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JSONObject video : store.table("liveVideos")) {
                JSONObject bean = new JSONObject();
                bean.put("id", video.getIntValue("id"));
                bean.put("name", video.getString("name"));
                bean.put("describe", video.getString("describe"));
                bean.put("video_url", video.getString("video_url"));
                List<JSONObject> goods = new ArrayList<>();
                for (Object id : video.getJSONArray("goods")) {
                    JSONObject item = store.find(store.goods, Integer.parseInt(id.toString()));
                    if (item != null) {
                        goods.add(GoodsApi.goods(store, item, priceEnable));
                    }
                }
                bean.put("goods_info", goods);
                rows.add(bean);
            }
        }
        return page(rows, call.number("pageNumber", 1), call.number("pageSize", 20));
    }

    private static JSONObject room(ShopStore store, String id) {
        JSONObject room = null;
        try {
            room = store.find(store.table("liveRooms"), Integer.parseInt(String.valueOf(id)));
        } catch (NumberFormatException e) {
            // no such room
        }
        if (room == null) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "直播间不存在");
        }
        return room;
    }

    private static String nickname(ShopStore store, int userId) {
        for (JSONObject row : store.table("liveNicknames")) {
            if (row.getIntValue("userId") == userId) {
                return row.getString("nickname");
            }
        }
        return null;
    }

    private static JSONObject liveGoods(ShopStore store, String roomId, String goodsId) {
        for (JSONObject row : store.table("liveGoods")) {
            if (roomId.equals(row.getString("liveRoomId")) && row.getString("goodsId").equals(goodsId)) {
                return row;
            }
        }
        return null;
    }

    private static boolean bought(ShopStore store, JSONObject row, int userId) {
        for (JSONObject buy : store.table("liveBuys")) {
            if (buy.getIntValue("userId") == userId && buy.getIntValue("liveGoodsId") == row.getIntValue("id")) {
                return true;
            }
        }
        return false;
    }

    private static int status(ShopStore store, JSONObject row, int userId) {
        if (row.getIntValue("quantity") < row.getIntValue("minimum")) {
            return 2;
        }
        return bought(store, row, userId) ? 1 : 0;
    }

    private static JSONObject failed(JSONObject answer, int code, String msg) {
        answer.put("fail_code", code);
        answer.put("msg", msg);
        return answer;
    }

    /** One page (from 1) of rows as XPageData. */
    private static JSONObject page(List<JSONObject> rows, int page, int size) {
        size = Math.max(1, size);
        int last = Math.max(1, (rows.size() + size - 1) / size);
        int from = Math.min(rows.size(), (Math.max(1, page) - 1) * size);
        JSONObject data = new JSONObject();
        data.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        data.put("current_page", Math.max(1, page));
        data.put("last_page", last);
        data.put("per_page", size);
        data.put("total", rows.size());
        return data;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
