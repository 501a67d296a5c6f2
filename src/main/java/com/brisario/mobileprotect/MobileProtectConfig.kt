/*
 * Holds the enabled flags, exception lists and API key for a set of named protection features. It
 * fills them from either a builder object or an XML resource, then optionally starts TrustKit pin
 * checking. When the class first loads, the companion object registers one default
 * IndividualConfig per feature name in the process-wide configMap. Both init methods point
 * individualConfigMap at that same map, so every holder sees the same entries. Call an init method
 * before the getters: until then the key is empty, and TrustKit gets whatever key is set at that
 * moment.
 */
package com.brisario.mobileprotect

import android.content.Context
import com.brisario.android.trustkit.TrustKit
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class MobileProtectConfig(
    private val context: Context
) {
    private var individualConfigMap = HashMap<String, IndividualConfig>()
    /**
     * Stays empty until an init method copies in the builder's authenticationToken or the
     * AUTH_TOKEN element.
     */
    private var mobileProtectApiKey = ""

    fun getIndividualConfigMap(): HashMap<String, IndividualConfig> {
        return individualConfigMap
    }

    fun getMobileProtectApiKey(): String {
        return mobileProtectApiKey
    }

    fun initFromConfiguration(
        mobileProtectConfiguration: MobileProtectConfiguration,
        trustkitXmlConfigResId: Int
    ) {
        individualConfigMap = mobileProtectConfiguration.individualConfigMap
        mobileProtectApiKey = mobileProtectConfiguration.authenticationToken

        // Runs after the key is assigned because TrustKit is handed mobileProtectApiKey.
        initNetworkSecurityConfigForTrustKit(trustkitXmlConfigResId)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun initFromXml(mobileProtectXmlConfigResId: Int, trustkitXmlConfigResId: Int) {
        // Pull parser over a compiled XML resource; the finally block closes it even when parsing
        // throws.
        val parser = context.resources.getXml(mobileProtectXmlConfigResId)
        var eventType = parser.eventType
        // Parsed entries overwrite the defaults registered by the companion object, and features
        // absent from the XML keep their defaults.
        individualConfigMap = configMap

        var currentIndividualConfig: IndividualConfig? = null
        // Tag names are matched against the registered feature names such as "Camera" or
        // "RootDetection".
        val keys = individualConfigMap.keys
        try {
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "AUTH_TOKEN" -> {
                            mobileProtectApiKey = readApiKey(parser.nextText().sanitise())
                        }
                        in keys -> {
                            // A start tag named after a feature opens a fresh config and replaces
                            // any config that is still open.
                            currentIndividualConfig = IndividualConfig(parser.name)
                        }
                        "Enabled" -> {
                            if (currentIndividualConfig != null) {
                                // Example: <Enabled>"true"</Enabled> becomes "true" after sanitise
                                // and then true; toBoolean gives true only for "true" ignoring
                                // case, so "yes" or "1" give false.
                                currentIndividualConfig.isEnabled = parser.nextText().sanitise().toBoolean()
                            }
                        }
                        "Exception", "Exceptions" -> {
                            if (currentIndividualConfig != null) {
                                // Each Exception or Exceptions element appends one entry; if
                                // exceptionList is null the value is dropped.
                                currentIndividualConfig.exceptionList?.add(parser.nextText().sanitise())
                            }
                        }
                        else -> {}
                    }
                }

                if (eventType == XmlPullParser.END_TAG) {
                    if (parser.name in keys) {
                        // A config without a usable name is kept open until a named one closes
                        if (currentIndividualConfig != null &&
                            !currentIndividualConfig.configName.isNullOrBlank()
                        ) {
                            // Replaces the default entry for that name, so map["Camera"] now holds
                            // the parsed config.
                            individualConfigMap[currentIndividualConfig.configName] = currentIndividualConfig
                            currentIndividualConfig = null
                        }
                    }
                }

                // After nextText the parser already sits on that element's end tag, and next()
                // moves past it.
                eventType = parser.next()
            }
        } finally {
            parser.close()
        }
        initNetworkSecurityConfigForTrustKit(trustkitXmlConfigResId)
    }

    private fun initNetworkSecurityConfigForTrustKit(trustkitXmlConfigResId: Int) {
        // Only do pin verification if developer has provided TrustKit
        // network security config xml file
        if (trustkitXmlConfigResId != -1) {
            TrustKit.initializeWithNetworkSecurityConfiguration(
                context,
                mobileProtectApiKey,
                trustkitXmlConfigResId
            )
        }
    }

    private fun readApiKey(xmlValue: String): String {
        var key = xmlValue
        if (key.startsWith("@string")) {
            val keyId = key.split("/")[1]
            key = context.getString(context.resources.getIdentifier(keyId, "string", context.packageName))
        }
        return key
    }

    private fun String.sanitise(): String {
        // Removes every double quote anywhere in the value, not just surrounding ones.
        return this.replace("\"", "")
    }

    companion object {
        /**
         * Declared before the createKey calls because companion properties initialise in order;
         * those calls fill it as the class loads.
         */
        val configMap = hashMapOf<String, IndividualConfig>()

        /**
         * Registers a default config and returns the name itself, so each constant below is just
         * the feature string, e.g. CAMERA is "Camera".
         */
        private fun createKey(configName: String, isEnabled: Boolean = false): String {
            val key = IndividualConfig(configName, isEnabled)
            configMap[key.configName] = key
            return configName
        }

        @JvmField val CLIPBOARD = createKey("Pasteboard")
        @JvmField val CAMERA = createKey("Camera")
        @JvmField val DATA_AT_REST_CHECK = createKey("DataAtRestCheck")
        @JvmField val DEBUGGER_PROTECTION = createKey("DebuggerDetection")
        @JvmField val DEVICE_IDENTIFIERS = createKey("DeviceIdentifiers")
        @JvmField val DEVICE_LOCATION = createKey("DeviceLocation")
        @JvmField val EXIF_LOCATION = createKey("ExifLocation")
        @JvmField val ROOT_DETECTION = createKey("RootDetection")
        @JvmField val TAPJACKING_PROTECTION = createKey("TapJackingProtection")
        @JvmField val SCREENCAST_PROTECTION = createKey("ScreenCastingProtection")
        @JvmField val VERIFY_APPS = createKey("VerifyApps")
        @JvmField val PHOTO_ACCESS = createKey("PhotoAccess")
        @JvmField val VIDEO_ACCESS = createKey("VideoAccess")
        @JvmField val DOWNLOAD_ACCESS = createKey("DownloadAccess")
        @JvmField val CALENDAR_ACCESS = createKey("CalendarAccess")
        @JvmField val CONTACTS = createKey("Contacts")
        @JvmField val WEBVIEWS = createKey("Webviews")
        @JvmField val TLS_PROVIDER_SECURITY = createKey("TLSProviderSecurity")
        @JvmField val TAMPER_DETECTION = createKey("TamperDetection")
        @JvmField val CHEATING_DETECTION = createKey("CheatingDetection")
        @JvmField val HEALTH_ACCESS = createKey("HealthAccess")
        @JvmField val MICROPHONE_ACCESS = createKey("MicrophoneAccess")
        /**
         * Only this feature and ActivityCoverageMetrics are registered as enabled by default.
         */
        @JvmField val COVERAGE_METRICS = createKey("CoverageMetrics", true)
        @JvmField val ACTIVITY_COVERAGE_METRICS = createKey("ActivityCoverageMetrics", true)
        @JvmField val EMULATOR_PROTECTION = createKey("EmulatorProtection")
        @JvmField val DYNAMIC_OBFUSCATION = createKey("DynamicObfuscation")
        @JvmField val VIRTUAL_PRIVATE_NETWORK = createKey("VirtualPrivateNetwork")
    }
}
