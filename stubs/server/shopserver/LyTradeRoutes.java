package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older program's cart, payment and flash sale calls that go past its content store (its
 * Apache client posts to MyApp.serverUrl + these paths), answered from the content store's
 * tables (data["content"], see ContentStoreRoutes):
 * <ul>
 * <li>/ttwz/api/shoppingcartapi.php?parameter=profile_device_time&token=...: the profile's cart by
 * supplier, with each product's postage, stock and sale activity; products off the shelf or
 * deleted are named in "hitshelf" / "deleted" and left out.</li>
 * <li>/ttwz/api/alipayapi.php?parameter=profile_id_amount_kind_time_client&token=...: a payment
 * from the balance of an order (kind "orders") or a merged payment ("merge"), the shop's own
 * ledger (not Alipay): the attempt is kept in data["payattempts"]; when the amount is the unpaid
 * order's (or merged payment's) total and the profile's balance covers it, the balance is lowered,
 * the order (each order of the merged payment) is paid (tradestatus TRADE_SUCCESS, payment
 * 余额支付, paymenttime, order_status 待发货) and the answer carries TRADE_SUCCESS; otherwise
 * nothing changes.</li>
 * <li>/ttwz/api/robapi.php?parameter=query_profile_device_time&token=...: the flash sales (table
 * "robs") with their state and countdowns at this moment and the pieces left (the sale's count
 * less the pieces ordered at the sale price since it began); "enable" is "0" once the profile
 * has bought in.</li>
 * <li>/ttwz/logistics.php?type=carrier&postid=number: the tracking page of a parcel (the order
 * with that tracking number).</li>
 * </ul>
 * A token is the lower-case MD5 of parameter + "_YOUR_APP_KEY-YOUR_APP_SECRET", as the app's
 * MD5Util.signToken makes it; a call with a wrong one is refused.
 */
final class LyTradeRoutes {
    private LyTradeRoutes() {}

    static final String SECRET = "_YOUR_APP_KEY-YOUR_APP_SECRET";

    static void register(ShopServer s) {
        s.on("/ttwz/api/shoppingcartapi.php", call -> cart(s, call));
        s.on("/ttwz/api/alipayapi.php", call -> pay(s, call));
        s.on("/ttwz/api/robapi.php", call -> robs(s, call));
        s.on("/ttwz/logistics.php", call -> tracking(s, call));
    }

    static boolean signed(ShopServer.Call call) throws Exception {
        String parameter = call.param("parameter");
        String token = call.param("token");
        if (parameter == null || token == null) {
            return false;
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest((parameter + SECRET).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString().equals(token);
    }

    static List<JSONObject> rows(ShopServer s, String table, String... fieldValues) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : ContentStoreRoutes.rows(s, table)) {
            boolean match = ContentStoreRoutes.value(row, "type").equalsIgnoreCase(table.replaceFirst("_\\d+$", ""))
                    && !"1".equals(ContentStoreRoutes.value(row, "deleted"));
            for (int i = 0; i + 1 < fieldValues.length; i += 2) {
                match &= fieldValues[i + 1].equals(ContentStoreRoutes.value(row, fieldValues[i]));
            }
            if (match && ContentStoreRoutes.tables(s).has(table)) {
                rows.add(row);
            }
        }
        return rows;
    }

    static BigDecimal number(JSONObject row, String field) {
        try {
            return new BigDecimal(ContentStoreRoutes.value(row, field).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    // ---- the cart ----

    static JSONObject cart(ShopServer s, ShopServer.Call call) throws Exception {
        if (!signed(call)) {
            return new JSONObject().put("error", "token");
        }
        String profileId = call.param("parameter").split("_")[0];
        List<String> offShelf = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        Map<String, JSONObject> suppliers = new LinkedHashMap<>();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JSONObject cart : rows(s, "shoppingcarts_" + profileId, "profileid", profileId)) {
            JSONObject product = ContentStoreRoutes.first(s, "products", "id", ContentStoreRoutes.value(cart, "productid"));
            String name = ContentStoreRoutes.value(cart, "productname");
            if (product == null || "1".equals(ContentStoreRoutes.value(product, "deleted"))) {
                deleted.add(name);
                continue;
            }
            if (!"on".equals(ContentStoreRoutes.value(product, "hitshelf"))) {
                offShelf.add(name);
                continue;
            }
            String supplierId = ContentStoreRoutes.value(product, "suppliers");
            JSONObject group = suppliers.get(supplierId);
            if (group == null) {
                JSONObject supplier = ContentStoreRoutes.first(s, "suppliers", "id", supplierId);
                group = new JSONObject().put("supplierid", supplierId)
                        .put("suppliername", supplier == null ? "" : ContentStoreRoutes.value(supplier, "suppliername"))
                        .put("cartid", cart.getString("id")).put("total_price", "0").put("total_quantity", 0)
                        .put("products", new JSONArray());
                suppliers.put(supplierId, group);
            }
            BigDecimal price = number(cart, "shop_price");
            int quantity = number(cart, "quantity").intValue();
            BigDecimal total = price.multiply(BigDecimal.valueOf(quantity));
            int inventory = 0;
            for (JSONObject stock : rows(s, "inventorys", "products", product.getString("id"))) {
                inventory += number(stock, "inventory").intValue();
            }
            Object activity = new JSONArray();
            for (JSONObject entry : rows(s, "activity_product", "products", product.getString("id"), "approvalstatus", "Agree")) {
                if (today.compareTo(ContentStoreRoutes.value(entry, "begindate")) >= 0
                        && today.compareTo(ContentStoreRoutes.value(entry, "enddate")) <= 0) {
                    activity = new JSONObject().put("activitytype", ContentStoreRoutes.value(entry, "activitytype"))
                            .put("activitydesc", ContentStoreRoutes.value(entry, "label"))
                            .put("description", ContentStoreRoutes.value(entry, "label"))
                            .put("Discount", ContentStoreRoutes.value(entry, "discount"));
                }
            }
            group.getJSONArray("products").put(new JSONObject().put("cartid", cart.getString("id"))
                    .put("productid", product.getString("id")).put("productname", name)
                    .put("thumbnail", ContentStoreRoutes.value(cart, "productthumbnail"))
                    .put("quantity", quantity).put("shop_price", money(price))
                    .put("market_price", ContentStoreRoutes.value(cart, "market_price")).put("total_price", money(total))
                    .put("property_id", ContentStoreRoutes.value(cart, "product_property_id"))
                    .put("propertydesc", ContentStoreRoutes.value(cart, "propertydesc"))
                    .put("suppliername", group.getString("suppliername")).put("supplierid", supplierId)
                    .put("mergepostage", ContentStoreRoutes.value(product, "mergepostage"))
                    .put("postage", ContentStoreRoutes.value(product, "postage")).put("inventory", inventory)
                    .put("activityinfo", activity));
            group.put("total_price", money(new BigDecimal(group.getString("total_price")).add(total)));
            group.put("total_quantity", group.getInt("total_quantity") + quantity);
        }
        return new JSONObject().put("error", "").put("hitshelf", String.join("、", offShelf))
                .put("deleted", String.join("、", deleted)).put("products", new JSONArray(suppliers.values()));
    }

    // ---- the balance payment ----

    static JSONObject pay(ShopServer s, ShopServer.Call call) throws Exception {
        if (!signed(call)) {
            return new JSONObject().put("status", -1).put("msg", "token");
        }
        String[] parts = call.param("parameter").split("_");
        JSONObject attempt = new JSONObject().put("profileid", parts[0]).put("id", parts[1]).put("amount", parts[2])
                .put("kind", parts[3]);
        s.table("payattempts").put(attempt);
        boolean merge = "merge".equals(parts[3]);
        JSONObject record = ContentStoreRoutes.first(s, merge ? "mergepayments" : "orders", "id", parts[1]);
        JSONObject profile = ContentStoreRoutes.first(s, "profile", "id", parts[0]);
        if (record == null || profile == null) {
            return new JSONObject().put("status", -1).put("msg", "no such order or profile");
        }
        List<JSONObject> orders = new ArrayList<>();
        for (String id : merge ? ContentStoreRoutes.value(record, "ordersids").split(",") : new String[] { parts[1] }) {
            orders.add(ContentStoreRoutes.first(s, "orders", "id", id));
        }
        BigDecimal amount = number(attempt, "amount");
        BigDecimal balance = number(profile, "balance");
        boolean payable = amount.signum() > 0 && amount.compareTo(balance) <= 0
                && amount.compareTo(number(record, merge ? "total_money" : "sumorderstotal")) == 0
                && "WAIT_BUYER_PAY".equals(ContentStoreRoutes.value(record, "tradestatus"));
        for (JSONObject order : orders) {
            payable &= order != null && "WAIT_BUYER_PAY".equals(ContentStoreRoutes.value(order, "tradestatus"));
        }
        if (!payable) {
            return new JSONObject().put("status", 0).put("paid", "no").put("msg", "not paid: the amount is not the unpaid total or the balance is too low");
        }
        profile.put("balance", money(balance.subtract(amount)));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        record.put("tradestatus", "TRADE_SUCCESS");
        for (JSONObject order : orders) {
            order.put("tradestatus", "TRADE_SUCCESS").put("payment", "余额支付").put("paymenttime", now)
                    .put("order_status", "待发货");
        }
        return new JSONObject().put("status", 1).put("paid", "yes").put("trade_status", "TRADE_SUCCESS");
    }

    // ---- the flash sales ----

    static JSONArray robs(ShopServer s, ShopServer.Call call) throws Exception {
        JSONArray answer = new JSONArray();
        if (!signed(call)) {
            return answer;
        }
        String profileId = call.param("parameter").split("_")[1];
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        for (JSONObject rob : rows(s, "robs")) {
            JSONObject product = ContentStoreRoutes.first(s, "products", "id", ContentStoreRoutes.value(rob, "productid"));
            if (product == null) {
                continue;
            }
            long begin = format.parse(ContentStoreRoutes.value(rob, "begindate")).getTime();
            long end = format.parse(ContentStoreRoutes.value(rob, "enddate")).getTime();
            BigDecimal robPrice = number(rob, "rob_price");
            int sold = 0;
            boolean bought = false;
            for (JSONObject line : rows(s, "orders_product", "products", product.getString("id"))) {
                if (number(line, "price").compareTo(robPrice) == 0
                        && ContentStoreRoutes.value(line, "published").compareTo(ContentStoreRoutes.value(rob, "begindate")) >= 0) {
                    sold += number(line, "amount").intValue();
                    bought |= profileId.equals(ContentStoreRoutes.value(line, "author"));
                }
            }
            int remain = Math.max(0, number(rob, "total").intValue() - sold);
            answer.put(new JSONObject().put("activityid", ContentStoreRoutes.value(rob, "activityid"))
                    .put("robid", rob.getString("id")).put("begincountdown", Math.max(0, (begin - now) / 1000))
                    .put("begindate", ContentStoreRoutes.value(rob, "begindate")).put("begintimestamp", begin / 1000)
                    .put("enable", bought ? "0" : "1").put("endcountdown", Math.max(0, (end - now) / 1000))
                    .put("enddate", ContentStoreRoutes.value(rob, "enddate")).put("endtimestamp", end / 1000)
                    .put("logo", ContentStoreRoutes.value(product, "productthumbnail"))
                    .put("productid", product.getString("id"))
                    .put("productname", ContentStoreRoutes.value(product, "productname"))
                    .put("remain_num", String.valueOf(remain)).put("rob_price", money(robPrice))
                    .put("shop_price", ContentStoreRoutes.value(product, "shop_price"))
                    .put("status", now < begin ? "0" : now <= end ? "1" : "2"));
        }
        return answer;
    }

    // ---- the carrier's tracking page ----

    static byte[] tracking(ShopServer s, ShopServer.Call call) throws Exception {
        String postId = call.param("postid");
        StringBuilder html = new StringBuilder("<html><body><h3>").append(call.param("type")).append(" ")
                .append(postId).append("</h3>");
        JSONObject order = postId == null || postId.isEmpty() ? null : ContentStoreRoutes.first(s, "orders", "invoicenumber", postId);
        if (order == null) {
            html.append("<p>查无此单号</p>");
        } else {
            html.append("<p>").append(ContentStoreRoutes.value(order, "order_status")).append("</p>");
            for (String step : ContentStoreRoutes.value(order, "tracking").split(";")) {
                if (!step.isEmpty()) {
                    html.append("<p>").append(step).append("</p>");
                }
            }
        }
        call.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }
}
