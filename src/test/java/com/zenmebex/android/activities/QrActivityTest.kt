/*
 * Checks that the QR screen draws the signed-in attendee's lead code as a readable QR image. When
 * no one is signed in, or the profile has no lead code, it must show its failure text instead. The
 * image is checked by decoding it back with ZXing rather than by comparing pixels, so any
 * rendering that scans as the right text passes.
 */
package com.zenmebex.android.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zenmebex.android.Application
import com.zenmebex.android.R
import com.zenmebex.android.signInAda
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AppHost

@RunWith(RobolectricTestRunner::class)
class QrActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    /**
     * Copies every pixel as packed ARGB into a row-major array, binarizes it and decodes it with
     * ZXing's QR reader. If no code is found, the reader throws and the test fails.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun showsTheSignedInAttendeesLeadCode() {
        AppHost().use { host ->
            signInAda(app, "token", "lead_code" to "ZX-0007")
            host.start(Intent(app, QrActivity::class.java))
            // Exactly two texts, the instructions and the title, so no failure text is on screen.
            assertEquals(listOf("Show this code at the entrance and at each session.", "My QR Code"), host.texts())
            val image = host.activity.findViewById<ImageView>(R.id.qr_image_view).drawable as BitmapDrawable
            // The decoded text must be the lead code given at sign-in.
            assertEquals("ZX-0007", decode(image.bitmap))
        }
    }

    @Test
    fun signedOutOrWithoutLeadCodeShowsTheFailure() {
        AppHost().use { host ->
            host.start(Intent(app, QrActivity::class.java))
            // Signed out, the same two-text layout shows the failure message in place of the
            // instructions.
            assertEquals(listOf("The QR code could not be shown.", "My QR Code"), host.texts())
            host.back()
            // Signed in but with no lead_code in the profile, the screen must fail the same way.
            signInAda(app, "token")
            host.start(Intent(app, QrActivity::class.java))
            assertEquals(listOf("The QR code could not be shown.", "My QR Code"), host.texts())
        }
    }
}
