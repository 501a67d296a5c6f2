package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * Provider for the answers given to surveys, for an event, a meeting or neither.
 */
public class EventSurveyResponseProvider extends AbstractProvider {
    public static String AUTHORITY = "com.zenmebex.android.EventSurveyResponseProvider";
    public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only the collection URI is matched; item URIs are refused as unknown.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/event_survey_responses", 1);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/event_survey_responses");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "event_survey_responses";
    }

    /** Survey lists show which surveys are answered, so their observers are notified too. */
    @Override
    void notifyChange(int match, Uri uri) {
        super.notifyChange(match, uri);
        // Surveys are notified after the responses, for the same gathering.
        getContentResolver().notifyChange(SurveyProvider.getContentUri(getGatheringId(uri)), null);
    }
}
