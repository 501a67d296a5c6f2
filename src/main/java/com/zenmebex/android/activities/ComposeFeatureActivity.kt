/*
 * Hosts Compose screens in an activity that carries a sliding menu, with the action bar turned off
 * during construction. On API 30 and up, onCreate pads only the menu's behind view by the system
 * bar heights, clears vertical padding on the above view and clears all padding on the menu
 * itself. The setContent extension wraps the given composable in the sliding menu, feature and
 * theme providers, then installs it as the content view.
 */
package com.zenmebex.android.activities

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.jeremyfeinstein.slidingmenu.lib.CustomViewAbove
import com.jeremyfeinstein.slidingmenu.lib.CustomViewBehind
import com.zenmebex.android.features.core.ui.components.FeatureProvider
import com.zenmebex.android.features.core.ui.components.SlidingMenuProvider
import com.zenmebex.android.features.core.ui.themes.GatheringTheme

open class ComposeFeatureActivity(featureType: String, enableTracking: Boolean): FeatureActivity(featureType, enableTracking) {
    init {
        // Set in init, so the value already holds before any lifecycle method runs.
        actionBarEnabled = false
    }

    // The sliding menu keeps its views private, so they are read by reflection
    private val viewBehind: CustomViewBehind
        get() = slidingMenu.javaClass.getDeclaredField("mViewBehind").run {
            // The lookup runs again on every read of the property, and isAccessible must be set
            // before get or reading the private field throws.
            isAccessible = true
            get(slidingMenu) as CustomViewBehind
        }

    private val viewAbove: CustomViewAbove
        get() = slidingMenu.javaClass.getDeclaredField("mViewAbove").run {
            isAccessible = true
            get(slidingMenu) as CustomViewAbove
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // WindowInsets.Type.systemBars() needs API 30 (R).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Returning the insets unchanged passes them on to other views; for example, a 24 px
            // status bar and a 48 px navigation bar give this view top padding 24 and bottom
            // padding 48, with its side padding kept.
            viewBehind.setOnApplyWindowInsetsListener { view, insets ->
                val systemInsets = insets.getInsets(WindowInsets.Type.systemBars())
                view.setPadding(view.paddingLeft, systemInsets.top, view.paddingRight, systemInsets.bottom)
                insets
            }

            // Insets add no top or bottom space to the above view.
            viewAbove.setOnApplyWindowInsetsListener { view, insets ->
                view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
                insets
            }

            // All four sides are zeroed on the menu itself, which leaves the behind view as the
            // only one that reserves room for the bars.
            slidingMenu.setOnApplyWindowInsetsListener { view, insets ->
                view.setPadding(0, 0, 0, 0)
                insets
            }
        }
    }
}

fun ComposeFeatureActivity.setContent(content: @Composable () -> Unit) {
    val composeView = ComposeView(this).apply {
        // The content is composed inside all three wrappers, with the theme innermost.
        setContent {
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
    // Unlike the listeners in onCreate, this one is set on every API level, and only after
    // setContentView.
    aboveContentView.setOnApplyWindowInsetsListener { v, insets ->
        v.setPadding(v.paddingLeft, 0, v.paddingRight, 0)
        insets
    }
}
