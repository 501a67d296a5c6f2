package com.zenmebex.android.data.mappings;

import android.content.ContentValues;
import android.content.res.Resources;

import com.zenmebex.android.data.configuration.Gathering;

import java.util.List;
import java.util.Map;

/**
 * A record as the server sends it, stored as one row; it may carry records of other classes.
 */
public interface IJsonRecord {
    /**
     * The record's columns for its one row.
     */
    ContentValues toContentValues(Resources resources, Gathering gathering);

    /** The records this one carries, by class, or null. */
    Map<Class<? extends IJsonRecord>, List<? extends IJsonRecord>> getAssociatedRecords();
}
