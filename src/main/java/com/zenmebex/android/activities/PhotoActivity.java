package com.zenmebex.android.activities;

import android.os.Bundle;

import com.zenmebex.android.R;
import com.zenmebex.android.databinding.PhotoViewBinding;

/**
 * One photo of the feed, started with its photo_id: the photo with its comments, and the comment form.
 */
public class PhotoActivity extends FeatureActivity {
    public PhotoActivity() {
        super("activity_feed", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoViewBinding binding = PhotoViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The comment form goes at the end of the root view. A missing photo_id gives 0.
        showSocialBlock(R.id.social_list_fragment, binding.getRoot(), "social_objects", getIntent().getLongExtra("photo_id", 0L));
    }
}
