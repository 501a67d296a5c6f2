/*
 * Pairs each detection kind with an eventName string, and SdkEvent.logNewEvent hands an entry to
 * CallbackHelper when a detection is logged. The first four reuse MobileProtectConfig feature
 * keys, and the rest use literal names.
 */
package com.brisario.mobileprotect.model

import com.brisario.mobileprotect.MobileProtectConfig

internal enum class CallbackEvent(val eventName: String) {
    DEBUGGER_PROTECTION(MobileProtectConfig.DEBUGGER_PROTECTION),
    ROOT_DETECTED(MobileProtectConfig.ROOT_DETECTION),
    TAMPER_DETECTION(MobileProtectConfig.TAMPER_DETECTION),
    EMULATOR_PROTECTION(MobileProtectConfig.EMULATOR_PROTECTION),
    DEBUG_ENABLED_APK("DebugEnabledAPK"),
    RUNNING_AS_ROOT("RunningAsRoot"),
    UNLOCKED_BOOTLOADER_DETECTED("UnlockedBootloader"),
    USB_DEBUGGING_ON("UsbDebuggingOn"),
    SELINUX_DISABLED("SeLinuxDisabled"),
    DEVELOPER_OPTIONS_ON("DeveloperOptionsOn")
}
