package com.zenmebex.android.activities

import android.os.Bundle
import com.zenmebex.android.Activity
import com.zenmebex.android.databinding.PasswordRequestViewBinding

/** Asks the server to send the password of the account with the email given. */
class PasswordRequestActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PasswordRequestViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.sendPasswordButton.setOnClickListener {
            // The email is sent as typed, untrimmed. Whatever text askServer hands the callback
            // replaces the message.
            askServer(gdApplication.appConfiguration.passwordRequestUri, mapOf("email" to binding.emailEditText.text.toString())) {
                binding.messageView.text = it
            }
        }
    }
}
