/*
 * Clears the system clipboard a set time after text is copied, if the clipboard entry in the
 * config is enabled. init stores the timeout and registers the change listener. Each new clip with
 * text restarts a single Timer, so only the latest copy counts. When the timer fires, the clip is
 * cleared or overwritten and an event is logged.
 */
package com.brisario.mobileprotect.remediations

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import android.util.Log
import com.brisario.mobileprotect.MobileProtectConfig
import com.brisario.mobileprotect.model.SdkEvent
import java.util.Timer
import java.util.TimerTask

internal class ClipboardExpirationService(val context: Context, mobileProtectConfig: MobileProtectConfig) {
    /**
     * Null when the config map has no clipboard entry, which makes isEnabled false.
     */
    private val config = mobileProtectConfig.getIndividualConfigMap()[MobileProtectConfig.CLIPBOARD]
    private val isEnabled: Boolean
        get() = config?.isEnabled ?: false

    private var timeoutMs = 60000L
    private var timer = Timer()

    private val clipboardManager by lazy {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * Clips with no text, such as the empty clip written before P, do not restart the timer.
     */
    private val primaryClipChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
        if (containsPrimaryClip(clipboardManager, context)) {
            cleanClipboardAfterTimeout()
        }
    }

    /**
     * Nothing is watched until init runs with the config enabled; timeout is in milliseconds, so
     * the default is 60000.
     */
    fun init(timeout:Long = 60*1000L){
        timeoutMs = timeout
        if(isEnabled) {
            clipboardManager.addPrimaryClipChangedListener(primaryClipChangedListener)
        }
    }

    private fun cleanClipboardAfterTimeout() {
        // A cancelled Timer cannot schedule again, so a fresh one replaces it. For example, with a
        // 60 s timeout, copies at 0 s and 30 s lead to one clear at 90 s.
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                cleanClipboard()
            }
        }, timeoutMs)
    }

    private fun cleanClipboard(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipboardManager.clearPrimaryClip()
            } else {
                // No clear API before P: overwrite with an empty clip flagged as sensitive
                val clip = ClipData.newPlainText("", null)
                clip.description.extras =
                    PersistableBundle().apply { putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true) }
                clipboardManager.setPrimaryClip(clip)
            }
            SdkEvent.logNewEvent("MOBILE_PROTECT_ADDED_EXPIRATION", null, context)
        } catch (ex:Throwable){
            Log.e("MP_ANDROID","Unable to clean the clipboard", ex)
        }
    }
}

/**
 * Whether the clipboard holds a clip with some content.
 */
internal fun containsPrimaryClip(clipboardManager: ClipboardManager, context: Context): Boolean {
    val clip = clipboardManager.primaryClip ?: return false
    return (0 until clip.itemCount).any { !clip.getItemAt(it).coerceToText(context).isNullOrEmpty() }
}
