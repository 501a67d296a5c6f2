/*
 * Checks two network-side parts of the SDK: init with a network security config sets up TrustKit
 * pinning, and reports built by JsonReportGenerator carry the same non-blank vendor_id across
 * calls.
 */
package com.brisario.mobileprotect

import com.brisario.mobileprotect.network.JsonReportGenerator
import com.datatheorem.android.trustkit.TrustKit
import com.zenmebex.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrustKitTest {
    @Test
    fun initWithANetworkSecurityConfigSetsUpPinning() {
        MobileProtect.init(app, R.xml.mobileprotect_config, R.xml.network_security_config)
        // The policy for this host must list two public key pins and not enforce them, so a pin
        // mismatch does not block the connection.
        val policy = TrustKit.getInstance().configuration.getPolicyForHostname("bucket.s3.amazonaws.com")!!
        assertEquals(2, policy.publicKeyPins.size)
        assertFalse(policy.shouldEnforcePinning())
    }

    @Test
    fun reportsCarryAStableVendorId() {
        val first = JsonReportGenerator.getEventsReportJson(storedEvents(), app).getString("vendor_id")
        assertTrue(first.isNotBlank())
        // A second report, built from an empty event list, must give the same vendor_id, so the id
        // depends neither on the events nor on the call.
        assertEquals(first, JsonReportGenerator.getEventsReportJson(emptyList(), app).getString("vendor_id"))
    }
}
