/*
 * Wraps composable content in GatheringTheme, using a design whose colors come from a single
 * PreviewColorMap instance.
 */
package com.zenmebex.android.features.core.ui.themes

import androidx.compose.runtime.Composable
import com.zenmebex.android.data.configuration.AppDesign
import com.zenmebex.android.data.configuration.ColorMap

val appDesign = object : AppDesign {
    // Created once with the object, so every read of colors returns the same map.
    val colorMap: ColorMap = PreviewColorMap()

    override val colors: ColorMap
        get() = colorMap
}
@Composable
fun PreviewTheme(content: @Composable () -> Unit) {
    GatheringTheme(design = appDesign) {
        content()
    }
}
