package com.zenmebex.android.features.core.ui.components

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
