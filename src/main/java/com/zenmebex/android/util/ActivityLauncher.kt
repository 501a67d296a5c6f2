package com.zenmebex.android.util

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The ActivityResultCaller MUST be registered first. In an activity that is an
 * [androidx.activity.ComponentActivity]. In a fragment that is generally on attach or on create:
 *
 * class ExampleFragment : Fragment() {
 *     lateinit var activityLauncher: ActivityLauncher
 *     override fun onCreate(savedInstanceState: Bundle?) {
 *         super.onCreate(savedInstanceState)
 *         activityLauncher = ActivityLauncher(this)
 *     }
 * }
 */
class ActivityLauncher(caller: ActivityResultCaller) {

    /**
     * Registered in the constructor, so an instance must be built before the caller reaches
     * STARTED, as the class comment requires.
     */
    private val launcher: ActivityResultLauncher<Intent> =
            caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::callOnActivityResult)

    /**
     * Holds only the latest callback; a second launch before the first result returns sends the
     * first result to the newer callback.
     */
    private var callback: ActivityResultCallback<ActivityResult>? = null

    fun launch(intent: Intent, onActivityResult: ActivityResultCallback<ActivityResult>?) {
        callback = onActivityResult
        launcher.launch(intent)
    }

    private fun callOnActivityResult(result: ActivityResult) {
        // A null callback, or a result delivered after the caller is recreated, is dropped.
        callback?.onActivityResult(result)
    }
}
