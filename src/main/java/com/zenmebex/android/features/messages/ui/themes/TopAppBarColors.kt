/*
 * Builds top app bar colors from the current Material color scheme with the container pairing
 * swapped: onPrimaryContainer fills the bar, and primaryContainer colors its title and navigation
 * icon.
 */
package com.zenmebex.android.features.messages.ui.themes

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

@Composable
fun topAppBarColors(): TopAppBarColors =
    TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
        navigationIconContentColor = MaterialTheme.colorScheme.primaryContainer,
        titleContentColor = MaterialTheme.colorScheme.primaryContainer
    )
