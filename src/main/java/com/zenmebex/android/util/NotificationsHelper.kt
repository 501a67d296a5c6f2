package com.zenmebex.android.util

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.zenmebex.android.Application

/**
 * The device's registration with the notification service: the token the service gave this device
 * is kept in the "notifications" preferences.
 */
object NotificationsHelper {
    /** What the server is told of a registration: the device's token. */
    class RegistrationParams(val token: String)

    /** Forgets the device's registration; the task gives the token it had, or null. */
    @JvmStatic
    fun reset(application: Application): Task<String?> {
        val preferences = application.getSharedPreferences("notifications", Context.MODE_PRIVATE)
        /**
         * Read before removal, so the old token can still be handed to the caller.
         */
        val token = preferences.getString("token", null)
        /**
         * apply writes to disk in the background. Later reads in this process already see the
         * token gone.
         */
        preferences.edit().remove("token").apply()
        /**
         * The task is already complete and involves no service call.
         */
        return Tasks.forResult(token)
    }
}
