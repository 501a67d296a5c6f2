/*
 * Exposes a SlidingMenu and its SlidingMenuManager to composable content through composition
 * locals, so nested composables read them from LocalSlidingMenu and LocalSlidingMenuManager
 * instead of taking them as parameters.
 */
package com.zenmebex.android.features.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import com.zenmebex.android.widget.SlidingMenuManager
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu

/**
 * Neither local has a usable default, so reading either one outside SlidingMenuProvider throws
 * IllegalStateException.
 */
val LocalSlidingMenu = compositionLocalOf<SlidingMenu> { error("No SlidingMenu found!") }
val LocalSlidingMenuManager = compositionLocalOf<SlidingMenuManager> { error("No SlidingMenuManager found!") }

@Composable
fun SlidingMenuProvider(
  slidingMenu: SlidingMenu,
  slidingMenuManager: SlidingMenuManager,
  content: @Composable () -> Unit,
) {
  CompositionLocalProvider(
    LocalSlidingMenu provides slidingMenu,
    LocalSlidingMenuManager provides slidingMenuManager,
    content = {
      content()
    },
  )
}
