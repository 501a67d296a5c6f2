/*
 * Gives composables a time zone, falling back to the device default when nothing provides
 * LocalTimeZone.
 */
package com.zenmebex.android.features.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import java.util.TimeZone

val LocalTimeZone = compositionLocalOf { TimeZone.getDefault() }

@Composable
fun timezone(): TimeZone = LocalTimeZone.current
