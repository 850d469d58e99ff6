package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The signed-in user's orders, returns, comments and parcels, kept in these tables:
 * <ul>
 * <li>"orders": one row per order (one shop each): orderId, userId, shopId, status, isComment,
 * items [{itemId, skuId, title, price, num, pictureUrl, skuText, isComment}], itemTotal, freight,
 * payTotal (fen), address {person, mobileNum, province, city, town, detail}, createTime,
 * updateTime, payTime, receiveTime, payWay, logisticsCompanyId, logisticsSerial, traceState,
 * traces [{time, station}] (oldest first), and "ret" while a return or refund is asked for.
 * Status: 1 waiting for payment, 7 paying, 2 closed, 3 paid and waiting for shipment, 4 shipped,
 * 5 received (isComment 1 waiting for a comment, 2 commented), 8 completed, 6 in a return.</li>
 * <li>"ret" of an order: rightsType (1 goods, 2 money), returnStatus (10..28, as the app's
 * ReturnStatusType), returnType (reason code), returnDesc, returnImg [picture ids], returnAmount,
 * beforeStatus, createTime, updateTime, logisticsCompanyId, logisticsSerial, operations
 * [{operationType, operationUserId, operationTime, remarks, mobileNum, imgList}].</li>
 * <li>"logisticsCompanies" [{id, name, code}], "returnReasons" [{dictCode, dictName}].</li>
 * <li>"comments": one row per commented product: itemId, userId, score (1..5), content,
 * pictures [picture URLs], createTime, orderId, skuText; "shopComments": shopId, userId,
 * orderId, attitude, speed, createTime.</li>
 * </ul>
 */
final class OrderRoutes {
    private OrderRoutes() {}

    static void register(ShopServer s) {
        s.on("/trade/order/cance.html", call -> {
            JSONObject order = ownOrder(s, call);
            if (order == null) {
                return ShopServer.fail(1101, "no such order");
            }
            int status = order.getInt("status");
            if (status != 1 && status != 7) {
                return ShopServer.fail(1102, "only an unpaid order can be cancelled");
            }
            // The stock the order held goes back to where the checkout took it: the item's SKU, or the product.
            JSONArray items = order.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject sku = s.find("skus", "skuId", item.optLong("skuId"));
                JSONObject stock = sku != null && sku.getLong("itemId") == item.getLong("itemId") ? sku
                        : s.find("products", "itemId", item.getLong("itemId"));
                if (stock != null) {
                    stock.put("stock", stock.optInt("stock") + item.getInt("num"));
                }
            }
            order.put("status", 2).put("updateTime", System.currentTimeMillis());
            return ShopServer.ok(null);
        });
        s.on("/trade/order/deleteOrder.html", call -> {
            JSONObject order = ownOrder(s, call);
            if (order == null) {
                return ShopServer.fail(1101, "no such order");
            }
            if (order.getInt("status") != 2) {
                return ShopServer.fail(1103, "only a closed order can be deleted");
            }
            JSONArray orders = s.table("orders");
            for (int i = 0; i < orders.length(); i++) {
                if (orders.getJSONObject(i) == order) {
                    orders.remove(i);
                    break;
                }
            }
            return ShopServer.ok(null);
        });
        s.on("/trade/order/confirmReceipt.html", call -> {
            JSONObject order = ownOrder(s, call);
            if (order == null) {
                return ShopServer.fail(1101, "no such order");
            }
            if (order.getInt("status") != 4 && order.getInt("status") != 3) {
                return ShopServer.fail(1104, "this order is not on its way");
            }
            long now = System.currentTimeMillis();
            order.put("status", 5).put("isComment", 1).put("receiveTime", now).put("updateTime", now);
            return ShopServer.ok(null);
        });
        s.on("/trade/logistics/queryLogisticsCompanyList.html", call -> {
            JSONArray companies = new JSONArray();
            JSONArray all = s.table("logisticsCompanies");
            for (int i = 0; i < all.length(); i++) {
                companies.put(new JSONObject().put("id", all.getJSONObject(i).getLong("id"))
                        .put("name", all.getJSONObject(i).getString("name")));
            }
            return ShopServer.ok(companies);
        });
        s.on("/trade/logistics/queryOrderTraces.html", call -> {
            String shipper = call.param("ShipperCode");
            String serial = call.param("LogisticCode");
            JSONObject info = new JSONObject().put("EBusinessID", 1).put("ShipperCode", shipper)
                    .put("LogisticCode", serial);
            JSONObject parcel = parcel(s, shipper, serial);
            if (parcel == null) {
                return ShopServer.ok(info.put("Success", false).put("State", 0)
                        .put("Reason", "no parcel with this number"));
            }
            JSONArray traces = new JSONArray();
            JSONArray stored = parcel.optJSONArray("traces");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; stored != null && i < stored.length(); i++) {
                traces.put(new JSONObject()
                        .put("AcceptTime", format.format(new Date(stored.getJSONObject(i).getLong("time"))))
                        .put("AcceptStation", stored.getJSONObject(i).getString("station")));
            }
            return ShopServer.ok(info.put("Success", true).put("State", parcel.optInt("traceState", 2))
                    .put("Traces", traces));
        });
        s.on("/front/trade/dict/getListByType.html", call -> ShopServer.ok(s.table("returnReasons")));
        s.on("/trade/order/returnMoney.html", call -> applyReturn(s, call, 2));
        s.on("/trade/order/returnGoods.html", call -> applyReturn(s, call, 1));
        s.on("/trade/order/queryOrderReturnInfo.html", call -> {
            JSONObject order = ownOrder(s, call);
            if (order == null || !order.has("ret")) {
                return ShopServer.fail(1101, "no return asked for on this order");
            }
            JSONObject ret = order.getJSONObject("ret");
            JSONObject shop = s.find("shops", "shopId", order.getLong("shopId"));
            JSONArray operations = new JSONArray();
            JSONArray stored = ret.getJSONArray("operations");
            for (int i = stored.length() - 1; i >= 0; i--) {
                operations.put(new JSONObject(stored.getJSONObject(i).toString()).put("orderId", order.getLong("orderId")));
            }
            JSONObject company = s.find("logisticsCompanies", "id", ret.optLong("logisticsCompanyId"));
            return ShopServer.ok(new JSONObject()
                    .put("id", order.getLong("orderId"))
                    .put("orderId", order.getLong("orderId"))
                    .put("orderCreateTime", order.getLong("createTime"))
                    .put("rightsType", ret.getInt("rightsType"))
                    .put("returnStatus", ret.getInt("returnStatus"))
                    .put("returnStatusText", RETURN_TEXTS[ret.getInt("returnStatus") - 10])
                    .put("returnType", ret.getInt("returnType"))
                    .put("returnDesc", ret.optString("returnDesc"))
                    .put("returnImg", ret.getJSONArray("returnImg").toString())
                    .put("returnAmount", ret.getLong("returnAmount"))
                    .put("beforeOrderStatus", ret.getInt("beforeStatus"))
                    .put("createTime", ret.getLong("createTime"))
                    .put("updateTime", ret.getLong("updateTime"))
                    .put("logisticsCompanyId", String.valueOf(ret.optLong("logisticsCompanyId")))
                    .put("logisticsName", company == null ? "" : company.getString("name"))
                    .put("logisticsSerial", ret.optString("logisticsSerial"))
                    .put("supplierName", shop == null ? "" : shop.optString("shopName"))
                    .put("supplierPhone", shop == null ? "" : shop.optString("phone"))
                    .put("supplierAddress", shop == null ? "" : shop.optString("address"))
                    .put("orderOperationList", operations));
        });
        s.on("/trade/order/returnDelivery.html", call -> {
            JSONObject order = ownOrder(s, call);
            JSONObject ret = order == null ? null : order.optJSONObject("ret");
            if (ret == null || (ret.getInt("returnStatus") != 12 && ret.getInt("returnStatus") != 17)) {
                return ShopServer.fail(1105, "the return of goods has not been agreed");
            }
            JSONObject company = s.find("logisticsCompanies", "id", call.param("logisticsCompanyId"));
            String serial = call.param("logisticsSerial");
            if (company == null || serial == null || serial.trim().isEmpty()) {
                return ShopServer.fail(1106, "give the express company and number");
            }
            ret.put("logisticsCompanyId", company.getLong("id")).put("logisticsSerial", serial.trim());
            step(ret, 14, s.user(call), null, null, null);
            return ShopServer.ok(null);
        });
        s.on("/trade/order/revokeReturnOrder.html", call -> {
            JSONObject order = ownOrder(s, call);
            JSONObject ret = order == null ? null : order.optJSONObject("ret");
            int returnStatus = ret == null ? 0 : ret.getInt("returnStatus");
            if (ret == null || order.getInt("status") != 6 || returnStatus == 14 || returnStatus == 19
                    || returnStatus == 23 || returnStatus == 27) {
                return ShopServer.fail(1107, "this return can't be cancelled");
            }
            step(ret, ret.getInt("rightsType") == 1 ? 15 : 22, s.user(call), null, null, null);
            order.put("status", ret.getInt("beforeStatus")).put("updateTime", System.currentTimeMillis());
            return ShopServer.ok(null);
        });
        s.on("/trade/order/returnMoneyOfOperator.html", call -> applyRights(s, call, 20, 21));
        s.on("/trade/order/returnGoodsOfOperator.html", call -> applyRights(s, call, 13, 16));
        s.onSignedIn("/comment/publish/saveComment.html", (call, user) -> {
            JSONArray entries = new JSONArray(call.body);
            JSONObject order = null;
            for (int i = 0; i < entries.length(); i++) {
                JSONObject info = entries.getJSONObject(i).optJSONObject("entityInfo");
                if (info != null) {
                    order = s.find("orders", "orderId", info.getLong("orderId"));
                }
            }
            if (order == null || order.getLong("userId") != user.getLong("userId")
                    || order.getInt("status") != 5 || order.optInt("isComment") == 2) {
                return ShopServer.fail(1108, "this order can't be commented");
            }
            for (int i = 0; i < entries.length(); i++) {
                JSONObject e = entries.getJSONObject(i);
                int score = e.getInt("entityType") == 1 ? e.optInt("qualityNum") : Math.min(e.optInt("attitudeNum"), e.optInt("speedNum"));
                if (score < 1 || score > 5) {
                    return ShopServer.fail(1109, "give each score 1 to 5 stars");
                }
            }
            long now = System.currentTimeMillis();
            JSONArray items = order.getJSONArray("items");
            for (int i = 0; i < entries.length(); i++) {
                JSONObject e = entries.getJSONObject(i);
                if (e.getInt("entityType") == 2) {
                    s.table("shopComments").put(new JSONObject().put("shopId", order.getLong("shopId"))
                            .put("userId", user.getLong("userId")).put("orderId", order.getLong("orderId"))
                            .put("attitude", e.getInt("attitudeNum")).put("speed", e.getInt("speedNum"))
                            .put("createTime", now));
                    continue;
                }
                JSONArray pictures = new JSONArray();
                JSONArray ids = e.optJSONArray("picturesUrl");
                for (int k = 0; ids != null && k < ids.length(); k++) {
                    JSONObject picture = s.find("pictures", "id", ids.getString(k));
                    if (picture != null) {
                        pictures.put(picture.getString("pictureURL"));
                    }
                }
                s.table("comments").put(new JSONObject()
                        .put("itemId", e.getLong("entityId"))
                        .put("userId", user.getLong("userId"))
                        .put("score", e.getInt("qualityNum"))
                        .put("content", e.optString("description"))
                        .put("pictures", pictures)
                        .put("createTime", now)
                        .put("orderId", order.getLong("orderId"))
                        .put("skuText", e.getJSONObject("entityInfo").optString("skuText")));
                for (int k = 0; k < items.length(); k++) {
                    if (items.getJSONObject(k).getLong("itemId") == e.getLong("entityId")) {
                        items.getJSONObject(k).put("isComment", 1);
                    }
                }
            }
            order.put("isComment", 2).put("updateTime", now);
            return ShopServer.ok(null);
        });
    }

    /** The names of the return steps 10..28, as ReturnStatusType shows them. */
    static final String[] RETURN_TEXTS = {
            "Buyer applied for a refund", "Buyer applied to return the goods", "Seller agreed to take the goods back",
            "Seller refused to take the goods back", "Buyer sent the goods back to the seller",
            "Buyer cancelled the return of goods", "Buyer asked the platform to step in on the return",
            "Platform agreed to the return of goods", "Platform refused the return of goods",
            "Seller agreed to the refund", "Seller refused the refund",
            "Buyer asked the platform to step in on the refund", "Buyer cancelled the refund",
            "Platform agreed to the refund", "Platform refused the refund", "Platform is handling the refund",
            "Platform is handling the return of goods", "Refund completed", "Trade closed"};

    /** Which orders each list of the app shows: 0 all, 1 to pay, 2 to receive, 3 to comment, 4 returns. */
    static boolean ofType(JSONObject order, int type) throws Exception {
        int status = order.getInt("status");
        switch (type) {
            case 1:
                return status == 1 || status == 7;
            case 2:
                return status == 3 || status == 4;
            case 3:
                return status == 5 && order.optInt("isComment") != 2;
            case 4:
                return status == 6;
            default:
                return true;
        }
    }

    static String statusText(JSONObject order) throws Exception {
        switch (order.getInt("status")) {
            case 1:
                return "Waiting for payment";
            case 7:
                return "Paying";
            case 2:
                return "Closed";
            case 3:
                return "Waiting for shipment";
            case 4:
                return "Shipped";
            case 5:
                return order.optInt("isComment") == 2 ? "Completed" : "Waiting for comment";
            case 8:
                return "Completed";
            default:
                return "After-sales";
        }
    }

    /** An order row as the app's OrderResponse.OrderInfo.Order reads it. */
    static JSONObject orderBean(ShopServer s, JSONObject order) throws Exception {
        JSONObject shop = s.find("shops", "shopId", order.getLong("shopId"));
        JSONArray itemList = new JSONArray();
        JSONArray items = order.getJSONArray("items");
        int count = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            count += item.getInt("num");
            itemList.put(new JSONObject()
                    .put("itemId", item.getLong("itemId"))
                    .put("skuId", item.optLong("skuId"))
                    .put("title", item.getString("title"))
                    .put("skuPrice", item.getLong("price"))
                    .put("skuNum", item.getInt("num"))
                    .put("itemNum", item.getInt("num"))
                    .put("amountTotal", item.getLong("price") * item.getInt("num"))
                    .put("imgUrl", item.optString("pictureUrl"))
                    .put("skuText", item.optString("skuText", "{}"))
                    .put("itemUserId", order.getLong("shopId"))
                    .put("isComment", item.optInt("isComment")));
        }
        JSONObject company = s.find("logisticsCompanies", "id", order.optLong("logisticsCompanyId"));
        int status = order.getInt("status");
        JSONObject bean = new JSONObject()
                .put("id", order.getLong("orderId"))
                .put("userId", order.getLong("userId"))
                .put("orderStatus", order.getInt("status"))
                .put("orderStatusText", statusText(order))
                .put("isComment", order.optInt("isComment"))
                // A refund or a return may be asked for once paid, until the order is closed.
                .put("isRights", status >= 3 && status <= 5 || status == 8 ? 1 : 0)
                .put("isInvoice", order.optInt("isInvoice", 2))
                .put("invoiceTitle", order.optString("invoiceTitle"))
                .put("amountItemTotal", order.getLong("itemTotal"))
                .put("amountCargoTotal", order.getLong("freight"))
                .put("amountPayTotal", order.getLong("payTotal"))
                .put("addressJson", order.getJSONObject("address").toString())
                .put("createTime", order.getLong("createTime"))
                .put("updateTime", order.optLong("updateTime", order.getLong("createTime")))
                .put("payTime", order.optLong("payTime"))
                .put("receiveTime", order.optLong("receiveTime"))
                .put("payWayText", order.optString("payWay"))
                .put("messageToSeller", order.optString("message"))
                .put("supplier", new JSONObject()
                        .put("supplierId", order.getLong("shopId"))
                        .put("supplierName", shop == null ? null : shop.optString("shopName"))
                        .put("logoUrl", shop == null ? null : shop.optString("logoUrl"))
                        .put("amountItemTotal", order.getLong("itemTotal"))
                        .put("amountCargoTotal", order.getLong("freight"))
                        .put("skuTotalNum", count)
                        .put("itemList", itemList));
        if (company != null) {
            bean.put("logisticsCompanyId", company.getLong("id")).put("logisticsCode", company.getString("code"))
                    .put("logisticsName", company.getString("name")).put("logisticsSerial", order.optString("logisticsSerial"));
        }
        JSONObject ret = order.optJSONObject("ret");
        if (ret != null) {
            bean.put("returnStatus", ret.getInt("returnStatus"))
                    .put("returnStatusText", RETURN_TEXTS[ret.getInt("returnStatus") - 10])
                    .put("returnApplyTime", ret.getLong("createTime"))
                    .put("returnApplyReason", ret.optString("returnDesc"));
        }
        return bean;
    }

    /** The order named by the call's orderId, if it is the signed-in user's. */
    static JSONObject ownOrder(ShopServer s, ShopServer.Call call) throws Exception {
        JSONObject user = s.user(call);
        JSONObject order = s.find("orders", "orderId", call.param("orderId"));
        if (user == null || order == null || order.getLong("userId") != user.getLong("userId")) {
            return null;
        }
        return order;
    }

    /** The order or return whose parcel has this company code and number. */
    static JSONObject parcel(ShopServer s, String shipper, String serial) throws Exception {
        JSONArray orders = s.table("orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            for (JSONObject sent : new JSONObject[] {order, order.optJSONObject("ret")}) {
                JSONObject company = sent == null ? null : s.find("logisticsCompanies", "id", sent.optLong("logisticsCompanyId"));
                if (company != null && company.getString("code").equals(shipper)
                        && sent.optString("logisticsSerial").equals(serial)) {
                    return sent;
                }
            }
        }
        return null;
    }

    /** A refund (rightsType 2, for a paid order not yet shipped) or a return of goods (1). */
    static Object applyReturn(ShopServer s, ShopServer.Call call, int rightsType) throws Exception {
        JSONObject order = ownOrder(s, call);
        if (order == null) {
            return ShopServer.fail(1101, "no such order");
        }
        int status = order.getInt("status");
        if (rightsType == 2 ? status != 3 : status != 4 && status != 5 && status != 8) {
            return ShopServer.fail(1110, rightsType == 2 ? "only a paid order not yet shipped can be refunded"
                    : "only goods sent can be returned");
        }
        JSONObject reason = s.find("returnReasons", "dictCode", call.param("returnType"));
        if (reason == null) {
            return ShopServer.fail(1111, "choose a reason");
        }
        JSONArray images = call.json.optJSONArray("returnImgList");
        long now = System.currentTimeMillis();
        JSONObject ret = new JSONObject()
                .put("rightsType", rightsType)
                .put("returnType", reason.getInt("dictCode"))
                .put("returnDesc", call.param("returnDesc") == null ? "" : call.param("returnDesc"))
                .put("returnImg", images == null ? new JSONArray() : images)
                .put("returnAmount", order.getLong("payTotal"))
                .put("beforeStatus", status)
                .put("createTime", now)
                .put("operations", new JSONArray());
        // The steps show the pictures by their addresses.
        JSONArray urls = new JSONArray();
        for (int i = 0; images != null && i < images.length(); i++) {
            JSONObject picture = s.find("pictures", "id", images.getString(i));
            if (picture != null) {
                urls.put(picture.getString("pictureURL"));
            }
        }
        order.put("ret", ret).put("status", 6).put("updateTime", now);
        step(ret, rightsType == 2 ? 10 : 11, s.user(call), ret.getString("returnDesc"), null, urls.toString());
        return ShopServer.ok(null);
    }

    /** The buyer asks the platform to step in after the seller refused (from refused to asked). */
    static Object applyRights(ShopServer s, ShopServer.Call call, int refused, int asked) throws Exception {
        JSONObject order = ownOrder(s, call);
        JSONObject ret = order == null ? null : order.optJSONObject("ret");
        if (ret == null || ret.getInt("returnStatus") != refused) {
            return ShopServer.fail(1112, "the seller has not refused this request");
        }
        String mobile = call.param("mobileNum");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return ShopServer.fail(1001, "wrong phone number");
        }
        step(ret, asked, s.user(call), call.param("returnDesc"), mobile, null);
        return ShopServer.ok(null);
    }

    /** Moves a return to its next step and keeps the step in its operations. */
    static void step(JSONObject ret, int returnStatus, JSONObject user, String remarks, String mobile, String images)
            throws Exception {
        long now = System.currentTimeMillis();
        JSONObject operation = new JSONObject().put("id", ret.getJSONArray("operations").length() + 1)
                .put("operationType", returnStatus)
                .put("operationUserId", user == null ? 0 : user.getLong("userId"))
                .put("operationTime", now)
                .put("remarks", remarks == null ? "" : remarks);
        if (mobile != null) {
            operation.put("mobileNum", mobile);
        }
        if (images != null) {
            operation.put("imgList", images);
        }
        ret.getJSONArray("operations").put(operation);
        ret.put("returnStatus", returnStatus).put("updateTime", now);
    }
}
