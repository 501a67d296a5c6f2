/*
 * Holds one composable content lambda per message destination, each typed as the
 * AnimatedContentScope extension that navigation-compose takes for a destination's content. Each
 * lambda reads any arguments it needs from its NavBackStackEntry and hands them to a screen
 * composable: a raw messageId string, or a MessageGroup.Identifier rebuilt from the entry's
 * argument bundle. Keeping them as object fields means each destination reuses one lambda
 * instance.
 */
package com.zenmebex.android.features.messages.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zenmebex.android.features.messages.model.MessageGroup
import com.zenmebex.android.features.messages.ui.screens.MessageGroupsScreen
import com.zenmebex.android.features.messages.ui.screens.MessagesScreen
import com.zenmebex.android.features.messages.ui.screens.ParticipantsFormScreen
import com.zenmebex.android.features.messages.ui.screens.ParticipantsScreen

object ComposableSingletonsNavigation {

    internal val messageGroups: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        @Composable { _ ->
            MessageGroupsScreen()
        }

    internal val newMessageGroup: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        @Composable { _ ->
            ParticipantsFormScreen(identifier = null)
        }

    internal val message: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        @Composable { backStackEntry ->
            val messageId: String = backStackEntry.arguments!!.getString("messageId")!!
            MessagesScreen(messageId = messageId)
        }

    internal val messages: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        @Composable { backStackEntry ->
            val messageGroupIdentifier: MessageGroup.Identifier =
                MessageGroup.Identifier.fromBundle(backStackEntry.arguments!!)

            MessagesScreen(messageGroupIdentifier = messageGroupIdentifier)
        }

    internal val participants: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        @Composable { backStackEntry ->
            val messageGroupIdentifier: MessageGroup.Identifier =
                MessageGroup.Identifier.fromBundle(backStackEntry.arguments!!)

            ParticipantsScreen(identifier = messageGroupIdentifier)
        }

    internal val editParticipants: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        @Composable { backStackEntry ->
            val messageGroupIdentifier: MessageGroup.Identifier =
                MessageGroup.Identifier.fromBundle(backStackEntry.arguments!!)

            ParticipantsFormScreen(identifier = messageGroupIdentifier)
        }
}
