package com.brisario.mobileprotect.remediations.activitylifecyclecallbackprotections;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.brisario.mobileprotect.MobileProtectConfig;
import com.brisario.mobileprotect.MobileProtectConstants;
import com.brisario.mobileprotect.protection.CrashHelper;
import com.brisario.mobileprotect.remediations.SecurityProviderInstaller;

public class ActivityLifecycleCallbackManager {
    /**
     * Registers the activity lifecycle callbacks that apply the per-activity protections:
     * <p>
     * 1. TapJackingProtection
     * 2. ScreenCastProtection
     * 3. ActivityTrackingMetrics
     *
     * @param hostApplication the application to register the callbacks on
     */
    public static void initialize(Application hostApplication, MobileProtectConfig mpConfig) {
        registerActivityLifeCycleCallBacks(hostApplication, mpConfig);
    }


    /**
     * Create a callback for onActivityCreated and onActivityResumed.
     * <p>
     * onActivityCreated - one second after an activity is created, the tap jacking, screencast
     * and activity tracking protections are initialized for it.
     * <p>
     * onActivityResumed - the security provider installer is run when needed.
     */
    private static void registerActivityLifeCycleCallBacks(Application hostApplication, MobileProtectConfig mpConfig) {
        hostApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A Handler with no looper argument binds to the calling thread's looper;
                // lifecycle callbacks run on the main thread, so the protections run there too.
                new Handler()
                        .postDelayed(
                                () -> {
                                    // TapJacking Protection
                                    TapJackingProtection.initialize(activity, mpConfig);
                                    // Screencast Protection
                                    ScreenCastProtection.initialize(activity, mpConfig);
                                    // Activity Tracking
                                    ActivityTrackingMetrics.initialize(activity, mpConfig);
                                },
                                1000);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            /**
             * onActivityResumed - called whenever an activity is resumed.
             * <p>
             * Runs the security provider installer on the first run or once the update prompt
             * has been shown.
             */
            @Override
            public void onActivityResumed(Activity activity) {
                // Crash Reporting: Notify CrashHelper that the activity was running
                CrashHelper.INSTANCE.getHasActivity().complete(null);
                // Read the stored security provider update state
                SharedPreferences storedData = hostApplication.getSharedPreferences(MobileProtectConstants.MOBILEPROTECT_SHARED_PREFERENCES_FILE_NAME,
                        Context.MODE_PRIVATE);
                // Defaults to false, so before the prompt has ever been shown this flag alone does
                // not trigger the installer.
                boolean updateSecProviderPromptedOnce = storedData.getBoolean("updateSecProviderPromptShownOnce", false);
                // Defaults to true, so the installer always runs on resume until this key is
                // stored as false.
                boolean isFirstRun = storedData.getBoolean("isFirstRunOfSecProviderUpdate", true);
                // Runs on every resume while either flag holds, not only once per process.
                if (isFirstRun || updateSecProviderPromptedOnce) {
                    SecurityProviderInstaller.initialize(activity, mpConfig);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
