package shopserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * The older program's account pages beside its content store (ContentStoreRoutes):
 * <ul>
 * <li>POST /ttwz/api/uploadapi.php, a multipart form of token, timestamp, profileid and the file
 * Filedata: the head image of the account screen. The token must be the MD5 of "unique_salt" and the
 * timestamp. The picture becomes the profile's headimage; the answer is {result: {url}}.</li>
 * <li>POST /cater_services2/upload.php?m=..., a multipart form with the file pic: a picture of the
 * picker; answers {result: "ok", url}.</li>
 * <li>GET /ttwz/myqrcode.php?profileid=: the profile's promotion page, its QR code (of the share
 * address with the profile's invite code) at /ttwz/myqrcode.png?profileid=.</li>
 * </ul>
 * Uploads are kept in data["uploads"] (path, profile, file name, size); an uploaded picture's address
 * answers with a placeholder picture of its own colour.
 */
final class LyAccountRoutes {
    private LyAccountRoutes() {}

    static void register(ShopServer s) {
        s.on("/ttwz/api/uploadapi.php", call -> {
            Map<String, String> form = new HashMap<>();
            Map<String, String> files = new HashMap<>();
            multipart(call, form, files);
            String timestamp = form.getOrDefault("timestamp", "");
            if (!md5("unique_salt" + timestamp).equals(form.get("token"))) {
                return new JSONObject().put("error", "invalid token");
            }
            JSONObject profile = ContentStoreRoutes.first(s, "profile", "id", form.get("profileid"));
            if (profile == null || !files.containsKey("Filedata")) {
                return new JSONObject().put("error", "no such profile or no file");
            }
            String path = "ttwz/upload/head" + profile.getString("id") + "_" + timestamp + ".jpg";
            keep(s, path, profile.getString("id"), files.get("Filedata"), call.body.length());
            profile.put("headimage", path).put("image", path);
            String base = call.header("X-Original-URL") != null
                    ? call.header("X-Original-URL").replaceFirst("^([a-z]+://[^/]+).*$", "$1") : "";
            return new JSONObject().put("result", new JSONObject().put("url", base + "/" + path));
        });
        s.on("/cater_services2/upload.php", call -> {
            Map<String, String> form = new HashMap<>();
            Map<String, String> files = new HashMap<>();
            multipart(call, form, files);
            if (!files.containsKey("pic")) {
                return new JSONObject().put("result", "error").put("message", "no file");
            }
            String path = "cater_services2/upload/" + System.nanoTime() + "_" + files.get("pic");
            keep(s, path, "", files.get("pic"), call.body.length());
            return new JSONObject().put("result", "ok").put("url", "/" + path);
        });
        s.on("/ttwz/myqrcode.php", call -> {
            JSONObject profile = ContentStoreRoutes.first(s, "profile", "id", call.param("profileid"));
            call.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
            if (profile == null) {
                return "<html><body><p>没有这个用户</p></body></html>".getBytes(StandardCharsets.UTF_8);
            }
            String name = profile.optString("nickname", "").isEmpty() ? profile.optString("mobile")
                    : profile.optString("nickname");
            return ("<html><head><meta charset=\"utf-8\"></head><body style=\"text-align:center\">"
                    + "<p>" + name + "的推广二维码</p>"
                    + "<img src=\"/ttwz/myqrcode.png?profileid=" + profile.getString("id") + "\" width=\"240\"/>"
                    + "<p>邀请码：" + profile.optString("invitecode") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });
        s.on("/ttwz/myqrcode.png", call -> {
            JSONObject profile = ContentStoreRoutes.first(s, "profile", "id", call.param("profileid"));
            call.replyHeaders.put("Content-Type", "image/png");
            String text = "http://ly.shop.example/ttwz/share.php?invitecode="
                    + (profile == null ? "" : profile.optString("invitecode"));
            return CatalogRoutes.qrPng(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240), 1);
        });
    }

    /** Notes an upload and answers its address with a picture. */
    static void keep(ShopServer s, String path, String profileId, String fileName, int size) throws Exception {
        s.table("uploads").put(new JSONObject().put("path", path).put("profileid", profileId)
                .put("filename", fileName).put("size", size));
        s.on("/" + path, call -> {
            call.replyHeaders.put("Content-Type", "image/png");
            return CatalogRoutes.png(64, 64, path.hashCode());
        });
    }

    /** The fields (name to value) and files (name to file name) of a multipart/form-data body. */
    static void multipart(ShopServer.Call call, Map<String, String> form, Map<String, String> files) {
        String type = call.header("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).trim();
        for (String part : call.body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                files.put(name.group(1), file.group(1));
            } else {
                String value = part.substring(end + 4);
                form.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
    }

    static String md5(String text) throws Exception {
        String hex = new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                .toString(16);
        while (hex.length() < 32) {
            hex = "0" + hex;
        }
        return hex;
    }
}
