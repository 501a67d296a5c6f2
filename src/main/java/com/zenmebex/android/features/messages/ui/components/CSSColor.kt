package com.zenmebex.android.features.messages.ui.components

import androidx.compose.ui.graphics.Color

/**
 * One CSS variable declaration of a colour, e.g. "--color-date:rgba(97,97,97,1.0);".
 */
class CSSColor(private val name: String, private val color: Color) {
    /**
     * Channels are truncated, not rounded: 0.38 × 255 = 96.9 gives 96. Alpha stays a fraction,
     * e.g. 1.0.
     */
    override fun toString() =
        "$name:rgba(${(color.red * 255).toInt()},${(color.green * 255).toInt()},${(color.blue * 255).toInt()},${color.alpha});"
}
