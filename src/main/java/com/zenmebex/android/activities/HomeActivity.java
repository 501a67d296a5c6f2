package com.zenmebex.android.activities;

import android.os.Bundle;

import com.zenmebex.android.R;
import com.zenmebex.android.data.ResourceDependency;
import com.zenmebex.android.data.configuration.Feature;
import com.zenmebex.android.databinding.PanelActivityFeedViewBinding;
import com.zenmebex.android.fragments.SocialPanelListFragment;

import com.zenmebex.android.databinding.HomeBinding;

import java.util.HashMap;

/**
 * The launcher: the home of the active gathering, with its panels (the activity feed's); the
 * sliding menu leads to its other features.
 */
public class HomeActivity extends FeatureActivity {
    HomeBinding binding;

    public HomeActivity() {
        // "home" is the feature type, whose label becomes the title.
        super("home", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Feature activityFeed = getFeatures().get("activity_feed");
        // The panel, and with it the fragment's container, exists only when the gathering has an
        // activity feed.
        if (activityFeed != null) {
            // the activity feed's panel: its newest posts under a header that invites a post
            PanelActivityFeedViewBinding.inflate(getLayoutInflater(), binding.scrollPanels, true);
        }
        // The fragment is added only on the first create. After recreation the fragment manager
        // restores it, and adding it again would duplicate it.
        if (activityFeed != null && savedInstanceState == null) {
            Bundle args = new Bundle();
            // Feature ids are passed as strings.
            args.putStringArray("featureIds", new String[]{String.valueOf(activityFeed.getId())});
            HashMap<String, String> header = new HashMap<>();
            header.put("label", getString(R.string.share_something));
            // The header's label is passed under "hashMap" as a Serializable HashMap.
            args.putSerializable("hashMap", header);
            SocialPanelListFragment fragment = new SocialPanelListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.social_list_fragment, fragment).commit();
        }
        // the records that the other screens read: events, exhibitors, people and tracks
        ResourceDependency.loadInBackground(this, getActiveGathering(), "events", "exhibitors", "attendees", "speakers", "members", "tracks");
    }
}
