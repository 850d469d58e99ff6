package com.lorvono.util;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.lorvono.data.ProfileRecord;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.util.MetaDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Application of the older program (com.lorvono.ly). It keeps the signed-in profile's fields
 * in its preferences, the addresses of the shop's servers, and the image loader.
 *
 * serverUrl, the content store and the shop's API that every other address is built on, is read
 * from the system property "app.serverUrl" when that is set (runs and tests point it at the
 * server stand-in), else it is the shop's host.
 */
public class MyApp extends App {
	private static MyApp instance;

	public static String serverUrl = System.getProperty("app.serverUrl", "http://ly.shop.example");
	/** Pages of the shop's site (help, jobs ...) under baseUrl + "/ttwz/...". */
	public static String baseUrl = serverUrl;
	/** Image paths of the store's records are relative to these. */
	public static String imageBaseUrl = serverUrl + "/";
	public static String imageUrlPrefix = serverUrl + "/";
	/** The logistics lookup, followed by "type=...&postid=...". */
	public static String logisticsUrl = serverUrl + "/ttwz/logistics.php?";
	public static String productDetailUrl = serverUrl + "/ttwz/detail.php";
	public static String shareUrl = serverUrl + "/ttwz/share.php";
	/** The app's WeChat id, from the manifest's meta-data WX_APP_ID. */
	public static String wxAppId;
	public static String weChatAppId;
	/** When set, WeChat is the only way to pay. */
	public static boolean wechatOnly = false;
	public static String versionName = "";
	/** The day this version was installed. */
	public static String versionTime = "";
	/** The uploaded head image of the signed-in profile. */
	public static String avatarUrl;
	/** Set while a flash sale list is shown, 0 otherwise. */
	public static int robFlag = 0;

	public SharedPreferences preferences;
	private final List cartIds = new ArrayList();

	public static MyApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		instance = this;
		preferences = getSharedPreferences("ly_app", MODE_PRIVATE);
		super.onCreate();
		wxAppId = MetaDataUtils.getMetaData(this, "WX_APP_ID");
		weChatAppId = wxAppId;
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
			versionTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(info.lastUpdateTime));
		} catch (Exception e) {
			LogUtil.error("package info: " + e);
		}
	}

	public void savePreference(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	private String preference(String key) {
		return preferences.getString(key, null);
	}

	/** Nothing is pending from an earlier upload: the head image shown is the one uploaded next. */
	public static void prepareUpload() {
		avatarUrl = null;
	}

	public ImageLoader getImageLoader(android.content.Context context) {
		return ImageLoader.getInstance(context);
	}

	public ImageLoader imageLoader(android.content.Context context) {
		return getImageLoader(context);
	}

	// The signed-in profile. Its id is the user id the screens name (getUserId() is taken by
	// Context, so the screens read getProfileId()).

	public String getProfileId() {
		return preference("profileid");
	}

	/** Signs the profile in (null: out); its balance is then the one the store holds for it. */
	public void setProfileId(String profileId) {
		savePreference("profileid", profileId);
		ProfileRecord profile = profileId == null ? null : ProfileRecord.find(profileId, "id", "profile");
		setBalance(profile == null ? "0" : String.valueOf(profile.balance));
	}

	public void setPassword(String password) {
		savePreference("password", password);
	}

	public void setGuid(String guid) {
		savePreference("guid", guid);
	}

	public String getNickname() {
		return preference("nickname");
	}

	public void setNickname(String nickname) {
		savePreference("nickname", nickname);
	}

	/** The name shown for the profile: its nickname, else its mobile number. */
	public String getUserName() {
		String nickname = getNickname();
		return nickname == null || nickname.length() == 0 || "null".equals(nickname) ? preference("mobile")
				: nickname;
	}

	public void setMobile(String mobile) {
		savePreference("mobile", mobile);
	}

	public void setHeadImage(String headImage) {
		savePreference("headimage", headImage);
	}

	/** The head image: the one just uploaded, else the profile's. */
	public String getAvatarUrl() {
		return avatarUrl != null ? avatarUrl : preference("headimage");
	}

	/** The real name, the text "null" when none is known. */
	public String getName() {
		return String.valueOf(preference("name"));
	}

	public String getSignature() {
		return preferences.getString("signature", "");
	}

	public String getBalance() {
		return preferences.getString("balance", "0");
	}

	public void setBalance(String balance) {
		savePreference("balance", balance);
	}

	public void setInviteCode(String inviteCode) {
		savePreference("invitecode", inviteCode);
	}

	public String getShareFund() {
		return preferences.getString("sharefund", "0");
	}

	public int getSalesAmount() {
		try {
			return Integer.parseInt(preferences.getString("salesamount", "0"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getShareTitle() {
		return preferences.getString("sharetitle", "");
	}

	public String getShareImageUrl() {
		return preferences.getString("shareimageurl", "");
	}

	/** The carts picked for the next order. */
	public List getCartIds() {
		return cartIds;
	}
}
