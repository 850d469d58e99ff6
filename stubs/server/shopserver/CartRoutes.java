package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The current program's checkout: the signed-in user's delivery addresses (table "addresses":
 * addrId, userId, person, mobileNum, province, city, town, detail, isdefault 1 or 0), checking a
 * cart against the stored prices and stock of its SKUs, creating orders (table "orders" in the
 * form OrderRoutes describes, one per shop), the user's balance ("balance" of users) and paying
 * orders from it, and a supplier's shop among the user's favourites. Billing stand-in: Alipay,
 * UnionPay and WeChat pay are answered with the data their apps would take, and never mark an
 * order paid. Amounts are in fen.
 */
final class CartRoutes {
    private CartRoutes() {}

    /** Order status, as OrderRoutes keeps it. */
    static final int ORDER_UNPAID = 1;
    static final int ORDER_PAID = 3;
    static final int ORDER_PAYING = 7;

    static void register(ShopServer s) {
        s.onSignedIn("/manage/user/address/getaddrlist.html", (call, user) -> {
            JSONArray list = new JSONArray();
            for (JSONObject address : s.children("addresses", "userId", user.getLong("userId"))) {
                list.put(address);
            }
            return ShopServer.ok(new JSONObject().put("addrList", list));
        });
        // Adds an address (no addrId) or changes one; a field the request leaves out stays as it was.
        s.onSignedIn("/manage/user/address/updateaddr.html", (call, user) -> {
            long userId = user.getLong("userId");
            List<JSONObject> own = s.children("addresses", "userId", userId);
            JSONObject address = addressOf(s, userId, call.json.optLong("addrId"));
            if (address == null) {
                if (call.json.optLong("addrId") != 0) {
                    return ShopServer.fail(1101, "no such address");
                }
                address = new JSONObject().put("addrId", nextId(s.table("addresses"), "addrId", 7001))
                        .put("userId", userId).put("isdefault", own.isEmpty() ? 1 : 0);
                s.table("addresses").put(address);
            }
            for (String field : new String[] {"person", "mobileNum", "province", "city", "town", "detail"}) {
                if (!call.json.isNull(field)) {
                    address.put(field, call.json.getString(field));
                }
            }
            if (call.json.optInt("isdefault") == 1) {
                makeDefault(s, userId, address);
            }
            return ShopServer.ok(null);
        });
        s.onSignedIn("/manage/user/address/setdefaddr.html", (call, user) -> {
            JSONObject address = addressOf(s, user.getLong("userId"), call.json.optLong("addrId"));
            if (address == null) {
                return ShopServer.fail(1101, "no such address");
            }
            makeDefault(s, user.getLong("userId"), address);
            return ShopServer.ok(null);
        });
        s.onSignedIn("/manage/user/address/deleteaddr.html", (call, user) -> {
            if (!remove(s.table("addresses"), addressOf(s, user.getLong("userId"), call.json.optLong("addrId")))) {
                return ShopServer.fail(1101, "no such address");
            }
            return ShopServer.ok(null);
        });
        s.onSignedIn("/manage/user/address/deleteaddrlist.html", (call, user) -> {
            JSONArray ids = call.json.optJSONArray("addrIds");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                remove(s.table("addresses"), addressOf(s, user.getLong("userId"), ids.getLong(i)));
            }
            return ShopServer.ok(null);
        });

        // The lines of a cart priced from the stored SKUs, by shop; lines short of stock are marked.
        s.onSignedIn("/trade/order/submitShopingCartInfo.html", (call, user) -> {
            long addressId = call.json.optLong("addressId");
            if (addressOf(s, user.getLong("userId"), addressId) == null) {
                return ShopServer.fail(1101, "no such address");
            }
            JSONArray lines = call.json.optJSONArray("shopingcartItemList");
            JSONArray suppliers = new JSONArray();
            for (int i = 0; lines != null && i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                JSONObject product = s.find("products", "itemId", line.getLong("itemId"));
                if (!ProductRoutes.onSale(product)) {
                    return ShopServer.fail(330003, "a product is off the shelf");
                }
                JSONObject stock = stockOf(s, product, line);
                supplierOf(suppliers, line.getLong("itemUserId")).getJSONArray("itemList")
                        .put(priced(product, stock, line).put("inventoryProblem", line.getInt("skuNum") > stock.getInt("stock")));
            }
            JSONObject order = totals(new JSONObject().put("addressId", addressId).put("supplierList", suppliers), suppliers);
            return ShopServer.ok(order);
        });
        // One order a shop, priced again from the stored SKUs; their stock goes down.
        s.onSignedIn("/trade/order/createShoppingOrder.html", (call, user) -> {
            long userId = user.getLong("userId");
            JSONObject confirm = call.json.optJSONObject("confirmorderbo");
            JSONObject address = confirm == null ? null : addressOf(s, userId, confirm.optLong("addressId"));
            if (address == null) {
                return ShopServer.fail(1101, "no such address");
            }
            JSONArray suppliers = confirm.optJSONArray("supplierList");
            List<JSONObject> orders = new ArrayList<>();
            for (int i = 0; suppliers != null && i < suppliers.length(); i++) {
                JSONObject supplier = suppliers.getJSONObject(i);
                JSONArray lines = supplier.optJSONArray("itemList");
                JSONArray items = new JSONArray();
                long itemTotal = 0;
                long freight = 0;
                long shopId = 0;
                for (int j = 0; lines != null && j < lines.length(); j++) {
                    JSONObject line = lines.getJSONObject(j);
                    JSONObject product = s.find("products", "itemId", line.getLong("itemId"));
                    if (!ProductRoutes.onSale(product)) {
                        return ShopServer.fail(330003, "a product is off the shelf");
                    }
                    JSONObject stock = stockOf(s, product, line);
                    if (line.getInt("skuNum") > stock.getInt("stock")) {
                        return ShopServer.fail(330002, "too little stock of " + product.getString("title"));
                    }
                    items.put(new JSONObject().put("itemId", product.getLong("itemId")).put("skuId", line.optLong("skuId"))
                            .put("title", product.getString("title")).put("price", priceOf(stock))
                            .put("num", line.getInt("skuNum")).put("pictureUrl", product.optString("pictureUrl"))
                            .put("skuText", line.optString("skuText", "{}")));
                    itemTotal += (long) priceOf(stock) * line.getInt("skuNum");
                    freight += product.optLong("carriage");
                    shopId = product.getLong("shopId");
                }
                orders.add(new JSONObject().put("userId", userId).put("shopId", shopId).put("status", ORDER_UNPAID)
                        .put("isComment", 0).put("items", items).put("itemTotal", itemTotal).put("freight", freight)
                        .put("payTotal", itemTotal + freight).put("address", new JSONObject()
                                .put("person", address.optString("person")).put("mobileNum", address.optString("mobileNum"))
                                .put("province", address.optString("province")).put("city", address.optString("city"))
                                .put("town", address.optString("town")).put("detail", address.optString("detail")))
                        .put("message", supplier.optString("message2seller"))
                        .put("isInvoice", supplier.optInt("isInvoice", 2)).put("invoiceTitle", supplier.optString("invoiceTitle"))
                        .put("createTime", System.currentTimeMillis()).put("updateTime", System.currentTimeMillis()));
            }
            JSONArray ids = new JSONArray();
            for (JSONObject order : orders) {
                JSONArray items = order.getJSONArray("items");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    JSONObject product = s.find("products", "itemId", item.getLong("itemId"));
                    JSONObject stock = stockOf(s, product, item);
                    stock.put("stock", stock.getInt("stock") - item.getInt("num"));
                    product.put("sales", product.optInt("sales") + item.getInt("num"));
                }
                order.put("orderId", nextId(s.table("orders"), "orderId", 9001));
                s.table("orders").put(order);
                ids.put(order.getLong("orderId"));
            }
            return ShopServer.ok(ids);
        });
        // After an app's payment reports success: the orders wait for the payment's notice
        // (status 7, paying), which only the payment's own server sends.
        s.onSignedIn("/trade/order/paymenting.html", (call, user) -> {
            List<JSONObject> orders = unpaidOrders(s, user, call);
            if (orders == null) {
                return ShopServer.fail(1201, "no such unpaid order");
            }
            for (JSONObject order : orders) {
                order.put("status", ORDER_PAYING).put("updateTime", System.currentTimeMillis());
            }
            return ShopServer.ok(null);
        });

        s.onSignedIn("/manage/user/business/getusermoney.html", (call, user) -> {
            return ShopServer.ok(new JSONObject().put("userId", user.getLong("userId"))
                    .put("money", user.optLong("balance")).put("status", user.optInt("balanceStatus", 1)));
        });
        s.onSignedIn("/manage/payment/balance/pay/app.html", (call, user) -> {
            List<JSONObject> orders = unpaidOrders(s, user, call);
            if (orders == null) {
                return ShopServer.fail(1201, "no such unpaid order");
            }
            long due = 0;
            for (JSONObject order : orders) {
                due += order.getLong("payTotal");
            }
            if (user.optInt("balanceStatus", 1) == 2) {
                return ShopServer.fail(1202, "the balance is frozen");
            }
            if (call.json.optLong("useAmount") != due || user.optLong("balance") < due) {
                return ShopServer.fail(1203, "the balance does not cover the orders");
            }
            user.put("balance", user.optLong("balance") - due);
            for (JSONObject order : orders) {
                order.put("status", ORDER_PAID).put("payTime", System.currentTimeMillis())
                        .put("updateTime", System.currentTimeMillis()).put("payWay", "Balance");
            }
            return ShopServer.ok(null);
        });
        // Billing stand-ins: the payment data each app would take; nothing is paid here.
        s.onSignedIn("/manage/payment/alipay/pay/app.html", (call, user) -> {
            List<JSONObject> orders = unpaidOrders(s, user, call);
            if (orders == null) {
                return ShopServer.fail(1201, "no such unpaid order");
            }
            return ShopServer.ok("out_trade_no=\"" + orders.get(0).getLong("orderId") + "\"&total_fee=\""
                    + call.json.optLong("payAmount") + "\"");
        });
        s.onSignedIn("/manage/payment/union/pay/app.html", (call, user) -> {
            List<JSONObject> orders = unpaidOrders(s, user, call);
            if (orders == null) {
                return ShopServer.fail(1201, "no such unpaid order");
            }
            return ShopServer.ok(new JSONObject().put("tn", "tn" + orders.get(0).getLong("orderId")));
        });
        s.onSignedIn("/manage/payment/weixin/pay/app.html", (call, user) -> {
            List<JSONObject> orders = unpaidOrders(s, user, call);
            if (orders == null) {
                return ShopServer.fail(1201, "no such unpaid order");
            }
            return ShopServer.ok(new JSONObject().put("appid", "wx-app").put("mch_id", "mch")
                    .put("prepayid", "prepay" + orders.get(0).getLong("orderId")).put("nonce_str", "nonce")
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("secondSign", "sign"));
        });
        // A supplier's shop among the user's favourites (table "shopCollects": id, userId, shopId,
        // shopUserId, shopStatus, createTime).
        s.onSignedIn("/collect/shop/saveShopCollect.html", (call, user) -> {
            JSONObject shop = s.find("shops", "shopId", call.param("shopId"));
            if (shop == null) {
                return ShopServer.fail(2001, "no such shop");
            }
            for (JSONObject c : s.children("shopCollects", "userId", user.getLong("userId"))) {
                if (c.getLong("shopId") == shop.getLong("shopId")) {
                    return ShopServer.fail(240001, "the shop is already among the favourites");
                }
            }
            JSONObject collect = new JSONObject().put("id", nextId(s.table("shopCollects"), "id", 1))
                    .put("userId", user.getLong("userId")).put("shopId", shop.getLong("shopId"))
                    .put("shopUserId", shop.getLong("userId")).put("shopStatus", Integer.parseInt(call.param("shopStatus")))
                    .put("createTime", System.currentTimeMillis());
            s.table("shopCollects").put(collect);
            return ShopServer.ok(collect.getLong("id"));
        });
        s.onSignedIn("/collect/shop/delShopCollect.html", (call, user) -> {
            JSONObject collect = s.find("shopCollects", "id", call.param("id"));
            if (collect == null || collect.getLong("userId") != user.getLong("userId")) {
                return ShopServer.fail(2002, "no such favourite");
            }
            remove(s.table("shopCollects"), collect);
            return ShopServer.ok(null);
        });
    }

    private static JSONObject addressOf(ShopServer s, long userId, long addrId) throws Exception {
        JSONObject address = s.find("addresses", "addrId", addrId);
        return address != null && address.getLong("userId") == userId ? address : null;
    }

    private static void makeDefault(ShopServer s, long userId, JSONObject address) throws Exception {
        for (JSONObject other : s.children("addresses", "userId", userId)) {
            other.put("isdefault", 0);
        }
        address.put("isdefault", 1);
    }

    private static boolean remove(JSONArray rows, JSONObject row) {
        for (int i = 0; row != null && i < rows.length(); i++) {
            if (rows.opt(i) == row) {
                rows.remove(i);
                return true;
            }
        }
        return false;
    }

    private static long nextId(JSONArray rows, String field, long first) throws Exception {
        long next = first;
        for (int i = 0; i < rows.length(); i++) {
            next = Math.max(next, rows.getJSONObject(i).getLong(field) + 1);
        }
        return next;
    }

    /** The supplier entry of a shop's user id in the list, added when missing. */
    private static JSONObject supplierOf(JSONArray suppliers, long supplierId) throws Exception {
        for (int i = 0; i < suppliers.length(); i++) {
            if (suppliers.getJSONObject(i).getLong("supplierId") == supplierId) {
                return suppliers.getJSONObject(i);
            }
        }
        JSONObject supplier = new JSONObject().put("supplierId", supplierId).put("itemList", new JSONArray());
        suppliers.put(supplier);
        return supplier;
    }

    /** The stored SKU of the line (table "skus", as ProductRoutes keeps it), or the product when it has none. */
    private static JSONObject stockOf(ShopServer s, JSONObject product, JSONObject line) throws Exception {
        JSONObject sku = s.find("skus", "skuId", line.optLong("skuId"));
        return sku != null && sku.getLong("itemId") == product.getLong("itemId") ? sku : product;
    }

    private static int priceOf(JSONObject stock) throws Exception {
        return stock.has("priceCent") ? stock.getInt("priceCent") : stock.getInt("price");
    }

    /** A line at the stored price of its SKU, with the product's carriage. */
    private static JSONObject priced(JSONObject product, JSONObject stock, JSONObject line) throws Exception {
        int num = line.getInt("skuNum");
        return new JSONObject().put("itemUserId", line.getLong("itemUserId")).put("itemId", line.getLong("itemId"))
                .put("skuId", line.optLong("skuId")).put("skuNum", num).put("skuPrice", priceOf(stock))
                .put("amountTotal", (long) priceOf(stock) * num)
                .put("amountCarriage", product.optLong("carriage"));
    }

    /** Puts the item, carriage and pay totals on each supplier and, added up, on the whole. */
    private static JSONObject totals(JSONObject whole, JSONArray suppliers) throws Exception {
        long item = 0;
        long cargo = 0;
        for (int i = 0; i < suppliers.length(); i++) {
            JSONObject supplier = suppliers.getJSONObject(i);
            JSONArray lines = supplier.getJSONArray("itemList");
            long supplierItem = 0;
            long supplierCargo = 0;
            for (int j = 0; j < lines.length(); j++) {
                supplierItem += lines.getJSONObject(j).getLong("amountTotal");
                supplierCargo += lines.getJSONObject(j).getLong("amountCarriage");
            }
            supplier.put("amountItemTotal", supplierItem).put("amountCargoTotal", supplierCargo)
                    .put("amountPayTotal", supplierItem + supplierCargo);
            item += supplierItem;
            cargo += supplierCargo;
        }
        return whole.put("amountItemTotal", item).put("amountCargoTotal", cargo).put("amountPayTotal", item + cargo);
    }

    /** The user's unpaid orders the request names in orderIds, or null when one is not such. */
    private static List<JSONObject> unpaidOrders(ShopServer s, JSONObject user, ShopServer.Call call) throws Exception {
        JSONArray ids = call.json.optJSONArray("orderIds");
        if (ids == null || ids.length() == 0) {
            return null;
        }
        List<JSONObject> orders = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject order = s.find("orders", "orderId", ids.getLong(i));
            if (order == null || order.getLong("userId") != user.getLong("userId")
                    || order.getInt("status") != ORDER_UNPAID) {
                return null;
            }
            orders.add(order);
        }
        return orders;
    }
}
