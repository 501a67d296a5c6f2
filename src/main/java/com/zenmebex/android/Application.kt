package com.zenmebex.android

import android.content.ContentValues
import android.database.DatabaseUtils
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import com.brisario.mobileprotect.MobileProtect
import com.zenmebex.android.data.configuration.AppConfiguration
import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.data.providers.AttendeeProfileProvider
import com.zenmebex.android.util.DeauthorizationWorker

/**
 * The signed-in visitor's token; signed out when there is no access token.
 */
class Identification(val tokenType: String, val accessToken: String) {
    val isAuthenticated get() = accessToken.isNotEmpty()
}

class Application : android.app.Application(), Configuration.Provider {
    /** WorkManager starts on its first use with this configuration (the uploads of UploadManager). */
    override val workManagerConfiguration get() = Configuration.Builder().build()

    lateinit var appConfiguration: AppConfiguration
    /**
     * Set in onCreate to the first configured gathering. Reading it before then throws.
     */
    lateinit var activeGathering: Gathering

    val identification: Identification
        get() = getSharedPreferences("identification", MODE_PRIVATE).let {
            // Both keys default to the empty string, so a missing token reads as signed out and
            // the !! does not fail.
            Identification(it.getString("token_type", "")!!, it.getString("access_token", "")!!)
        }

    override fun onCreate() {
        super.onCreate()
        MobileProtect.init(this, R.xml.mobileprotect_config)
        appConfiguration = AppConfiguration.load(this)
        // first() throws when the configuration lists no gathering, so at least one is required.
        activeGathering = appConfiguration.gatherings.first()
    }

    fun isAuthenticated() = identification.isAuthenticated

    /** Keeps the token of the visitor who signed in. */
    fun identify(tokenType: String, accessToken: String) {
        getSharedPreferences("identification", MODE_PRIVATE).edit()
            .putString("token_type", tokenType).putString("access_token", accessToken).apply()
    }

    /**
     * Signs out: the server is told to forget the token and the device's notification registration
     * (DeauthorizationWorker), then the identification and the profile go.
     */
    fun signOut() {
        // The worker is queued before the identification is cleared.
        DeauthorizationWorker.execute(this)
        getSharedPreferences("identification", MODE_PRIVATE).edit().clear().apply()
        // Only the active gathering's profile is deleted.
        contentResolver.delete(AttendeeProfileProvider.getContentUri(activeGathering.id), null, null)
    }

    /** The signed-in attendee's profile in the active gathering; empty when signed out. */
    fun userProfile(): ContentValues = ContentValues().also { profile ->
        if (!isAuthenticated()) return@also
        // A null cursor, like an empty one, leaves the profile empty.
        contentResolver.query(AttendeeProfileProvider.getContentUri(activeGathering.id), null, null, null, null)?.use {
            if (it.moveToFirst()) DatabaseUtils.cursorRowToContentValues(it, profile)
        }
    }

    /** Tells a signed-in visitor without a profile in this gathering to take part in it first. */
    fun openParticipateDialog(activity: android.app.Activity) {
        // The androidx AlertDialog needs an activity with an AppCompat theme. The OK button has no
        // action and only closes the dialog.
        AlertDialog.Builder(activity)
            .setTitle(R.string.participate_title)
            .setMessage(R.string.participate_message)
            .setPositiveButton(R.string.button_ok, null)
            .show()
    }
}
