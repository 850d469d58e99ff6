package com.lorvono.util;

import com.lorvono.data.QueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the signed-in profile's bill-water records of some types (commission, deductpercentage
 * ...) from the content store and keeps them under a name until the next load.
 */
public class ConfigLoader {
	private static ConfigLoader instance;
	private final Map<String, List> loaded = new HashMap<String, List>();

	public static synchronized ConfigLoader getInstance() {
		if (instance == null) {
			instance = new ConfigLoader();
		}
		return instance;
	}

	/**
	 * Loads the records whose bill-water type matches types (a comma list for the op "in", or
	 * one type for "=") and keeps them under name.
	 */
	public List load(String types, String name, String op) {
		String profileId = MyApp.getInstance().getProfileId();
		List records = QueryBuilder.from("Content").table("billwaters_" + profileId)
				.where("type", "eic", "billwaters").where("my.deleted", "=", "0")
				.where("my.profileid", "=", profileId).where("my.billwatertype", op, types)
				.orderBy("published", "@D").list();
		loaded.put(name, records);
		return records;
	}

	void clear() {
		loaded.clear();
	}
}
