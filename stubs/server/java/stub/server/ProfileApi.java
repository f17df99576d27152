/*
 * Stand-in for the shop server's profile endpoints: the districts of the address picker and the user's delivery
 * address (AddressActivity, AddressPickerDialog), picture upload (the pictures of receipts, qualifications,
 * feedback and demands), an order's receipt (ReceiptActivity), qualifications (Register3Activity,
 * QualificationActivity), feedback and demands for goods the shop lacks (NewFeedbackActivity, AddDemandActivity,
 * DemandFragment) and the messages (MsgActivity's unread counts, the notice, demand and feedback message lists).
 * Answers take the shapes of the app's beans (AddessItem, PlaceAddress, QualificationBean, JpfPageResult of
 * DemandData / FeedbackBean / NoticeData, NoticeMsg). Uploads come as multipart bodies, which ShopServer does not
 * parse: a picture row is kept for each upload and its address answered.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ProfileApi {

    /** Registration's qualification types (Register3Activity) and QualificationBean's lists, by user type. */
    private static final String[] USER_TYPES = {"诊所", "药店", "连锁公司", "商业公司"};

    private ProfileApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/common/district", call -> districts(store, call.number("pid", 1)));
        server.route("api/user/info/deliveryAddress", call -> address(store, call.user()));
        server.route("api/common/uploadPicture", call -> upload(store, call.user()));
        server.route("api/Receipt/upload", call -> receipt(store, call));
        server.route("api/user/qualification/getNeedQualification", call -> needQualification(store));
        server.route("api/user/qualification/getUserQualifyList", call -> qualification(store, call.user()));
        server.route("api/user/qualification/submitQualification", call -> submitQualification(store, call));
        server.route("api/user/qualification/confirm", call -> confirmQualification(store, call.user()));
        server.route("api/user/info/addFeedback", call -> add(store, call, "feedback", "content", "请输入反馈内容"));
        server.route("api/user/info/addProposal", call -> add(store, call, "proposals", "name", "请输入商品名称"));
        server.route("api/user/info/myProposal", call -> page(call, rowsOf(store, "proposals", call.user(), false)));
        server.route("api/user/message/proposalMessage", call -> page(call, rowsOf(store, "proposals", call.user(), true)));
        server.route("api/user/message/feedbackMessage", call -> page(call, rowsOf(store, "feedback", call.user(), false)));
        server.route("api/user/message/systemMessage", call -> page(call, notices(store, call.user())));
        server.route("api/user/message/readSystemMessage", call -> readNotice(store, call));
        server.route("api/user/message/readProposalMessage", call -> read(store, call, "proposals"));
        server.route("api/user/message/readFeedbackMessage", call -> read(store, call, "feedback"));
        server.route("api/user/message/getUnreadMessageNumber", call -> unread(store, call.user()));
    }

    /** The districts below a parent (1: the country's provinces) as AddessItem. */
    private static List<JSONObject> districts(ShopStore store, int parentId) {
        List<JSONObject> items = new ArrayList<>();
        synchronized (store) {
            for (JSONObject district : store.table("districts")) {
                if (district.getIntValue("pid") == parentId) {
                    JSONObject item = new JSONObject();
                    item.put("id", district.getIntValue("id"));
                    item.put("name", district.getString("name"));
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static JSONObject address(ShopStore store, JSONObject user) {
        List<JSONObject> addresses = rowsOf(store, "addresses", user, false);
        if (addresses.isEmpty()) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "暂无收货地址");
        }
        return addresses.get(0);
    }

    /** Keeps a picture of the user; answers its address and its watermarked copy's. */
    private static List<String> upload(ShopStore store, JSONObject user) {
        JSONObject picture = new JSONObject();
        synchronized (store) {
            List<JSONObject> pictures = store.table("pictures");
            String name = "upload/" + user.getIntValue("id") + "_" + (pictures.size() + 1) + ".jpg";
            picture.put("id", pictures.size() + 1);
            picture.put("userId", user.getIntValue("id"));
            picture.put("url", name);
            pictures.add(picture);
        }
        String url = picture.getString("url");
        return List.of(url, url.replace(".jpg", "_water.jpg"));
    }

    private static String receipt(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        String orderNumber = call.text("orderNumber");
        JSONArray pictures = (JSONArray) call.params.get("pictures");
        if (orderNumber == null || orderNumber.isEmpty()) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "订单号不能为空");
        }
        if (pictures == null || pictures.isEmpty()) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请上传回执图片");
        }
        JSONObject receipt = new JSONObject();
        receipt.put("userId", user.getIntValue("id"));
        receipt.put("orderNumber", orderNumber);
        receipt.put("pictures", pictures);
        synchronized (store) {
            store.table("receipts").add(receipt);
        }
        return "上传成功";
    }

    /** The qualification types of each user type: {type name: [{qualify_type_name, ...}]}. */
    private static JSONObject needQualification(ShopStore store) {
        JSONObject need = new JSONObject();
        for (String userType : USER_TYPES) {
            JSONArray names = new JSONArray();
            for (JSONObject type : typesOf(store, userType)) {
                JSONObject item = new JSONObject();
                item.put("qualify_type_name", type.getString("qualifyTypeName"));
                names.add(item);
            }
            need.put(userType, names);
        }
        return need;
    }

    private static List<JSONObject> typesOf(ShopStore store, String userType) {
        List<JSONObject> types = new ArrayList<>();
        synchronized (store) {
            for (JSONObject type : store.table("qualifyTypes")) {
                if (userType.equals(type.getString("userType"))) {
                    types.add(type);
                }
            }
        }
        return types;
    }

    /**
     * The user's qualification as QualificationBean: its authentication (state 0 none yet, 1 waiting for review,
     * 4 waiting for the user's confirmation) and, by user type, each type with the pictures the user submitted.
     */
    private static JSONObject qualification(ShopStore store, JSONObject user) {
        JSONObject saved = user.getJSONObject("qualification");
        JSONObject bean = new JSONObject();
        JSONObject auth = new JSONObject();
        auth.put("authState", saved == null ? 0 : saved.getIntValue("authState"));
        if (saved != null) {
            JSONObject apply = saved.getJSONObject("applicantInformation");
            auth.put("authType", apply.getIntValue("type"));
            auth.put("userType", saved.getIntValue("userType"));
            for (String file : new String[]{"legalHeadFile", "legalBackFile", "agentHeadFile", "agentBackFile", "agentEntrustFile"}) {
                if (apply.getString(file) != null) {
                    auth.put("auth" + Character.toUpperCase(file.charAt(0)) + file.substring(1), List.of(picture(apply.getString(file), null)));
                }
            }
        }
        bean.put("authentication", auth);
        for (String userType : USER_TYPES) {
            JSONArray items = new JSONArray();
            for (JSONObject type : typesOf(store, userType)) {
                JSONObject item = new JSONObject();
                item.put("qualifyTypeId", type.getIntValue("id"));
                item.put("qualifyTypeName", type.getString("qualifyTypeName"));
                item.put("number", type.getIntValue("number"));
                JSONArray pictures = new JSONArray();
                for (Object certificate : saved == null ? new JSONArray() : saved.getJSONArray("certificates")) {
                    JSONObject submitted = (JSONObject) certificate;
                    if (submitted.getIntValue("typeId") == type.getIntValue("id")) {
                        String[] urls = submitted.getString("picture").split(",");
                        String[] waters = String.valueOf(submitted.getString("watermarkPicture")).split(",");
                        for (int i = 0; i < urls.length; i++) {
                            pictures.add(picture(urls[i], i < waters.length ? waters[i] : urls[i]));
                        }
                    }
                }
                item.put("qualifyPicture", pictures);
                items.add(item);
            }
            bean.put(userType, items);
        }
        bean.put("submitButton", saved == null || saved.getIntValue("authState") != 1);
        return bean;
    }

    private static JSONObject picture(String url, String watermark) {
        JSONObject picture = new JSONObject();
        picture.put("url", url);
        picture.put("watermark", watermark);
        return picture;
    }

    /** Keeps the submitted papers; the qualification then waits for the shop's review. */
    private static String submitQualification(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        JSONObject apply = (JSONObject) call.params.get("applicantInformation");
        if (apply == null || apply.getIntValue("type") == 1 && (apply.getString("legalHeadFile") == null || apply.getString("legalBackFile") == null)
                || apply.getIntValue("type") == 2 && apply.getString("agentEntrustFile") == null) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请上传完整身份信息");
        }
        JSONObject saved = new JSONObject();
        saved.put("userType", call.number("userType", 0));
        saved.put("applicantInformation", apply);
        saved.put("certificates", call.params.getOrDefault("certificates", new JSONArray()));
        saved.put("authState", 1);
        synchronized (store) {
            user.put("qualification", saved);
        }
        return "提交成功";
    }

    /** The user confirms papers the shop entered for them (state 4): they go to review. */
    private static String confirmQualification(ShopStore store, JSONObject user) {
        synchronized (store) {
            JSONObject saved = user.getJSONObject("qualification");
            if (saved == null || saved.getIntValue("authState") != 4) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "暂无待确定的资质");
            }
            saved.put("authState", 1);
        }
        return "确定成功";
    }

    /** A new feedback or demand of the user with its uploaded pictures; the shop has not replied yet. */
    private static String add(ShopStore store, ShopServer.Call call, String table, String required, String message) {
        JSONObject user = call.user();
        String text = call.text(required);
        if (text == null || text.trim().isEmpty()) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, message);
        }
        JSONObject row = new JSONObject(call.params);
        JSONArray pictures = new JSONArray();
        for (Object url : call.params.get("picture") == null ? new JSONArray() : (JSONArray) call.params.get("picture")) {
            JSONObject image = new JSONObject();
            image.put("originalPicture", url);
            image.put("type", 2);
            pictures.add(image);
        }
        row.put("picture", pictures);
        row.put("userId", user.getIntValue("id"));
        row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.put("read", 1);
        synchronized (store) {
            List<JSONObject> rows = store.table(table);
            row.put("id", rows.stream().mapToInt(r -> r.getIntValue("id")).max().orElse(0) + 1);
            rows.add(row);
        }
        return "提交成功";
    }

    /** The user's rows of a table, newest first; with {@code replied} only those the shop replied to. */
    private static List<JSONObject> rowsOf(ShopStore store, String table, JSONObject user, boolean replied) {
        List<JSONObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JSONObject row : store.table(table)) {
                String reply = row.getString("reply");
                if (row.getIntValue("userId") == user.getIntValue("id") && (!replied || reply != null && !reply.isEmpty())) {
                    rows.add(0, row);
                }
            }
        }
        return rows;
    }

    /** One page of rows as JpfPageResult: pageNumber from 1, pageSize rows. */
    private static JSONObject page(ShopServer.Call call, List<JSONObject> rows) {
        int size = call.number("pageSize", 20);
        int from = (call.number("pageNumber", 1) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("data", from >= rows.size() ? List.of() : rows.subList(Math.max(0, from), Math.min(rows.size(), from + size)));
        page.put("total", rows.size());
        return page;
    }

    /** The shop's notices as NoticeData, read or not by this user. */
    private static List<JSONObject> notices(ShopStore store, JSONObject user) {
        JSONArray readIds = user.getJSONArray("readNotices");
        List<JSONObject> notices = new ArrayList<>();
        synchronized (store) {
            for (JSONObject notice : store.notices) {
                JSONObject item = (JSONObject) notice.clone();
                item.put("creatTime", notice.getString("startTime"));
                item.put("read", readIds != null && readIds.contains(notice.getIntValue("id")) ? 1 : 0);
                notices.add(0, item);
            }
        }
        return notices;
    }

    private static String readNotice(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        int id = call.number("id", 0);
        synchronized (store) {
            if (store.find(store.notices, id) == null) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "消息不存在");
            }
            if (user.getJSONArray("readNotices") == null) {
                user.put("readNotices", new JSONArray());
            }
            if (!user.getJSONArray("readNotices").contains(id)) {
                user.getJSONArray("readNotices").add(id);
            }
        }
        return "已读";
    }

    private static String read(ShopStore store, ShopServer.Call call, String table) {
        JSONObject user = call.user();
        synchronized (store) {
            JSONObject row = store.find(store.table(table), call.number("id", 0));
            if (row == null || row.getIntValue("userId") != user.getIntValue("id")) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "消息不存在");
            }
            row.put("read", 1);
        }
        return "已读";
    }

    /** The unread counts as NoticeMsg: each kind's number and its latest unread title. */
    private static JSONObject unread(ShopStore store, JSONObject user) {
        JSONObject counts = new JSONObject();
        counts.put("system", count(notices(store, user), "title"));
        counts.put("proposal", count(rowsOf(store, "proposals", user, true), "name"));
        counts.put("feedback", count(rowsOf(store, "feedback", user, true), "content"));
        return counts;
    }

    private static JSONObject count(List<JSONObject> rows, String title) {
        JSONObject item = new JSONObject();
        int number = 0;
        for (JSONObject row : rows) {
            if (row.getIntValue("read") == 0) {
                if (number++ == 0) {
                    item.put("title", row.getString(title));
                }
            }
        }
        item.put("number", number);
        return item;
    }
}
