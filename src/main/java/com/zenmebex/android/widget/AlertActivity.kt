/*
 * show starts this activity with the text in the "message" extra. onCreate puts that extra into
 * the message view and finishes the activity when the dismiss button is tapped.
 */
package com.zenmebex.android.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenmebex.android.databinding.AlertViewBinding

/**
 * A message in a dialog-style screen, dismissed with its button.
 */
class AlertActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AlertViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives null, which leaves the view empty.
        binding.messageView.text = intent.getStringExtra("message")
        binding.dismissButton.setOnClickListener { finish() }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, message: String) {
            // Started without a request code, so nothing comes back to the caller.
            activity.startActivity(Intent(activity, AlertActivity::class.java).putExtra("message", message))
        }
    }
}
