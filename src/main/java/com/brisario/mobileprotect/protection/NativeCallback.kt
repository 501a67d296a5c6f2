package com.brisario.mobileprotect.protection

/**
 * Callback interface for native MobileProtect protection events
 */
interface NativeCallback {
    
    /**
     * Callback for native protection events
     * @param eventType The type of protection event (matches DetectionEvent enum value)
     * @param message Detailed message about the event
     */
    fun onNativeMessage(eventType: Int, message: String)
}
