/*
 * Base fragment that reads the active gathering from its host Activity and hands out loader ids.
 * requireActivity throws while the fragment is detached, and the cast needs a
 * com.zenmebex.android.Activity as host.
 */
package com.zenmebex.android;

import androidx.loader.app.LoaderManager;

import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.data.configuration.GatheringDesign;

/**
 * A part of a screen that shows the gathering of its activity.
 */
public class Fragment extends androidx.fragment.app.Fragment {
    public Gathering getActiveGathering() {
        return ((Activity) requireActivity()).getActiveGathering();
    }

    public GatheringDesign getGatheringDesign() {
        return getActiveGathering().getDesign();
    }

    public LoaderManager getLoaderManagerInstance() {
        return LoaderManager.getInstance(this);
    }

    /**
     * Every call returns a new id from the shared LoaderIds counter, starting at 1001.
     */
    public int generateLoaderId() {
        return LoaderIds.next();
    }
}
