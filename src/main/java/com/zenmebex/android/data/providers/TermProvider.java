package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * Provider for the terms that resources are filtered by: each term names its term set and the
 * resource type the set applies to.
 */
public class TermProvider extends AbstractProvider {
    public static String AUTHORITY = "com.zenmebex.android.TermProvider";
    public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only the collection URI is matched; item URIs are refused as unknown.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/terms", 1);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/terms");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "terms";
    }

    @Override
    boolean insertOrReplace() {
        // Terms arriving again replace their earlier rows by key.
        return true;
    }
}
