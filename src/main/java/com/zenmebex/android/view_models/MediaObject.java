package com.zenmebex.android.view_models;

import android.database.Cursor;

import com.zenmebex.android.util.CursorHelper;

/**
 * A photo or video of a social object, from a media_objects row.
 */
public class MediaObject {
    public final String smallImageUrl;
    public final String videoUrl;

    /**
     * Reads the cursor's current row. Either column missing throws, but null values are kept as
     * null.
     */
    public MediaObject(Cursor cursor) {
        CursorHelper row = new CursorHelper(cursor);
        smallImageUrl = row.getString("small_image_url");
        videoUrl = row.getString("video_url");
    }
}
