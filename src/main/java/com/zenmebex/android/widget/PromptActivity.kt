/*
 * show starts the prompt for a result, passing the prompt text and the OK label as extras, and
 * onCreate fills the views from them. OK returns the typed text. Cancel finishes without setting a
 * result, so the caller receives RESULT_CANCELED.
 */
package com.zenmebex.android.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenmebex.android.databinding.PromptViewBinding

/**
 * Asks for one value in a dialog-style screen; the value comes back to the asking activity's
 * onActivityResult as the "value" extra, with RESULT_OK.
 */
class PromptActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PromptViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.prompt.text = intent.getStringExtra("prompt")
        binding.okButton.text = intent.getStringExtra("ok_label")
        binding.okButton.setOnClickListener {
            // The value is whatever is in the field when OK is pressed; it is an empty string if
            // nothing was typed.
            setResult(RESULT_OK, Intent().putExtra("value", binding.value.text.toString()))
            finish()
        }
        binding.cancelButton.setOnClickListener { finish() }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, requestCode: Int, prompt: String, okLabel: String) {
            // The deprecation warning is silenced. The request code lets the caller tell this
            // prompt's answer apart in onActivityResult.
            @Suppress("DEPRECATION")
            activity.startActivityForResult(
                Intent(activity, PromptActivity::class.java).putExtra("prompt", prompt).putExtra("ok_label", okLabel),
                requestCode
            )
        }
    }
}
