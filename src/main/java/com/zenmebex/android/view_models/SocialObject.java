package com.zenmebex.android.view_models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenmebex.android.Application;
import com.zenmebex.android.data.providers.LikeProvider;
import com.zenmebex.android.util.CursorHelper;
import com.zenmebex.android.util.DateFormats;
import com.zenmebex.android.util.Strings;
import com.zenmebex.android.util.UploadManager;

import java.text.ParseException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One item of a social feed, from a social_objects row (with the row's "liked" column): a post,
 * photo or comment, or an entity (event, video, ...) that the feed tells of. Its entity is the
 * resource it is about, else the item itself.
 */
public class SocialObject {
    public final long id;
    public final String kind;
    public final Long entityId;
    public final Long featureId;
    public final Long authorId;
    public final String authorKind;
    public final String authorName;
    public final String authorImageUrl;
    public final String title;
    public final String text;
    public final String shortText;
    /** How long ago it was created, for showing. */
    public final String createdAt;
    /** When it was created, as the server writes it. */
    public final String serverCreatedAt;
    public boolean liked;
    public Integer likeCount;
    public boolean allowLikes = true;
    public final List<MediaObject> mediaObjects = new ArrayList<>();
    public final List<SocialObject> comments = new ArrayList<>();

    public SocialObject(Cursor cursor) {
        CursorHelper row = new CursorHelper(cursor);
        id = row.getLong("_id");
        kind = row.getString("kind");
        // The resource_id column may be absent or null; both give null.
        Long resourceId = nullable(cursor, "resource_id");
        // A comment's resource_id is its parent post (see attachComments), so a comment's entity
        // is itself. E.g. post 5 about event 9 has entityId 9, while comment 12 on post 5 has 12.
        entityId = resourceId != null && !"comment".equals(kind) ? resourceId : id;
        featureId = nullable(cursor, "feature_id");
        authorId = nullable(cursor, "author_id");
        authorKind = row.getString("author_kind");
        authorName = row.getString("author_name");
        authorImageUrl = row.getString("author_photo_url");
        title = row.getString("title");
        text = row.getString("text");
        shortText = row.getString("short_text");
        serverCreatedAt = row.getString("created_at");
        // E.g. "3 hours". A time that cannot be parsed is shown as the server wrote it.
        createdAt = ago(serverCreatedAt);
        Long likedId = nullable(cursor, "liked");
        // The liked column holds a non-zero id when liked. Null or 0 means not liked.
        liked = likedId != null && likedId != 0;
        Long likes = nullable(cursor, "like_count");
        // A missing count stays null rather than 0.
        likeCount = likes == null ? null : likes.intValue();
    }

    private static Long nullable(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // getColumnIndex gives -1 for a missing column, which counts as null here.
        return index < 0 || cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private static String ago(String serverTime) {
        try {
            return serverTime == null ? null : Strings.timeDifference(DateFormats.getServerFormat().parse(serverTime).toInstant(), Instant.now());
        } catch (ParseException e) {
            // The raw server text is shown instead of the relative time.
            return serverTime;
        }
    }

    /** Takes the media of this item from a media_objects cursor. */
    public void attachMedia(Cursor media) {
        // Starts from before the first row, so the whole cursor is scanned whatever its position.
        // It is left past the last row.
        for (media.moveToPosition(-1); media.moveToNext(); ) {
            if (media.getLong(media.getColumnIndexOrThrow("social_object_id")) == id) {
                mediaObjects.add(new MediaObject(media));
            }
        }
    }

    /** Takes the comments on this item from a cursor of comments. */
    public void attachComments(Cursor commentRows) {
        for (commentRows.moveToPosition(-1); commentRows.moveToNext(); ) {
            Long parent = nullable(commentRows, "resource_id");
            // parent is unboxed and compared to the primitive id, so values are compared, not Long
            // references.
            if (parent != null && parent == id) {
                // Built from the same row kind, so each comment gets its own id as its entity.
                comments.add(new SocialObject(commentRows));
            }
        }
    }

    /** Likes the item, or takes the like back: stored as a change to upload, whose upload is scheduled. */
    public void updateLikeCount(Context context) {
        // Toggled and counted locally first; the server hears of it only through the upload.
        liked = !liked;
        // Never below 0. A null count counts as 0, so unliking with no count gives 0.
        likeCount = Math.max(0, (likeCount == null ? 0 : likeCount) + (liked ? 1 : -1));
        // One timestamp is used for created_at, removed_at and dirty_at.
        String now = DateFormats.getServerFormat().format(new Date());
        ContentValues like = new ContentValues();
        like.put("entity_id", id);
        like.put("kind", kind);
        like.put("created_at", now);
        // removed_at is set only when taking a like back. A like row has none.
        if (!liked) like.put("removed_at", now);
        like.put("dirty_at", now);
        // The context must belong to the app's Application with an active gathering; otherwise
        // this throws.
        long gatheringId = ((Application) context.getApplicationContext()).getActiveGathering().getId();
        context.getContentResolver().insert(LikeProvider.getContentUri(gatheringId), like);
        UploadManager.scheduleUpload(context);
    }
}
