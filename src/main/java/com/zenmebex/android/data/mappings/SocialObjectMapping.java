/*
 * Maps a social object JSON record, plus its nested media objects and comments, to ContentValues
 * rows for the content providers. getAssociatedRecordClasses names the two child types. The
 * record's getAssociatedRecords hands back their lists keyed by class after stamping each child
 * with a link to the parent. getContentUri then routes media objects to the media object provider
 * and every other class to the social object provider. Author details are flattened into author_*
 * columns on both the parent and the comment rows.
 */
package com.zenmebex.android.data.mappings;

import android.content.ContentValues;
import android.content.res.Resources;
import android.net.Uri;

import com.zenmebex.android.data.IMapping;
import com.zenmebex.android.data.configuration.Author;
import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.data.providers.MediaObjectProvider;
import com.zenmebex.android.data.providers.SocialObjectProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialObjectMapping implements IMapping {

    @Override
    public Class<? extends IJsonRecord> getRecordClass() {
        return Record.class;
    }

    @Override
    public Class<? extends IJsonRecord>[] getAssociatedRecordClasses() {
        return new Class[] {
                MediaObject.class,
                Comment.class
        };
    }

    /**
     * Any class other than MediaObject, including Record and Comment, goes to the social objects
     * URI, so comments are stored alongside the objects they belong to.
     */
    @Override
    public Uri getContentUri(Class<? extends IJsonRecord> recordClass, Gathering gathering) {
        if (recordClass == MediaObject.class) {
            return MediaObjectProvider.getContentUri(gathering.getId());
        } else {
            return SocialObjectProvider.getContentUri(gathering.getId());
        }
    }

    public static class Record implements IJsonRecord {
        Long id;
        Long feature_id;
        Long resource_id;
        String resource_type;
        String kind;
        String created_at;
        String title;
        String short_text;
        String text;
        Integer comment_count;
        Integer like_count;
        Boolean approved;

        Author author;

        List<MediaObject> media_objects;
        List<Comment> comments;

        @Override
        public ContentValues toContentValues(Resources resources, Gathering gathering) {
            // Capacity 17 covers the 12 direct columns plus the 5 optional author columns. Direct
            // fields are always put, so a null field becomes an explicit null value. Author parts
            // are only added when present, so missing ones leave their keys out.
            ContentValues content = new ContentValues(17);
            content.put("_id", id);
            content.put("feature_id", feature_id);
            content.put("resource_id", resource_id);
            content.put("resource_type", resource_type);
            content.put("kind", kind);
            content.put("text", text);
            content.put("title", title);
            content.put("created_at", created_at);
            content.put("short_text", short_text);
            content.put("comment_count", comment_count);
            content.put("like_count", like_count);
            content.put("approved", approved);

            if (author != null) {
                if (author.getId() != null) {
                    content.put("author_id", author.getId());
                }
                if (author.getName() != null) {
                    content.put("author_name", author.getName());
                }
                if (author.getKind() != null) {
                    content.put("author_kind", author.getKind());
                }
                if (author.getLink() != null) {
                    content.put("author_link", author.getLink());
                }
                if (author.getPhoto() != null) {
                    // Only the photo's URL is kept, under author_photo_url.
                    content.put("author_photo_url", author.getPhoto().getUrl());
                }
            }

            return content;
        }

        @Override
        public Map<Class<? extends IJsonRecord>, List<? extends IJsonRecord>> getAssociatedRecords() {
            // Keys match the classes in getAssociatedRecordClasses; a null list adds no key, while
            // an empty list adds an entry with no rows.
            HashMap<Class<? extends IJsonRecord>, List<? extends IJsonRecord>> associatedRecords = new HashMap<Class<? extends IJsonRecord>, List<? extends IJsonRecord>>();

            // The parent id is written into each child before handing the list over, so the
            // children must be taken from here rather than read straight from the parsed JSON.
            if (media_objects != null) {
                for (MediaObject mediaObject: media_objects) {
                    mediaObject.social_object_id = this.id;  // MediaObject doesn't have a key to `this` in the JSON response
                }
                associatedRecords.put(MediaObject.class, media_objects);
            }


            if (comments != null) {
                for (Comment comment: comments) {
                    // A comment is linked to its parent by the parent's kind and id, overwriting
                    // whatever resource fields the comment carried in the JSON.
                    comment.resource_type = this.kind;
                    comment.resource_id = this.id;
                }
                associatedRecords.put(Comment.class, comments);
            }

            return associatedRecords;
        }
    }

    /**
     * The id written to _id is inherited from EntityJsonRecord; social_object_id is only filled
     * when the parent's getAssociatedRecords has run.
     */
    public static class MediaObject extends EntityJsonRecord {

        Long social_object_id;
        MediaVideo video;
        MediaImage image;

        @Override
        public ContentValues toContentValues(Resources resources, Gathering gathering) {
            // Capacity 6 is _id, social_object_id, three image columns and the video URL. Image
            // and video columns are added only when present, so a record with neither holds just
            // the two id keys.
            ContentValues content = new ContentValues(6);
            content.put("_id", id);
            content.put("social_object_id", social_object_id);

            if (image != null) {
                if (image.url != null) {
                    content.put("original_image_url",
                            image.url);
                }
                if (image.small_url != null) {
                    content.put("small_image_url",
                            image.small_url);
                }
                if (image.aspect_ratio != null) {
                    content.put("image_aspect_ratio",
                            image.aspect_ratio);
                }
            }

            if (video != null && video.url != null) {
                content.put("video_url", video.url);
            }

            return content;
        }

        class MediaVideo {
            String url;
        }

        class MediaImage {
            String url;
            String small_url;
            Double aspect_ratio;
        }
    }

    /**
     * Carries the same columns as a social object except comment_count and like_count. Its
     * resource_type and resource_id are set from the parent social object rather than kept from
     * the JSON.
     */
    public static class Comment extends EntityJsonRecord {

        Long feature_id;
        Long resource_id;
        String resource_type;
        String kind;
        String created_at;
        String title;
        String short_text;
        String text;
        Boolean approved;

        Author author;

        @Override
        public ContentValues toContentValues(Resources resources, Gathering gathering) {
            ContentValues content = new ContentValues(14);
            content.put("_id", id);
            content.put("feature_id", feature_id);
            content.put("resource_id", resource_id);
            content.put("resource_type", resource_type);
            content.put("kind", kind);
            content.put("text", text);
            content.put("title", title);
            content.put("created_at", created_at);
            content.put("short_text", short_text);
            content.put("approved", approved);

            if (author != null) {
                if (author.getId() != null) {
                    content.put("author_id", author.getId());
                }
                if (author.getName() != null) {
                    content.put("author_name", author.getName());
                }
                if (author.getKind() != null) {
                    content.put("author_kind", author.getKind());
                }
                if (author.getLink() != null) {
                    content.put("author_link", author.getLink());
                }
                if (author.getPhoto() != null) {
                    content.put("author_photo_url", author.getPhoto().getUrl());
                }
            }

            return content;
        }
    }
}
