package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The home tab's shop entry: a user's shop, opening one, its figures for the owner; the ads' own pages. */
final class HomeRoutes {
    private HomeRoutes() {}

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    static void register(ShopServer s) {
        // The shop owned by a user (the owner's userId, as the product and home screens pass it).
        s.on("/front/shop/query.html", call -> {
            JSONObject shop = s.find("shops", "userId", Long.parseLong(call.param("userId")));
            if (shop == null) {
                return ShopServer.fail(2001, "this user has no shop");
            }
            long sales = 0;
            for (JSONObject p : s.children("products", "shopId", shop.getLong("shopId"))) {
                sales += p.optLong("sales");
            }
            // The signed-in user's favourite of this shop, if any (table "shopCollects" of CartRoutes).
            JSONObject user = s.user(call);
            JSONObject collect = null;
            List<JSONObject> collects = s.children("shopCollects", "shopId", shop.getLong("shopId"));
            for (JSONObject c : collects) {
                if (user != null && c.getLong("userId") == user.getLong("userId")) {
                    collect = c;
                }
            }
            return ShopServer.ok(new JSONObject()
                    .put("id", shop.getLong("shopId"))
                    .put("userId", shop.getLong("userId"))
                    .put("name", shop.optString("shopName"))
                    .put("contact", shop.optString("contact"))
                    .put("logoUrl", shop.optString("logoUrl"))
                    .put("description", shop.optString("description"))
                    .put("shareUrl", "http://shop.mall.example/shop/" + shop.getLong("shopId") + ".html")
                    .put("saleVolume", sales)
                    .put("collects", collects.size())
                    .put("collect", collect != null)
                    .put("collectId", collect != null ? collect.getLong("id") : 0));
        });
        // The signed-in owner's shop with its product count and the orders of the last day and week.
        s.onSignedIn("/manage/shop/queryAgent.html", (call, user) -> {
            JSONObject shop = s.find("shops", "userId", user.getLong("userId"));
            if (shop == null) {
                return ShopServer.fail(2001, "this user has no shop");
            }
            long shopId = shop.getLong("shopId");
            long now = System.currentTimeMillis();
            int day = 0;
            int week = 0;
            for (JSONObject order : s.children("orders", "shopId", shopId)) {
                long age = now - order.optLong("createTime");
                day += age <= DAY_MS ? 1 : 0;
                week += age <= 7 * DAY_MS ? 1 : 0;
            }
            return ShopServer.ok(new JSONObject()
                    .put("id", shopId)
                    .put("name", shop.optString("shopName"))
                    .put("contact", shop.optString("contact"))
                    .put("logoUrl", shop.optString("logoUrl"))
                    .put("description", shop.optString("description"))
                    .put("phone", shop.optString("phone"))
                    .put("items", s.children("products", "shopId", shopId).size())
                    .put("oneDayOrderNum", day)
                    .put("sevenDayOrderNum", week));
        });
        // An ad's own page (its adUrl), opened in the ad detail screen's web view.
        s.onPrefix("/ad/", call -> {
            JSONObject ad = null;
            JSONArray ads = s.table("ads");
            for (int i = 0; i < ads.length(); i++) {
                if (ads.getJSONObject(i).optString("adUrl").endsWith(call.path)) {
                    ad = ads.getJSONObject(i);
                }
            }
            if (ad == null) {
                return ShopServer.fail(404, "no such ad");
            }
            call.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
            return ("<html><head><meta charset=\"utf-8\"><title>" + ad.getString("title") + "</title></head><body><h3>"
                    + ad.getString("title") + "</h3><img src=\"" + ad.getString("pictureUrl") + "\"></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        });
    }
}
