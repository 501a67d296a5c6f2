package com.zenmebex.android.data.configuration;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * What the app knows of its gatherings, read from assets/configuration.json. Field names follow
 * the snake_case keys of the file.
 */
public class AppConfiguration {
    /** The setting that points the app at its server instead of the file's server_url. */
    public static final String SERVER_URL_SETTING = "zenmebex.server_url";

    /**
     * Gson fills these fields by name from the snake_case keys.
     */
    String server_url;
    String authentication_uri;
    String notification_registration_uri;
    String password_request_uri;
    String registration_uri;
    MediaUpload media_upload;
    List<Gathering> gatherings;

    public static AppConfiguration load(Context context) throws IOException {
        // Registered for Feature itself, not its subclasses, so deserializing the chosen subclass
        // does not come back here. Every feature object needs a string "type".
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Feature.class, (JsonDeserializer<Feature>) (json, type, ctx) ->
                        ctx.deserialize(json, Feature.classOf(json.getAsJsonObject().get("type").getAsString())))
                .create();
        try (Reader reader = new InputStreamReader(context.getAssets().open("configuration.json"), StandardCharsets.UTF_8)) {
            AppConfiguration configuration = gson.fromJson(reader, AppConfiguration.class);
            // Gson cannot fill these back-links, so they are set here. The file must list
            // gatherings, each with a configuration.
            for (Gathering gathering : configuration.gatherings) {
                gathering.configuration.appConfiguration = configuration;
                // The application context is kept, so holding it never keeps an activity alive.
                gathering.configuration.context = context.getApplicationContext();
                gathering.configuration.gathering = gathering;
            }
            return configuration;
        }
    }

    /** The server's base address, read at each call so the setting may change at run time. */
    public URI getServerUri() {
        return URI.create(System.getProperty(SERVER_URL_SETTING, server_url) + "/");
    }

    public URI getAuthenticationUri() {
        return getServerUri().resolve(authentication_uri);
    }

    public URI getNotificationRegistrationUri() {
        return getServerUri().resolve(notification_registration_uri);
    }

    /** Where a visitor asks for the password of an account to be sent. */
    public URI getPasswordRequestUri() {
        return getServerUri().resolve(password_request_uri);
    }

    /** Where a visitor registers an account. */
    public URI getRegistrationUri() {
        return getServerUri().resolve(registration_uri);
    }

    public MediaUpload getMediaUpload() {
        return media_upload;
    }

    public List<Gathering> getGatherings() {
        return gatherings;
    }

    public Gathering getGathering(long id) {
        // A linear search; null when no gathering has the id.
        for (Gathering gathering : gatherings) {
            if (gathering.getId() == id) {
                return gathering;
            }
        }
        return null;
    }
}
