/*
 * Hosts the messages feature's screens and hands every destination the same time zone, a Repo
 * built from gathering() and the content resolver, and a navigation callback, all through
 * composition locals. A screen moves on by passing a Screen to that callback, which navigates to
 * the screen's route, or passes null to go back up. Each destination is registered under the
 * placeholder pattern that a Screen produces when built with no argument. The concrete routes
 * passed to navigate then match those patterns.
 */
package com.zenmebex.android.features.messages.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.zenmebex.android.features.core.ui.components.LocalTimeZone
import com.zenmebex.android.features.core.ui.gathering
import com.zenmebex.android.features.messages.repo.Repo

// Navigates to the given screen, or back up when given null.
val LocalMessagesNavigation = compositionLocalOf<(Screen?) -> Unit> { {} }

/**
 * The default throws, so reading this outside MessagesNavHost fails at once with "No repo found".
 */
val LocalMessagesRepo = compositionLocalOf<Repo> { error("No repo found") }

/**
 * Valid only inside the content of a MessagesNavHost, which is where LocalMessagesRepo is
 * provided.
 */
@Composable
fun messagesRepo() = LocalMessagesRepo.current

@Composable
fun MessagesNavHost(navController: NavHostController) {
    // The locals wrap the NavHost, so every destination composed below it reads the same values.
    CompositionLocalProvider(
        LocalTimeZone provides gathering().getTimeZone(),
        LocalMessagesRepo provides Repo(gathering(), LocalContext.current.contentResolver),
        LocalMessagesNavigation provides { screen ->
            if (screen == null) {
                navController.navigateUp()
            } else {
                // For example, Message("42").route is "MESSAGE/42", which matches the registered
                // pattern "MESSAGE/{messageId}".
                navController.navigate(screen.route)
            }
        }
    ) {
        NavHost(
            navController = navController,
            startDestination = Screen.MessageGroups.route
        ) {
            composable(route = Screen.MessageGroups.route, content = ComposableSingletonsNavigation.messageGroups)
            composable(route = Screen.NewMessageGroup.route, content = ComposableSingletonsNavigation.newMessageGroup)
            // Registered with the default messageId "{messageId}", so this route is the pattern
            // and the argument is read back by that name.
            composable(route = Screen.Message().route, content = ComposableSingletonsNavigation.message)
            // Messages() with a null identifier yields "MESSAGES/{identifier}?type={type}", a path
            // argument plus a query argument. Participants and EditParticipants below follow the
            // same shape.
            composable(route = Screen.Messages().route, content = ComposableSingletonsNavigation.messages)
            composable(route = Screen.Participants().route, content = ComposableSingletonsNavigation.participants)
            composable(route = Screen.EditParticipants().route, content = ComposableSingletonsNavigation.editParticipants)
        }
    }
}
