// Replacement for ActiveAndroid's Model: the base class of the stored beans. save() inserts or
// updates the object's row, delete() removes it; every row has an "id" column.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    /**
     * Row id, null until the object is first saved.
     */
    Long id;

    public final Long save() {
        SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
        String table = TableInfo.tableName(getClass());
        if (id == null) {
            id = db.insertOrThrow(TableInfo.quote(table), null, TableInfo.toValues(this));
        } else {
            db.update(TableInfo.quote(table), TableInfo.toValues(this),
                    TableInfo.quote(TableInfo.ID_COLUMN) + " = ?", new String[] {String.valueOf(id)});
        }
        return id;
    }

    public final void delete() {
        if (id == null) {
            return;
        }
        SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
        db.delete(TableInfo.quote(TableInfo.tableName(getClass())),
                TableInfo.quote(TableInfo.ID_COLUMN) + " = ?", new String[] {String.valueOf(id)});
        id = null;
    }
}
