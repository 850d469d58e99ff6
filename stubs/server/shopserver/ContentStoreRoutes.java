package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The content store of the older program (com.lorvono.ly, through com.lorvono.data), at
 * /ttwz/api/content/query and /ttwz/api/content/save, and the few calls of its API at
 * /ttwz/api/api.php. Records are flat JSON objects (id, type, published, then their own fields),
 * kept by table in data["content"], seeded from content-seed.json beside seed.json. A record saved
 * into several tables is the same object in each.
 *
 * query {type, table, conditions, order, offset, limit, aggregate, field, groupBy} answers
 * {records, total}: the records of the named tables (a comma list; a name that is no table, such
 * as a cache key, leaves the choice to the conditions over all records), those meeting every
 * condition, in order, from offset, at most limit (-1: all); total counts them before paging.
 * A condition is {field, op, value} ("my.x" is the field x) or {any: [...]}.
 * save {table, record} stores the record in each named table and answers it with its id.
 */
final class ContentStoreRoutes {
    private ContentStoreRoutes() {}

    static void register(ShopServer s) throws IOException {
        Path seed = Paths.get(System.getProperty("shopserver.seed", "stubs/server/shopserver/seed.json"));
        String text = new String(Files.readAllBytes(seed.resolveSibling("content-seed.json")), StandardCharsets.UTF_8);
        try {
            s.data.put("content", new JSONObject(text).getJSONObject("tables"));
        } catch (org.json.JSONException e) {
            throw new IOException("content-seed.json: " + e, e);
        }

        s.on("/ttwz/api/content/query", call -> query(s, call.json));
        s.on("/ttwz/api/content/save", call -> save(s, call.json));
        s.on("/ttwz/api/api.php", call -> api(s, call));
    }

    static JSONObject tables(ShopServer s) throws Exception {
        return s.data.getJSONObject("content");
    }

    static List<String> names(JSONObject object) {
        List<String> names = new ArrayList<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext();) {
            names.add(keys.next());
        }
        return names;
    }

    // ---- query ----

    static JSONObject query(ShopServer s, JSONObject q) throws Exception {
        List<JSONObject> rows = rows(s, q.optString("table", ""));
        JSONArray conditions = q.optJSONArray("conditions");
        List<JSONObject> matched = new ArrayList<>();
        for (JSONObject row : rows) {
            if (conditions == null || all(row, conditions)) {
                matched.add(row);
            }
        }
        String aggregate = q.optString("aggregate", "");
        if (!aggregate.isEmpty()) {
            matched = aggregate(matched, aggregate, name(q.optString("field", "")), name(q.optString("groupBy", "")));
        }
        sort(matched, q.optJSONArray("order"));
        int total = matched.size();
        int offset = Math.max(0, q.optInt("offset", 0));
        int limit = q.optInt("limit", -1);
        int end = limit < 0 ? total : Math.min(total, offset + limit);
        JSONArray records = new JSONArray();
        for (int i = offset; i < end; i++) {
            records.put(matched.get(i));
        }
        return new JSONObject().put("records", records).put("total", total);
    }

    /** The records of a comma list of tables, each once; all records when none of them is a table. */
    static List<JSONObject> rows(ShopServer s, String tableList) throws Exception {
        JSONObject tables = tables(s);
        List<String> names = new ArrayList<>();
        for (String name : tableList.split(",")) {
            if (tables.has(name.trim())) {
                names.add(name.trim());
            }
        }
        if (names.isEmpty()) {
            names.addAll(names(tables));
            Collections.sort(names);
        }
        Map<String, JSONObject> byId = new LinkedHashMap<>();
        List<JSONObject> rows = new ArrayList<>();
        for (String name : names) {
            JSONArray table = tables.getJSONArray(name);
            for (int i = 0; i < table.length(); i++) {
                JSONObject row = table.getJSONObject(i);
                String id = row.optString("id", "");
                if (id.isEmpty() || byId.putIfAbsent(id, row) == null) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** A condition's field name: "my.x" names the record's field x. */
    static String name(String field) {
        return field.startsWith("my.") ? field.substring(3) : field;
    }

    /** A record's field as text, "" when it has none. */
    static String value(JSONObject row, String field) {
        Object value = row.opt(name(field));
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    static boolean all(JSONObject row, JSONArray conditions) throws Exception {
        for (int i = 0; i < conditions.length(); i++) {
            if (!holds(row, conditions.getJSONObject(i))) {
                return false;
            }
        }
        return true;
    }

    static boolean holds(JSONObject row, JSONObject condition) throws Exception {
        JSONArray any = condition.optJSONArray("any");
        if (any != null) {
            for (int i = 0; i < any.length(); i++) {
                if (holds(row, any.getJSONObject(i))) {
                    return true;
                }
            }
            return false;
        }
        String actual = value(row, condition.getString("field"));
        Object wanted = condition.opt("value");
        String text = wanted instanceof JSONArray || wanted == null || wanted == JSONObject.NULL ? "" : wanted.toString();
        switch (condition.getString("op").toLowerCase(Locale.ROOT)) {
            case "=":
                return actual.equals(text);
            case "eic":
                return actual.equalsIgnoreCase(text);
            case "!=":
            case "<>":
                return !actual.equals(text);
            case "<":
                return compare(actual, text) < 0;
            case "<=":
                return compare(actual, text) <= 0;
            case ">":
                return compare(actual, text) > 0;
            case ">=":
                return compare(actual, text) >= 0;
            case "like":
                return like(actual, text);
            case "in":
                return values(wanted).contains(actual);
            default:
                return false;
        }
    }

    /** As numbers when both are numbers, else as text (dates as yyyy-MM-dd HH:mm:ss compare so too). */
    static int compare(String a, String b) {
        try {
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * SQL like, ignoring case: % any text, _ one character. A pattern with neither (a search's
     * typed words) matches the texts that contain it.
     */
    static boolean like(String actual, String pattern) {
        if (!pattern.isEmpty() && pattern.indexOf('%') < 0 && pattern.indexOf('_') < 0) {
            pattern = "%" + pattern + "%";
        }
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == '%') {
                regex.append(".*");
            } else if (c == '_') {
                regex.append('.');
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(actual).matches();
    }

    /** The values of "in": a JSON array, or a comma list. */
    static Set<String> values(Object wanted) throws Exception {
        Set<String> values = new HashSet<>();
        if (wanted instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) wanted).length(); i++) {
                values.add(((JSONArray) wanted).opt(i).toString());
            }
        } else if (wanted != null && wanted != JSONObject.NULL) {
            values.addAll(Arrays.asList(wanted.toString().split(",")));
        }
        return values;
    }

    /** Orders by each {field, dir} in turn: dir "@D" (or "D", "@DESC") descending, "_N" as numbers. */
    static void sort(List<JSONObject> rows, JSONArray order) throws Exception {
        if (order == null || order.length() == 0) {
            return;
        }
        Comparator<JSONObject> comparator = null;
        for (int i = 0; i < order.length(); i++) {
            String field = order.getJSONObject(i).getString("field");
            String dir = order.getJSONObject(i).optString("dir", "@A").toUpperCase(Locale.ROOT);
            boolean numeric = dir.endsWith("_N");
            boolean descending = dir.replace("_N", "").contains("D");
            Comparator<JSONObject> next = (a, b) -> {
                String x = value(a, field);
                String y = value(b, field);
                return numeric ? compare(x.isEmpty() ? "0" : x, y.isEmpty() ? "0" : y) : x.compareTo(y);
            };
            if (descending) {
                next = next.reversed();
            }
            comparator = comparator == null ? next : comparator.thenComparing(next);
        }
        rows.sort(comparator);
    }

    /** One row per value of groupBy: the value and "count", or the sum of field under its name. */
    static List<JSONObject> aggregate(List<JSONObject> rows, String aggregate, String field, String groupBy) throws Exception {
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject row : rows) {
            groups.computeIfAbsent(groupBy.isEmpty() ? "" : value(row, groupBy), k -> new ArrayList<>()).add(row);
        }
        List<JSONObject> result = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> group : groups.entrySet()) {
            JSONObject row = new JSONObject();
            if (!groupBy.isEmpty()) {
                row.put(groupBy, group.getKey());
            }
            if ("sum".equals(aggregate)) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JSONObject member : group.getValue()) {
                    try {
                        sum = sum.add(new BigDecimal(value(member, field).trim()));
                    } catch (NumberFormatException e) {
                        // a field that is no number adds nothing
                    }
                }
                row.put(field, sum.stripTrailingZeros().toPlainString());
            } else {
                row.put("count", String.valueOf(group.getValue().size()));
            }
            result.add(row);
        }
        return result;
    }

    // ---- save ----

    static JSONObject save(ShopServer s, JSONObject request) throws Exception {
        JSONObject tables = tables(s);
        JSONObject given = request.getJSONObject("record");
        String id = given.optString("id", "");
        List<JSONObject> stored = new ArrayList<>();
        if (!id.isEmpty()) {
            for (String name : names(tables)) {
                JSONArray table = tables.getJSONArray(name);
                for (int i = 0; i < table.length(); i++) {
                    JSONObject row = table.getJSONObject(i);
                    if (id.equals(row.optString("id")) && !stored.contains(row)) {
                        stored.add(row);
                    }
                }
            }
        } else {
            id = String.valueOf(maxId(tables) + 1);
        }
        if (stored.isEmpty()) {
            JSONObject row = new JSONObject().put("id", id);
            row.put("published", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            stored.add(row);
        }
        for (JSONObject row : stored) {
            for (Iterator<String> keys = given.keys(); keys.hasNext();) {
                String key = keys.next();
                if (!"id".equals(key)) {
                    row.put(key, given.get(key));
                }
            }
        }
        for (String name : request.getString("table").split(",")) {
            name = name.trim();
            if (name.isEmpty()) {
                continue;
            }
            if (!tables.has(name)) {
                tables.put(name, new JSONArray());
            }
            JSONArray table = tables.getJSONArray(name);
            boolean present = false;
            for (int i = 0; i < table.length(); i++) {
                present |= id.equals(table.getJSONObject(i).optString("id"));
            }
            if (!present) {
                table.put(stored.get(0));
            }
        }
        return new JSONObject().put("record", stored.get(0));
    }

    static long maxId(JSONObject tables) throws Exception {
        long max = 0;
        for (String name : names(tables)) {
            JSONArray table = tables.getJSONArray(name);
            for (int i = 0; i < table.length(); i++) {
                try {
                    max = Math.max(max, Long.parseLong(table.getJSONObject(i).optString("id", "0")));
                } catch (NumberFormatException e) {
                    // ids that are no numbers do not count
                }
            }
        }
        return max;
    }

    // ---- the API's calls (AppUtil.callApi) ----

    static JSONObject api(ShopServer s, ShopServer.Call call) throws Exception {
        String method = call.param("m");
        if ("Content.getBusinesstype".equals(method)) {
            // the business type's record: rankscore, typename and zmzs (its titles)
            JSONObject type = first(s, "businesstype", "biztypeid", call.param("biztypeid"));
            return type != null ? type : new JSONObject();
        }
        if ("Content.getmember".equals(method)) {
            // the member's invite code
            JSONObject profile = first(s, "profile", "id", call.param("profileid"));
            return new JSONObject().put("invitecode", profile != null ? profile.optString("invitecode", "") : "");
        }
        return new JSONObject().put("error", "no such method");
    }

    static JSONObject first(ShopServer s, String table, String field, String value) throws Exception {
        for (JSONObject row : rows(s, table)) {
            if (value != null && value.equals(value(row, field))) {
                return row;
            }
        }
        return null;
    }
}
