package com.brisario.mobileprotect.remediations

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brisario.mobileprotect.MobileProtectConfig
import com.brisario.mobileprotect.MobileProtectConstants
import com.brisario.mobileprotect.model.SdkEvent
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller

/**
 * Updates the device's security provider through Google Play services when TLS provider security
 * is enabled. The two mp_values flags tell ActivityLifecycleCallbackManager whether to run it again:
 * until it has run once, and while the user was prompted to repair Play services.
 */
object SecurityProviderInstaller {
    private const val FIRST_RUN = "isFirstRunOfSecProviderUpdate"
    private const val PROMPT_SHOWN = "updateSecProviderPromptShownOnce"
    /**
     * Request code passed with the repair dialog.
     */
    private const val REQUEST_CODE = 1

    @JvmStatic
    fun initialize(activity: Activity, mpConfig: MobileProtectConfig) {
        // A missing or disabled entry returns before either flag is written.
        if (mpConfig.getIndividualConfigMap()[MobileProtectConfig.TLS_PROVIDER_SECURITY]?.isEnabled != true) return
        val storedData = activity.applicationContext.getSharedPreferences(
            MobileProtectConstants.MOBILEPROTECT_SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE
        )
        ProviderInstaller.installIfNeededAsync(activity, object : ProviderInstaller.ProviderInstallListener {
            override fun onProviderInstalled() {
                // Success clears both flags, so no further run is asked for.
                storedData.edit().putBoolean(FIRST_RUN, false).putBoolean(PROMPT_SHOWN, false).apply()
                SdkEvent.logNewEvent("SECURITY_PROVIDER_UPDATED", null, activity)
            }

            override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
                val availability = GoogleApiAvailability.getInstance()
                // The user is prompted once; after that the installer waits for a resume
                val prompt = availability.isUserResolvableError(errorCode) &&
                    !storedData.getBoolean(PROMPT_SHOWN, false) &&
                    availability.showErrorDialogFragment(activity, errorCode, REQUEST_CODE)
                // Every failure ends the first run. A failure shown without a dialog leaves
                // PROMPT_SHOWN false.
                storedData.edit().putBoolean(FIRST_RUN, false).putBoolean(PROMPT_SHOWN, prompt).apply()
                SdkEvent.logNewEvent("SECURITY_PROVIDER_UPDATE_FAILED", null, activity)
            }
        })
    }
}
