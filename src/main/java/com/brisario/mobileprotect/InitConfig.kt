package com.brisario.mobileprotect

/**
 * Configuration object for MobileProtect.init().
 * Either [mobileProtectXmlConfigResId] must be different from -1 or [mobileProtectConfiguration]
 * must be non-null for the initialization to be successful.
 * If both are set [mobileProtectConfiguration] takes precedence.
 *
 * @param mobileProtectXmlConfigResId XML resource id for the MobileProtect configuration.
 * If [mobileProtectConfiguration] is non-null, this is ignored.
 *
 * @param trustkitXmlConfigResId XML resource id for the TrustKit configuration.
 *
 * @param mobileProtectConfiguration MobileProtectConfiguration object containing all
 * MobileProtect configuration parameters. If this param is not null it takes precedence
 * over the resource id [mobileProtectXmlConfigResId].
 *
 * @param invokeProtectionCallbackOnMainThread specifies whether the Protection Callback that you
 * set with setProtectionCallback() will be invoked on the Main Thread (UI thread) or not. The
 * default value is true.
 */
data class InitConfig @JvmOverloads constructor(
    var mobileProtectXmlConfigResId: Int = -1,
    var trustkitXmlConfigResId: Int = -1,
    var mobileProtectConfiguration: MobileProtectConfiguration? = null,
    var invokeProtectionCallbackOnMainThread: Boolean = true,
)
