package com.lorvono.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds conditions for queries: as Condition objects for filter(), and as text for dateRange(),
 * where one condition reads "field op value" and combined ones are joined by " and ".
 */
public class DateConditionBuilder {
	static final String AND = " and ";

	public static Condition of(String field, String op, Object value) {
		return Condition.of(field, op, value);
	}

	public static Condition or(Condition... conditions) {
		return Condition.or(conditions);
	}

	public static String condition(String field, String op, String value) {
		return field + " " + op + " " + value;
	}

	public static String combine(String... conditions) {
		StringBuilder text = new StringBuilder();
		for (String condition : conditions) {
			if (text.length() > 0) {
				text.append(AND);
			}
			text.append(condition);
		}
		return text.toString();
	}

	/** The conditions of a text made by condition() and combine(). */
	static List<Condition> parse(String text) {
		List<Condition> conditions = new ArrayList<Condition>();
		for (String part : text.split(AND)) {
			String[] words = part.trim().split(" ", 3);
			if (words.length == 3) {
				conditions.add(Condition.of(words[0], words[1], words[2]));
			}
		}
		return conditions;
	}
}
