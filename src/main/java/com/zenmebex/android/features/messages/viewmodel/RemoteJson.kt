package com.zenmebex.android.features.messages.viewmodel

import kotlinx.serialization.json.Json

/**
 * The server's JSON as kotlinx.serialization reads it: keys the app does not know are skipped, and
 * a nullable field the server leaves out is null.
 */
val remoteJson = Json {
    ignoreUnknownKeys = true
    // Also accepts loosely formed JSON, such as unquoted string values.
    isLenient = true
    explicitNulls = false
}
