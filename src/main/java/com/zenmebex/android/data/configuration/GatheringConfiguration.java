package com.zenmebex.android.data.configuration;

import android.content.Context;

import com.zenmebex.android.data.ResourceDependency;

import java.net.URI;
import java.util.Map;

/**
 * A gathering's features, by type, and its resources on the server, by name.
 */
public class GatheringConfiguration {
    /** A resource: its path on the server, and the type of the feature it belongs to. */
    static class Resource {
        String path;
        String feature;
    }

    Map<String, Feature> features;
    Map<String, Resource> resources;
    /**
     * Transient, so left out of the serialized form; set these before calling the URI or
     * dependency methods.
     */
    transient AppConfiguration appConfiguration;
    transient Context context;
    transient Gathering gathering;

    public Map<String, Feature> getFeatures() {
        return features;
    }

    /** The address of a named resource, e.g. "message_groups". */
    public URI getResourceUri(String name) {
        // The name must be a key of resources. A relative path is appended to a server URI ending
        // in "/"; otherwise it replaces the last segment.
        return appConfiguration.getServerUri().resolve(resources.get(name).path);
    }

    /** The address of one record of a named resource. */
    public URI getResourceUri(String name, long id) {
        // E.g. path "message_groups" and id 7 resolve "message_groups/7".
        return appConfiguration.getServerUri().resolve(resources.get(name).path + "/" + id);
    }

    /** The named resource with its mapping, or null when the gathering has no such resource. */
    public ResourceDependency getResourceDependency(String name) {
        Resource resource = resources.get(name);
        // A resource without a feature type uses its own name as the type.
        return resource == null ? null : ResourceDependency.of(context, gathering, name, getResourceUri(name), resource.feature != null ? resource.feature : name);
    }
}
