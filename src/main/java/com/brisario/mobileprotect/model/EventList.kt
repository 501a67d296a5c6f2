/*
 * String constants used as SDK event types: NetworkCaptureService passes URL_ACCESSED to
 * SdkEvent.logNewEvent, which stores the string as the event's eventType. Each value is const, so
 * it is inlined at every use site.
 */
package com.brisario.mobileprotect.model

internal object EventList {

    const val DEBUGGING_ATTEMPT_DETECTED = "DEBUGGING_ATTEMPT_DETECTED"
    const val DEBUGGING_ATTEMPT_BLOCKED = "DEBUGGING_ATTEMPT_BLOCKED"
    const val ROOT_DETECTED = "ROOT_DETECTED"
    const val ROOT_BLOCKED = "ROOT_BLOCKED"
    const val TAMPERING_ATTEMPT_DETECTED = "TAMPERING_ATTEMPT_DETECTED"
    const val TAMPERING_ATTEMPT_BLOCKED = "TAMPERING_ATTEMPT_BLOCKED"
    /**
     * These six share names with CallbackEvent entries but hold uppercase strings, so they never
     * equal the matching CallbackEvent.eventName values.
     */
    const val DEBUG_ENABLED_APK = "DEBUG_ENABLED_APK"
    const val RUNNING_AS_ROOT = "RUNNING_AS_ROOT"
    const val UNLOCKED_BOOTLOADER_DETECTED = "UNLOCKED_BOOTLOADER_DETECTED"
    const val USB_DEBUGGING_ON = "USB_DEBUGGING_ON"
    const val SELINUX_DISABLED = "SELINUX_DISABLED"
    const val DEVELOPER_OPTIONS_ON = "DEVELOPER_OPTIONS_ON"
    /**
     * The stored string omits CLIPBOARD, so anything matching on the raw value must look for
     * MOBILE_PROTECT_ADDED_EXPIRATION.
     */
    const val MOBILE_PROTECT_ADDED_CLIPBOARD_EXPIRATION = "MOBILE_PROTECT_ADDED_EXPIRATION"
    const val URL_ACCESSED = "URL_ACCESSED"
    const val CHEATING_ATTEMPT_BLOCKED = "CHEATING_ATTEMPT_BLOCKED"
    const val CHEATING_ATTEMPT_DETECTED = "CHEATING_ATTEMPT_DETECTED"
    /**
     * These five hold mixed-case names instead of uppercase event types.
     */
    const val GAME_GUARDIAN = "GameGuardian"
    const val LUCKY_PATCHER = "LuckyPatcher"
    const val FREEDOM_APK = "FreedomAPK"
    const val HACKERBOT = "HackerBot"
    const val XMOD_GAMES = "XModGames"

    const val EMULATOR_DETECTED = "EMULATOR_DETECTED"
    const val EMULATOR_BLOCKED = "EMULATOR_BLOCKED"
    const val VPN_DETECTED = "VPN_DETECTED"
    const val VPN_BLOCKED = "VPN_BLOCKED"
    const val SENSITIVE_API_REQUESTED = "SENSITIVE_API_REQUESTED"
    const val SENSITIVE_API_BLOCKED = "SENSITIVE_API_BLOCKED"
    const val PRECISE_LOCATION_DOWNGRADED = "PRECISE_LOCATION_DOWNGRADED"
    const val PRECISE_LOCATION_REQUESTED = "PRECISE_LOCATION_REQUESTED"
    const val LOCATION_REQUESTED = "LOCATION_REQUESTED"
}
