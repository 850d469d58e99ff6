package shopserver;

import org.json.JSONObject;

/** Accounts: the signed-in user's data and sign-out (codes and sign-in: AccountRoutes). */
final class UserRoutes {
    private UserRoutes() {}

    static void register(ShopServer s) {
        s.on("/manage/user/info/getuserinfo.html", call -> {
            JSONObject user = s.user(call);
            if (user == null) {
                return ShopServer.fail(401, "please sign in");
            }
            return ShopServer.ok(new JSONObject()
                    .put("userId", user.getLong("userId"))
                    .put("nickName", user.optString("nickName"))
                    .put("photoUrl", user.optString("photoUrl"))
                    .put("contactNum", user.optString("contactNum", user.optString("mobileNum")))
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
