package com.lorvono.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A profile (a shop user) of the content store, its fields read into named members. A member
 * missing from the record reads as the text "null". save() writes changed members back.
 */
public class ProfileRecord extends DataRecord {
	public String profileId;
	public String guid;
	public String password;
	public String nickname;
	public String mobile;
	public String headImage;
	public String avatarUrl;
	public String signature;
	public String birthday;
	public String province;
	public String city;
	public String idCard;
	public String bank;
	public String accountName;
	public String accountNumber;
	public String account;
	public String key;
	public String value;
	public float balance;

	ProfileRecord(JSONObject json) {
		super(json);
		profileId = fields.containsKey("profileid") ? member("profileid") : String.valueOf(id);
		guid = member("guid");
		password = member("password");
		nickname = member("nickname");
		mobile = member("mobile");
		headImage = member("headimage");
		avatarUrl = member("avatarurl");
		signature = member("signature");
		birthday = member("birthday");
		province = member("province");
		city = member("city");
		idCard = member("idcard");
		bank = member("bank");
		accountName = member("accountname");
		accountNumber = member("accountnumber");
		account = member("account");
		key = member("key");
		value = member("value");
		balance = storedBalance();
	}

	private float storedBalance() {
		try {
			return Float.parseFloat(member("balance"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private String member(String name) {
		return String.valueOf(text(name));
	}

	@Override
	void writeTo(JSONObject record) throws JSONException {
		write("guid", guid);
		write("password", password);
		write("nickname", nickname);
		write("mobile", mobile);
		write("headimage", headImage);
		write("avatarurl", avatarUrl);
		write("signature", signature);
		write("birthday", birthday);
		write("province", province);
		write("city", city);
		write("idcard", idCard);
		write("bank", bank);
		write("accountname", accountName);
		write("accountnumber", accountNumber);
		write("account", account);
		write("key", key);
		write("value", value);
		if (balance != storedBalance()) {
			fields.put("balance", String.valueOf(balance));
		}
		super.writeTo(record);
	}

	/** A member changed since it was read goes into the fields. */
	private void write(String name, String member) {
		if (member != null && !member.equals(member(name))) {
			fields.put(name, member);
		}
	}

	/**
	 * Whether the password typed matches the one stored with the profile, which keeps the MD5
	 * of the password as 32 hex digits.
	 */
	public static boolean checkPassword(String stored, String typed) {
		if (stored == null || typed == null) {
			return false;
		}
		return stored.equalsIgnoreCase(md5(typed));
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The first profile of a table whose field equals value, or null. */
	public static ProfileRecord find(String value, String field, String table) {
		List records = QueryBuilder.from("Profile").table(table).where(field, "=", value).limit(1).list();
		return records.isEmpty() ? null : (ProfileRecord) records.get(0);
	}

	/** Like find, but an empty profile (id null) when there is none. */
	public static ProfileRecord load(String value, String field, String table) {
		ProfileRecord record = find(value, field, table);
		return record != null ? record : new Profile(new JSONObject());
	}

	public static ProfileRecord fetch(String value, String field, String table) {
		return load(value, field, table);
	}

	/** The profiles of a table with these ids. */
	public static List<ProfileRecord> load(List<String> ids, String table) {
		List<ProfileRecord> profiles = new ArrayList<ProfileRecord>();
		for (Object record : DataRecord.loadAll(ids, table, 0)) {
			if (record instanceof ProfileRecord) {
				profiles.add((ProfileRecord) record);
			}
		}
		return profiles;
	}

	public static List findAll(List ids, String table) {
		return load(ids, table);
	}

	/** Profiles made from a list of records or of maps of their fields. */
	public static List parseList(List list, String table) {
		List profiles = new ArrayList();
		for (Object item : list) {
			if (item instanceof ProfileRecord) {
				profiles.add(item);
			} else if (item instanceof DataRecord) {
				JSONObject json = new JSONObject();
				try {
					((DataRecord) item).writeTo(json);
				} catch (JSONException e) {
					throw new IllegalArgumentException(e);
				}
				profiles.add(new Profile(json));
			} else if (item instanceof Map) {
				profiles.add(new Profile(new JSONObject((Map) item)));
			}
		}
		return profiles;
	}
}
