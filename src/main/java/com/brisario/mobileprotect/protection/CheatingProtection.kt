/*
 * Detects known cheating tools by asking the package manager for each of their package names.
 * protectFromCheating starts the check in a coroutine on the IO dispatcher, so the caller's thread
 * does not wait. lookForCheatEngines keeps every tool that has at least one installed package. The
 * object is tied to the CHEATING_DETECTION config entry through ProtectionItem.
 */
package com.brisario.mobileprotect.protection

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.brisario.mobileprotect.MobileProtectConfig
import com.brisario.mobileprotect.model.EventList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A cheating tool and the package names it is installed under.
 */
internal data class CheatEngine(val name: String, val packageNames: List<String>)

object CheatingProtection : ProtectionItem() {
    override val protectionItem = MobileProtectConfig.CHEATING_DETECTION

    private val cheatEngines = listOf(
        CheatEngine(EventList.GAME_GUARDIAN, listOf("catch_.me_.if_.you_.can_")),
        CheatEngine(EventList.LUCKY_PATCHER, listOf("com.chelpus.lackypatch", "com.dimonvideo.luckypatcher")),
        CheatEngine(EventList.FREEDOM_APK, listOf("cc.madkite.freedom")),
        CheatEngine(EventList.HACKERBOT, listOf("org.sbtools.gamehack")),
        CheatEngine(EventList.XMOD_GAMES, listOf("com.xmodgame"))
    )

    fun protectFromCheating(appContext: Application) {
        // Each call creates a new scope with a SupervisorJob, so a failure here cancels nothing
        // else and nothing cancels this job.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            protectFromCheatingCoroutine(appContext)
        }
    }

    /**
     * The cheating tools installed on the device.
     */
    internal fun lookForCheatEngines(appContext: Context): List<CheatEngine> =
        cheatEngines.filter { engine -> engine.packageNames.any { isInstalled(appContext, it) } }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * maps to false. Any other exception propagates to the caller.
     */
    private fun isInstalled(appContext: Context, packageName: String) = try {
        appContext.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
