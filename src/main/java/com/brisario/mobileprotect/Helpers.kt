package com.brisario.mobileprotect

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

suspend fun <T> retry(
    times: Int = 5,
    initialDelay: Long = TimeUnit.SECONDS.toMillis(1), // 1000
    maxDelay: Long = TimeUnit.SECONDS.toMillis(60),// 60000
    factor: Double = 5.0,
    block: suspend () -> T
): T {
    var currentDelay = initialDelay
    // Catches Throwable, including cancellation; the final attempt below is outside try, so its
    // failure propagates. Delays with defaults: 1000, 5000, 25000, 60000 ms.
    repeat(times - 1) {
        try {
            return block()
        } catch (e: Throwable) {
            // Retry will only occur for Errors/Exceptions
        }
        delay(currentDelay)
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    return block() // last attempt
}
