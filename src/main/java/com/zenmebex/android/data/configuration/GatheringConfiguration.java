package com.zenmebex.android.data.configuration;

import java.net.URI;
import java.util.Map;

/**
 * A gathering's features, by type, and the paths of its resources on the server, by name.
 */
public class GatheringConfiguration {
    Map<String, Feature> features;
    Map<String, String> resources;
    transient AppConfiguration appConfiguration;

    public Map<String, Feature> getFeatures() {
        return features;
    }

    /** The address of a named resource, e.g. "message_groups". */
    public URI getResourceUri(String name) {
        return appConfiguration.getServerUri().resolve(resources.get(name));
    }

    /** The address of one record of a named resource. */
    public URI getResourceUri(String name, long id) {
        return appConfiguration.getServerUri().resolve(resources.get(name) + "/" + id);
    }
}
