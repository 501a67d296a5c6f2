/*
 * Shows one news story. It is found among the gathering's social objects by kind "news_story" and
 * resource_id rather than by its own URI. The title becomes the screen title and the HTML text is
 * shown in the body. Its comments and comment form use the "news_stories" resource with the same
 * id.
 */
package com.zenmebex.android.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zenmebex.android.R;
import com.zenmebex.android.data.providers.SocialObjectProvider;
import com.zenmebex.android.databinding.NewsStoryViewBinding;

/**
 * One news story of the feed, started with its news_story_id: its title and text as the feed tells
 * them, its comments and the comment form.
 */
public class NewsStoryActivity extends FeatureActivity {
    public NewsStoryActivity() {
        super("activity_feed", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsStoryViewBinding binding = NewsStoryViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        long newsStoryId = getIntent().getLongExtra("news_story_id", 0L);
        // With the projection {title, text}, column 0 is the title and column 1 is the text. Only
        // the first matching row is used.
        try (Cursor story = getContentResolver().query(SocialObjectProvider.getContentUri(getActiveGathering().getId()),
                new String[]{"title", "text"}, "kind = ? AND resource_id = ?", new String[]{"news_story", String.valueOf(newsStoryId)}, null)) {
            if (story != null && story.moveToFirst()) {
                setTitle(story.getString(0));
                // The body stays empty when the text is null.
                if (story.getString(1) != null) binding.newsBody.loadData(story.getString(1), "text/html", "utf-8");
            }
        }
        // Runs even when no story row was found.
        showSocialBlock(R.id.comment_list_fragment, (ViewGroup) binding.commentListFragment.getParent(), "news_stories", newsStoryId);
    }
}
