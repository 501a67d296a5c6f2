/*
 * Computes a color from the app design, reading other design colors through colorOf.
 */
package com.zenmebex.android.features.core.ui.components

import androidx.compose.ui.graphics.Color
import com.zenmebex.android.data.configuration.AppDesign

fun interface DesignColor {
    operator fun invoke(appDesign: AppDesign, colorOf: (DesignColor) -> Color): Color
}
