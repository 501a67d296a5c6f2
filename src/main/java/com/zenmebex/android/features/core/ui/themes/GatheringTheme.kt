/*
 * Builds a Material 3 theme from an AppDesign's named colors. Each DesignColor reads a keyed color
 * from design.colors or derives one from other DesignColors through its getColor lambda.
 * GatheringTheme puts a DesignColorProvider for the design into LocalDesignColors, and
 * GatheringThemeSetup runs inside that provider and resolves every color slot with designColorFor.
 * A background luminance of 0.5 or more selects the light scheme; anything lower selects the dark
 * one.
 */
package com.zenmebex.android.features.core.ui.themes

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import com.zenmebex.android.data.configuration.AppDesign
import com.zenmebex.android.features.core.ui.components.DesignColor
import com.zenmebex.android.features.core.ui.components.DesignColorProvider
import com.zenmebex.android.features.core.ui.components.LocalDesignColors
import com.zenmebex.android.features.core.ui.components.designColorFor
import com.zenmebex.android.features.core.ui.gathering

val primaryTextColor = DesignColor { design, _ -> Color(design.colors.getColor("primary_text")) }
val secondaryTextColor = DesignColor { design, _ -> Color(design.colors.getColor("secondary_text")) }
val toolbarColor = DesignColor { design, _ -> Color(design.colors.getColor("toolbar")) }
val backgroundColor = DesignColor { design, _ -> Color(design.colors.getColor("bg")) }
/**
 * Picks black for a light secondary text color and white for a dark one, so text drawn on it stays
 * readable.
 */
val onSecondary = DesignColor { _, getColor -> getColor(secondaryTextColor).blackOrWhite() }
val surfaceVariant = DesignColor { _, getColor ->
    if (getColor(backgroundColor).luminance() >= 0.5) {
        getColor(backgroundColor).brightnessAdjustedContrast(0.1f)
    } else {
        getColor(backgroundColor).brightnessAdjustedContrast(0.2f)
    }
}

// Shifts the LAB lightness channel by the given fraction of its 0..100 range.
fun Color.brighten(amount: Float): Color {
    val channels = DoubleArray(3)
    ColorUtils.colorToLAB(toArgb(), channels)
    // The fraction is scaled to the 0..100 lightness range, so 0.1 adds 10. The result is clamped,
    // so brightening a color already at L=95 by 0.1 stops at 100 instead of 105.
    channels[0] = (channels[0] + 100 * amount).coerceIn(0.0, 100.0)
    return Color(ColorUtils.LABToColor(channels[0], channels[1], channels[2]))
}

fun Color.darken(amount: Float): Color {
    // Negates the amount, so darken(0.1f) lowers lightness by 10.
    return brighten(-1 * amount)
}

fun Color.blackOrWhite(): Color {
    return if (luminance() >= 0.5) Color.Black else Color.White
}

fun Color.brightnessAdjustedContrast(amount: Float): Color {
    // Moves a color away from its own brightness. It uses the same 0.5 luminance split as
    // blackOrWhite.
    return if (luminance() >= 0.5) darken(amount) else brighten(amount)
}

@Composable
fun GatheringThemeSetup(content: @Composable () -> Unit) {
    // The toolbar, text and surface colors are the same in both branches. Only the defaults of the
    // two scheme builders for the slots not set here differ.
    val isCompositeLightColorScheme = designColorFor(backgroundColor).luminance() >= 0.5

    MaterialTheme(
        colorScheme = if (isCompositeLightColorScheme) {
            lightColorScheme(
                primary = designColorFor(toolbarColor),
                onPrimary = Color.White,
                onPrimaryContainer = designColorFor(toolbarColor),
                primaryContainer = Color.White,
                secondary = designColorFor(secondaryTextColor),
                onSecondary = designColorFor(onSecondary),
                background = designColorFor(backgroundColor),
                surface = designColorFor(backgroundColor),
                onSurface = designColorFor(primaryTextColor),
                surfaceVariant = designColorFor(surfaceVariant),
                onSurfaceVariant = designColorFor(secondaryTextColor),
            )
        } else {
            darkColorScheme(
                primary = designColorFor(toolbarColor),
                onPrimary = Color.White,
                onPrimaryContainer = designColorFor(toolbarColor),
                primaryContainer = Color.White,
                secondary = designColorFor(secondaryTextColor),
                onSecondary = designColorFor(onSecondary),
                background = designColorFor(backgroundColor),
                surface = designColorFor(backgroundColor),
                onSurface = designColorFor(primaryTextColor),
                surfaceVariant = designColorFor(surfaceVariant),
                onSurfaceVariant = designColorFor(secondaryTextColor),
            )
        },
        typography = MaterialTheme.typography,
        shapes = MaterialTheme.shapes,
        content = content
    )
}

@Composable
fun GatheringTheme(
    design: AppDesign = gathering().design,
    content: @Composable () -> Unit
) {
    // The provider must wrap GatheringThemeSetup so its designColorFor calls run inside this
    // design's LocalDesignColors value.
    CompositionLocalProvider(
        LocalDesignColors provides DesignColorProvider(design),
        content = {
            GatheringThemeSetup {
                content()
            }
        }
    )
}
