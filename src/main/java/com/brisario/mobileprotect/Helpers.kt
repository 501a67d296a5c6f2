package com.brisario.mobileprotect

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlin.properties.ReadOnlyProperty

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

/**
 * Runs a command and returns what it wrote to stdout; throws when it cannot be started.
 */
fun executeSimpleCommand(vararg command: String): String {
    val process = ProcessBuilder(*command).redirectError(ProcessBuilder.Redirect.DISCARD).start()
    val output = process.inputStream.bufferedReader().use { it.readText() }
    process.waitFor()
    return output
}

/**
 * The value of a system property (android.os.SystemProperties), or "" when it is unset or cannot
 * be read.
 */
fun readProp(name: String): String =
    try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String
    } catch (e: Exception) {
        ""
    }

@JvmName("readPropOf")
fun String.readProp(): String = readProp(this)

/**
 * A delegate holding a deque that keeps only the [limit] most recently added items.
 */
fun <T> dequeLimiter(limit: Int): ReadOnlyProperty<Any?, ArrayDeque<T>> {
    val deque = ArrayDeque<T>()
    return ReadOnlyProperty { _, _ -> deque.apply { while (size > limit) removeFirst() } }
}
