package com.zenmebex.android.activities;

import android.os.Bundle;

import com.zenmebex.android.R;
import com.zenmebex.android.databinding.PostViewBinding;

/**
 * One post of the feed, started with its post_id: the post with its comments, and the comment form.
 */
public class PostActivity extends FeatureActivity {
    public PostActivity() {
        super("activity_feed", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PostViewBinding binding = PostViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The comment form goes at the end of the root view. A missing post_id gives 0.
        showSocialBlock(R.id.social_list_fragment, binding.getRoot(), "social_objects", getIntent().getLongExtra("post_id", 0L));
    }
}
