// Stand-in for the Weibo SDK's User: the profile fields the app reads, parsed from a JSON profile
// ("idstr" or "id", "name", "profile_image_url"); null when the text is not such an object.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public String id;
    public String name;
    public String profile_image_url;

    public static User parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            User user = new User();
            user.id = object.optString("idstr", object.optString("id", null));
            user.name = object.optString("name", null);
            user.profile_image_url = object.optString("profile_image_url", null);
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
