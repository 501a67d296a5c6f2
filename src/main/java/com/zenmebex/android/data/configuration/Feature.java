package com.zenmebex.android.data.configuration;

/**
 * A feature of a gathering: its type picks its screen and its class here.
 */
public class Feature {
    long id;
    String type;
    String label;

    static Class<? extends Feature> classOf(String type) {
        // Types are matched exactly and case-sensitively. A null type throws NullPointerException,
        // since a switch on a null String does.
        switch (type) {
            case "qr": return QrFeature.class;
            case "messages": return MessagesFeature.class;
            case "activity_feed": return SocialFeature.class;
            default: return BasicFeature.class;
        }
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
