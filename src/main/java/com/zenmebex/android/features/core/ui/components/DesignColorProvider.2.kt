package com.zenmebex.android.features.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * Reading this without an enclosing provider throws at composition time, so a missing setup fails
 * loudly instead of falling back to a default palette.
 */
val LocalDesignColors = compositionLocalOf<DesignColorProvider> {
    error("DesignColorProvider not set!")
}

@Composable
fun designColorFor(color: DesignColor) = LocalDesignColors.current.getColor(color)
