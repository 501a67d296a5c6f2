package com.brisario.mobileprotect.protection

import android.os.Process
import com.brisario.mobileprotect.CallbackHelper
import com.brisario.mobileprotect.MobileProtect
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object CrashHelper {

  internal val mutex = Mutex()

  /**
   * Abstraction to handle the cases where we don't block but want to
   * invoke the callback.
   */
  var dryRun: Boolean = false

  /**
   * Outsourced callback to handle the threats.
   */
  var callback: (suspend (String) -> Unit) = EMPTY_SUSPENDABLE_CALLBACK

  /**
   * By default MobileProtect Callback is executed on the Main Thread.
   * This property allows to choose to run the callback outside the main thread
   */
  var invokeCallbackOnMainThread: Boolean = true

  /**
   * Used to ensure the callback is only called after the first Activity is started.
   */
  val hasActivity = CompletableDeferred<Unit>()

  /**
   * Single point of exit, following all the protection items.
   *
   * Calls the callback and sends the telemetry, then kills the process if blocking is enabled.
   * Calls are serialised through a shared mutex before the app is closed.
   */
  fun crashIfNeeded(reason: String, shouldBlock: Boolean) {
    // When neither blocking nor dry-run is set, nothing runs: no callback, no telemetry flush.
    if (!shouldBlock && !dryRun) return

    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
      // The shared mutex makes concurrent reports wait their turn, so only one callback-and-exit
      // sequence runs at a time.
      mutex.withLock {
        val callbackSucceeded = async {
          // A callback that never returns is cancelled after 10 seconds, and the exit goes on.
          withTimeoutOrNull(10000L) {
            CallbackHelper.executeCallbackAfterActivityWithTimeout(
              reason,
              callback,
              invokeCallbackOnMainThread
            )
          }
        }
        // Telemetry is flushed in parallel with the callback and gets only 1 second.
        val telemetrySucceeded = async {
          withTimeoutOrNull(1000L) {
            withContext(Dispatchers.IO) {
              MobileProtect.forceSendTelemetryEvents()
            }
          }
        }
        // The kill below is reached once both the callback and the telemetry flush have completed
        // or timed out.
        awaitAll(callbackSucceeded, telemetrySucceeded)
        // In dry-run mode without blocking, the app keeps running after the callback.
        if (shouldBlock) {
          Process.killProcess(Process.myPid())
          Runtime.getRuntime().exit(0)
        }
      }
    }
  }
}
