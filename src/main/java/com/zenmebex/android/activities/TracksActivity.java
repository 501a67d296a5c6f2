package com.zenmebex.android.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zenmebex.android.fragments.TrackListFragment;

/**
 * The "tracks" feature's screen: the gathering's tracks to pick from; the tracks picked before
 * come as the selected_tracks extra.
 */
public class TracksActivity extends FeatureActivity {
    public TracksActivity() {
        super("tracks", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment is added to the container by id, so the container needs one.
        container.setId(View.generateViewId());
        setContentView(container);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would put a second list on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new TrackListFragment()).commit();
        }
    }
}
