/*
 * Serves the events_videos link table for a gathering through a single collection URI. Each query
 * joins in the videos table, so rows carry the video's own columns as well as the link columns.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

import com.zenmebex.android.data.QueryExecution;

public class EventVideoProvider extends AbstractProvider {

    public static String AUTHORITY = "net.laureate.gd.waldenuniversity.EventVideoProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/events_videos",  1);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/events_videos");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "events_videos";
    }

    @Override
    void prepareQuery(QueryExecution query) {
        super.prepareQuery(query);
        // Joins each link row to its video by events_videos.video_id = videos._id, after the base
        // provider has prepared the query.
        query.appendJoin("videos", "events_videos.video_id = videos._id");
    }

}
