package com.brisario.mobileprotect.remediations.activitylifecyclecallbackprotections;

import android.app.Activity;

import com.brisario.mobileprotect.IndividualConfig;
import com.brisario.mobileprotect.MobileProtectConfig;
import com.brisario.mobileprotect.model.EventContext;
import com.brisario.mobileprotect.model.SdkEvent;

import java.util.Collections;

/**
 * Run for every created activity by ActivityLifecycleCallbackManager: logs the activity, as the
 * report's context marker, while activity coverage metrics are enabled.
 */
public class ActivityTrackingMetrics {
    private static final String ACTIVITY_VIEWED = "ACTIVITY_VIEWED";

    public static void initialize(Activity activity, MobileProtectConfig mpConfig) {
        // A config without this entry logs nothing.
        IndividualConfig metricsConfig = mpConfig.getIndividualConfigMap().get(MobileProtectConfig.ACTIVITY_COVERAGE_METRICS);
        if (metricsConfig != null && metricsConfig.isEnabled()) {
            SdkEvent.logNewEvent(ACTIVITY_VIEWED,
                    new EventContext(Collections.singletonMap("context_marker", activity.getClass().getName())), activity);
        }
    }
}
