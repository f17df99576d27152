/*
 * Stand-in for the shop server's endpoints that the app's start requests: the home page's 119 section, the
 * category menu, the Android version check and the signed-in user's home page (the "mine" tab), each answered
 * from the ShopStore in the shape of the app's beans (Home119Bean, List<CateItem>, LastVersion, AboutBean); and the
 * installation package at the download address of the version check (the app row's url): a placeholder of the
 * stand-in's own (nothing installs here), none once the row names another address.
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class StartApi {

    private StartApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/common/otherIndexFull", call -> store.home119);
        server.route("api/appInfo/getAndroidAppInfo", call -> store.app);
        server.routeBelow("download/", call -> apk(store, call.path));
        server.route("api/GoodsCate/staticMenu/app", call -> menu(store, 0));
        server.route("api/user/info/myHomePage", call -> homePage(store, call.user()));
    }

    /** The package of the app row's version if the row's url names this path, else none (404). */
    private static ShopServer.Page apk(ShopStore store, String path) {
        boolean named = String.valueOf(store.app.getString("url")).endsWith("/" + path);
        String placeholder = ("eyg " + store.app.getString("latestVersion") + ": the stand-in's placeholder package\n").repeat(100);
        return new ShopServer.Page(named ? placeholder : null, "application/vnd.android.package-archive");
    }

    /** The categories below a parent as CateItem: id, name, icon, goods count and their own sub list. */
    private static List<JSONObject> menu(ShopStore store, int parentId) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject category : store.children(parentId)) {
            int id = category.getIntValue("id");
            JSONObject item = new JSONObject();
            item.put("id", id);
            item.put("categoryName", category.getString("categoryName"));
            item.put("icon", category.getString("icon"));
            item.put("count", store.goodsCount(id));
            item.put("subList", menu(store, id));
            items.add(item);
        }
        return items;
    }

    /** The user's page as AboutBean: customer service, assets and basic info. */
    private static JSONObject homePage(ShopStore store, JSONObject user) {
        JSONObject assets = new JSONObject();
        assets.put("id", user.getIntValue("id"));
        assets.put("type", user.getIntValue("type"));
        assets.put("balance", user.getDoubleValue("balance"));
        assets.put("goldCoin", user.getIntValue("goldCoin"));
        assets.put("inVogueCoin", user.getDoubleValue("vogueCoin"));
        assets.put("memberPoints", user.getIntValue("memberPoints"));
        assets.put("availableCredit", user.getDoubleValue("availableCredit"));
        assets.put("userCoupon", user.getJSONArray("coupons").size());
        JSONObject basic = new JSONObject();
        basic.put("username", user.getString("username"));
        basic.put("mobile", user.getString("phone"));
        basic.put("merchantName", user.getString("merchantName"));
        basic.put("type", user.getIntValue("type"));
        basic.put("vip", user.getIntValue("vip"));
        basic.put("review", user.getIntValue("review"));
        basic.put("franchise", user.getIntValue("franchise"));
        JSONObject page = new JSONObject();
        page.put("customerService", store.customerService);
        page.put("myAssets", assets);
        page.put("PersonalBasicInfo", basic);
        page.put("myLicence", user.containsKey("licences") ? user.getJSONArray("licences") : new ArrayList<>());
        return page;
    }
}
