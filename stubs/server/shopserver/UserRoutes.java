package shopserver;

import org.json.JSONObject;

/** Accounts: the signed-in user's data and sign-out (codes and sign-in: AccountRoutes). */
final class UserRoutes {
    private UserRoutes() {}

    static void register(ShopServer s) {
        s.onSignedIn("/manage/user/info/getuserinfo.html", (call, user) -> {
            // The group role: the user's row of groupMembers, none for a user outside every group.
            JSONObject member = s.find("groupMembers", "userId", user.getLong("userId"));
            if (member == null) {
                member = new JSONObject();
            }
            return ShopServer.ok(new JSONObject()
                    .put("userId", user.getLong("userId"))
                    .put("nickName", user.optString("nickName"))
                    .put("photoUrl", user.optString("photoUrl"))
                    .put("contactNum", user.optString("contactNum", user.optString("mobileNum")))
                    .put("gender", user.optInt("gender"))
                    .put("birthday", user.optString("birthday"))
                    .put("memberSampleBo", new JSONObject()
                            .put("groupId", member.optLong("groupId"))
                            .put("roleType", member.optInt("roleType"))
                            .put("infoStatus", member.optInt("infoStatus"))));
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
