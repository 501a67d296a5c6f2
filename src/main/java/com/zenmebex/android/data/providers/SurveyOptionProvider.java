/*
 * Serves the survey_options table of each gathering's database through AbstractProvider. Only a
 * directory URI is registered, so rows are reached through selections alone.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * Provider for the options of the surveys' questions, each with its question.
 */
public class SurveyOptionProvider extends AbstractProvider {
    public static String AUTHORITY = "com.zenmebex.android.SurveyOptionProvider";
    public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // With no item pattern, any URI with a row id appended is rejected as unknown.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/survey_options", 1);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/survey_options");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "survey_options";
    }

    @Override
    boolean insertOrReplace() {
        // An option that is already stored is replaced by an incoming row with the same key.
        return true;
    }
}
