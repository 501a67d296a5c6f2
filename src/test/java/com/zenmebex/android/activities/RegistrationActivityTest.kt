/*
 * Walks a new visitor through registration, a refused second registration of the same email, a
 * password reminder, and a sign-in with the mailed password. The mails the server recorded show
 * that the reminder sends the same password that registration sent. The sign-in only succeeds if
 * that password is the one the server accepts.
 */
package com.zenmebex.android.activities

import android.content.Intent
import com.zenmebex.android.Application
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AppHost

@RunWith(RobolectricTestRunner::class)
class RegistrationActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun aRegisteredVisitorGetsAPasswordAndSignsInWithIt() {
        host.start(Intent(app, VisitorIdentificationActivity::class.java))
        // The first Register tap opens the form from the sign-in screen, and the second submits
        // it.
        host.tap("Register")
        // Types the five values into the form's fields in the order the form takes them.
        listOf("grace@example.org", "Grace", "Hopper", "Rear admiral", "US Navy").forEach { host.type(it) }
        host.tap("Register")
        host.waitFor("the answer") { "Your password was sent to grace@example.org." in host.texts() }
        // Tapping Register again resubmits the same email, which must now be refused.
        host.tap("Register")
        host.waitFor("the refusal") { "This email cannot be registered." in host.texts() }
        host.tap("Sign in")

        host.tap("Forgot your password?").type("grace@example.org").tap("Send my password")
        host.waitFor("the answer") { "Your password was sent to grace@example.org." in host.texts() }
        val mails = host.server.mails().map { JSONObject(it) }
        assertEquals(2, mails.size)
        // Two mails, the first from registration and the second from the reminder, must carry the
        // same password.
        assertEquals(mails[0].getString("password"), mails[1].getString("password"))
        host.back()

        host.type("grace@example.org").type(mails[0].getString("password")).tap("Sign in")
        // Signing in with the mailed password must authenticate and then load the profile with the
        // registered full name.
        host.waitFor("the sign-in") { app.isAuthenticated() }
        host.waitFor("her profile") { app.userProfile().getAsString("full_name") == "Grace Hopper" }
    }
}
