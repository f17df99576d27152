/*
 * Stand-in for the shop's H5 pages that the app's web screens (CommonWebActivity, DzfpWebActivity...) open: plain
 * small HTML (ShopServer.Page) computed from the store for the user of the token cookie that the screens set
 * (CookieHelper). h5/invoice?orderNumber= is the e-invoice of one of the user's orders (seed table invoices: its
 * goods lines priced from the goods table, links to the goods, the user's other invoices, the order list, the help
 * page and a bridge button); h5/help is the help centre (the shop's notices and its customer service).
 * The links are the app's own (/nativeApp/..., /login) that UrlRouter opens as screens.
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

final class WebApi {

    /** The address of the e-invoice page of an order number (the order list's downUrl, OrderApi). */
    static final String INVOICE = "https://www.shop.example/h5/invoice?orderNumber=";

    private WebApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("h5/invoice", call -> invoice(store, call));
        server.route("h5/help", call -> help(store));
    }

    private static ShopServer.Page invoice(ShopStore store, ShopServer.Call call) {
        JSONObject user = store.user(call.token);
        if (user == null) {
            return page("电子发票", "<p>请先登录后查看发票</p><a href=\"/login\">登录</a>");
        }
        StringBuilder body = new StringBuilder("<h1>").append(escape(user.getString("merchantName"))).append("</h1>");
        StringBuilder others = new StringBuilder();
        boolean found = false;
        synchronized (store) {
            for (JSONObject invoice : store.table("invoices")) {
                if (invoice.getIntValue("user") != user.getIntValue("id")) {
                    continue;
                }
                String number = invoice.getString("orderNumber");
                if (number.equals(call.text("orderNumber"))) {
                    found = true;
                    lines(store, invoice, body);
                } else {
                    others.append("<li><a href=\"/h5/invoice?orderNumber=").append(number).append("\">")
                            .append(number).append("</a></li>");
                }
            }
        }
        if (!found) {
            body.append("<p>没有找到该订单的发票</p>");
        }
        body.append("<ul>").append(others).append("</ul>")
                .append("<a href=\"/nativeApp/order\">我的订单</a>")
                .append("<a href=\"/nativeApp/web?url=https://www.shop.example/h5/help\">发票帮助</a>")
                .append("<button onclick=\"japp.open('https://www.shop.example/nativeApp/cart')\">再次购买</button>");
        return page("电子发票", body.toString());
    }

    /** The invoice's number, date, goods lines (linked to the goods) and total. */
    private static void lines(ShopStore store, JSONObject invoice, StringBuilder body) {
        body.append("<p>订单号 ").append(invoice.getString("orderNumber")).append(" 开票日期 ")
                .append(invoice.getString("issued")).append("</p><table>");
        double total = 0;
        for (int i = 0; i < invoice.getJSONArray("lines").size(); i++) {
            JSONObject line = invoice.getJSONArray("lines").getJSONObject(i);
            JSONObject goods = store.find(store.goods, line.getIntValue("goodsId"));
            double amount = goods.getDoubleValue("price") * line.getIntValue("quantity");
            total += amount;
            body.append("<tr><td><a href=\"/nativeApp/goodsDetails?id=").append(goods.getIntValue("id")).append("\">")
                    .append(escape(goods.getString("name"))).append("</a></td><td>").append(line.getIntValue("quantity"))
                    .append("</td><td>").append(money(amount)).append("</td></tr>");
        }
        body.append("</table><p>价税合计 ").append(money(total)).append("</p>");
    }

    private static ShopServer.Page help(ShopStore store) {
        StringBuilder body = new StringBuilder();
        synchronized (store) {
            for (JSONObject notice : store.notices) {
                body.append("<h2>").append(escape(notice.getString("title"))).append("</h2><p>")
                        .append(escape(notice.getString("content"))).append("</p>");
            }
        }
        body.append("<p>客服电话 ").append(escape(store.customerService.getString("telephone"))).append("</p>");
        return page("帮助中心", body.toString());
    }

    private static ShopServer.Page page(String title, String body) {
        return new ShopServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body>" + body + "</body></html>");
    }

    private static String money(double amount) {
        return String.format("¥%.2f", amount);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
