/*
 * Stand-in for the shop server's account endpoints: login (XLoginActivity) by phone or user name and password,
 * sending an SMS login code and login by that code; register in steps (Register1/2Activity: code to a new phone,
 * its check, the new user); the forgotten password's reset (UpdatePsdActivity from the login's 忘记密码: code to a user's
 * phone, the new password with it); the settings (SettingActivity: contact info, log out; UpdatePsdActivity, BindPhoneActivity,
 * WXBindActivity's unbind, ChangeAccountActivity's accounts of one phone, ClearXUserActivity's closing of the account).
 * No SMS can be had here: the code "sent" to a phone is kept in the store (ShopStore.smsCodes, which a test may read).
 * A login answers {"token": ...}, the shape of the app's ResponseData<HashMap<String,String>>; a refusal answers
 * BAD_REQUEST with the shop's message. WeChat login and bind (WXEntryActivity, LoginBindActivity, WXBindActivity):
 * WeChat's own servers, which turn an auth code into the account's openid, can't be had, so the stand-in takes the
 * code plainly as the openid (and unionid); a user bound to WeChat holds "openid" and "bindWechat" (the name shown in the settings).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;

final class AccountApi {

    /** The code of a WeChat login whose openid no account holds: its openid and unionid come with it, for binding. */
    static final String WECHAT_UNBOUND = "100003";

    private static final Random random = new Random();

    private AccountApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/user/login/userLogin", call -> passwordLogin(store, call));
        server.route("api/user/login/sendSms", call -> sendCode(store, call));
        server.route("api/user/login/codeLogin", call -> codeLogin(store, call));
        server.route("api/user/register/sendSms", call -> sendRegisterCode(store, call));
        server.route("api/user/register/verification", call -> verifyRegisterCode(store, call));
        server.route("api/user/register/userRegister", call -> registerUser(store, call));
        server.route("api/user/info/contactInfo", AccountApi::contactInfo);
        // log out: the session's token is the last part of the path (api/user/login/logout/{token})
        server.routeBelow("api/user/login/logout/", call -> {
            store.signOut(call.path.substring("api/user/login/logout/".length()));
            return "退出成功";
        });
        server.route("api/user/info/updateContact", call -> updateContact(store, call));
        server.route("api/user/info/wxUnbind", call -> {
            change(store, call.user(), "openid", null);
            return change(store, call.user(), "bindWechat", "");
        });
        server.route("api/user/login/wxLogin", call -> weChatLogin(store, call));
        server.route("api/user/login/wxBind", call -> bindWeChatAccount(store, call));
        server.route("api/user/info/wxBind", call -> bindWeChat(store, call.user(), required(call, "code", "授权失败"), null));
        // a change of password (settings) is the signed-in user's (call.user() refuses a call without); its reset needs none
        server.route("api/user/password/modifySendSms", call -> {
            call.user();
            return sendCode(store, call);
        });
        server.route("api/user/password/modifyVerification", call -> {
            call.user();
            return modifyPassword(store, call);
        });
        server.route("api/user/password/resetSendSms", call -> sendCode(store, call));
        server.route("api/user/password/verifyResetPassword", call -> modifyPassword(store, call));
        server.route("api/user/password/findMobile", call -> call.user().getString("phone"));
        server.route("api/user/password/mobileSendSms", call -> sendMobileCode(store, call));
        server.route("api/user/password/mobileVerification", call -> verifyMobile(store, call));
        server.route("api/user/password/mobileChange", call -> changeMobile(store, call));
        server.route("api/user/multiple/members", call -> members(store, call.user()));
        server.route("api/user/multiple/changeMember", call -> changeMember(store, call));
        server.route("api/user/login/invalid", call -> closeAccount(store, call));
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
        String phone = phoneOf(call);
        if (userOf(store, phone) == null) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该手机号未注册");
        }
        return send(store, phone);
    }

    private static String phoneOf(ShopServer.Call call) {
        Object phones = call.params.get("phone");
        String phone = phones instanceof JSONArray && !((JSONArray) phones).isEmpty()
                ? ((JSONArray) phones).getString(0) : call.text("phone");
        if (phone == null || phone.isEmpty()) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请输入手机号码");
        }
        return phone;
    }

    private static String send(ShopStore store, String phone) {
        store.smsCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return "验证码已发送";
    }

    /** Uses up the code sent to a phone; refuses a wrong one. */
    private static void checkCode(ShopStore store, String phone, String code) {
        if (code == null || !code.equals(store.smsCodes.get(phone))) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "验证码错误");
        }
        store.smsCodes.remove(phone);
    }

    private static String sendRegisterCode(ShopStore store, ShopServer.Call call) {
        String phone = phoneOf(call);
        if (userOf(store, phone) != null) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该手机号已注册");
        }
        return send(store, phone);
    }

    /** Step 1: the code sent to the new phone; the phone may then register (step 2). */
    private static String verifyRegisterCode(ShopStore store, ShopServer.Call call) {
        String phone = required(call, "phone", "请输入手机号码");
        checkCode(store, phone, call.text("code"));
        JSONObject verified = new JSONObject();
        verified.put("phone", phone);
        synchronized (store) {
            store.table("verifiedPhones").add(verified);
        }
        return "验证成功";
    }

    /** Step 2: a new user of the verified phone, with its delivery address; answers the new user's token. */
    private static String registerUser(ShopStore store, ShopServer.Call call) {
        String phone = required(call, "mobile", "请输入手机号码");
        String username = required(call, "username", "请输入用户名");
        String password = required(call, "password", "请输入密码");
        synchronized (store) {
            for (JSONObject user : store.users) {
                if (username.equals(user.getString("username")) || phone.equals(user.getString("phone"))) {
                    throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该用户名或手机号已注册");
                }
            }
            if (!store.table("verifiedPhones").removeIf(row -> phone.equals(row.getString("phone")))) {
                throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "请先验证手机号码");
            }
            JSONObject user = new JSONObject();
            user.put("id", store.users.stream().mapToInt(row -> row.getIntValue("id")).max().orElse(0) + 1);
            user.put("phone", phone);
            user.put("username", username);
            user.put("password", password);
            user.put("merchantName", call.text("name"));
            user.put("legalEntity", call.text("legalEntity"));
            for (String field : new String[]{"type", "vip", "review", "franchise", "goldCoin", "memberPoints"}) {
                user.put(field, 0);
            }
            user.put("balance", 0.0);
            user.put("availableCredit", 0.0);
            user.put("coupons", new JSONArray());
            store.users.add(user);
            JSONObject address = new JSONObject();
            address.put("userId", user.getIntValue("id"));
            address.put("consignee", call.text("legalEntity"));
            address.put("mobile", phone);
            address.put("district", districtName(store, call, "province") + " " + districtName(store, call, "city")
                    + " " + districtName(store, call, "district"));
            address.put("address", call.text("address"));
            store.table("addresses").add(address);
        }
        return store.signIn(username, password);
    }

    private static String districtName(ShopStore store, ShopServer.Call call, String level) {
        JSONObject district = store.find(store.table("districts"), call.number(level, -1));
        return district == null ? "" : district.getString("name");
    }

    /** The user's contact info as UserInfo. */
    private static JSONObject contactInfo(ShopServer.Call call) {
        JSONObject user = call.user();
        JSONObject info = new JSONObject();
        info.put("userName", user.getString("username"));
        info.put("merchantName", user.getString("merchantName"));
        info.put("bindMobile", user.getString("phone"));
        info.put("bindWechat", user.getString("bindWechat") == null ? "" : user.getString("bindWechat"));
        info.put("contactNumber", user.getString("contactNumber"));
        info.put("email", user.getString("email"));
        info.put("qq", user.getString("qq"));
        info.put("invitationCode", user.getString("invitationCode"));
        info.put("vip", user.getIntValue("vip"));
        return info;
    }

    private static String updateContact(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        synchronized (store) {
            for (String field : new String[]{"contactNumber", "email", "qq"}) {
                user.put(field, call.text(field));
            }
        }
        return "修改成功";
    }

    private static String change(ShopStore store, JSONObject user, String field, Object value) {
        synchronized (store) {
            user.put(field, value);
        }
        return "修改成功";
    }

    /** A new password for the user of a phone, with the code sent to that phone. */
    private static String modifyPassword(ShopStore store, ShopServer.Call call) {
        String phone = required(call, "phone", "请输入手机号码");
        String password = required(call, "password", "请输入新密码");
        JSONObject user = userOf(store, phone);
        if (user == null) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该手机号未注册");
        }
        checkCode(store, phone, call.text("code"));
        return change(store, user, "password", password);
    }

    /** A code to the user's own phone, or to a new phone that no other user has. */
    private static String sendMobileCode(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        String phone = phoneOf(call);
        JSONObject owner = userOf(store, phone);
        if (owner != null && owner != user) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该手机号已被绑定");
        }
        return send(store, phone);
    }

    private static String verifyMobile(ShopStore store, ShopServer.Call call) {
        if (!call.user().getString("phone").equals(call.text("phone"))) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "原手机号码不正确");
        }
        checkCode(store, call.text("phone"), call.text("code"));
        return "验证成功";
    }

    private static String changeMobile(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        String phone = required(call, "newPhone", "请输入新手机号码");
        String old = user.getString("phone");
        if (!(old == null || old.isEmpty() ? "未绑定" : old).equals(call.text("oldPhone"))) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "原手机号码不正确");
        }
        checkCode(store, phone, call.text("code"));
        return change(store, user, "phone", phone);
    }

    /** The user and the other accounts of the same phone, as AccountData. */
    private static JSONObject members(ShopStore store, JSONObject user) {
        JSONArray others = new JSONArray();
        synchronized (store) {
            for (JSONObject other : store.users) {
                if (other != user && other.getString("phone").equals(user.getString("phone"))) {
                    JSONObject item = new JSONObject();
                    item.put("username", other.getString("username"));
                    item.put("name", other.getString("merchantName"));
                    others.add(item);
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("username", user.getString("username"));
        data.put("name", user.getString("merchantName"));
        data.put("mobile", user.getString("phone"));
        data.put("list", others);
        return data;
    }

    /** Switches to another account of the same phone: that account's new session token. */
    private static String changeMember(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        String username = required(call, "username", "请选择账号");
        for (Object item : members(store, user).getJSONArray("list")) {
            if (username.equals(((JSONObject) item).getString("username"))) {
                JSONObject other = null;
                synchronized (store) {
                    for (JSONObject row : store.users) {
                        if (username.equals(row.getString("username"))) {
                            other = row;
                        }
                    }
                }
                store.signOut(call.token);
                return store.signIn(username, other.getString("password"));
            }
        }
        throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该账号不属于此手机号");
    }

    /** Closes the account: the user leaves the store and its session ends. */
    private static Boolean closeAccount(ShopStore store, ShopServer.Call call) {
        JSONObject user = call.user();
        synchronized (store) {
            store.users.remove(user);
        }
        store.signOut(call.token);
        return Boolean.TRUE;
    }

    private static Map<String, String> codeLogin(ShopStore store, ShopServer.Call call) {
        String phone = required(call, "mobile", "请输入手机号码");
        String code = required(call, "code", "请输入验证码");
        JSONObject user = userOf(store, phone);
        if (user == null) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "验证码错误");
        }
        checkCode(store, phone, code);
        return Map.of("token", store.signIn(phone, user.getString("password")));
    }

    /** A WeChat auth code (taken as the openid) of a bound user signs that user in; an unbound one is refused. */
    private static Map<String, String> weChatLogin(ShopStore store, ShopServer.Call call) {
        String openid = required(call, "code", "授权失败");
        synchronized (store) {
            for (JSONObject user : store.users) {
                if (openid.equals(user.getString("openid"))) {
                    return Map.of("token", store.signIn(user.getString("username"), user.getString("password")));
                }
            }
        }
        throw new ShopServer.Refusal(WECHAT_UNBOUND, "该微信未绑定账号", Map.of("openid", openid, "unionid", openid));
    }

    /** Binds a WeChat sign-in (openid, nickname) to the account of a user name or phone and password; signs it in. */
    private static Map<String, String> bindWeChatAccount(ShopStore store, ShopServer.Call call) {
        String openid = required(call, "openid", "授权失败");
        String token = store.signIn(required(call, "username", "请输入手机号码"), required(call, "password", "请输入密码"));
        if (token == null) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "账号或密码错误");
        }
        bindWeChat(store, store.user(token), openid, call.text("nickname"));
        return Map.of("token", token);
    }

    private static String bindWeChat(ShopStore store, JSONObject user, String openid, String nickname) {
        synchronized (store) {
            for (JSONObject other : store.users) {
                if (other != user && openid.equals(other.getString("openid"))) {
                    throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "该微信已绑定其他账号");
                }
            }
            user.put("openid", openid);
            user.put("bindWechat", nickname == null || nickname.isEmpty() ? openid : nickname);
        }
        return "绑定成功";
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
