package com.brisario.mobileprotect.model

import android.content.Context
import android.util.Log
import com.brisario.mobileprotect.CallbackHelper
import com.brisario.mobileprotect.EventsCallback
import java.util.Date
import java.util.UUID

internal class SdkEvent {

    var eventId: String? = null
    var eventType: String? = null
    var eventContext: EventContext? = null
    var eventTimeStamp: Long = 0

    constructor()

    /**
     * Only logNewEvent creates filled-in events. The public no-argument constructor leaves every
     * field at its default.
     */
    private constructor(eventType: String, eventContext: EventContext?) {
        this.eventId = UUID.randomUUID().toString()
        this.eventType = eventType
        // A null context is replaced with an empty EventContext, so saved events always carry one.
        this.eventContext = eventContext ?: EventContext(null)
        // Time is stored in whole seconds since the epoch, for example 1700000000123 ms becomes
        // 1700000000.
        this.eventTimeStamp = Date().time / 1000
    }

    companion object {
        /**
         * Generate a new SdkEvent and save it to the DB
         * @param eventType The type of event that occurred
         * @param eventContext Some information about the event
         */
        @JvmStatic
        fun logNewEvent(eventType: String, eventContext: EventContext?, context: Context?) {
            logNewEvent(eventType, eventContext, context, null)
        }

        /**
         * Generate a new SdkEvent and save it to the DB
         * @param eventType The type of event that occurred
         * @param eventContext Some information about the event
         * @param callbackEvent The callback that should be executed
         */
        //Requires the application's [Context]
        @JvmStatic
        fun logNewEvent(eventType: String, eventContext: EventContext?, context: Context?, callbackEvent: CallbackEvent?) {
            // Without a Context nothing is logged, saved or called back, and the event is lost
            // without any notice.
            if (context == null) return

            Log.d("MP_ANDROID", eventType)
            insertEventIntoDb(SdkEvent(eventType, eventContext), context)

            // Execute the callback if a detection occurred
            if (callbackEvent != null) {
                CallbackHelper.executeCallbackAfterActivityWithTimeout(
                    callbackEvent, EventsCallback.callback, EventsCallback.invokeCallbackOnMainThread
                )
            }
        }

        /**
         * Synchronized on the companion so that inserts from different threads do not overlap.
         */
        @Synchronized
        private fun insertEventIntoDb(sdkEvent: SdkEvent, context: Context) {
            MobileProtectDbHandler.getInstance(context).insertSdkEvent(sdkEvent)
        }
    }
}
