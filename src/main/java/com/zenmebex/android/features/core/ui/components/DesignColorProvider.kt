package com.zenmebex.android.features.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import com.zenmebex.android.data.configuration.AppDesign

class DesignColorProvider(
    private val appDesign: AppDesign,
    private val colors: MutableMap<DesignColor, Color> = mutableMapOf()
) {
    fun getColor(color: DesignColor): Color {
        // Each color is cached after first use; one derived from another computes and caches that
        // one first, outside any map update.
        return colors[color] ?: color.invoke(appDesign) { getColor(it) }.also { colors[color] = it }
    }
}

/**
 * Reading this without an enclosing provider throws at composition time, so a missing setup fails
 * loudly instead of falling back to a default palette.
 */
val LocalDesignColors = compositionLocalOf<DesignColorProvider> {
    error("DesignColorProvider not set!")
}

@Composable
fun designColorFor(color: DesignColor) = LocalDesignColors.current.getColor(color)
