package com.zenmebex.android.data.configuration;

/**
 * The author of a post or comment as the server gives it.
 */
public class Author {
    /**
     * Gson leaves any field the server's JSON omits as null, id included.
     */
    Long id;
    String name;
    String kind;
    String link;
    Photo photo;

    public static class Photo {
        String url;

        public String getUrl() {
            return url;
        }
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKind() {
        return kind;
    }

    public String getLink() {
        return link;
    }

    public Photo getPhoto() {
        return photo;
    }
}
