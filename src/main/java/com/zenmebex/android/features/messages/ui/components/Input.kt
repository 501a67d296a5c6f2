package com.zenmebex.android.features.messages.ui.components

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A one-field text input: shows value, reports each edit to onChange.
 */
@Composable
fun Input(
    value: String,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    onChange: (String) -> Unit = {},
) {
    // The field shows only value, so onChange must write each edit back into value or the typing
    // is undone.
    OutlinedTextField(value = value, onValueChange = onChange, modifier = modifier, leadingIcon = leadingIcon)
}
