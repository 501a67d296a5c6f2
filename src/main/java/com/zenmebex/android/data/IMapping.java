package com.zenmebex.android.data;

import android.net.Uri;

import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.data.mappings.IJsonRecord;

/**
 * How a resource's JSON records are stored: the class of its records, the classes of the records
 * they carry, and the provider URI of each class.
 */
public interface IMapping {
    /**
     * The class each item of the resource's JSON becomes.
     */
    Class<? extends IJsonRecord> getRecordClass();

    /**
     * The classes stored after each parent record, in this order.
     */
    Class<? extends IJsonRecord>[] getAssociatedRecordClasses();

    /**
     * The provider URI that takes rows of recordClass for the gathering.
     */
    Uri getContentUri(Class<? extends IJsonRecord> recordClass, Gathering gathering);
}
