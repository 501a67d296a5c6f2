/*
 * Composable helpers that read the Application and its active Gathering from the composition's
 * context.
 */
package com.zenmebex.android.features.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zenmebex.android.Application
import com.zenmebex.android.data.configuration.Gathering

@Composable
fun application(): Application {
    return LocalContext.current.applicationContext as Application
}

@Composable
fun gathering(): Gathering {
    // Throws if no Gathering is active.
    return application().activeGathering!!
}
