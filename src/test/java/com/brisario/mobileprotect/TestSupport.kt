/*
 * Shared helpers for the SDK tests. They give access to the Robolectric application and to the
 * events stored in the SDK's database. They also provide a polling wait that drives the main
 * looper and a way to build a MobileProtectConfig from an XML string.
 */
package com.brisario.mobileprotect

import android.app.Application
import android.content.ContextWrapper
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.os.Looper
import android.util.Xml
import org.robolectric.RuntimeEnvironment
import com.brisario.mobileprotect.model.MobileProtectDbHandler
import com.brisario.mobileprotect.model.SdkEvent
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.StringReader
import java.lang.reflect.Proxy

val app: Application get() = RuntimeEnvironment.getApplication()

/**
 * Reads every SdkEvent from the database through the handler's singleton for the app.
 */
internal fun storedEvents(): List<SdkEvent> = MobileProtectDbHandler.getInstance(app).getAllSdkEvents()

fun eventTypes(): List<String?> = storedEvents().map { it.eventType }

/** Runs the main looper until [done] holds (background work included), or fails after 5 s. */
fun waitUntil(what: String, done: () -> Boolean) {
    // The deadline is five seconds from now; the condition is tested first, so a condition that
    // already holds returns at once.
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        // Runs queued main-looper tasks so that callbacks posted from background threads can
        // complete; the sleep gives those threads time to progress.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** A config read by MobileProtectConfig.initFromXml from [xml] instead of a resource file. */
fun configFromXml(xml: String): MobileProtectConfig {
    val pull = Xml.newPullParser().apply { setInput(StringReader(xml)) }
    // A dynamic proxy makes the plain pull parser pass as an XmlResourceParser. Every call is
    // forwarded to the pull parser except close, which returns null and does nothing.
    val parser = Proxy.newProxyInstance(XmlResourceParser::class.java.classLoader, arrayOf(XmlResourceParser::class.java)) { _, m, args ->
        if (m.name == "close") null else m.invoke(pull, *(args ?: emptyArray()))
    } as XmlResourceParser
    val res = app.resources
    @Suppress("DEPRECATION")
    val resources = object : Resources(res.assets, res.displayMetrics, res.configuration) {
        // Returns the proxy parser for any resource id, so initFromXml reads the string's XML
        // whatever id it asks for.
        override fun getXml(id: Int) = parser
    }
    // The context wrapper swaps in the overridden Resources, so initFromXml, called here with 1
    // and -1, reaches the proxy parser.
    return MobileProtectConfig(object : ContextWrapper(app) {
        override fun getResources() = resources
    }).apply { initFromXml(1, -1) }
}
