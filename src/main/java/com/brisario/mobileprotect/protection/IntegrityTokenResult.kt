package com.brisario.mobileprotect.protection

/**
 * A Play Integrity token as received and, when keys were given, its verified payload.
 */
data class IntegrityTokenResult @JvmOverloads constructor(
    val token: String,
    val decryptedToken: String? = null
)
