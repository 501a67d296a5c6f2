package com.brisario.mobileprotect.frauddetection

/**
 * What the host app tells MobileProtect about its user; sent with every events report.
 */
class UserData {
    /**
     * Null until the host app sets it.
     */
    var userIdentifier: String? = null
}
