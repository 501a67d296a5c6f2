/*
 * Base for feature screens that show a row of tabs over a ViewPager. onCreate sets the layout,
 * links the TabLayout to the pager and calls updateTabs(). updateTabs() asks the subclass's
 * getTabs() for title and fragment pairs and installs a new pager adapter over them. A subclass
 * may call updateTabs() again whenever its data changes, to rebuild the tabs.
 */
package com.zenmebex.android.activities;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenmebex.android.R;

import java.util.List;

/**
 * A feature screen whose content is a row of tabs over a pager of fragments.
 */
public abstract class TabBarActivity extends FeatureActivity {
    TabLayout tabLayout;
    ViewPager viewPager;

    public TabBarActivity(long gatheringId, String featureType, boolean isProtected) {
        super(gatheringId, featureType, isProtected);
    }

    public TabBarActivity(String featureType, boolean isProtected) {
        super(featureType, isProtected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.container);
        // The TabLayout is linked before any adapter is set. It follows the pager's adapter
        // changes, so each updateTabs() call also refreshes the tab row.
        tabLayout.setupWithViewPager(viewPager);
        updateTabs();
    }

    /**
     * Subclasses may return another layout, but it must still hold views with the ids tabs and
     * container, which onCreate looks up.
     */
    int getContentViewId() {
        return R.layout.activity_tab_bar;
    }

    /** Each tab's title and fragment, as the data gives them now. */
    protected abstract List<Pair<String, Fragment>> getTabs();

    /** Shows the tabs anew, e.g. once their resource has loaded. */
    void updateTabs() {
        final List<Pair<String, Fragment>> tabs = getTabs();
        // The adapter reads the list that was taken once above, so later data changes only show
        // after another updateTabs() call. Only the current page's fragment is moved to the
        // resumed state.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position).second;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).first;
            }
        });
    }
}
