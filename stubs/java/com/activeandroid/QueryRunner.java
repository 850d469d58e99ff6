// Part of the ActiveAndroid replacement: runs the SELECT that query.From builds (values bound as
// parameters) and turns rows into model objects.
package com.activeandroid;

import android.database.Cursor;

public final class QueryRunner {

    private QueryRunner() {
    }

    public static Cursor query(Class<? extends Model> type, String where, String[] args, String orderBy,
            String limit) {
        return ActiveAndroid.getDatabase(type).query(TableInfo.quote(TableInfo.tableName(type)), null,
                where, args, null, null, orderBy, limit);
    }

    public static Model load(Class<? extends Model> type, Cursor cursor) {
        return TableInfo.fromCursor(type, cursor);
    }
}
