/*
 * Opens the messages feature as a Compose navigation host and, when the launching intent names a
 * destination, navigates there at start.
 */
package com.zenmebex.android.activities

import android.os.Bundle
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.rememberNavController
import com.zenmebex.android.features.messages.ui.MessagesNavHost
import com.zenmebex.android.features.messages.ui.Screen

class MessagesActivity : ComposeFeatureActivity("messages", true) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A composeRoute extra wins; otherwise message_id is read untyped, and a String, Int or
        // Long becomes a message route, so 42L gives Screen.Message("42").route, while any other
        // type or missing extras leave the route null.
        val composeRoute = intent.getStringExtra("composeRoute") ?: intent.extras?.let {
            it.get("message_id")?.let { messageId ->
                when (messageId) {
                    is String -> Screen.Message(messageId).route
                    is Int -> Screen.Message(messageId.toString()).route
                    is Long -> Screen.Message(messageId.toString()).route
                    else -> null
                }
            }
        }

        setContent {
            val navController = rememberNavController()

            MessagesNavHost(navController = navController)

            // Navigates once, not on each recomposition.
            LaunchedEffect(composeRoute) {
                // With a null route, no navigation happens.
                composeRoute?.let {
                    navController.navigate(it)
                }
            }
        }
    }
}
