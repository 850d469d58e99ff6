package com.lorvono.comm;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.widget.BorderTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The look of the category menu's cells (BorderTextView: which sides get a line, the colours)
 * and the categories it shows, read from the content store's "categorys" table.
 */
public class BorderStyle {
	public static final int TOP = 0;
	public static final int TOP_LEFT = 1;
	public static final int TOP_BOTTOM = 2;
	public static final int LEFT_TOP = 3;
	public static final String LINE_COLOR = "#DDDDDD";
	public static final String normalColor = "#F5F5F5";
	public static final String selectedColor = "#FFFFFF";
	/** Per row of the menu, the names of its first-level categories (four to a row). */
	public static List<String> categories1 = new ArrayList<String>();
	public static List<String> categories2 = new ArrayList<String>();
	public static List<String> categories3 = new ArrayList<String>();
	/** First-level category name to the names of its sub-categories. */
	public static Map<String, List<String>> subItemMap = new HashMap<String, List<String>>();
	/** The menu's cells by their text, filled in as they are made. */
	public static Map<String, BorderTextView> selectedViews = new HashMap<String, BorderTextView>();
	private static final Map<String, String> ids = new HashMap<String, String>();

	/** The style constant of a style value; -1 (all four sides) for any other value. */
	public static int fromValue(int value) {
		return value >= TOP && value <= LEFT_TOP ? value : -1;
	}

	/** Reads the categories that are not deleted: first level (pid 0), then their sub-categories. */
	public static void initCategories() {
		categories1.clear();
		categories2.clear();
		categories3.clear();
		subItemMap.clear();
		ids.clear();
		List<DataRecord> top = categories("0");
		for (int i = 0; i < top.size(); i++) {
			String name = "" + top.get(i).fields.get("categoryname");
			ids.put(name, top.get(i).id);
			(i < 4 ? categories1 : i < 8 ? categories2 : categories3).add(name);
			List<String> subNames = new ArrayList<String>();
			for (DataRecord sub : categories(top.get(i).id)) {
				subNames.add("" + sub.fields.get("categoryname"));
			}
			subItemMap.put(name, subNames);
		}
	}

	private static List<DataRecord> categories(String parentId) {
		List<DataRecord> records = new ArrayList<DataRecord>();
		for (Object record : QueryBuilder.from("Content").table("categorys").where("type", "eic", "categorys")
				.where("my.deleted", "=", "0").where("my.pid", "=", parentId).orderBy("my.sequence", "@A_N")
				.orderBy("id", "@A_N").list()) {
			if (record instanceof DataRecord) {
				records.add((DataRecord) record);
			}
		}
		return records;
	}

	/** The sub-category names of a first-level category, or null. */
	public static String[] getSubItems(String name) {
		List<String> names = subItemMap.get(name);
		return names == null ? null : names.toArray(new String[names.size()]);
	}

	/** The id of a first-level category by its name, or null. */
	public static String getPid(String name) {
		return ids.get(name);
	}
}
