package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The current program's account screens: verification codes by purpose, sign-in by phone and code or
 * by a WeChat, QQ or Weibo id, registration, relating a social account (socialbind), binding a mobile
 * number, the user's data and avatar, suggestions, and the protocol and help pages.
 * <p>
 * Error codes are the ones the screens tell apart: 210001/210005 the number has no account, 210002 the
 * number is already registered, 210012 a wrong code, 210019 a social id related to no account, 210023
 * the account already has a social account of that kind.
 * <p>
 * Register after UserRoutes: its getvfcode and login are replaced here.
 */
final class AccountRoutes {
    private AccountRoutes() {}

    private static final Random RANDOM = new Random();

    /** The user field holding the id of each social party, by the app's type (2 WeChat, 3 QQ, 4 Weibo). */
    private static final Map<String, String> SOCIAL = new HashMap<>();

    static {
        SOCIAL.put("2", "weixinUsid");
        SOCIAL.put("3", "qqUsid");
        SOCIAL.put("4", "sinaUsid");
    }

    static void register(ShopServer s) {
        s.on("/front/user/getvfcode.html", call -> {
            String mobile = call.param("mobileNum");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return ShopServer.fail(1001, "wrong phone number");
            }
            // type 0 registers a number, which must then be new; 4 binds one (to an account or a bank
            // card), which must not be another user's; 2 signs in to an account.
            String type = call.param("type");
            JSONObject user = s.find("users", "mobileNum", mobile);
            if (user != null && ("0".equals(type) || "4".equals(type) && user != s.user(call))) {
                return ShopServer.fail(210002, "this phone number is already registered");
            }
            if (user == null && "2".equals(type)) {
                return ShopServer.fail(210005, "this phone number is not registered");
            }
            // No SMS can be sent: the code is kept where a test or the runner can read it.
            s.data.getJSONObject("smsCodes").put(mobile, String.valueOf(100000 + RANDOM.nextInt(900000)));
            return ShopServer.ok(null);
        });
        s.on("/front/user/login.html", call -> {
            String type = call.param("type");
            JSONObject user;
            if (SOCIAL.containsKey(type)) {
                String field = SOCIAL.get(type);
                user = s.find("users", field, call.param(field));
                if (user == null || call.param(field) == null) {
                    return ShopServer.fail(210019, "this account is not related to a shop account");
                }
            } else {
                String mobile = call.param("mobileNum");
                user = s.find("users", "mobileNum", mobile);
                if (user == null) {
                    return ShopServer.fail(210001, "this phone number is not registered");
                }
                if (!takeCode(s, mobile, call.param("code"))) {
                    return ShopServer.fail(210012, "wrong verification code");
                }
            }
            return signIn(s, call, user);
        });
        s.on("/front/user/reg.html", call -> {
            String mobile = call.param("mobileNum");
            if (s.find("users", "mobileNum", mobile) != null) {
                return ShopServer.fail(210002, "this phone number is already registered");
            }
            if (!takeCode(s, mobile, call.param("code"))) {
                return ShopServer.fail(210012, "wrong verification code");
            }
            return signIn(s, call, newUser(s, mobile, null, null));
        });
        // The app sends the code under socialUid, the party's user id under token and the phone
        // number under expireDate; userType 0 makes a new account, 2 relates an existing one.
        s.on("/front/user/socialbind.html", call -> {
            String mobile = call.param("expireDate");
            String field = SOCIAL.getOrDefault(call.param("socialType"), "weixinUsid");
            JSONObject user = s.find("users", "mobileNum", mobile);
            boolean existing = "2".equals(call.param("userType"));
            if (!existing && user != null) {
                return ShopServer.fail(210002, "this phone number is already registered");
            }
            if (existing && user == null) {
                return ShopServer.fail(210001, "this phone number is not registered");
            }
            if (existing && user.has(field)) {
                return ShopServer.fail(210023, "this account is already related to another one of that kind");
            }
            if (!takeCode(s, mobile, call.param("socialUid"))) {
                return ShopServer.fail(210012, "wrong verification code");
            }
            if (user == null) {
                user = newUser(s, mobile, call.param("nickName"), call.param("headImgUrl"));
            }
            user.put(field, call.param("token"));
            if (call.param("weixinUnionid") != null) {
                user.put("weixinUnionid", call.param("weixinUnionid"));
            }
            return signIn(s, call, user);
        });
        s.onSignedIn("/front/user/bindmobile.html", (call, user) -> {
            String mobile = call.param("mobileNum");
            JSONObject owner = s.find("users", "mobileNum", mobile);
            if (owner != null && owner != user) {
                return ShopServer.fail(210002, "this phone number is already registered");
            }
            if (!takeCode(s, mobile, call.param("code"))) {
                return ShopServer.fail(210012, "wrong verification code");
            }
            user.put("mobileNum", mobile);
            return ShopServer.ok(null);
        });
        s.onSignedIn("/manage/user/info/perfectinfo.html", (call, user) -> {
            for (String field : new String[] {"nickName", "contactNum", "birthday"}) {
                if (call.param(field) != null) {
                    user.put(field, call.param(field));
                }
            }
            if (call.param("gender") != null) {
                user.put("gender", Integer.parseInt(call.param("gender")));
            }
            return ShopServer.ok(null);
        });
        s.on("/picture/upload.html", call -> {
            Map<String, String> form = new HashMap<>();
            Map<String, String> files = new HashMap<>();
            LyAccountRoutes.multipart(call, form, files);
            if (!files.containsKey("pictureFile")) {
                return ShopServer.fail(1001, "no picture");
            }
            JSONObject user = s.user(call);
            JSONArray pictures = s.table("pictures");
            long id = pictures.length() + 1;
            // The stored picture answers at this address with a placeholder of its own colour (CatalogRoutes /p/).
            String url = "http://" + (call.host.isEmpty() ? "picture.app.example" : call.host) + "/p/upload" + id + ".png";
            pictures.put(new JSONObject().put("id", id).put("pictureURL", url)
                    .put("userId", user == null ? 0 : user.getLong("userId"))
                    .put("fileName", files.get("pictureFile")).put("size", call.body.length())
                    .put("albumType", call.param("albumType") == null ? "" : call.param("albumType")));
            return ShopServer.ok(new JSONObject().put("id", id).put("pictureURL", url));
        });
        s.onSignedIn("/manage/user/info/uploadphoto.html", (call, user) -> {
            JSONObject picture = s.find("pictures", "id", call.param("photoId"));
            if (picture == null) {
                return ShopServer.fail(1001, "no such picture");
            }
            user.put("photoUrl", picture.getString("pictureURL"));
            return ShopServer.ok(null);
        });
        s.on("/manage/crm/suggestion/createSuggestion.html", call -> {
            String suggestion = call.param("suggestion");
            if (suggestion == null || suggestion.trim().isEmpty()) {
                return ShopServer.fail(1001, "the suggestion is empty");
            }
            JSONObject user = s.user(call);
            s.table("suggestions").put(new JSONObject()
                    .put("userId", user == null ? 0 : user.getLong("userId"))
                    .put("suggestion", suggestion)
                    .put("contactInfo", call.param("contactInfo") == null ? "" : call.param("contactInfo")));
            return ShopServer.ok(null);
        });
        s.on("/doc/reg_agreement.html", call -> page(call, "User registration agreement",
                "By registering you agree to use your account for your own purchases only, to keep your "
                        + "phone number up to date and to keep your verification codes to yourself. The shop keeps "
                        + "your data to run your account and your orders."));
        s.on("/doc/app_help.html", call -> page(call, "Using help",
                "Sign in with your phone number and the code sent to it. Browse the home page and the "
                        + "categories, put products in the cart and pay from the cart. Your orders, your data and "
                        + "the settings are under Mine."));
    }

    /** True when code is the one last sent to the number; a right code is used up. */
    private static boolean takeCode(ShopServer s, String mobile, String code) throws Exception {
        JSONObject codes = s.data.getJSONObject("smsCodes");
        if (mobile == null || code == null || !code.equals(codes.optString(mobile, null))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    private static JSONObject newUser(ShopServer s, String mobile, String nickName, String photoUrl) throws Exception {
        JSONArray users = s.table("users");
        long id = 0;
        for (int i = 0; i < users.length(); i++) {
            id = Math.max(id, users.getJSONObject(i).getLong("userId"));
        }
        JSONObject user = new JSONObject().put("userId", id + 1).put("mobileNum", mobile).put("userType", 1)
                .put("nickName", nickName == null ? "" : nickName).put("balance", 0);
        if (photoUrl != null && !photoUrl.isEmpty()) {
            user.put("photoUrl", photoUrl);
        }
        users.put(user);
        return user;
    }

    /** Opens a session for the user (cookie "session=<token>") and answers the login bean's data. */
    private static JSONObject signIn(ShopServer s, ShopServer.Call call, JSONObject user) throws Exception {
        String token = UUID.randomUUID().toString();
        s.data.getJSONObject("sessions").put(token, user.getLong("userId"));
        call.replyHeaders.put("Set-Cookie", "session=" + token + "; Path=/");
        return ShopServer.ok(new JSONObject()
                .put("mobileNum", user.optString("mobileNum"))
                .put("loginStatus", 1)
                .put("userId", user.getLong("userId"))
                .put("userType", user.getInt("userType")));
    }

    private static byte[] page(ShopServer.Call call, String title, String text) {
        call.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
