/*
 * Shows a bottom sheet offering to call or text a given number, or to cancel. Each action button
 * hands a tel: or sms: intent to startOrTell and then dismisses the sheet, so the sheet closes
 * whether or not an app was found.
 */
package com.zenmebex.android.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.zenmebex.android.R
import com.zenmebex.android.databinding.PhoneDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class PhoneDialog(
    context: Context,
    val number: String
) : BottomSheetDialog(context, com.google.android.material.R.style.ThemeOverlay_MaterialComponents_BottomSheetDialog) {

    /**
     * Assigned in onCreate, so reading it earlier throws.
     */
    private lateinit var binding: PhoneDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PhoneDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        binding.callButtonLabel.text = context.getString(R.string.button_call, number)

        binding.callButton.setOnClickListener {
            // ACTION_DIAL opens a dialer with the number filled in rather than placing the call.
            Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)).apply {
                // Started from the dialog's context; with no app able to handle the intent, the
                // person is told so.
                startOrTell(this)
            }
            dismiss()
        }

        binding.smsButton.setOnClickListener {
            // SENDTO with an sms: URI is addressed to messaging apps.
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", number, null)).apply {
                startOrTell(this)
            }
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    private fun startOrTell(intent: Intent) {
        try {
            // Only ActivityNotFoundException is caught, so other failures from startActivity
            // propagate.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_app_for_phone, Toast.LENGTH_LONG).show()
        }
    }
}
