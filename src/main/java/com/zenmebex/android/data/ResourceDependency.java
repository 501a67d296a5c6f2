/*
 * Links a resource name to the mapping that stores its records, fetches the resource through the
 * gathering's Endpoint, and writes each record and its associated records into content providers.
 * MAPPINGS picks the mapping by name, and of() returns null for a name it lacks. load,
 * loadChunked, loadObject and update all call store for each record and then finished. finished
 * sends a local broadcast carrying the feature type. loadInBackground runs load for several names,
 * one after another, on a new thread.
 */
package com.zenmebex.android.data;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.data.mappings.IJsonRecord;
import com.zenmebex.android.data.mappings.MessageGroupMapping;
import com.zenmebex.android.data.mappings.MessageMapping;
import com.zenmebex.android.data.mappings.MessageStateMapping;
import com.zenmebex.android.data.mappings.RowMapping;
import com.zenmebex.android.data.mappings.SocialObjectMapping;
import com.zenmebex.android.data.providers.AttendeeProfileProvider;
import com.zenmebex.android.data.providers.AttendeeProvider;
import com.zenmebex.android.data.providers.EventProvider;
import com.zenmebex.android.data.providers.EventSurveyProvider;
import com.zenmebex.android.data.providers.EventVideoProvider;
import com.zenmebex.android.data.providers.ExhibitorProvider;
import com.zenmebex.android.data.providers.MemberProvider;
import com.zenmebex.android.data.providers.SpeakerProvider;
import com.zenmebex.android.data.providers.SurveyOptionProvider;
import com.zenmebex.android.data.providers.SurveyProvider;
import com.zenmebex.android.data.providers.TermProvider;
import com.zenmebex.android.data.providers.TrackProvider;
import com.zenmebex.android.data.providers.VideoProvider;
import com.zenmebex.android.data.providers.VideoTermProvider;
import com.zenmebex.android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import okhttp3.Response;

/**
 * A named resource of a gathering on its server: fetched, its records are stored through the
 * providers of its mapping, then FINISHED_LOADING_RESOURCE is broadcast with the resource's
 * feature type as the intent's type.
 */
public class ResourceDependency {
    /**
     * The action of the local broadcast sent after each completed load. The intent's type carries
     * the feature type.
     */
    public static final String FINISHED_LOADING_RESOURCE = "ResourceDependency.FINISHED_LOADING_RESOURCE";

    /** The mapping of each resource, by name. */
    static final Map<String, Supplier<IMapping>> MAPPINGS = new HashMap<>();
    static {
        // Four resources have their own mappings, and the rest use RowMapping with only their
        // provider's getContentUri. Each entry is a Supplier, so each call to of() builds its own
        // mapping instance.
        MAPPINGS.put("message_groups", MessageGroupMapping::new);
        MAPPINGS.put("messages", MessageMapping::new);
        MAPPINGS.put("message_states", MessageStateMapping::new);
        MAPPINGS.put("social_objects", SocialObjectMapping::new);
        MAPPINGS.put("attendee_profile", () -> new RowMapping(AttendeeProfileProvider::getContentUri));
        MAPPINGS.put("videos", () -> new RowMapping(VideoProvider::getContentUri));
        MAPPINGS.put("videos_terms", () -> new RowMapping(VideoTermProvider::getContentUri));
        MAPPINGS.put("terms", () -> new RowMapping(TermProvider::getContentUri));
        MAPPINGS.put("events_videos", () -> new RowMapping(EventVideoProvider::getContentUri));
        MAPPINGS.put("surveys", () -> new RowMapping(SurveyProvider::getContentUri));
        MAPPINGS.put("events_surveys", () -> new RowMapping(EventSurveyProvider::getContentUri));
        MAPPINGS.put("survey_options", () -> new RowMapping(SurveyOptionProvider::getContentUri));
        MAPPINGS.put("events", () -> new RowMapping(EventProvider::getContentUri));
        MAPPINGS.put("exhibitors", () -> new RowMapping(ExhibitorProvider::getContentUri));
        MAPPINGS.put("attendees", () -> new RowMapping(AttendeeProvider::getContentUri));
        MAPPINGS.put("speakers", () -> new RowMapping(SpeakerProvider::getContentUri));
        MAPPINGS.put("members", () -> new RowMapping(MemberProvider::getContentUri));
        MAPPINGS.put("tracks", () -> new RowMapping(TrackProvider::getContentUri));
    }

    private final Context context;
    private final Gathering gathering;
    private final URI resourceUri;
    private final String featureType;
    private final IMapping mapping;

    /** The resource, or null when no mapping stores it. */
    public static ResourceDependency of(Context context, Gathering gathering, String name, URI resourceUri, String featureType) {
        Supplier<IMapping> mapping = MAPPINGS.get(name);
        return mapping == null ? null : new ResourceDependency(context, gathering, resourceUri, featureType, mapping.get());
    }

    /** Fetches and stores the named resources of a gathering, one after another, away from the main thread. */
    public static void loadInBackground(Context context, Gathering gathering, String... names) {
        // The names are loaded in order, so each resource starts only after the one before it has
        // been stored.
        new Thread(() -> {
            for (String name : names) {
                ResourceDependency dependency = gathering.getConfiguration().getResourceDependency(name);
                // A name with no dependency is skipped. An IOException on one name is logged, and
                // the loop goes on to the next name.
                try {
                    if (dependency != null) dependency.load(context.getResources(), context.getContentResolver());
                } catch (IOException e) {
                    Log.printStackTrace(e);
                }
            }
        }).start();
    }

    private ResourceDependency(Context context, Gathering gathering, URI resourceUri, String featureType, IMapping mapping) {
        this.context = context;
        this.gathering = gathering;
        this.resourceUri = resourceUri;
        this.featureType = featureType;
        this.mapping = mapping;
    }

    public URI getResourceUri() {
        return resourceUri;
    }

    public Class<? extends IJsonRecord> getPrimaryRecordClass() {
        return mapping.getRecordClass();
    }

    /** Fetches the resource and stores its records; false when the server gives none. */
    public boolean load(Resources resources, ContentResolver resolver) throws IOException {
        // try-with-resources closes the response whether storing succeeds or throws. An
        // IOException while reading passes to the caller.
        try (Response response = gathering.getEndpoint().get(resourceUri)) {
            // A non-success status stores nothing and sends no broadcast.
            if (!response.isSuccessful()) return false;
            loadChunked(new JsonReader(response.body().charStream()), getPrimaryRecordClass(), resources, resolver);
            return true;
        }
    }

    /** Stores the records of a JSON array one by one as they are read. */
    public void loadChunked(JsonReader reader, Class<? extends IJsonRecord> recordClass, Resources resources, ContentResolver resolver) throws IOException {
        Gson gson = new Gson();
        // The body must be a JSON array, or beginArray throws. Each element is bound to
        // recordClass and stored before the next one is read, so the whole array is never held as
        // objects at once.
        reader.beginArray();
        while (reader.hasNext()) {
            store(gson.fromJson(reader, recordClass), resources, resolver);
        }
        reader.endArray();
        // Reached only after every element has been stored, including when the array is empty. An
        // exception partway through means no broadcast, but rows already inserted remain.
        finished();
    }

    /** Stores the record of one JSON object. */
    public void loadObject(JsonReader reader, Class<? extends IJsonRecord> recordClass, Resources resources, ContentResolver resolver) {
        store(new Gson().fromJson(reader, recordClass), resources, resolver);
        finished();
    }

    /** Stores what the server answered to a change: one record, or an array of them. */
    public void update(Resources resources, ContentResolver resolver, InputStream stream) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        // The first token picks the path. A body starting with [ goes to loadChunked and one
        // starting with { goes to loadObject. Either way, one broadcast follows.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            loadChunked(reader, getPrimaryRecordClass(), resources, resolver);
        } else {
            loadObject(reader, getPrimaryRecordClass(), resources, resolver);
        }
    }

    /**
     * The primary record is inserted at the URI the mapping gives for its runtime class. Then, for
     * each class the mapping lists as associated, the record's list of that class is inserted row
     * by row. Lists of classes the mapping does not list are not stored.
     */
    private void store(IJsonRecord record, Resources resources, ContentResolver resolver) {
        // the associated records learn their parent here, before any row is written
        Map<Class<? extends IJsonRecord>, List<? extends IJsonRecord>> associated = record.getAssociatedRecords();
        resolver.insert(mapping.getContentUri(record.getClass(), gathering), record.toContentValues(resources, gathering));
        // A null map means there are no associated rows. A class with no list in the map is
        // skipped below.
        if (associated == null) return;
        for (Class<? extends IJsonRecord> recordClass : mapping.getAssociatedRecordClasses()) {
            List<? extends IJsonRecord> records = associated.get(recordClass);
            if (records == null) continue;
            for (IJsonRecord associatedRecord : records) {
                resolver.insert(mapping.getContentUri(recordClass, gathering), associatedRecord.toContentValues(resources, gathering));
            }
        }
    }

    private void finished() {
        // LocalBroadcastManager delivers the intent only to receivers registered in this app's
        // process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(FINISHED_LOADING_RESOURCE).setType(featureType));
    }
}
