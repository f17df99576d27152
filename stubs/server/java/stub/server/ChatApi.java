/*
 * Stand-in for the shop server's AI chat endpoints (ChatAiActivity): the guide questions (seed table aiQuestions,
 * in their sort order, as the List<String> that TalkEdtView shows) and the answer to a question (api/ai/execute,
 * answered as the app's ChatMessage). No AI service can be had: the answer is looked up in the store, the goods
 * named in the question (price and stock) first, then the first seed aiAnswers row whose keyword the question
 * holds, else a "not found" reply. Each question and its answer are kept in the table aiChats.
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ChatApi {

    private ChatApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/ai/questions", call -> questions(store));
        server.route("api/ai/execute", call -> answer(store, call));
    }

    private static List<String> questions(ShopStore store) {
        List<JSONObject> rows = new ArrayList<>(store.table("aiQuestions"));
        rows.sort(Comparator.comparingInt(row -> row.getIntValue("sort")));
        List<String> texts = new ArrayList<>();
        for (JSONObject row : rows) {
            texts.add(row.getString("text"));
        }
        return texts;
    }

    private static JSONObject answer(ShopStore store, ShopServer.Call call) {
        String input = call.text("input") == null ? "" : call.text("input").trim();
        if (input.isEmpty()) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请输入您的问题");
        }
        String reply;
        synchronized (store) {
            reply = reply(store, input);
            JSONObject chat = new JSONObject();
            chat.put("user", store.user(call.token) == null ? 0 : store.user(call.token).getIntValue("id"));
            chat.put("input", input);
            chat.put("reply", reply);
            store.table("aiChats").add(chat);
        }
        JSONObject message = new JSONObject();
        message.put("type", 5);
        message.put("send_type", 1);
        message.put("reply", reply);
        return message;
    }

    private static String reply(ShopStore store, String input) {
        StringBuilder found = new StringBuilder();
        for (JSONObject item : store.goods) {
            if (input.contains(item.getString("name"))) {
                found.append(found.length() == 0 ? "为您找到：" : "；").append(item.getString("name")).append(' ')
                        .append(item.getString("specification")).append("，").append(item.getString("manufacturerName"))
                        .append("，批发价").append(String.format("%.2f", item.getDoubleValue("price"))).append("元/")
                        .append(item.getString("unit")).append("，库存").append(item.getIntValue("stock"))
                        .append(item.getString("unit"));
            }
        }
        if (found.length() > 0) {
            return found.append("。").toString();
        }
        for (JSONObject row : store.table("aiAnswers")) {
            for (Object keyword : row.getJSONArray("keywords")) {
                if (input.contains(keyword.toString())) {
                    return row.getString("answer");
                }
            }
        }
        return "抱歉，暂时没有找到与“" + input + "”相关的内容，您可以换个说法或联系客服"
                + store.customerService.getString("telephone") + "。";
    }
}
