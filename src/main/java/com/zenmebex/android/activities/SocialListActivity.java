/*
 * Shows the activity_feed feature's feed in a SocialListFragment and a button to write a post. The
 * fragment is added only on first creation, since the fragment manager restores it after
 * recreation. The button opens SocialComposeActivity with this feature's id for a signed-in user,
 * and VisitorIdentificationActivity otherwise.
 */
package com.zenmebex.android.activities;

import android.content.Intent;
import android.os.Bundle;

import com.zenmebex.android.R;
import com.zenmebex.android.databinding.ActivityFeedViewBinding;
import com.zenmebex.android.fragments.SocialListFragment;

/**
 * The "activity_feed" feature's screen: its feed, and a button to post to it.
 */
public class SocialListActivity extends FeatureActivity {
    ActivityFeedViewBinding binding;

    public SocialListActivity() {
        super("activity_feed", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read once here and captured by the button's listener.
        long featureId = getFeature().getId();
        // Adding again after recreation would put a second fragment in the container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("featureType", featureType);
            args.putStringArray("featureIds", new String[]{String.valueOf(featureId)});
            SocialListFragment fragment = new SocialListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.social_list_fragment, fragment).commit();
        }
        binding.actionButton.setContentDescription(getString(R.string.new_post));
        // Sign-in is checked on each press, not when the screen is created.
        binding.actionButton.setOnClickListener(v -> startActivity(getGDApplication().isAuthenticated()
                ? new Intent(this, SocialComposeActivity.class).putExtra("feature_id", featureId)
                : new Intent(this, VisitorIdentificationActivity.class)));
    }
}
