/*
 * Follows a lifecycle owner, pausing the barcode view when the owner pauses and resuming it when
 * the owner resumes.
 */
package com.zenmebex.android.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.journeyapps.barcodescanner.BarcodeView

class BarcodeViewLifecycle(val view: BarcodeView) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        view.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        view.resume()
    }
}
