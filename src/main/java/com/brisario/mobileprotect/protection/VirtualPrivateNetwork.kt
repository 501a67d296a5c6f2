/*
 * Polls on a background coroutine until the active network runs over a VPN, then logs a detection
 * event, logs a block event if shouldBlock is set, and passes the outcome to CrashHelper. Nothing
 * starts unless the host app holds ACCESS_NETWORK_STATE.
 */
package com.brisario.mobileprotect.protection

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.app.ActivityCompat
import com.brisario.mobileprotect.MobileProtectConfig
import com.brisario.mobileprotect.model.SdkEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object VirtualPrivateNetwork : ProtectionItem() {
    override val protectionItem: String = MobileProtectConfig.VIRTUAL_PRIVATE_NETWORK

    fun run(appContext: Application) {
        // Without the network-state permission no coroutine is launched, so no VPN event can ever
        // be logged for this run.
        if (ActivityCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // SupervisorJob on the IO dispatcher keeps the polling off the caller's thread; the scope
        // is not kept, so the loop ends only when a VPN transport is seen.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            var vpnConnected: Boolean
            // Poll the active network until it is routed through a VPN
            while (true) {
                vpnConnected = try {
                    val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    // A null active network or missing capabilities counts as no VPN, and any
                    // exception in the lookup also yields false, so polling just continues.
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
                } catch (t: Throwable) {
                    false
                }

                if (vpnConnected) {
                    break
                }
                // Checks about twice a second, and each call to run starts its own loop.
                delay(500)
            }

            SdkEvent.logNewEvent("VPN_DETECTED", null, appContext)

            if (shouldBlock) {
                SdkEvent.logNewEvent("VPN_BLOCKED", null, appContext)
            }

            // Called whether or not the VPN was blocked; shouldBlock is handed over for
            // CrashHelper to decide.
            CrashHelper.crashIfNeeded(protectionItem, shouldBlock)
        }
    }

}
