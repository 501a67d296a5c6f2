/*
 * Keeps the single record class a mapping is built with and reports that it has no associated
 * record classes.
 */
package com.zenmebex.android.data.mappings;

import com.zenmebex.android.data.IMapping;

/**
 * A mapping of one record class that carries no other records.
 */
public abstract class SimpleMapping implements IMapping {
    private final Class<? extends IJsonRecord> recordClass;

    protected SimpleMapping(Class<? extends IJsonRecord> recordClass) {
        this.recordClass = recordClass;
    }

    @Override
    public Class<? extends IJsonRecord> getRecordClass() {
        return recordClass;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends IJsonRecord>[] getAssociatedRecordClasses() {
        // Returns an empty array, never null, so callers can loop over it without checking.
        return new Class[0];
    }
}
