/*
 * Smoke tests for the app's views under its theme. One test finds every generated view binding by
 * its source file, checks how many there are and calls each one's static inflate by reflection.
 * The other serves a small PNG from a local HTTP server and waits for WebImageView to show it.
 */
package com.zenmebex.android

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.sun.net.httpserver.HttpServer
import com.zenmebex.android.widget.WebImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /**
     * Inflation uses the app's theme, so that theme attributes in the layouts resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Zenmebex)

    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(context)
        // Binding class names come from the source files in the databinding folder, found relative
        // to the working directory, with .java removed.
        val bindings = File("src/main/java/com/zenmebex/android/databinding").list()!!.map { it.removeSuffix(".java") }
        // The expected number of binding classes; adding or removing a layout that has a binding
        // changes it.
        assertEquals(127, bindings.size)
        bindings.forEach { name ->
            val binding = Class.forName("com.zenmebex.android.databinding.$name")
            val parent = FrameLayout(context)
            // Tries the three-argument inflate first; when getMethod throws, runCatching falls
            // back to the two-argument form.
            val bound = runCatching {
                binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            }.map { it.invoke(null, inflater, parent, false) }.getOrElse {
                // <merge> layouts go straight into their parent
                binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
            } as ViewBinding
            // The binding's name is the failure message, so a failing binding can be identified.
            assertTrue(name, bound.root.javaClass.name.isNotEmpty())
        }
    }

    @Test
    fun webImageViewShowsAnImageFetchedFromAServer() {
        // Encodes a 3 by 2 bitmap as PNG bytes for the server to send.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Port 0 lets the system pick a free loopback port, which is read back through
        // server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/logo.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        try {
            val view = WebImageView(context, null)
            view.setImageURL("http://127.0.0.1:${server.address.port}/logo.png")
            val end = System.currentTimeMillis() + 5000
            // Polls the main looper until an image arrives or five seconds pass; a width of 3 then
            // shows that the served bitmap was decoded.
            while (view.drawable == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(3, (view.drawable as BitmapDrawable).bitmap.width)
        } finally {
            // Stops the server at once, even when the assertion has failed.
            server.stop(0)
        }
    }
}
