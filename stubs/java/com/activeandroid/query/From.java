// Replacement for ActiveAndroid's query.From: builds "SELECT * FROM table [WHERE ..] [ORDER BY ..]
// [LIMIT ..]" with the where values bound as parameters, and loads the rows as model objects.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.QueryRunner;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> table;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private String orderBy;
    private String limit;

    From(Class<? extends Model> table) {
        this.table = table;
    }

    /**
     * Adds a condition with ? placeholders; several where calls are joined with AND. Booleans are
     * bound as 1/0, other values as their text.
     */
    public From where(String clause, Object... values) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        for (Object value : values) {
            if (value instanceof Boolean) {
                args.add(((Boolean) value) ? "1" : "0");
            } else {
                args.add(value == null ? null : String.valueOf(value));
            }
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        Cursor cursor = QueryRunner.query(table, where.length() > 0 ? where.toString() : null,
                args.toArray(new String[0]), orderBy, limit);
        List<T> result = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                result.add((T) QueryRunner.load(table, cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public <T extends Model> T executeSingle() {
        limit(1);
        List<T> result = execute();
        return result.isEmpty() ? null : result.get(0);
    }
}
