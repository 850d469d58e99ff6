package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The product page and the searches: a product's detail with its SKUs (table "skus": skuId, itemId,
 * names, pvs, stock, priceCent), pictures, description and parameters (table "itemDetails": itemId,
 * skuNames, pictures, description, parameters [{namesKey, namesVal}]), its comments (table
 * "comments", as OrderRoutes writes them: itemId, userId, score, content, pictures, createTime,
 * orderId, skuText), collecting a product (table "itemCollects": id, userId, itemId, itemUserId,
 * itemStatus, createTime), goods by keyword, category or ad (ads' "itemIds"), shops by name and the
 * hot words ("hotWords"). A product's shop is the shop row of its shopId; the app names a shop by
 * its owner's userId. Prices in fen.
 */
final class ProductRoutes {
    private ProductRoutes() {}

    /** The status of a product on sale; a product row may hold another "status". */
    static final int ON_SALE = 4;
    /** The status of a product its supplier took off sale. */
    static final int OFF_SALE = 5;

    static void register(ShopServer s) {
        s.on("/front/item/queryDetail.html", call -> {
            JSONObject product = s.find("products", "itemId", call.param("itemId"));
            if (product == null) {
                return ShopServer.fail(3001, "no such product");
            }
            return ShopServer.ok(detail(s, product, s.user(call)));
        });
        s.on("/front/item/queryDesc.html", call -> {
            JSONObject product = s.find("products", "itemId", call.param("itemId"));
            if (product == null) {
                return ShopServer.fail(3001, "no such product");
            }
            JSONObject extra = s.find("itemDetails", "itemId", product.getLong("itemId"));
            return ShopServer.ok(extra != null ? extra.optString("description") : product.getString("title"));
        });
        s.on("/comment/query/listComment.html", call -> {
            List<JSONObject> rows = s.children("comments", "itemId", call.param("entityId"));
            rows.sort(Comparator.comparingLong((JSONObject c) -> c.optLong("createTime")).reversed());
            JSONArray comments = new JSONArray();
            for (JSONObject c : rows) {
                JSONObject user = s.find("users", "userId", c.getLong("userId"));
                JSONObject order = c.has("orderId") ? s.find("orders", "orderId", c.getLong("orderId")) : null;
                comments.put(new JSONObject()
                        .put("nickName", user != null ? user.optString("nickName") : "")
                        .put("headImage", user != null ? user.optString("photoUrl") : "")
                        .put("description", c.optString("content"))
                        .put("qualityNum", c.getInt("score"))
                        .put("createTime", c.getLong("createTime"))
                        .put("picUrl", c.optJSONArray("pictures") != null ? c.getJSONArray("pictures") : new JSONArray())
                        .put("entityInfo", new JSONObject()
                                .put("orderTime", order != null ? order.optLong("createTime") : c.getLong("createTime"))
                                .put("skuText", c.optString("skuText", "{}"))));
            }
            int pageNo = Integer.parseInt(call.param("pageNO"));
            int pageSize = Integer.parseInt(call.param("pageSize"));
            return ShopServer.ok(new JSONObject()
                    .put("goodCommentRate", goodRate(rows))
                    .put("pageData", new JSONObject()
                            .put("list", ShopServer.page(comments, pageNo, pageSize))
                            .put("totalNum", comments.length())
                            .put("totalPage", ShopServer.pages(comments, pageSize))));
        });
        s.onSignedIn("/collect/item/saveItemCollect.html", (call, user) -> {
            JSONObject product = s.find("products", "itemId", call.param("itemId"));
            if (product == null) {
                return ShopServer.fail(3001, "no such product");
            }
            JSONObject collect = collectOf(s, user.getLong("userId"), product.getLong("itemId"));
            if (collect == null) {
                JSONArray collects = s.table("itemCollects");
                long id = 1;
                for (int i = 0; i < collects.length(); i++) {
                    id = Math.max(id, collects.getJSONObject(i).getLong("id") + 1);
                }
                collect = new JSONObject().put("id", id).put("userId", user.getLong("userId"))
                        .put("itemId", product.getLong("itemId"))
                        .put("itemUserId", Long.parseLong(call.param("itemUserId")))
                        .put("itemStatus", Integer.parseInt(call.param("itemStatus")))
                        .put("createTime", System.currentTimeMillis());
                collects.put(collect);
            }
            return ShopServer.ok(collect.getLong("id"));
        });
        s.onSignedIn("/collect/item/delItemCollect.html", (call, user) -> {
            JSONArray collects = s.table("itemCollects");
            for (int i = 0; i < collects.length(); i++) {
                JSONObject c = collects.getJSONObject(i);
                if (c.getString("id").equals(call.param("id")) && c.getLong("userId") == user.getLong("userId")) {
                    collects.remove(i);
                    return ShopServer.ok(null);
                }
            }
            return ShopServer.fail(3002, "no such collect");
        });
        // Goods by keyword (the search screen) or by shop owner (a shop's screen), sorted and paged.
        // The rows carry the keys of both screens' beans.
        s.on("/front/item/search.html", call -> {
            String keyword = call.param("keyWord");
            String owner = call.param("userId");
            List<JSONObject> found = new ArrayList<>();
            JSONArray products = s.table("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject p = products.getJSONObject(i);
                boolean nameHolds = keyword == null || p.getString("title").toLowerCase(Locale.ROOT)
                        .contains(keyword.toLowerCase(Locale.ROOT));
                boolean ownerHolds = owner == null || owner.equals(String.valueOf(shopUserId(s, p)));
                if (nameHolds && ownerHolds && onSale(p)) {
                    found.add(good(s, p));
                }
            }
            JSONArray fields = call.json.optJSONArray("fields");
            JSONArray orders = call.json.optJSONArray("orders");
            for (int i = fields == null ? -1 : fields.length() - 1; i >= 0; i--) {
                String field = fields.getString(i);
                Comparator<JSONObject> by = Comparator.comparingLong(g -> g.optLong(field));
                found.sort("asc".equals(orders.optString(i)) ? by : by.reversed());
            }
            return goods(found, call);
        });
        s.on("/front/ctgItem/query.html", call -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject p : s.children("products", "categoryId", call.param("ctgId"))) {
                if (onSale(p)) {
                    found.add(good(s, p));
                }
            }
            return goods(found, call);
        });
        s.on("/front/ad/queryItems.html", call -> {
            JSONObject ad = s.find("ads", "id", call.param("adId"));
            if (ad == null) {
                return ShopServer.fail(3003, "no such ad");
            }
            List<JSONObject> found = new ArrayList<>();
            JSONArray ids = ad.optJSONArray("itemIds");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                JSONObject p = s.find("products", "itemId", ids.getLong(i));
                if (onSale(p)) {
                    found.add(good(s, p));
                }
            }
            return goods(found, call);
        });
        s.on("/front/shop/search.html", call -> {
            String name = call.param("name");
            JSONArray found = new JSONArray();
            JSONArray shops = s.table("shops");
            for (int i = 0; i < shops.length(); i++) {
                JSONObject shop = shops.getJSONObject(i);
                if (name != null && shop.optString("shopName").toLowerCase(Locale.ROOT)
                        .contains(name.toLowerCase(Locale.ROOT))) {
                    found.put(new JSONObject().put("id", shop.getLong("shopId")).put("userId", shop.getLong("userId"))
                            .put("name", shop.getString("shopName")).put("logoUrl", shop.optString("logoUrl")));
                }
            }
            int pageSize = Integer.parseInt(call.param("pageSize"));
            return ShopServer.ok(new JSONObject()
                    .put("list", ShopServer.page(found, Integer.parseInt(call.param("pageNO")), pageSize))
                    .put("totalPage", ShopServer.pages(found, pageSize)));
        });
        s.on("/search/findHotKeyWord.html", call -> ShopServer.ok(s.table("hotWords")));
    }

    /** The detail as ProductDetail reads it, with the user's collect of it when signed in. */
    private static JSONObject detail(ShopServer s, JSONObject product, JSONObject user) throws Exception {
        long itemId = product.getLong("itemId");
        JSONObject extra = s.find("itemDetails", "itemId", itemId);
        JSONArray skuList = new JSONArray();
        int stock = 0;
        for (JSONObject sku : s.children("skus", "itemId", itemId)) {
            skuList.put(new JSONObject().put("skuId", sku.getLong("skuId")).put("names", sku.optString("names"))
                    .put("pvs", sku.optString("pvs")).put("stock", sku.getInt("stock"))
                    .put("priceCent", sku.getInt("priceCent")));
            stock += sku.getInt("stock");
        }
        JSONObject skuAttri = new JSONObject().put("skuList", skuList);
        if (extra != null && extra.has("skuNames")) {
            skuAttri.put("skuName", new JSONObject().put("names", extra.getString("skuNames")));
        }
        JSONArray pictures = extra != null && extra.has("pictures") ? extra.getJSONArray("pictures")
                : new JSONArray().put(product.getString("pictureUrl"));
        JSONArray parameters = extra != null && extra.has("parameters") ? extra.getJSONArray("parameters") : new JSONArray();
        JSONObject collect = user != null ? collectOf(s, user.getLong("userId"), itemId) : null;
        return new JSONObject()
                .put("id", itemId)
                .put("userId", shopUserId(s, product))
                .put("title", product.getString("title"))
                .put("ctgId", product.getLong("categoryId"))
                .put("displayPrice", product.getInt("price"))
                .put("marketPrice", product.getInt("marketPrice"))
                .put("inventoryNum", skuList.length() > 0 ? stock : product.getInt("stock"))
                .put("saleVolume", product.optLong("sales"))
                .put("status", product.optInt("status", ON_SALE))
                .put("picUrlList", pictures)
                .put("shareUrl", "http://item.mall.example/item/" + itemId + ".html")
                .put("skuAttriJson", skuAttri)
                .put("eleAttriJson", new JSONObject().put("attrList", parameters))
                .put("isCollect", collect != null)
                .put("collectId", collect != null ? collect.getLong("id") : 0);
    }

    /** A search row, with the keys of QueryGoodListResponse's Good and of RecommendProduct. */
    private static JSONObject good(ShopServer s, JSONObject p) throws Exception {
        return new JSONObject()
                .put("id", p.getLong("itemId"))
                .put("entityId", p.getLong("itemId"))
                .put("userId", shopUserId(s, p))
                .put("title", p.getString("title"))
                .put("picUrl", p.getString("pictureUrl"))
                .put("adPicUrl", p.getString("pictureUrl"))
                .put("displayPrice", p.getInt("price"))
                .put("marketPrice", p.getInt("marketPrice"))
                .put("saleVolume", p.optInt("sales"))
                .put("goodQualityRate", goodRate(s.children("comments", "itemId", p.getLong("itemId"))));
    }

    private static JSONObject goods(List<JSONObject> found, ShopServer.Call call) throws Exception {
        JSONArray rows = new JSONArray(found);
        int pageSize = Integer.parseInt(call.param("pageSize"));
        return ShopServer.ok(new JSONObject()
                .put("list", ShopServer.page(rows, Integer.parseInt(call.param("pageNO")), pageSize))
                .put("totalPage", ShopServer.pages(rows, pageSize)));
    }

    /** The share of comments with four or five stars, in percent; 0 without comments. */
    private static int goodRate(List<JSONObject> comments) throws Exception {
        int good = 0;
        for (JSONObject c : comments) {
            if (c.getInt("score") >= 4) {
                good++;
            }
        }
        return comments.isEmpty() ? 0 : Math.round(100f * good / comments.size());
    }

    /** Whether the product is on sale: the buyers' lists leave out what its supplier took off sale. */
    static boolean onSale(JSONObject product) {
        return product != null && product.optInt("status", ON_SALE) == ON_SALE;
    }

    /** The userId of the owner of the product's shop. */
    static long shopUserId(ShopServer s, JSONObject product) throws Exception {
        JSONObject shop = s.find("shops", "shopId", product.getLong("shopId"));
        return shop != null ? shop.getLong("userId") : 0;
    }

    private static JSONObject collectOf(ShopServer s, long userId, long itemId) throws Exception {
        for (JSONObject c : s.children("itemCollects", "userId", userId)) {
            if (c.getLong("itemId") == itemId) {
                return c;
            }
        }
        return null;
    }
}
