/*
 * Reports each network request as a URL_ACCESSED SDK event unless it repeats a recent one, is a
 * site-local numeric address or matches the ignored-host pattern. logRequest checks the reporting
 * switch, dedupeAndFilter applies the filters and invokes the reporter, then records the request
 * in the shared bounded deque.
 */
package com.brisario.mobileprotect.coverage.network

import android.net.InetAddresses
import android.os.Build
import android.util.Patterns
import com.brisario.mobileprotect.MobileProtect
import com.brisario.mobileprotect.MobileProtectConfig
import com.brisario.mobileprotect.dequeLimiter
import com.brisario.mobileprotect.model.EventList
import com.brisario.mobileprotect.model.SdkEvent
import java.net.InetAddress

internal object NetworkCaptureService {
    private val config get() = MobileProtect._config?.getIndividualConfigMap()?.get(MobileProtectConfig.COVERAGE_METRICS)

    /**
     * True when an SDK config exists and its coverage-metrics entry is missing or enabled, so a
     * config without that entry still reports.
     */
    private val shouldReport
        get() = MobileProtect._config != null && (config == null || config?.isEnabled == true)

    // Recently reported requests, kept to avoid reporting the same request twice
    private val limitedDeque: ArrayDeque<RequestData> by dequeLimiter(100)
    private val domainsToIgnore =
        Regex(listOf("api-host.example", "backend-host.example").joinToString(
            separator = "|", prefix = "(?i)"
        ))

    fun logRequest(requestData: RequestData) {
        if (shouldReport) dedupeAndFilter(requestData) {
            SdkEvent.logNewEvent(EventList.URL_ACCESSED, requestData.toEventContextMap(),
                MobileProtect._hostApplication)
        }
    }

    private inline fun dedupeAndFilter(requestData: RequestData?, reporterFun: () -> Unit){
        requestData ?: return
        if(limitedDeque.contains(requestData)) return

        val url = requestData.url
        if (isIpValid(url)) {
            val shouldNotReport = runCatching {
                InetAddress.getByName(url).isSiteLocalAddress
            }.getOrNull() ?: false
            if(shouldNotReport) return
        }
        if (domainsToIgnore.containsMatchIn(url)) return
        reporterFun.invoke()

        // Only reported requests are recorded, so filtered ones are checked again on each call.
        limitedDeque.add(requestData)
    }

    private fun isIpValid(address: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            InetAddresses.isNumericAddress(address)
        } else {
            Patterns.IP_ADDRESS.matcher(address).matches()
        }
    }
}
