package com.brisario.mobileprotect.protection

import com.brisario.mobileprotect.MobileProtect

/**
 * The no-op callback: one shared instance, so callers can tell by identity that none was set.
 */
val EMPTY_SUSPENDABLE_CALLBACK: suspend (String) -> Unit = {}

/**
 * A protection driven by the config entry named [protectionItem]: it blocks when that entry is
 * enabled, and only reports otherwise (or before init).
 */
abstract class ProtectionItem {
    abstract val protectionItem: String

    val shouldBlock: Boolean
        get() = MobileProtect._config?.getIndividualConfigMap()?.get(protectionItem)?.isEnabled ?: false
}
