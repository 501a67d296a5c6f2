/*
 * Binds one social post to a recycled list row. The constructor looks up the row's views once,
 * colors them from the gathering design's ColorMap and sends row clicks to a
 * RecyclerViewClickListener with the adapter position. populateView stores the SocialObject and
 * fills the header, body, comments, media and likes in turn. Each populate method sets its views
 * in every branch, so state left by the previously bound post is replaced or hidden. Tapping the
 * like icon changes the stored object through updateLikeCount and then redraws from socialObject.
 */
package com.zenmebex.android.view_models;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmebex.android.Activity;
import com.zenmebex.android.R;
import com.zenmebex.android.data.RecyclerViewClickListener;
import com.zenmebex.android.data.configuration.ColorMap;
import com.zenmebex.android.util.UI;
import com.zenmebex.android.widget.WebImageView;

import java.util.ArrayList;

public class SocialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected Context context;
    protected ColorMap colorMap;
    private RecyclerViewClickListener listener;

    public FrameLayout parentView;
    public LinearLayout headerView;
    public TextView createdAtView;
    public WebImageView authorImageView;
    public TextView authorNameView;
    public TextView textView;
    public WebImageView photoImageView;
    public ImageView videoPlayImageView;
    public ImageView likeImageView;
    public TextView likeCountView;
    public ViewGroup likeContainer;
    public LinearLayout commentsView;
    protected SocialObject socialObject;

    /**
     * The context must be the app's Activity subclass, because of the cast below. A view without a
     * context returns early and leaves the listener, colors and view fields unset.
     */
    public SocialViewHolder(View v, RecyclerViewClickListener listener) {
        super(v);

        context = v.getContext();

        if (context == null) { return; }

        this.listener = listener;

        colorMap = ((Activity)context).getGatheringDesign().getColors();

        parentView = v.findViewById(R.id.parent_view);
        headerView = v.findViewById(R.id.header_view);

        authorNameView = v.findViewById(R.id.author_name);
        authorImageView = v.findViewById(R.id.author_image);
        createdAtView = v.findViewById(R.id.created_at);

        likeContainer = v.findViewById(R.id.like_container);
        likeImageView = v.findViewById(R.id.like_image);
        likeCountView = v.findViewById(R.id.like_count);

        textView = v.findViewById(R.id.text);
        photoImageView = v.findViewById(R.id.photo_image);
        videoPlayImageView = v.findViewById(R.id.video_play_image);

        commentsView = v.findViewById(R.id.comments);

        // Author name and date use the secondary text color; the like count and body use the
        // primary one.
        UI.setTextColor(colorMap, authorNameView, ColorMap.TextColor.SECONDARY);
        UI.setTextColor(colorMap, createdAtView, ColorMap.TextColor.SECONDARY);
        UI.setTextColor(colorMap, likeCountView, ColorMap.TextColor.PRIMARY);
        UI.setTextColor(colorMap, textView, ColorMap.TextColor.PRIMARY);

        int iconColor = colorMap.getColor(ColorMap.TextColor.PRIMARY);
        // With SRC_ATOP, the tint covers only the icon's opaque pixels. The filter stays on the
        // view when updateLikeView later swaps between the two heart drawables.
        likeImageView.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);

        int bgColor = colorMap.getColor("bg");
        parentView.setBackgroundColor(bgColor);

        boolean isLight = UI.isLightColor(bgColor);
        // The header color is derived from the row's bg color, passing 0.15 and the background's
        // lightness to UI.offsetColor, so it follows whatever background the design sets.
        int headerBgColor = UI.offsetColor(bgColor, .15f, isLight);
        headerView.setBackgroundColor(headerBgColor);

        // The whole row reports clicks; the like icon gets its own listener in populateLikes.
        v.setOnClickListener(this);
    }

    public void populateView(SocialObject object) {
        this.socialObject = object;

        populateHeaderView(object);
        populateBodyText(object);
        populateComments(object);
        populateMedia(object);
        populateLikes(object);
    }

    public void populateHeaderView(SocialObject object) {
        // The avatar is hidden rather than left showing when the post has no author image, because
        // views are recycled.
        if (object.authorImageUrl != null) {
            authorImageView.setImageURL(object.authorImageUrl);
            authorImageView.setVisibility(View.VISIBLE);
        } else {
            authorImageView.setVisibility(View.GONE);
        }

        // Title is set after author name, so when both are present the title is shown. A null
        // author name or date clears the text of the last bound item, since views are recycled.
        authorNameView.setText(object.authorName);

        if (object.title != null) {
            authorNameView.setText(object.title);
        }

        createdAtView.setText(object.createdAt);
    }

    public void populateBodyText(SocialObject object) {
        // A null text hides the body so a recycled row does not keep the previous post's text.
        if (object.text != null) {
            textView.setText(object.text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public void populateLikes(final SocialObject object) {
        // Likes show only when allowed and the post is not a comment; kind must be non-null or
        // equals throws.
        if (object.allowLikes && !object.kind.equals("comment")) {
            likeContainer.setVisibility(View.VISIBLE);
            likeImageView.setVisibility(View.VISIBLE);
            likeCountView.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind and captures this post. It updates the count
            // and then redraws, and the redraw reads socialObject, which is the same post when
            // populateView made this call.
            likeImageView.setOnClickListener(v -> {
                object.updateLikeCount(context);
                updateLikeView();
            });
            updateLikeView();
        } else {
            likeContainer.setVisibility(View.GONE);
            likeImageView.setVisibility(View.GONE);
            likeCountView.setVisibility(View.GONE);
        }
    }

    private void updateLikeView() {
        String drawableName = socialObject.liked ? "solid_heart" : "heart";
        // The drawable is looked up by name at run time. A result of 0 means no such resource, and
        // the previous image is then kept.
        int drawableResId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        if (drawableResId > 0) {
            likeImageView.setImageResource(drawableResId);
        }
        // Examples: 1 gives "1 " plus the singular noun, 3 gives "3 " plus the plural noun, and
        // null or 0 gives the verb label instead of a count.
        if (socialObject.likeCount != null && socialObject.likeCount > 0) {
            String likeString = context.getResources().getString(R.string.label_like_plural_noun);
            String likeStringSingular = context.getResources().getString(R.string.label_like_singular_noun);
            String likeCountText = socialObject.likeCount > 1 ? socialObject.likeCount + " " + likeString : socialObject.likeCount + " " + likeStringSingular;
            likeCountView.setText(likeCountText);
        } else {
            String likeVerbString = context.getResources().getString(R.string.label_like_verb);
            likeCountView.setText(likeVerbString);
        }
    }

    public void populateMedia(SocialObject object) {
        // Only the first media object is shown. A video is marked by the play overlay on its small
        // image; media without a small image shows nothing, even if it has a video.
        if (object.mediaObjects.size() > 0) {
            MediaObject mediaObject = object.mediaObjects.get(0);
            if (mediaObject.smallImageUrl != null) {
                photoImageView.setImageURL(mediaObject.smallImageUrl);
                photoImageView.setVisibility(View.VISIBLE);
                if (mediaObject.videoUrl != null) {
                    videoPlayImageView.setVisibility(View.VISIBLE);
                } else {
                    videoPlayImageView.setVisibility(View.GONE);
                }
            } else {
                photoImageView.setVisibility(View.GONE);
                videoPlayImageView.setVisibility(View.GONE);
            }
        } else {
            photoImageView.setVisibility(View.GONE);
            videoPlayImageView.setVisibility(View.GONE);
        }
    }

    public void populateComments(SocialObject object) {
        // comments must be non-null. colorMap is null only when the constructor returned early.
        // Old comment views are removed first so a recycled row does not pile them up.
        if (colorMap != null && object.comments.size() > 0) {
            commentsView.removeAllViews();
            // At most three comments are shown, in list order; a post with five comments shows the
            // first three.
            int limit = 3;
            ArrayList<SocialObject> commentObjects = new ArrayList<>(limit);

            for (int i = 0; i < limit; i++) {
                if (object.comments.size() > i) {
                    commentObjects.add(object.comments.get(i));
                }
            }

            for (SocialObject comment : commentObjects) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

                SpannableString authorNameSpannable = new SpannableString(comment.authorName + " ");
                SpannableString textSpannable = new SpannableString(comment.shortText);

                // The author name is tertiary and the text is primary. Each span covers its whole
                // piece, and EXCLUSIVE_EXCLUSIVE keeps it from spreading onto the text appended
                // after it.
                ForegroundColorSpan authorColorSpan = new ForegroundColorSpan(colorMap.getColor(ColorMap.TextColor.TERTIARY.colorName));
                ForegroundColorSpan textColorSpan = new ForegroundColorSpan(colorMap.getColor(ColorMap.TextColor.PRIMARY.colorName));
                authorNameSpannable.setSpan(authorColorSpan, 0 , authorNameSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSpannable.setSpan(textColorSpan, 0, textSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                stringBuilder.append(authorNameSpannable);
                stringBuilder.append(textSpannable);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 4dp bottom margin separates the comment lines and is resolved to pixels for
                // the screen density.
                lp.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_4dp));

                TextView commentView = new TextView(context);
                commentView.setLayoutParams(lp);
                commentView.setTypeface(null, Typeface.NORMAL);
                // Sizes in sp follow the user's font-scale setting.
                commentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                commentView.setText(stringBuilder, TextView.BufferType.SPANNABLE);

                commentsView.addView(commentView);
            }

            commentsView.setVisibility(View.VISIBLE);
        } else {
            commentsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout update is
        // pending, so the listener has to handle that value.
        this.listener.onClick(view, getAdapterPosition());
    }
}
