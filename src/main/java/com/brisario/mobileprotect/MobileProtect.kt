package com.brisario.mobileprotect

import android.app.Application
import android.util.Log

import com.brisario.mobileprotect.frauddetection.UserData
import com.brisario.mobileprotect.network.TelemetryServerSynchronizer
import com.brisario.mobileprotect.protection.CheatingProtection
import com.brisario.mobileprotect.protection.CrashHelper
import com.brisario.mobileprotect.protection.EMPTY_SUSPENDABLE_CALLBACK
import com.brisario.mobileprotect.protection.DebuggerProtection
import com.brisario.mobileprotect.protection.DynamicObfuscation
import com.brisario.mobileprotect.protection.RootProtection
import com.brisario.mobileprotect.protection.TamperProtection
import com.brisario.mobileprotect.protection.VirtualPrivateNetwork
import com.brisario.mobileprotect.remediations.ClipboardExpirationService
import com.brisario.mobileprotect.remediations.activitylifecyclecallbackprotections.ActivityLifecycleCallbackManager
import com.brisario.mobileprotect.statuschecks.DeveloperOptions
import com.brisario.mobileprotect.statuschecks.IntegrityChecks

import java.io.IOException

object MobileProtect {

    private var telemetryServerSynchronizer: TelemetryServerSynchronizer? = null
    var isAntiFraudEnabled = false

    val userData = UserData()

    // Set by init() before the services are started.
    internal lateinit var _hostApplication: Application
    @JvmField internal var _config: MobileProtectConfig? = null

    /**
     * Initializes MobileProtect.
     *
     * @param hostApplication Application instance of your host app
     * @param mobileProtectConfiguration MobileProtectConfiguration object containing all
     * MobileProtect configuration parameters.
     * @param trustkitXmlConfigResId XML resource id for the TrustKit configuration. By default, -1,
     * which means disabled SSL Pinning.
     */
    @JvmStatic @JvmOverloads
    @Synchronized
    fun init(
        hostApplication: Application,
        mobileProtectConfiguration: MobileProtectConfiguration,
        trustkitXmlConfigResId: Int = -1
    ) {
        init(
            hostApplication,
            InitConfig(
                mobileProtectConfiguration = mobileProtectConfiguration,
                trustkitXmlConfigResId = trustkitXmlConfigResId
            )
        )
    }

    /**
     * Initializes MobileProtect.
     *
     * @param hostApplication Application instance of your host app
     * @param mobileProtectXmlConfigResId XML resource id for the MobileProtect configuration
     * containing all configuration parameters.
     * @param trustkitXmlConfigResId XML resource id for the TrustKit configuration. By default, -1,
     * which means disabled SSL Pinning.
     */
    @JvmStatic @JvmOverloads
    @Synchronized
    fun init(
        hostApplication: Application,
        mobileProtectXmlConfigResId: Int,
        trustkitXmlConfigResId: Int = -1
    ) {
        init(
            hostApplication,
            InitConfig(
                mobileProtectXmlConfigResId = mobileProtectXmlConfigResId,
                trustkitXmlConfigResId = trustkitXmlConfigResId
            )
        )
    }

    /**
     * Initializes MobileProtect.
     * Errors during initialization are caught and logged.
     *
     * @param hostApplication Application instance of your host app
     * @param initConfig configuration object for MobileProtect initialization containing
     * MobileProtect and TrustKit specific parameters.
     */
    @JvmStatic
    @Synchronized
    fun init(hostApplication: Application, initConfig: InitConfig) {
        // Every Throwable, including the IllegalArgumentException below, is caught and logged, so
        // init() never throws to the caller; on failure _hostApplication may stay uninitialized
        // (reading it would throw) and _config stays null.
        try {
            // Setup the MobileProtectConfig instance
            val config = MobileProtectConfig(hostApplication)
            val mobileProtectConfiguration = initConfig.mobileProtectConfiguration
            if (mobileProtectConfiguration != null) {
                config.initFromConfiguration(mobileProtectConfiguration, initConfig.trustkitXmlConfigResId)

                // A MobileProtectConfiguration wins over an XML resource id; -1 is the "unset"
                // value for both resource ids, so any other id here is ignored with a warning.
                if (initConfig.mobileProtectXmlConfigResId != -1) {
                    Log.w("MP_ANDROID","MobileProtect.init(): MobileProtectConfiguration instance takes precedence over mobileProtectXmlConfigResId in InitConfig")
                }
            } else if (initConfig.mobileProtectXmlConfigResId != -1) {
                config.initFromXml(initConfig.mobileProtectXmlConfigResId, initConfig.trustkitXmlConfigResId)
            } else {
                throw IllegalArgumentException("Invalid InitConfig: either mobileProtectXmlConfigResId must be different from -1 or mobileProtectConfiguration must be non-null")
            }

            // These are assigned only after the config parsed without throwing, and before
            // startAllServices(), so services can read them during startup.
            this._hostApplication = hostApplication
            this._config = config

            // Setup callback invocation thread
            CrashHelper.invokeCallbackOnMainThread = initConfig.invokeProtectionCallbackOnMainThread

            // Start the services based on the MobileProtectConfig
            startAllServices(hostApplication, config)
        } catch (t: Throwable) {
            t.printStackTrace()
            Log.e("MP_ANDROID","Error initializing mobileprotect")
        }
    }

    /**
     * An exception from any step aborts the remaining steps; it propagates to init(), which logs
     * it.
     */
    @Throws(IOException::class, InterruptedException::class)
    private fun startAllServices(
        hostApplication: Application,
        config: MobileProtectConfig
    ) {
        // Each init() call replaces the synchronizer; the previous one is dropped without being
        // stopped here.
        telemetryServerSynchronizer =
            TelemetryServerSynchronizer(hostApplication, config.getMobileProtectApiKey())
        // Telemetry is scheduled before the protections run, so events they raise during startup
        // have a synchronizer to go to.
        startTelemetryServerSyncThread()

        // Protections that require hostApplication
        DynamicObfuscation.initialize(hostApplication, config)
        RootProtection.protectFromRoot(hostApplication)
        DebuggerProtection.protectFromDebug(hostApplication)
        TamperProtection.protectFromTampering(hostApplication)
        CheatingProtection.protectFromCheating(hostApplication)
        VirtualPrivateNetwork.run(hostApplication)
        ActivityLifecycleCallbackManager.initialize(hostApplication, config)
        ClipboardExpirationService(hostApplication, config).init()
        IntegrityChecks.initialize(hostApplication)

        // Protections that don't require activity
        IntegrityChecks.checkUnlockedBootloader(hostApplication)
        DeveloperOptions.runChecks(hostApplication)
        DebuggerProtection.checkDebugEnabledApk(hostApplication)

        try {
            // The antifraud entry point is looked up by name at runtime, so this succeeds only
            // when that class is on the classpath; any failure (missing class, missing method, or
            // an exception thrown inside it) is swallowed and only logged at debug level.
            Class.forName("com.brisario.mobileprotect_antifraud.Antifraud")
                .getDeclaredMethod("initializeAntiFraud")
                .invoke(null)
        } catch (t: Throwable) {
            Log.d("MP_ANDROID", "Not initializing antifraud")
        }
    }

    /**
     * Sets a custom user identifier for Antifraud purposes.
     */
    @JvmStatic
    fun setUserIdentifier(userIdentifier: String) {
        userData.userIdentifier = userIdentifier
    }

    @Synchronized
    private fun startTelemetryServerSyncThread() {
        // Scheduling failures are logged at debug level and do not stop the protections that start
        // after this call.
        try {
            telemetryServerSynchronizer?.scheduleExecution()
        } catch (e: Exception) {
            Log.d("MP_ANDROID", e.message ?: "")
        }
    }

    /**
     * Does nothing until init() has created the synchronizer.
     */
    fun forceSendTelemetryEvents() {
        telemetryServerSynchronizer?.sendEvents()
    }

    /**
     * Sets the custom MobileProtect "Protection Callback".
     *
     * @param enableDryRunMode enables "dry run" mode when set to "true", which means that
     * MobileProtect will not crash or exit when it detects a security risk.
     * Defaults to "false".
     */
    @JvmStatic
    @JvmOverloads
    fun setProtectionCallback(
        callback: suspend (type: String) -> Unit,
        enableDryRunMode: Boolean = false
    ) {
        // The callback and the dry-run flag are set as two separate calls, so a protection firing
        // between them can see the new callback with the old flag.
        CrashHelper.callback = callback
        CrashHelper.dryRun = enableDryRunMode
    }

    @JvmStatic
    fun resetProtectionCallback() {
        // Only the callback is reset; the dry-run flag keeps its last value.
        CrashHelper.callback = EMPTY_SUSPENDABLE_CALLBACK
    }

    /**
     * Sets the custom MobileProtect "Events Callback".
     *
     * To receive callbacks for each event that MobileProtect executes, you can use this
     * method to set a custom handler.
     *
     * @param executeOnMainThread defines if the given callback should be executed
     * on the UI Thread or on the current Thread
     */
    @JvmStatic
    @JvmOverloads
    fun setEventsCallback(
        callback: suspend (type: String) -> Unit,
        executeOnMainThread: Boolean = true
    ) {
        EventsCallback.callback = callback
        EventsCallback.invokeCallbackOnMainThread = executeOnMainThread
    }

    @JvmStatic
    fun resetEventsCallback() {
        // Only the callback is reset; the main-thread setting keeps its last value.
        EventsCallback.callback = EMPTY_SUSPENDABLE_CALLBACK
    }
}
