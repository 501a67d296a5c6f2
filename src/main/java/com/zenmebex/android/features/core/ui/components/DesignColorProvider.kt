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
        // computeIfAbsent caches each color after first use; a color that depends on itself
        // recurses, and a nested insert during the call can throw for HashMap-backed maps.
        return colors.computeIfAbsent(color) {
            color.invoke(appDesign) { getColor(it) }
        }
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
