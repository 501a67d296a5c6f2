/*
 * Stores a resource's records as rows without a typed record class. Each record is a map from
 * field name to value, converted column by column into ContentValues. The target URI for a
 * gathering comes from a function passed in at construction.
 */
package com.zenmebex.android.data.mappings;

import android.content.ContentValues;
import android.content.res.Resources;
import android.net.Uri;

import com.zenmebex.android.data.configuration.Gathering;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A resource whose records are stored as they come, one row a record: its id goes into _id and
 * every other plain field into the column of its name.
 */
public class RowMapping extends SimpleMapping {
    /**
     * Turns a gathering id into the content URI that this resource's rows are written to.
     */
    private final Function<Long, Uri> contentUri;

    public RowMapping(Function<Long, Uri> contentUri) {
        super(Record.class);
        this.contentUri = contentUri;
    }

    @Override
    public Uri getContentUri(Class<? extends IJsonRecord> recordClass, Gathering gathering) {
        // The URI depends only on the gathering's id; the record class argument is not used.
        return contentUri.apply(gathering.getId());
    }

    public static class Record extends LinkedHashMap<String, Object> implements IJsonRecord {
        @Override
        public ContentValues toContentValues(Resources resources, Gathering gathering) {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Object> field : entrySet()) {
                // The server's id becomes the row key _id; every other key is used unchanged as
                // its column name.
                String column = field.getKey().equals("id") ? "_id" : field.getKey();
                Object value = field.getValue();
                // Whole-valued doubles are stored as longs, so 42.0 goes in as 42. A value like
                // 42.5 falls through to the Number case and stays a double.
                if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                    values.put(column, ((Double) value).longValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value);
                } else if (value instanceof String) {
                    values.put(column, (String) value);
                } else if (value == null) {
                    // A null field writes an explicit NULL. Values of any type not matched above,
                    // such as nested maps or lists, are left out of the row.
                    values.putNull(column);
                }
            }
            return values;
        }

        @Override
        public Map<Class<? extends IJsonRecord>, List<? extends IJsonRecord>> getAssociatedRecords() {
            return null;
        }
    }
}
