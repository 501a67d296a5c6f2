package com.brisario.mobileprotect.remediations.activitylifecyclecallbackprotections;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.brisario.mobileprotect.IndividualConfig;
import com.brisario.mobileprotect.MobileProtectConfig;
import com.brisario.mobileprotect.MobileProtectConstants;
import com.brisario.mobileprotect.model.SdkEvent;

import java.util.List;

/**
 * This class contains the core of our ScreenCastProtection.
 * It is run for every created activity by ActivityLifecycleCallbackManager.
 * <p>
 * Unless the activity is in the exception list, it sets
 * {@link WindowManager.LayoutParams#FLAG_SECURE} on the activity's window so that its
 * content cannot be captured.
 * SDK events are logged for evidence collection after the fact.
 */
public class ScreenCastProtection {
    // SDK events constants
    private static final String ACTIVITY_WITH_APP_SCREEN_PROTECTION_ADDED_BY_MP = "ACTIVITY_WITH_APP_SCREEN_PROTECTION_ADDED_BY_MP";
    private static final String ACTIVITY_WITH_APP_SCREEN_PROTECTION = "ACTIVITY_WITH_APP_SCREEN_PROTECTION";
    private static final String ACTIVITY_WITHOUT_APP_SCREEN_PROTECTION = "ACTIVITY_WITHOUT_APP_SCREEN_PROTECTION";
    private static final String ACTIVITY_INITIALIZED = "ACTIVITY_INITIALIZED";

    public static void initialize(Activity activity, MobileProtectConfig mpConfig) {
        try {
            // A missing screencast entry throws here and is caught below, so no events are logged
            // for that activity.
            IndividualConfig screencastConfig = mpConfig.getIndividualConfigMap().get(MobileProtectConfig.SCREENCAST_PROTECTION);
            boolean isScreencastProtectionEnabled = screencastConfig.isEnabled();

            // Check for exception.
            List<String> screencastExceptions = screencastConfig.getExceptionList();
            // Exceptions match the exact canonical class name; anonymous or local activity classes
            // have none and never match.
            if (screencastExceptions.contains(activity.getClass().getCanonicalName())) {
                isScreencastProtectionEnabled = false;
            }

            // Logged for every activity before the protection state is checked.
            SdkEvent.logNewEvent(ACTIVITY_INITIALIZED, null, activity);
            int flags = activity.getWindow().getAttributes().flags;
            // A flag set by the app itself is reported as such and left alone, even for excepted
            // activities.
            if ((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
                SdkEvent.logNewEvent(ACTIVITY_WITH_APP_SCREEN_PROTECTION, null, activity);
            } else if (isScreencastProtectionEnabled) {
                // App screen protection is not enabled via code, we add it and report this event
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                SdkEvent.logNewEvent(ACTIVITY_WITH_APP_SCREEN_PROTECTION_ADDED_BY_MP, null, activity);
            } else {
                SdkEvent.logNewEvent(ACTIVITY_WITHOUT_APP_SCREEN_PROTECTION, null, activity);
            }
        } catch (Exception ex) {
            // Failures only log, so the activity continues without protection or further events.
            Log.d(MobileProtectConstants.MOBILEPROTECT_LOG, ex.getMessage());
        }
    }
}
