package com.zenmebex.android.data;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.stream.JsonReader;
import com.zenmebex.android.Activity;
import com.zenmebex.android.data.configuration.Feature;
import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.util.Log;

import java.io.IOException;
import java.net.URI;

import okhttp3.Response;

/**
 * Fetches a feature's posts (the gathering's social_objects) in the background and stores them.
 */
public class FetchResource {
    private final Activity activity;
    private final String featureName;
    private final Gathering gathering;

    /** featureName: the feature whose posts are fetched, or the kind of user whose posts are. */
    public FetchResource(Activity activity, String featureName) {
        this.activity = activity;
        this.featureName = featureName;
        // The active gathering is taken once here; switching gatherings later does not change what
        // this object fetches.
        this.gathering = activity.getActiveGathering();
    }

    /** Fetches the social objects the query names and stores them; false when none came. */
    boolean fetch(Uri.Builder query) {
        ResourceDependency dependency = gathering.getConfiguration().getResourceDependency("social_objects");
        // With no social_objects resource configured, nothing is asked of the server.
        if (dependency == null) return false;
        // Uri.Builder has already encoded the query parameters; URI.create takes the text as it
        // is.
        URI uri = URI.create(query.build().toString());
        try (Response response = gathering.getEndpoint().get(uri)) {
            // A refused request stores nothing and broadcasts nothing.
            if (!response.isSuccessful()) return false;
            // The body must be a JSON array. It is stored one record at a time as it streams in,
            // and the broadcast follows.
            dependency.loadChunked(new JsonReader(response.body().charStream()), dependency.getPrimaryRecordClass(), activity.getResources(), activity.getContentResolver());
            // True once the array is read, even when it was empty.
            return true;
        } catch (IOException e) {
            Log.printStackTrace(e);
            return false;
        }
    }

    private Uri.Builder query() {
        // Each call starts a new builder from the resource URI, so parameters never pile up from
        // one fetch to the next.
        return Uri.parse(gathering.getConfiguration().getResourceUri("social_objects").toString()).buildUpon();
    }

    /** The posts of the given features (else of this feature) created before startDate, at most limit. */
    public class FetchSocialObjects extends AsyncTask<Void, Void, Boolean> {
        private final String startDate;
        private final int limit;
        private final String[] featureIds;

        public FetchSocialObjects(String startDate, int limit, String[] featureIds) {
            this.startDate = startDate;
            this.limit = limit;
            this.featureIds = featureIds;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Uri.Builder query = query().appendQueryParameter("limit", String.valueOf(limit));
            if (startDate != null) query.appendQueryParameter("start_date", startDate);
            // Given ids win over this feature's own id, e.g. {"3","7"} joined as "3,7". If the
            // feature is not configured, the query has no feature filter.
            if (featureIds != null) {
                query.appendQueryParameter("feature_ids", String.join(",", featureIds));
            } else {
                Feature feature = activity.getFeatures().get(featureName);
                if (feature != null) query.appendQueryParameter("feature_ids", String.valueOf(feature.getId()));
            }
            return fetch(query);
        }
    }

    /** The posts of one user, of the kind given as featureName. */
    public class FetchUserSocialObjects extends AsyncTask<Void, Void, Boolean> {
        private final long userId;

        public FetchUserSocialObjects(long userId) {
            this.userId = userId;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Here featureName is sent as the author's kind.
            return fetch(query().appendQueryParameter("author_id", String.valueOf(userId)).appendQueryParameter("author_kind", featureName));
        }
    }
}
