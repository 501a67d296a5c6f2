/*
 * Sends a registration form to the configured registration URI through askServer and shows the
 * server's reply in loginText. The login button just closes this screen, returning to the one that
 * opened it.
 */
package com.zenmebex.android.activities

import android.os.Bundle
import com.zenmebex.android.Activity
import com.zenmebex.android.databinding.LoginRegistrationViewBinding

/** Registers an account with the server, which sends its password; signing in follows. */
class RegistrationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LoginRegistrationViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.loginButton.setOnClickListener { finish() }
        binding.submitButton.setOnClickListener {
            // The keys are the field names sent to the server. Each value is the current text of
            // its field, which is an empty string when left blank.
            val form = mapOf(
                "email" to binding.emailEditText, "first_name" to binding.firstNameEditText, "last_name" to binding.lastNameEditText,
                "job_title" to binding.jobTitleEditText, "organization" to binding.organizationEditText
            ).mapValues { it.value.text.toString() }
            // The reply replaces the text of loginText.
            askServer(gdApplication.appConfiguration.registrationUri, form) { binding.loginText.text = it }
        }
    }
}
