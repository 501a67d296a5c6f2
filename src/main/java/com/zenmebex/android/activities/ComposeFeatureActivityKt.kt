@file:JvmName("ComposeFeatureActivityKt")

package com.zenmebex.android.activities

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.zenmebex.android.features.core.ui.components.FeatureProvider
import com.zenmebex.android.features.core.ui.components.SlidingMenuProvider
import com.zenmebex.android.features.core.ui.themes.GatheringTheme

fun ComposeFeatureActivity.setContent(content: @Composable () -> Unit) {
    val composeView = ComposeView(this).apply {
        setContent {
            // Provider order matters: content and the theme can read the sliding menu and the
            // feature from the enclosing providers.
            SlidingMenuProvider(
                slidingMenu,
                slidingMenuManager
            ) {
                FeatureProvider(
                    feature
                ) {
                    GatheringTheme {
                        content()
                    }
                }
            }
        }
    }
    setContentView(composeView)
    // Resets top and bottom padding on the content holder each time insets are applied, so any
    // earlier padding there is cleared.
    aboveContentView.setOnApplyWindowInsetsListener { v, insets ->
        v.setPadding(v.paddingLeft, 0, v.paddingRight, 0)
        insets
    }
}
