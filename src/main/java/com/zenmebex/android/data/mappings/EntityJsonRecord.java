package com.zenmebex.android.data.mappings;

import java.util.List;
import java.util.Map;

/**
 * A record with the server's id that carries no other records.
 */
public abstract class EntityJsonRecord implements IJsonRecord {
    /**
     * Boxed, so a record without an id keeps null.
     */
    Long id;

    @Override
    public Map<Class<? extends IJsonRecord>, List<? extends IJsonRecord>> getAssociatedRecords() {
        return null;
    }
}
