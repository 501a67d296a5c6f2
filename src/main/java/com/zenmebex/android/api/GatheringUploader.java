/*
 * Pushes locally changed rows of four tables to the gathering's server and clears each row's
 * dirty_at once the server accepts it. upload() runs one pass per table. Each pass queries rows
 * whose dirty_at is set, posts each one as a flat JSON object to the resource's URI through the
 * gathering's Endpoint, and then clears dirty_at only where it still holds the value that was
 * read. A row that fails stays dirty, so a later call sends it again.
 */
package com.zenmebex.android.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.data.providers.CheckInProvider;
import com.zenmebex.android.data.providers.EventSurveyResponseProvider;
import com.zenmebex.android.data.providers.LikeProvider;
import com.zenmebex.android.data.providers.MessageStateProvider;
import com.zenmebex.android.util.Log;

import java.io.IOException;

import okhttp3.Response;

/**
 * Sends the gathering's local changes (rows with dirty_at) to its server, one row a request, and
 * marks each row clean once the server has taken it.
 */
public class GatheringUploader {
    private final Context context;
    private final Gathering gathering;

    public GatheringUploader(Context context, Resources resources, Gathering gathering) {
        this.context = context;
        this.gathering = gathering;
    }

    /** True when every change reached the server. */
    public boolean upload() {
        // The non-short-circuit & runs all four passes even after one fails, so one failing table
        // does not hold back the others. The result is true only when every pass returns true.
        return upload("check_ins", CheckInProvider.getContentUri(gathering.getId()), "id")
                & upload("likes", LikeProvider.getContentUri(gathering.getId()), "_id")
                & upload("message_states", MessageStateProvider.getContentUri(gathering.getId()), "message_id")
                & upload("event_survey_responses", EventSurveyResponseProvider.getContentUri(gathering.getId()), "_id");
    }

    /**
     * key is the column that identifies a row in this table. The clean-up update uses it to touch
     * only the row that was sent.
     */
    private boolean upload(String resourceName, Uri contentUri, String key) {
        ContentResolver resolver = context.getContentResolver();
        boolean uploaded = true;
        try (Cursor dirty = resolver.query(contentUri, null, "dirty_at IS NOT NULL", null, null)) {
            while (dirty != null && dirty.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(dirty, row);
                String dirtyAt = row.getAsString("dirty_at");
                // dirty_at is left out of the JSON sent to the server but kept in dirtyAt for the
                // guarded update below.
                row.remove("dirty_at");
                try (Response response = gathering.getEndpoint().post(gathering.getConfiguration().getResourceUri(resourceName), GsonRequestBody.create(row))) {
                    if (!response.isSuccessful()) {
                        uploaded = false;
                        // A refused row keeps its dirty_at, and the loop moves on to the next row.
                        continue;
                    }
                } catch (IOException e) {
                    Log.printStackTrace(e);
                    uploaded = false;
                    continue;
                }
                // a change made while the row was on its way stays dirty
                ContentValues clean = new ContentValues();
                clean.putNull("dirty_at");
                // For example, row 7 is read with dirty_at 100 and edited to 105 while the post is
                // under way. The update then matches no row, so row 7 stays dirty.
                resolver.update(contentUri, clean, key + " = ? AND dirty_at = ?", new String[]{row.getAsString(key), dirtyAt});
            }
        }
        return uploaded;
    }
}
