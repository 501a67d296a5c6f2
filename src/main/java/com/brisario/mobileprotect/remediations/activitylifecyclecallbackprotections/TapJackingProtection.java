package com.brisario.mobileprotect.remediations.activitylifecyclecallbackprotections;

import android.app.Activity;
import android.util.Log;

import com.brisario.mobileprotect.IndividualConfig;
import com.brisario.mobileprotect.MobileProtectConfig;
import com.brisario.mobileprotect.MobileProtectConstants;

/**
 * Run for every created activity by ActivityLifecycleCallbackManager: unless the activity is in
 * the exception list, its window drops touches that arrive while another window covers it.
 */
public class TapJackingProtection {
    public static void initialize(Activity activity, MobileProtectConfig mpConfig) {
        try {
            IndividualConfig tapJackingConfig = mpConfig.getIndividualConfigMap().get(MobileProtectConfig.TAPJACKING_PROTECTION);
            // A missing entry leaves tapJackingConfig null. The catch below then takes the
            // exception, and the window stays unfiltered.
            if (tapJackingConfig.isEnabled()
                    && !tapJackingConfig.getExceptionList().contains(activity.getClass().getCanonicalName())) {
                activity.getWindow().getDecorView().setFilterTouchesWhenObscured(true);
            }
        } catch (Exception ex) {
            // valueOf turns a null message into "null", since Log.d does not accept a null
            // message.
            Log.d(MobileProtectConstants.MOBILEPROTECT_LOG, String.valueOf(ex.getMessage()));
        }
    }
}
