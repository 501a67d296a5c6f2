package com.brisario.mobileprotect

import com.brisario.mobileprotect.protection.DynamicObfuscation
import com.brisario.mobileprotect.protection.NativeCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeBridgeTest {
    @Test
    fun nativeLibraryChecksInThroughTheCallback() {
        val heard = mutableListOf<Pair<Int, String>>()
        DynamicObfuscation.setNativeCallback(object : NativeCallback {
            override fun onNativeMessage(eventType: Int, message: String) {
                heard.add(eventType to message)
            }
        })
        MobileProtect.init(app, mobileProtectConfiguration { dynamicObfuscation { isEnabled = true } })
        assertEquals(listOf(DynamicObfuscation.DetectionEvent.CHECK_IN.value to "initialized, blocking"), heard)
        // Removes the callback so that events from later tests do not land in this list.
        DynamicObfuscation.setNativeCallback(null)
    }
}
