/*
 * Serves the surveys table of each gathering's database through AbstractProvider, with a directory
 * URI only.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * Provider for the gathering's surveys.
 */
public class SurveyProvider extends AbstractProvider {
    public static String AUTHORITY = "com.zenmebex.android.SurveyProvider";
    public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // There is no item pattern; single surveys are picked by selection on the directory URI.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/surveys", 1);
    }

    public static Uri getContentUri(long gatheringId) {
        // EventSurveyResponseProvider also notifies this URI when answers change, so survey lists
        // reload.
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/surveys");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "surveys";
    }

    @Override
    boolean insertOrReplace() {
        // Stored surveys are replaced by incoming rows with the same key.
        return true;
    }
}
