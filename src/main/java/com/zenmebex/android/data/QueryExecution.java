/*
 * Builds and runs a raw SQLite SELECT. A provider fills the FROM clause with tables and joins and
 * may set a GROUP BY. execute then joins these pieces with the caller's projection, selection and
 * sort order. Call appendFrom before any join, because each join is appended to whatever FROM
 * already holds.
 */
package com.zenmebex.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * One query of a provider: the provider names its tables and joins, the caller gives the
 * projection (passed through as written), the selection and the order.
 */
public class QueryExecution {
    private final String[] projection;
    private final String selection;
    private final String[] selectionArgs;
    private final String sortOrder;
    private final StringBuilder from = new StringBuilder();
    private String groupBy;

    public QueryExecution(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    public void appendFrom(String table) {
        // The first table is added bare and later ones after a comma. For example, "a" and then
        // "b" gives "a, b".
        from.append(from.length() == 0 ? "" : ", ").append(table);
    }

    public void appendJoin(String table, String on) {
        from.append(" JOIN ").append(table).append(" ON ").append(on);
    }

    public void appendLeftOuterJoin(String table, String on) {
        from.append(" LEFT OUTER JOIN ").append(table).append(" ON ").append(on);
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    /** The projection names this column (as written there, alias included). */
    public boolean isProjecting(String column) {
        // The match is on exact strings. "name" is not found when the projection holds only
        // "t.name AS name".
        return projection != null && Arrays.asList(projection).contains(column);
    }

    public Cursor execute(SQLiteDatabase database) {
        StringBuilder sql = new StringBuilder("SELECT ")
                .append(projection == null ? "*" : TextUtils.join(", ", projection))
                .append(" FROM ").append(from);
        // A null or empty selection or sort order is left out. selectionArgs bind in order to the
        // ? placeholders in the selection.
        if (!TextUtils.isEmpty(selection)) sql.append(" WHERE ").append(selection);
        if (groupBy != null) sql.append(" GROUP BY ").append(groupBy);
        if (!TextUtils.isEmpty(sortOrder)) sql.append(" ORDER BY ").append(sortOrder);
        return database.rawQuery(sql.toString(), selectionArgs);
    }
}
