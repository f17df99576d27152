/*
 * Stand-in for the shop server's login endpoints (XLoginActivity): login by phone or user name and password,
 * sending an SMS login code and login by that code. No SMS can be had here: the code "sent" to a phone is kept in
 * the store (ShopStore.smsCodes, which a test may read). A login answers {"token": ...}, the shape of the app's
 * ResponseData<HashMap<String,String>>; a refusal answers BAD_REQUEST with the shop's message.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;

final class AccountApi {

    private static final Random random = new Random();

    private AccountApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/user/login/userLogin", call -> passwordLogin(store, call));
        server.route("api/user/login/sendSms", call -> sendCode(store, call));
        server.route("api/user/login/codeLogin", call -> codeLogin(store, call));
    }

    private static Map<String, String> passwordLogin(ShopStore store, ShopServer.Call call) {
        String account = required(call, "username", "请输入账号");
        String token = store.signIn(account, required(call, "password", "请输入密码"));
        if (token == null) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "账号或密码错误");
        }
        return Map.of("token", token);
    }

    /** The phone comes as a one-element list; a code goes only to a seeded user's phone. */
    private static String sendCode(ShopStore store, ShopServer.Call call) {
        Object phones = call.params.get("phone");
        String phone = phones instanceof JSONArray && !((JSONArray) phones).isEmpty()
                ? ((JSONArray) phones).getString(0) : call.text("phone");
        if (phone == null || phone.isEmpty()) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请输入手机号码");
        }
        if (userOf(store, phone) == null) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该手机号未注册");
        }
        store.smsCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return "验证码已发送";
    }

    private static Map<String, String> codeLogin(ShopStore store, ShopServer.Call call) {
        String phone = required(call, "mobile", "请输入手机号码");
        String code = required(call, "code", "请输入验证码");
        JSONObject user = userOf(store, phone);
        if (user == null || !code.equals(store.smsCodes.get(phone))) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "验证码错误");
        }
        store.smsCodes.remove(phone);
        return Map.of("token", store.signIn(phone, user.getString("password")));
    }

    private static JSONObject userOf(ShopStore store, String phone) {
        synchronized (store) {
            for (JSONObject user : store.users) {
                if (phone.equals(user.getString("phone"))) {
                    return user;
                }
            }
        }
        return null;
    }

    private static String required(ShopServer.Call call, String name, String message) {
        String value = call.text(name);
        if (value == null || value.isEmpty()) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, message);
        }
        return value;
    }
}
