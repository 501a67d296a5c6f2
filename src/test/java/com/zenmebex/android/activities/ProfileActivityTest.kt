/*
 * Exercises sign-in, sign-out and profile editing through the real screens, with a host whose
 * server records what reaches it. One test signs in with a wrong password and then a right one,
 * and then signs out. It checks that local state is dropped at once, while the token revocation
 * and the notification-registration removal only go out once the network reports itself online.
 * The other test edits custom fields and takes a photo through a faked camera result. It then
 * checks the saved profile and its avatar, and that a save with an unknown token is reported and
 * keeps the edit screen open.
 */
package com.zenmebex.android.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import com.zenmebex.android.Application
import com.zenmebex.android.R
import com.zenmebex.android.data.providers.FileProvider
import com.zenmebex.android.signInAda
import com.google.gson.JsonParser
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import standin.AppHost
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * One host per test instance, used by signIn and both tests and closed after each test.
     */
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * Starts the sign-in screen, types the fixed email and the given password into its fields in
     * that order, then submits.
     */
    private fun signIn(password: String) {
        host.start(Intent(app, VisitorIdentificationActivity::class.java))
        host.type("ada@example.org").type(password).tap("Sign in")
    }

    @Test
    fun signInThenOutRevokesTheTokenAndTheNotificationRegistration() {
        signIn("difference-engine")
        // A wrong password must show the refusal and leave the app signed out. Going back leaves
        // that screen so the second attempt starts it afresh.
        host.waitFor("the refusal") { "The email or password is not right." in host.texts() }
        assertFalse(app.isAuthenticated())
        host.back()

        signIn("analytical-engine")
        host.waitFor("the sign-in") { host.activity.isFinishing }
        // The token the app stores must equal the string kept in the app's resources, which the
        // server hands out on a right password.
        assertEquals(app.getString(R.string.mobileprotect_auth_token), app.identification.accessToken)
        assertEquals("Ada Lovelace", app.userProfile().getAsString("full_name"))

        // the notification service gave this device a token
        app.getSharedPreferences("notifications", Context.MODE_PRIVATE).edit().putString("token", "device-42").commit()
        host.start(Intent(app, ProfileActivity::class.java))
        host.tap("Sign out")
        // the device is online, as the sign-out's work asks
        val network = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
        // These checks run before any network callback fires. The app must already be signed out
        // with an empty stored profile, so the local sign-out does not wait for the server.
        assertFalse(app.isAuthenticated())
        assertEquals(0, app.userProfile().size())
        // Each poll replays the online network to every registered callback. It ends once the
        // server has recorded a DELETE on the token endpoint.
        host.waitFor("the server told") {
            shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!); it.onCapabilitiesChanged(network.activeNetwork!!, online) }
            host.server.deleted("/oauth/token").isNotEmpty()
        }
        // The removal must carry the device token put into the notifications preferences above,
        // and single() requires exactly one such call.
        assertEquals("device-42", JSONObject(host.server.deleted("/notifications/registrations").single()).getString("token"))
    }

    @Test
    fun customFieldsAndAPhotoAreSavedAndAFailedSaveIsTold() {
        signIn("analytical-engine")
        host.waitFor("the sign-in") { host.activity.isFinishing }
        host.start(Intent(app, ProfileActivity::class.java))
        // Before the edit, the profile screen must not show the text value yet, so seeing it later
        // proves the save took effect.
        assertFalse("Type systems" in host.texts())
        host.start(Intent(app, ProfileEditActivity::class.java))
        host.tap("Compilers").type("Type systems").tap("Take a photo")
        // the camera writes its photo into the file it was given
        val request = shadowOf(host.activity).nextStartedActivityForResult.intent
        // The photo button must ask the camera for a capture and pass an output URI, which the
        // test resolves back to a file.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The test writes a PNG, while the avatar fetched further down must start with the JPEG
        // start-of-image bytes.
        FileProvider.getImageFileForUri(app, output).outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(host.activity).receiveResult(request, Activity.RESULT_OK, Intent())
        host.tap("Save")
        host.waitFor("the saved profile") { ShadowToast.getTextOfLatestToast() == "Profile updated." }
        host.waitFor("the profile screen showing it") { host.activity is ProfileActivity && "Type systems" in host.texts() }

        val profile = app.userProfile()
        // Both sides are parsed so key order and spacing do not matter. Field 1 holds the tapped
        // option as a list, and field 2 holds the typed text.
        assertEquals(JsonParser.parseString("""{"1":["Compilers"],"2":"Type systems"}"""), JsonParser.parseString(profile.getAsString("custom_fields")))
        assertEquals(host.server.baseUrl() + "/media/profile-7.jpg", profile.getAsString("avatar_image_url"))
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), URL(profile.getAsString("avatar_image_url")).readBytes().take(2))

        // With a token the server does not accept, the same save must fail, toast the error, and
        // leave the edit screen open and not finishing.
        signInAda(app, "a token the server does not know")
        host.start(Intent(app, ProfileEditActivity::class.java))
        host.tap("Save")
        host.waitFor("the error") { ShadowToast.getTextOfLatestToast() == "Your profile could not be updated." }
        assertTrue(host.activity is ProfileEditActivity && !host.activity.isFinishing)
    }
}
