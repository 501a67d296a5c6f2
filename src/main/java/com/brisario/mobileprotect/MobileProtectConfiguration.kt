/*
 * Kotlin builder DSL that assembles a MobileProtectConfiguration for
 * MobileProtectConfig.initFromConfiguration. The top-level mobileProtectConfiguration function
 * runs a receiver lambda on a new instance. Each feature method inside it builds an
 * IndividualConfig, applies the caller's block and writes the result into individualConfigMap.
 * That map is the shared MobileProtectConfig.configMap itself, so building a configuration changes
 * the entries every holder sees. Features not mentioned in the block keep the defaults the
 * companion registered.
 */
package com.brisario.mobileprotect

class MobileProtectConfiguration {
    /**
     * Becomes the API key passed to TrustKit when initFromConfiguration runs; stays empty unless
     * set in the block.
     */
    var authenticationToken = ""
    /**
     * Same map object as the companion's configMap, so entries written here replace the registered
     * defaults at once, before any init call.
     */
    val individualConfigMap = MobileProtectConfig.configMap

    private fun configForKey(
        configKey: String,
        isEnabledByDefault: Boolean = false,
        init: IndividualConfig.() -> Unit
    ): IndividualConfig {
        // Setting isEnabled after construction and before the block lets the block override the
        // default, e.g. camera { isEnabled = true }.
        val config = IndividualConfig(configKey)
        config.isEnabled = isEnabledByDefault
        config.apply(init)
        // Keyed by the config's name after the block runs, so calling the same feature method
        // twice keeps only the last config.
        individualConfigMap[config.configName] = config
        return config
    }

    fun clipboard(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.CLIPBOARD, false, init)

    fun camera(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.CAMERA, false, init)

    fun dataAtRestCheck(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.DATA_AT_REST_CHECK, false, init)

    fun debuggerProtection(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.DEBUGGER_PROTECTION, false, init)

    fun deviceIdentifiers(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.DEVICE_IDENTIFIERS, false, init)

    fun deviceLocation(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.DEVICE_LOCATION, false, init)

    fun exifLocation(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.EXIF_LOCATION, false, init)

    fun rootDetection(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.ROOT_DETECTION, false, init)

    fun tapJackingProtection(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.TAPJACKING_PROTECTION, false, init)

    fun screenCastingProtection(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.SCREENCAST_PROTECTION, false, init)

    fun verifyApps(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.VERIFY_APPS, false, init)

    fun photoAccess(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.PHOTO_ACCESS, false, init)

    fun videoAccess(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.VIDEO_ACCESS, false, init)

    fun downloadAccess(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.DOWNLOAD_ACCESS, false, init)

    fun calendarAccess(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.CALENDAR_ACCESS, false, init)

    fun contacts(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.CONTACTS, false, init)

    fun webviews(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.WEBVIEWS, false, init)

    fun TLSProviderSecurity(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.TLS_PROVIDER_SECURITY, false, init)

    fun tamperDetection(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.TAMPER_DETECTION, false, init)

    fun cheatingDetection(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.CHEATING_DETECTION, false, init)

    fun healthAccess(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.HEALTH_ACCESS, false, init)

    fun microphoneAccess(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.MICROPHONE_ACCESS, false, init)

    /**
     * Defaults to true, matching the enabled default the companion registers for this key.
     */
    fun coverageMetrics(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.COVERAGE_METRICS, true, init)

    fun activityCoverageMetrics(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.ACTIVITY_COVERAGE_METRICS, true, init)

    fun emulatorProtection(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.EMULATOR_PROTECTION, false, init)

    fun virtualPrivateNetwork(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.VIRTUAL_PRIVATE_NETWORK, false, init)

    fun dynamicObfuscation(init: IndividualConfig.() -> Unit) =
        configForKey(MobileProtectConfig.DYNAMIC_OBFUSCATION, false, init)
}

/**
 * Entry point of the DSL, e.g. mobileProtectConfiguration { authenticationToken = "key";
 * rootDetection { isEnabled = true } } returns the filled instance.
 */
fun mobileProtectConfiguration(init: MobileProtectConfiguration.() -> Unit): MobileProtectConfiguration {
    val mobileProtectConfiguration = MobileProtectConfiguration()
    mobileProtectConfiguration.init()
    return mobileProtectConfiguration
}
