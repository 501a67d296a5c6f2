package com.zenmebex.android.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zenmebex.android.R

/**
 * Asks the user for runtime permissions, explaining why first when the system says to. Built
 * before the activity starts, as it registers for the permission result.
 */
class PermissionManager(private val activity: ComponentActivity) {
    sealed class Permission(val name: String) {
        object Camera : Permission(Manifest.permission.CAMERA)
    }

    private var callback: (Boolean) -> Unit = {}
    /**
     * Must be registered before the activity starts, which is why the manager is built early.
     */
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        callback(results.values.all { it })
    }

    /** Calls back with true when every permission is granted. */
    fun request(rationale: String, permissions: Array<Permission>, callback: (Boolean) -> Unit) {
        // Only permissions not yet granted are requested.
        val missing = permissions.map { it.name }.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            // Answered synchronously when nothing is missing.
            callback(true)
            return
        }
        // Only one callback is kept. A second request before the first result replaces it.
        this.callback = callback
        // One permission needing an explanation is enough to show the rationale for all missing
        // ones.
        if (missing.any { activity.shouldShowRequestPermissionRationale(it) }) {
            AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(R.string.button_ok) { _, _ -> launcher.launch(missing.toTypedArray()) }
                .show()
        } else {
            launcher.launch(missing.toTypedArray())
        }
    }
}
