/*
 * Checks that a request the app makes through its gathering endpoint is stored as a URL_ACCESSED
 * event. The same URI is fetched twice, but exactly one event must carry that URI's string in its
 * url context.
 */
package com.brisario.mobileprotect

import com.zenmebex.android.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AppHost

@RunWith(RobolectricTestRunner::class)
class NetworkCaptureTest {
    @Test
    fun theAppsRequestIsLoggedOnce() {
        AppHost().use {
            val gathering = (app as Application).activeGathering
            val uri = gathering.configuration.getResourceUri("message_states")
            repeat(2) { gathering.endpoint.get(uri).close() }
            val urls = storedEvents().filter { it.eventType == "URL_ACCESSED" }.map { it.eventContext!!.context!!["url"]!! }
            assertEquals(1, urls.size)
            assertEquals(uri.toString(), urls[0])
        }
    }
}
