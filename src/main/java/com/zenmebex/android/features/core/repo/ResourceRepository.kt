/*
 * Declares a base for repositories that expose a content resolver and a Gathering and accept
 * update callbacks, globally or per item. It supplies a content observer that sends each change
 * through a shared flow debounced for 100 ms on the main dispatcher, so a burst of changes gives
 * one callback.
 */
package com.zenmebex.android.features.core.repo

import android.content.ContentResolver
import android.database.ContentObserver
import com.zenmebex.android.data.configuration.Gathering
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

abstract class ResourceRepository<T> {
    abstract val contentResolver: ContentResolver
    abstract val gathering: Gathering
    abstract fun onUpdate(callback: () -> Unit): () -> Unit
    abstract fun onUpdate(item: T, callback: () -> Unit): () -> Unit

    fun contentObserver(callback: () -> Unit): DebouncedContentObserver {
        return DebouncedContentObserver(callback)
    }

    class DebouncedContentObserver(callback: () -> Unit) : ContentObserver(null) {
        private val coroutineScope = CoroutineScope(Dispatchers.Main)
        private val onChangeEvents = MutableSharedFlow<Unit>()
        private val debouncePeriod = 100L

        init {
            // Bursts of change notifications collapse into one callback
            coroutineScope.launch {
                onChangeEvents
                    .debounce(debouncePeriod)
                    .collect { callback() }
            }
        }

        override fun onChange(selfChange: Boolean) {
            // With a null handler, onChange can arrive on any thread. The emit is launched into
            // the main scope, where it suspends until the collector takes it.
            coroutineScope.launch {
                onChangeEvents.emit(Unit)
            }
        }

        /**
         * Cancelling the scope stops the debounce collector, and launches from later onChange
         * calls never run.
         */
        fun onDestroy() {
            coroutineScope.cancel()
        }
    }
}
