/*
 * Shared event callback, defaulting to the no-op placeholder, and whether it runs on main.
 */
package com.brisario.mobileprotect

import com.brisario.mobileprotect.protection.EMPTY_SUSPENDABLE_CALLBACK

object EventsCallback {
    var callback: suspend (String) -> Unit = EMPTY_SUSPENDABLE_CALLBACK
    var invokeCallbackOnMainThread = true
}
