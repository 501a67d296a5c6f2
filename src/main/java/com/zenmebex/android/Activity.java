/*
 * Base screen that reaches the app's Application subclass to find the active gathering, its design
 * and its features. Every getter goes through getGDApplication, so each one depends on
 * Application.onCreate having set activeGathering.
 */
package com.zenmebex.android;

import androidx.appcompat.app.AppCompatActivity;

import com.zenmebex.android.data.configuration.Feature;
import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.data.configuration.GatheringDesign;

import java.util.Map;

/**
 * The app's screens: they show the active gathering.
 */
public class Activity extends AppCompatActivity {
    /**
     * The cast works only when the manifest names com.zenmebex.android.Application; otherwise it
     * throws ClassCastException.
     */
    public Application getGDApplication() {
        return (Application) getApplication();
    }

    public Gathering getActiveGathering() {
        return getGDApplication().getActiveGathering();
    }

    public GatheringDesign getGatheringDesign() {
        return getActiveGathering().getDesign();
    }

    /** The gathering's features by type. */
    public Map<String, Feature> getFeatures() {
        return getActiveGathering().getConfiguration().getFeatures();
    }
}
