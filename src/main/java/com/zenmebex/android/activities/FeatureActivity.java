/*
 * Base screen for a feature of a gathering. It places each subclass's content inside a
 * SlidingMenu, so setContentView makes the menu the activity's view and keeps the content for
 * later colouring. onCreate creates the menu before subclasses call setContentView, which needs
 * it. onPostCreate then colours the content and action bar from the gathering's design. The
 * gathering is the active one unless an id is given. Local broadcast receivers registered here are
 * unregistered in onDestroy, and showSocialBlock adds the feed fragment and comment form used by
 * record screens.
 */
package com.zenmebex.android.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.loader.app.LoaderManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zenmebex.android.Activity;
import com.zenmebex.android.LoaderIds;
import com.zenmebex.android.R;
import com.zenmebex.android.data.configuration.ColorMap;
import com.zenmebex.android.data.configuration.Feature;
import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.data.configuration.GatheringDesign;
import com.zenmebex.android.fragments.SocialFeatureFragment;
import com.zenmebex.android.widget.NewCommentForm;
import com.zenmebex.android.widget.SlidingMenuManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen of one feature of a gathering: its content sits above the sliding menu, which lists
 * the gathering's features.
 */
public class FeatureActivity extends Activity {
    protected final String featureType;
    /** Off for screens that draw their own top bar. */
    protected boolean actionBarEnabled = true;
    protected BroadcastReceiver resourceLoadedReceiver;

    /**
     * -1 means "use the active gathering"; see getActiveGathering.
     */
    private final long gatheringId;
    private SlidingMenu slidingMenu;
    private SlidingMenuManager slidingMenuManager;
    private View aboveContentView;
    private final List<BroadcastReceiver> localReceivers = new ArrayList<>();

    public FeatureActivity(String featureType, boolean isProtected) {
        // -1 selects the active gathering.
        this(-1, featureType, isProtected);
    }

    /** The screen of a feature of the given gathering rather than of the active one. */
    public FeatureActivity(long gatheringId, String featureType, boolean isProtected) {
        // isProtected is not stored.
        this.gatheringId = gatheringId;
        this.featureType = featureType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any subclass's setContentView, which needs slidingMenu. Subclasses
        // therefore call super.onCreate first.
        slidingMenu = new SlidingMenu(this);
        slidingMenuManager = new SlidingMenuManager(this, slidingMenu);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Read here, so a subclass must set it before this runs, for example in its
            // constructor.
            if (actionBarEnabled) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                Feature feature = getFeature();
                // Falls back to the gathering's name when the gathering has no feature of this
                // type; subclasses may set their own title later.
                setTitle(feature != null ? feature.getLabel() : getActiveGathering().getName());
            } else {
                actionBar.hide();
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate, so aboveContentView is already set.
        applyDesignCustomizations();
    }

    @Override
    public void setContentView(View view) {
        aboveContentView = view;
        slidingMenu.setContent(view);
        // The activity's root view is the menu, with the given view as its content.
        super.setContentView(slidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against a throwaway FrameLayout without attaching lets the layout's root keep
        // its layout parameters.
        setContentView(getLayoutInflater().inflate(layoutResID, new FrameLayout(this), false));
    }

    /** The action bar's home button opens and closes the menu. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returning true ends handling here, so home does not also act as Up.
            slidingMenu.toggle();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu; only a second press leaves the screen.
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
        } else {
            super.onBackPressed();
        }
    }

    /** Colours the screen after the gathering's design. */
    protected void applyDesignCustomizations() {
        ColorMap colors = getCurrentDesign().getColors();
        // Only a content view without its own background gets the design's "bg" colour.
        if (aboveContentView != null && aboveContentView.getBackground() == null) {
            aboveContentView.setBackgroundColor(colors.getColor("bg"));
        }
        ActionBar actionBar = getSupportActionBar();
        // Without a "toolbar" colour the action bar keeps its theme colour.
        if (actionBar != null && colors.containsKey("toolbar")) {
            actionBar.setBackgroundDrawable(new ColorDrawable(colors.getColor("toolbar")));
        }
    }

    /** Hook for screens that follow the loading of their resources (resourceLoadedReceiver). */
    public void registerResourceLoaded() {
    }

    /** Registered until the screen is destroyed. */
    public void registerLocalBroadcastReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // Kept so onDestroy can unregister each of them.
        localReceivers.add(receiver);
    }

    @Override
    protected void onDestroy() {
        for (BroadcastReceiver receiver : localReceivers) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        localReceivers.clear();
        super.onDestroy();
    }

    @Override
    public Gathering getActiveGathering() {
        // With -1 the active gathering is used; otherwise the gathering with this id is looked up
        // in the app configuration.
        return gatheringId == -1 ? super.getActiveGathering() : getGDApplication().getAppConfiguration().getGathering(gatheringId);
    }

    /** This screen's feature of the gathering, or null when the gathering has none of its type. */
    public Feature getFeature() {
        return getFeatures().get(featureType);
    }

    public GatheringDesign getCurrentDesign() {
        return getGatheringDesign();
    }

    public View getAboveContentView() {
        return aboveContentView;
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public SlidingMenuManager getSlidingMenuManager() {
        return slidingMenuManager;
    }

    /**
     * The social block of a record: its posts, photos and comments in the container, and below
     * them in formParent the form that comments on it (through the record's resource).
     */
    public void showSocialBlock(int containerId, ViewGroup formParent, String resourceName, long entityId) {
        Bundle args = new Bundle();
        args.putLong("entityId", entityId);
        Feature activityFeed = getFeatures().get("activity_feed");
        // featureId is passed only when the gathering has an activity feed; otherwise the fragment
        // gets entityId alone.
        if (activityFeed != null) args.putLong("featureId", activityFeed.getId());
        SocialFeatureFragment fragment = new SocialFeatureFragment();
        fragment.setArguments(args);
        // replace swaps out whatever fragment the container holds.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
        View form = getLayoutInflater().inflate(R.layout.new_comment_form_view, formParent, false);
        // Appended as the last child of formParent, below its existing views.
        formParent.addView(form);
        // The form object is not kept here; it works on the inflated view.
        new NewCommentForm(this, form, resourceName, entityId);
    }

    public LoaderManager getLoaderManagerInstance() {
        return LoaderManager.getInstance(this);
    }

    public int generateLoaderId() {
        return LoaderIds.next();
    }
}
