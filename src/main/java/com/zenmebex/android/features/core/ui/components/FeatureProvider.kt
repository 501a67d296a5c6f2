/*
 * Passes a Feature down the composition: FeatureProvider binds it to LocalFeature for its content,
 * and feature() reads it back from any composable nested inside.
 */
package com.zenmebex.android.features.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import com.zenmebex.android.data.configuration.Feature

val LocalFeature = compositionLocalOf<Feature> {
    // Reading with no FeatureProvider above throws here, so feature() may only be called within
    // one.
    error("Feature not set!")
}

@Composable
fun feature(): Feature = LocalFeature.current

@Composable
fun FeatureProvider(
    feature: Feature,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalFeature provides feature,
        content = content
    )
}
