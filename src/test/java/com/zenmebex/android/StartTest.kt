/*
 * Checks that the launcher opens HomeActivity for a signed-in user and that the sliding menu lists
 * each feature screen and opens it. The screens map keeps menu order, so its keys can be compared
 * directly with the visible texts, and each label is then tapped in turn.
 */
package com.zenmebex.android

import com.zenmebex.android.activities.FeatureActivity
import com.zenmebex.android.activities.HomeActivity
import com.zenmebex.android.activities.MessagesActivity
import com.zenmebex.android.activities.ProfileActivity
import com.zenmebex.android.activities.QrActivity
import com.zenmebex.android.activities.SocialListActivity
import com.zenmebex.android.activities.TracksActivity
import com.zenmebex.android.activities.VideosActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AppHost

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** The menu's label of each feature that has a screen, and that screen. */
    private val screens = linkedMapOf<String, Class<out FeatureActivity>>(
        "Home" to HomeActivity::class.java,
        "Activity Feed" to SocialListActivity::class.java,
        "Messages" to MessagesActivity::class.java,
        "My QR Code" to QrActivity::class.java,
        "Videos" to VideosActivity::class.java,
        "Tracks" to TracksActivity::class.java,
        "My Profile" to ProfileActivity::class.java,
    )

    @Test
    fun launcherShowsHomeAndTheMenuOpensEachScreen() {
        AppHost().use { host ->
            (RuntimeEnvironment.getApplication() as Application).let { signInAda(it, it.getString(R.string.mobileprotect_auth_token)) }
            host.launch()
            assertTrue(host.activity is HomeActivity)
            assertEquals("the activity feed's panel, then the action bar's title", listOf("Share something", "Home"), listOf(host.texts().first(), host.texts().last()))

            host.menu()
            assertEquals("the menu, then the action bar's title", screens.keys.toList() + "Home", host.texts())
            assertFalse("a feature without a screen is not listed", "Attendees" in host.texts())
            host.back()
            assertEquals("back closes the menu", "Share something", host.texts().first())
            assertTrue(host.activity is HomeActivity)

            // Each label is opened from the menu, and the menu must be closed on the new screen.
            // Back then returns to Home, except when Home itself was chosen, since it is already
            // the current screen.
            screens.forEach { (label, screen) ->
                host.menu().tap(label)
                assertEquals(screen, host.activity.javaClass)
                assertFalse((host.activity as FeatureActivity).slidingMenu.isMenuShowing)
                if (screen != HomeActivity::class.java) host.back()
            }
        }
    }
}
