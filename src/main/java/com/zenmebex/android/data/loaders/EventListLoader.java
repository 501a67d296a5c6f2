package com.zenmebex.android.data.loaders;

/**
 * Loads the gathering's events for lists and previews.
 */
public class EventListLoader {
    /** The event columns a list row or preview shows. */
    public static final String[] EVENTS_PROJECTION = new String[] {
            "events._id AS _id", "name", "location_name"
    };
}
