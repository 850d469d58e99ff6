package shopserver;

import org.json.JSONObject;

import java.util.Random;
import java.util.UUID;

/** Accounts: verification codes, sign-in by phone and code, the signed-in user's data, sign-out. */
final class UserRoutes {
    private UserRoutes() {}

    private static final Random RANDOM = new Random();

    static void register(ShopServer s) {
        s.on("/front/user/getvfcode.html", call -> {
            String mobile = call.param("mobileNum");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return ShopServer.fail(1001, "wrong phone number");
            }
            // No SMS can be sent: the code is kept where a test or the runner can read it.
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.data.getJSONObject("smsCodes").put(mobile, code);
            return ShopServer.ok(null);
        });
        s.on("/front/user/login.html", call -> {
            String mobile = call.param("mobileNum");
            String code = call.param("code");
            JSONObject user = s.find("users", "mobileNum", mobile);
            if (user == null) {
                return ShopServer.fail(1002, "this phone number is not registered");
            }
            if (code == null || !code.equals(s.data.getJSONObject("smsCodes").optString(mobile, null))) {
                return ShopServer.fail(1003, "wrong verification code");
            }
            s.data.getJSONObject("smsCodes").remove(mobile);
            String token = UUID.randomUUID().toString();
            s.data.getJSONObject("sessions").put(token, user.getLong("userId"));
            call.replyHeaders.put("Set-Cookie", "session=" + token + "; Path=/");
            return ShopServer.ok(new JSONObject()
                    .put("mobileNum", mobile)
                    .put("loginStatus", 1)
                    .put("userId", user.getLong("userId"))
                    .put("userType", user.getInt("userType")));
        });
        s.on("/manage/user/info/getuserinfo.html", call -> {
            JSONObject user = s.user(call);
            if (user == null) {
                return ShopServer.fail(401, "please sign in");
            }
            return ShopServer.ok(new JSONObject()
                    .put("userId", user.getLong("userId"))
                    .put("nickName", user.optString("nickName"))
                    .put("photoUrl", user.optString("photoUrl"))
                    .put("contactNum", user.optString("mobileNum"))
                    .put("gender", user.optInt("gender"))
                    .put("birthday", user.optString("birthday"))
                    .put("memberSampleBo", new JSONObject()
                            .put("groupId", user.optLong("groupId"))
                            .put("roleType", user.optInt("roleType"))
                            .put("infoStatus", user.optInt("infoStatus"))));
        });
        s.on("/front/user/loginOut.html", call -> {
            String token = s.sessionToken(call);
            if (token != null) {
                s.data.getJSONObject("sessions").remove(token);
            }
            return ShopServer.ok(null);
        });
    }
}
