/*
 * Shows a message in an inflated progress layout inside an AlertDialog, created and displayed
 * through the static show. The dialog is built on first show and then reused; before that, dismiss
 * does nothing and isShowing reports false.
 */
package com.zenmebex.android.util

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.zenmebex.android.databinding.ProgressDialogBinding

class ProgressDialog(val context: Context, val message: String) {
    companion object {
        @JvmStatic
        fun show(context: Context, message: String): ProgressDialog {
            val progressDialog = ProgressDialog(context, message)

            progressDialog.show()

            return progressDialog
        }
    }

    private val binding = ProgressDialogBinding.inflate(LayoutInflater.from(context))
    private var dialog: AlertDialog? = null

    val isShowing get () = dialog?.isShowing ?: false

    private fun buildDialog(): AlertDialog {
        val builder = AlertDialog.Builder(context)

        binding.textView.text = message
        builder.setView(binding.root)

        return builder.create()
    }

    private fun show() {
        // Reuses an existing dialog, so the single inflated binding is attached to only one
        // dialog.
        dialog = dialog ?: buildDialog()

        dialog!!.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
