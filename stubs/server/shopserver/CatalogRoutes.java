package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** The home page's ads and recommended products, the category tree, shops, and product pictures. */
final class CatalogRoutes {
    private CatalogRoutes() {}

    static void register(ShopServer s) {
        s.on("/front/ad/query.html", call -> {
            int position = Integer.parseInt(call.param("position"));
            JSONArray ads = new JSONArray();
            JSONArray all = s.table("ads");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getInt("showPosition") == position) {
                    ads.put(all.getJSONObject(i));
                }
            }
            return ShopServer.ok(ads);
        });
        s.on("/front/homeitem/list.html", call -> {
            JSONArray recommended = new JSONArray();
            JSONArray products = s.table("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject p = products.getJSONObject(i);
                if (p.optBoolean("recommended") && ProductRoutes.onSale(p)) {
                    recommended.put(new JSONObject()
                            .put("entityId", p.getLong("itemId"))
                            .put("userId", ProductRoutes.shopUserId(s, p))
                            .put("title", p.getString("title"))
                            .put("adPicUrl", p.getString("pictureUrl"))
                            .put("displayPrice", p.getInt("price"))
                            .put("marketPrice", p.getInt("marketPrice")));
                }
            }
            int pageNo = Integer.parseInt(call.param("pageNO"));
            int pageSize = Integer.parseInt(call.param("pageSize"));
            return ShopServer.ok(new JSONObject()
                    .put("list", ShopServer.page(recommended, pageNo, pageSize))
                    .put("totalPage", ShopServer.pages(recommended, pageSize)));
        });
        s.on("/front/ctg/query.html", call -> {
            long parentId = Long.parseLong(call.param("parentId"));
            JSONArray level = new JSONArray();
            for (JSONObject c : s.children("categories", "parentId", parentId)) {
                level.put(new JSONObject().put("id", c.getLong("id")).put("ctgName", c.getString("ctgName"))
                        .put("pictureUrl", c.optString("pictureUrl")));
            }
            return ShopServer.ok(level);
        });
        s.on("/front/ctg/querySubCtg.html", call -> {
            long parentId = Long.parseLong(call.param("parentId"));
            JSONArray second = new JSONArray();
            for (JSONObject c : s.children("categories", "parentId", parentId)) {
                JSONArray third = new JSONArray();
                for (JSONObject t : s.children("categories", "parentId", c.getLong("id"))) {
                    third.put(new JSONObject().put("id", t.getLong("id")).put("ctgName", t.getString("ctgName"))
                            .put("pictureUrl", t.optString("pictureUrl")));
                }
                second.put(new JSONObject().put("ctgName", c.getString("ctgName")).put("subCtgs", third));
            }
            return ShopServer.ok(second);
        });
        // Pictures: a plain placeholder per picture name, in a colour taken from the name.
        s.onPrefix("/p/", call -> {
            call.replyHeaders.put("Content-Type", "image/png");
            return png(64, 64, call.path.hashCode());
        });
    }

    static byte[] png(int width, int height, int seed) throws Exception {
        int r = 64 + Math.floorMod(seed, 160), g = 64 + Math.floorMod(seed >> 8, 160), b = 64 + Math.floorMod(seed >> 16, 160);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, r << 16 | g << 8 | b);
            }
        }
        return png(image);
    }

    /** A PNG of a QR code, black on white, scale pixels a module. */
    static byte[] qrPng(BitMatrix matrix, int scale) throws Exception {
        BufferedImage image = new BufferedImage(matrix.getWidth() * scale, matrix.getHeight() * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x / scale, y / scale) ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
