package shopserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The signed-in owner's shop: its products and orders, sharing, partners and groups. */
final class ShopRoutes {
    private ShopRoutes() {}

    static void register(ShopServer s) {
        // Without a shop id: opens a shop for the signed-in user, who becomes a shop owner (user type 5).
        // With one: changes the fields the request carries of the owner's shop (logoId: an uploaded picture).
        s.onSignedIn("/manage/shop/saveAgent.html", (call, user) -> {
            JSONObject shop = s.find("shops", "userId", user.getLong("userId"));
            String id = call.param("id");
            if (id == null || id.equals("0")) {
                if (shop != null) {
                    return ShopServer.fail(2002, "this user already has a shop");
                }
                JSONArray shops = s.table("shops");
                long max = 0;
                for (int i = 0; i < shops.length(); i++) {
                    max = Math.max(max, shops.getJSONObject(i).getLong("shopId"));
                }
                shops.put(new JSONObject().put("shopId", max + 1).put("userId", user.getLong("userId"))
                        .put("shopName", "").put("contact", user.optString("nickName"))
                        .put("phone", user.optString("mobileNum")));
                user.put("userType", 5);
                return ShopServer.ok(null);
            }
            if (shop == null || !id.equals(shop.optString("shopId"))) {
                return ShopServer.fail(2003, "not your shop");
            }
            if (call.param("name") != null) {
                shop.put("shopName", call.param("name"));
            }
            if (call.param("phone") != null) {
                shop.put("phone", call.param("phone"));
            }
            if (call.param("description") != null) {
                shop.put("description", call.param("description"));
            }
            String logoId = call.param("logoId");
            if (logoId != null && !logoId.equals("0")) {
                JSONObject picture = s.find("pictures", "id", logoId);
                if (picture == null) {
                    return ShopServer.fail(1001, "no such picture");
                }
                shop.put("logoUrl", picture.getString("pictureURL"));
            }
            return ShopServer.ok(null);
        });
        // The products a shop owner distributes (table "distributions": id, userId, itemId, itemUserId,
        // createTime), newest first, with the product as itemSalesBO.
        s.on("/front/distrib/agent/findDistribUser.html", call -> {
            List<JSONObject> mine = s.children("distributions", "userId", call.param("userId"));
            mine.sort((a, b) -> Long.compare(b.optLong("createTime"), a.optLong("createTime")));
            JSONArray list = new JSONArray();
            for (JSONObject d : mine) {
                JSONObject product = s.find("products", "itemId", d.getLong("itemId"));
                list.put(new JSONObject().put("id", d.getLong("id")).put("itemId", d.getLong("itemId"))
                        .put("itemUserId", d.getLong("itemUserId"))
                        .put("itemSalesBO", product == null ? null : salesBO(s, product)));
            }
            int pageNo = Integer.parseInt(call.param("pageNo"));
            int pageSize = Integer.parseInt(call.param("maxPageCount"));
            return ShopServer.ok(new JSONObject().put("list", ShopServer.page(list, pageNo, pageSize)));
        });
        // The signed-in supplier's own products of the status asked for (a row without "status" is on
        // sale), paged by pageNO and pageSize; taking one off sale leaves it out of the on-sale list.
        s.onSignedIn("/manage/item/queryList.html", (call, user) -> {
            JSONObject shop = s.find("shops", "userId", user.getLong("userId"));
            List<JSONObject> products = shop == null ? new ArrayList<>() : s.children("products", "shopId", shop.getLong("shopId"));
            JSONArray list = new JSONArray();
            for (JSONObject p : products) {
                if (String.valueOf(p.optInt("status", ProductRoutes.ON_SALE)).equals(call.param("status"))) {
                    list.put(salesBO(s, p));
                }
            }
            int pageNo = Integer.parseInt(call.param("pageNO"));
            int pageSize = Integer.parseInt(call.param("pageSize"));
            return ShopServer.ok(new JSONObject().put("list", ShopServer.page(list, pageNo, pageSize)));
        });
        s.onSignedIn("/manage/item/downaway.html", (call, user) -> {
            JSONObject product = s.find("products", "itemId", call.param("itemId"));
            JSONObject shop = product == null ? null : s.find("shops", "shopId", product.getLong("shopId"));
            if (shop == null || shop.getLong("userId") != user.getLong("userId")) {
                return ShopServer.fail(3001, "not your product");
            }
            product.put("status", ProductRoutes.OFF_SALE);
            return ShopServer.ok(null);
        });
        // Distributes a product in the signed-in owner's shop; answers the distribution's id.
        s.onSignedIn("/front/distrib/agent/saveDistribUser.html", (call, user) -> {
            for (JSONObject d : s.children("distributions", "userId", user.getLong("userId"))) {
                if (d.optString("itemId").equals(call.param("itemId"))) {
                    return ShopServer.ok(d.getLong("id"));
                }
            }
            JSONArray all = s.table("distributions");
            long id = 0;
            for (int i = 0; i < all.length(); i++) {
                id = Math.max(id, all.getJSONObject(i).getLong("id"));
            }
            all.put(new JSONObject().put("id", id + 1).put("userId", user.getLong("userId"))
                    .put("itemId", Long.parseLong(call.param("itemId")))
                    .put("itemUserId", Long.parseLong(call.param("itemUserId")))
                    .put("createTime", System.currentTimeMillis()));
            return ShopServer.ok(id + 1);
        });
        // Orders: with shareUserId (a shop owner) or itemUserId (a supplier), the orders of that user's
        // shop; without, the signed-in buyer's own.
        s.onSignedIn("/trade/order/queryList.html", (call, user) -> {
            int type = Integer.parseInt(call.param("type"));
            List<JSONObject> rows = ordersOf(s, call, user);
            rows.sort((a, b) -> Long.compare(b.optLong("createTime"), a.optLong("createTime")));
            JSONArray list = new JSONArray();
            for (JSONObject order : rows) {
                if (OrderRoutes.ofType(order, type)) {
                    list.put(OrderRoutes.orderBean(s, order));
                }
            }
            int pageNo = Integer.parseInt(call.param("pageNum"));
            int pageSize = Integer.parseInt(call.param("rows"));
            return ShopServer.ok(new JSONObject()
                    .put("pageNO", pageNo)
                    .put("pageSize", pageSize)
                    .put("totalNum", list.length())
                    .put("totalPage", ShopServer.pages(list, pageSize))
                    .put("list", ShopServer.page(list, pageNo, pageSize)));
        });
        // The order counts by status of the same orders.
        s.onSignedIn("/trade/order/queryOrderNumByStatus.html", (call, user) -> {
            int[] counts = new int[5];
            int settled = 0;
            for (JSONObject order : ordersOf(s, call, user)) {
                for (int type = 1; type <= 4; type++) {
                    counts[type] += OrderRoutes.ofType(order, type) ? 1 : 0;
                }
                settled += order.getInt("status") == 5 || order.getInt("status") == 8 ? 1 : 0;
            }
            return ShopServer.ok(new JSONObject().put("waitingPayNum", counts[1]).put("waitingReceiptNum", counts[2])
                    .put("waitingSendNum", counts[2]).put("waitingCommentNum", counts[3]).put("returnNum", counts[4])
                    .put("settledNum", settled));
        });
        // A setting of the app by its name (table "dicts": dictName, dictValue).
        s.on("/front/dict/query.html", call -> {
            JSONObject dict = s.find("dicts", "dictName", call.param("dictName"));
            return dict == null ? ShopServer.fail(404, "no such setting") : ShopServer.ok(dict);
        });
        // Saves what is shared (table "shares": pid, userId, redictUrl, createTime); answers the link
        // that is shared, whose page leads on to redictUrl.
        s.on("/distrib/share/saveShareInfo.html", call -> {
            JSONObject user = s.user(call);
            JSONArray shares = s.table("shares");
            String pid = "s" + (shares.length() + 1);
            shares.put(new JSONObject().put("pid", pid)
                    .put("userId", user == null ? Long.parseLong(call.param("userId")) : user.getLong("userId"))
                    .put("redictUrl", call.param("redictUrl"))
                    .put("createTime", System.currentTimeMillis()));
            return ShopServer.ok("http://distrib.mall.example/share/" + pid + ".html");
        });
        s.onPrefix("/share/", call -> {
            JSONObject share = s.find("shares", "pid", call.path.replaceAll("^/share/|\\.html$", ""));
            if (share == null) {
                return ShopServer.fail(404, "no such share");
            }
            call.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
            return ("<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + share.getString("redictUrl")
                    + "\"></head><body><a href=\"" + share.getString("redictUrl") + "\">Open</a></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        });
        // The partner invitation (InvitePartnerActivity): the page its link opens, and its picture, a
        // QR code of that link.
        s.on("/detail-100701169.html", call -> {
            call.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
            return ("<html><head><meta charset=\"utf-8\"><title>Become a partner</title></head>"
                    + "<body><h3>Become a partner</h3><p>Open your own shop and earn from every sale.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        });
        s.on("/img/bd_logo1.png", call -> {
            call.replyHeaders.put("Content-Type", "image/png");
            return qrPng(INVITE_URL);
        });
        // Groups (table "groupMembers": userId, groupId, roleType 2 commander / 3 colonel / 4 member,
        // parentId who brought the member in, createTime; a commander's infoStatus: 1 data complete,
        // 2 data under review, 3 data to complete). A member's consumption is the pay total of
        // their paid orders; the commission on it is COMMISSION_PERCENT of it, frozen until received.
        // A commander's business data and licences: the three-in-one licence's picture, or the three
        // separate ones, each uploaded before (table "pictures"); the data then waits for review.
        s.on("/distrib/member/saveLevelTopInfo.html", call -> {
            JSONObject user = s.user(call);
            JSONObject me = user == null ? null : s.find("groupMembers", "userId", user.getLong("userId"));
            if (me == null || me.getInt("roleType") != 2) {
                return ShopServer.fail(3001, "not a commander");
            }
            boolean oneLicence = s.find("pictures", "id", call.json.optLong("orgOneId")) != null;
            for (String licence : new String[] {"orgCodeId", "orgTaxId", "orgBusinessId"}) {
                if (!oneLicence && s.find("pictures", "id", call.json.optLong(licence)) == null) {
                    return ShopServer.fail(3002, "licence pictures missing");
                }
            }
            for (String field : new String[] {"orgName", "orgContact", "orgAddress", "orgMobile", "orgOneId",
                    "orgCodeId", "orgTaxId", "orgBusinessId"}) {
                me.put(field, call.json.opt(field));
            }
            me.put("infoStatus", 2);
            return ShopServer.ok(null);
        });
        s.on("/distrib/member/queryMemberDetail.html", call -> {
            JSONObject me = member(s, call.param("userId"), call.param("groupId"));
            if (me == null) {
                return ShopServer.fail(3001, "not in this group");
            }
            long revenue = 0;
            long frozen = 0;
            // A commander's whole group; a colonel's own and those the colonel brought in.
            List<JSONObject> members = me.getInt("roleType") == 2
                    ? s.children("groupMembers", "groupId", me.getLong("groupId")) : broughtIn(s, me);
            for (JSONObject m : members) {
                revenue += consumption(s, m.getLong("userId"), false);
                frozen += consumption(s, m.getLong("userId"), true);
            }
            return ShopServer.ok(new JSONObject()
                    .put("createTime", me.getLong("createTime"))
                    .put("userCount", members.size() - 1)
                    .put("totalRevenue", revenue)
                    .put("commission", (revenue - frozen) * COMMISSION_PERCENT / 100)
                    .put("freezeCommission", frozen * COMMISSION_PERCENT / 100));
        });
        // The colonels of a group with the consumption of those they brought in.
        s.on("/distrib/member/queryColonelConsumption.html", call -> {
            JSONObject me = member(s, call.param("userId"), call.param("groupId"));
            if (me == null) {
                return ShopServer.fail(3001, "not in this group");
            }
            JSONArray list = new JSONArray();
            for (JSONObject m : s.children("groupMembers", "groupId", me.getLong("groupId"))) {
                if (m.getInt("roleType") != 3) {
                    continue;
                }
                JSONObject user = s.find("users", "userId", m.getLong("userId"));
                long amount = consumption(s, m.getLong("userId"), false);
                int consumers = amount > 0 ? 1 : 0;
                List<JSONObject> brought = s.children("groupMembers", "parentId", m.getLong("userId"));
                for (JSONObject b : brought) {
                    long spent = consumption(s, b.getLong("userId"), false);
                    amount += spent;
                    consumers += spent > 0 ? 1 : 0;
                }
                list.put(new JSONObject().put("userId", m.getLong("userId"))
                        .put("userName", user == null ? "" : user.optString("nickName"))
                        .put("facePic", user == null ? "" : user.optString("photoUrl"))
                        .put("createTime", m.getLong("createTime"))
                        .put("userCount", brought.size())
                        .put("consumerCount", consumers)
                        .put("consumptionAmount", amount)
                        .put("commission", amount * COMMISSION_PERCENT / 100));
            }
            int pageNo = Integer.parseInt(call.param("pageNo"));
            int pageSize = Integer.parseInt(call.param("pageCount"));
            return ShopServer.ok(new JSONObject().put("list", ShopServer.page(list, pageNo, pageSize)));
        });
        // The orders a colonel (userId) earns commission on, which are also the user's sale incomes, (own and those of the members brought in), newest first.
        s.onSignedIn("/trade/order/queryOrderCommissionList.html", (call, user) -> {
            List<JSONObject> orders = new ArrayList<>();
            for (JSONObject m : s.children("groupMembers", "userId", call.param("userId"))) {
                for (JSONObject b : broughtIn(s, m)) {
                    orders.addAll(s.children("orders", "userId", b.getLong("userId")));
                }
            }
            orders.sort((a, b) -> Long.compare(b.optLong("createTime"), a.optLong("createTime")));
            JSONArray list = new JSONArray();
            for (JSONObject order : orders) {
                int status = order.getInt("status");
                // 2 frozen until received, 3 free, 4 refunded.
                int state = status == 3 || status == 4 ? 2 : status == 5 || status == 8 ? 3 : status == 6 ? 4 : 0;
                if (state == 0) {
                    continue;
                }
                JSONObject buyer = s.find("users", "userId", order.getLong("userId"));
                long commission = order.optLong("payTotal") * COMMISSION_PERCENT / 100;
                list.put(new JSONObject().put("userName", buyer == null ? "" : buyer.optString("nickName"))
                        .put("createTime", order.optLong("createTime"))
                        .put("orderAmount", order.optLong("payTotal"))
                        .put("amount", commission)
                        .put("divisionAmount", commission)
                        .put("status", state));
            }
            // The groups' screens page by pageNum and rows, the sale incomes by pageNo and pageSize.
            int pageNo = Integer.parseInt(call.param(call.param("pageNum") != null ? "pageNum" : "pageNo"));
            int pageSize = Integer.parseInt(call.param(call.param("rows") != null ? "rows" : "pageSize"));
            return ShopServer.ok(new JSONObject().put("list", ShopServer.page(list, pageNo, pageSize))
                    .put("totalPage", ShopServer.pages(list, pageSize)));
        });
        // A member's invitation link, and a QR code picture of it.
        s.on("/distrib/member/getShareURL.html", call ->
                ShopServer.ok("http://distrib.shop.example/distrib/invite/" + call.param("userId") + ".html"));
        s.on("/distrib/member/getQRCode.html", call ->
                ShopServer.ok("http://distrib.shop.example/distrib/invite/" + call.param("userId") + ".png"));
        s.onPrefix("/distrib/invite/", call -> {
            // A picture may be asked for in a size ("2001-TZ720-144X256.png"); every size is the same code.
            String userId = call.path.replaceAll("^/distrib/invite/|(-[^/]*)?\\.(html|png)$", "");
            JSONObject user = s.find("users", "userId", userId);
            if (user == null) {
                return ShopServer.fail(404, "no such user");
            }
            if (call.path.endsWith(".png")) {
                call.replyHeaders.put("Content-Type", "image/png");
                return qrPng("http://distrib.shop.example/distrib/invite/" + userId + ".html");
            }
            call.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
            return ("<html><head><meta charset=\"utf-8\"><title>Join " + user.optString("nickName") + "'s group</title></head>"
                    + "<body><h3>Join " + user.optString("nickName") + "'s group</h3></body></html>").getBytes(StandardCharsets.UTF_8);
        });
        // Ends one distribution (distribId) or several (ids, comma separated) of the signed-in owner.
        s.onSignedIn("/front/distrib/agent/deleteDistraibUser.html", (call, user) -> undistribute(s, user, call.param("distribId")));
        s.onSignedIn("/front/distrib/agent/batchDeleteItemDistrib.html", (call, user) -> undistribute(s, user, call.param("ids")));
    }

    static final int COMMISSION_PERCENT = 5;

    /** A product as the shop screens read it (itemSalesBO), with its shop owner's userId. */
    private static JSONObject salesBO(ShopServer s, JSONObject product) throws Exception {
        return new JSONObject()
                .put("id", product.getLong("itemId"))
                .put("userId", ProductRoutes.shopUserId(s, product))
                .put("title", product.getString("title"))
                .put("picUrl", product.optString("pictureUrl"))
                .put("adWords", product.optString("adWords"))
                .put("displayPrice", product.getLong("price"))
                .put("marketPrice", product.optLong("marketPrice"))
                .put("saleVolume", product.optLong("sales"))
                .put("inventoryNum", product.optLong("stock"))
                .put("goodQualityRate", "100%");
    }

    private static JSONObject member(ShopServer s, String userId, String groupId) throws Exception {
        for (JSONObject m : s.children("groupMembers", "userId", userId)) {
            if (m.optString("groupId").equals(groupId)) {
                return m;
            }
        }
        return null;
    }

    /** The member and those the member brought in. */
    private static List<JSONObject> broughtIn(ShopServer s, JSONObject member) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        rows.add(member);
        rows.addAll(s.children("groupMembers", "parentId", member.getLong("userId")));
        return rows;
    }

    /** The pay total of a user's paid orders; only those not yet received when frozenOnly. */
    private static long consumption(ShopServer s, long userId, boolean frozenOnly) throws Exception {
        long total = 0;
        for (JSONObject order : s.children("orders", "userId", userId)) {
            int status = order.getInt("status");
            boolean paid = status == 3 || status == 4 || (!frozenOnly && (status == 5 || status == 8));
            total += paid ? order.optLong("payTotal") : 0;
        }
        return total;
    }

    static final String INVITE_URL = "http://shop.example/detail-100701169.html";

    /** A PNG of the QR code of text, 4 pixels a module. */
    static byte[] qrPng(String text) throws Exception {
        return CatalogRoutes.qrPng(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0), 4);
    }

    /** The orders of the shop of shareUserId or itemUserId when one is given, else the user's own. */
    private static List<JSONObject> ordersOf(ShopServer s, ShopServer.Call call, JSONObject user) throws Exception {
        String owner = call.param("shareUserId") != null ? call.param("shareUserId") : call.param("itemUserId");
        if (owner == null) {
            return s.children("orders", "userId", user.getLong("userId"));
        }
        JSONObject shop = s.find("shops", "userId", owner);
        return shop == null ? new ArrayList<>() : s.children("orders", "shopId", shop.getLong("shopId"));
    }

    private static JSONObject undistribute(ShopServer s, JSONObject user, String ids) throws Exception {
        List<String> wanted = Arrays.asList(ids == null ? new String[0] : ids.split(","));
        JSONArray all = s.table("distributions");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject d = all.getJSONObject(i);
            if (wanted.contains(d.optString("id")) && d.getLong("userId") == user.getLong("userId")) {
                all.remove(i);
            }
        }
        return ShopServer.ok(null);
    }
}
