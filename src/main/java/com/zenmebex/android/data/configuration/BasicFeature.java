package com.zenmebex.android.data.configuration;

import java.util.List;

/**
 * A feature of a gathering as the configuration describes it.
 */
public class BasicFeature extends Feature {
    /** The fields the gathering adds to the profiles of this feature's people. */
    List<CustomField> custom_fields;

    /**
     * Null, not empty, when the configuration gives no custom_fields. This class also takes every
     * feature type that Feature.classOf does not name.
     */
    public List<CustomField> getCustomFields() {
        return custom_fields;
    }

    /**
     * A field the gathering adds to its attendees' profiles. Field names follow the snake_case
     * keys of the configuration.
     */
    public static class CustomField {
        public int id;
        /** "choice", "rating" or "input" */
        public String field_type;
        public String label;
        /** the answers a choice field offers */
        public List<String> choices;
    }
}
