/*
 * Signs a visitor in, and offers a helper for posting visitor forms. The login button posts a
 * password grant to the authentication URI on a background thread. On HTTP 200 the returned token
 * identifies the visitor, and the attendee profile resource is loaded before the screen closes.
 * Otherwise the server's error description, or failing that the status code, is shown. askServer
 * posts any form the same way and hands the server's message or error to a callback on the main
 * thread.
 */
package com.zenmebex.android.activities

import android.content.Intent
import android.os.Bundle
import com.zenmebex.android.Activity
import com.zenmebex.android.api.Endpoint
import com.zenmebex.android.api.GsonRequestBody
import com.zenmebex.android.databinding.VisitorIdentificationViewBinding
import com.zenmebex.android.util.Log
import org.json.JSONObject
import java.io.IOException
import java.net.URI
import kotlin.concurrent.thread

/**
 * Signs the visitor in with email and password; started with an optional flash_message (a string
 * resource) that says why.
 */
class VisitorIdentificationActivity : Activity() {
    private lateinit var binding: VisitorIdentificationViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VisitorIdentificationViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.gatheringName.text = activeGathering.name
        // A value of 0, which is also what a missing extra gives, means no message. Any other
        // value is used as a string resource id.
        intent.getIntExtra("flash_message", 0).takeIf { it != 0 }?.let { binding.loginHelpText.setText(it) }
        binding.requestPasswordButton.setOnClickListener { startActivity(Intent(this, PasswordRequestActivity::class.java)) }
        binding.registerButton.setOnClickListener { startActivity(Intent(this, RegistrationActivity::class.java)) }
        binding.loginButton.setOnClickListener {
            signIn(binding.emailEditText.text.toString(), binding.passwordEditText.text.toString())
        }
    }

    private fun signIn(email: String, password: String) = thread {
        // Pairs the HTTP status with the body parsed as JSON, and an empty body parses as {}. A
        // failed request becomes code 0, with the exception's message as error_description.
        val answer = try {
            Endpoint(null).post(
                gdApplication.appConfiguration.authenticationUri,
                GsonRequestBody.createFromObject(mapOf("grant_type" to "password", "username" to email, "password" to password))
            ).use { it.code to JSONObject(it.body!!.string().ifEmpty { "{}" }) }
        } catch (e: IOException) {
            0 to JSONObject().put("error_description", e.message)
        }
        val (code, json) = answer
        if (code == 200) {
            gdApplication.identify(json.getString("token_type"), json.getString("access_token"))
            // the signed-in attendee's profile in this gathering
            try {
                // Runs on the background thread before finish(). A failed load is only logged, and
                // the sign-in still counts.
                activeGathering.configuration.getResourceDependency("attendee_profile")?.load(resources, contentResolver)
            } catch (e: IOException) {
                Log.printStackTrace(e)
            }
        }
        // The views are only touched on the main thread.
        runOnUiThread {
            if (code == 200) {
                finish()
            } else {
                // Example: a 401 answer whose body has no error_description shows "HTTP 401".
                binding.loginHelpText.text = json.optString("error_description", "HTTP $code")
            }
        }
    }
}

/**
 * Posts a visitor's form to the server, away from the main thread, and shows what the server
 * answers: its message, else its refusal.
 */
internal fun Activity.askServer(uri: URI, form: Map<String, String>, show: (String) -> Unit) = thread {
    val answer = try {
        // The status code is not read here; only the body counts, and an empty body parses as {}.
        Endpoint(null).post(uri, GsonRequestBody.createFromObject(form)).use { JSONObject(it.body!!.string().ifEmpty { "{}" }) }
    } catch (e: IOException) {
        JSONObject().put("error_description", e.message)
    }
    // message wins over error_description. With neither present, optString yields an empty string.
    runOnUiThread { show(answer.optString("message", answer.optString("error_description"))) }
}
