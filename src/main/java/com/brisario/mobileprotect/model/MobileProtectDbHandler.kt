/*
 * Keeps SDK events in one SQLite table until they are reported, then removes them. Callers get the
 * handler through getInstance, insert each event as it happens, read all of them back in insertion
 * order, and delete the reported ones by event id. The event context is stored as JSON text and
 * rebuilt through EventContext.fromJson on read.
 */
package com.brisario.mobileprotect.model

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.brisario.mobileprotect.MobileProtectConstants

/**
 * The SDK's own database: the events waiting to be reported to the telemetry server.
 */
internal class MobileProtectDbHandler private constructor(private val appContext: Context) :
    SQLiteOpenHelper(appContext, MobileProtectConstants.MOBILEPROTECT_DB_NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE sdk_events (event_id TEXT PRIMARY KEY, event_type TEXT NOT NULL, " +
                "event_context TEXT, event_timestamp INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun insertSdkEvent(sdkEvent: SdkEvent) {
        writableDatabase.insert("sdk_events", null, ContentValues().apply {
            put("event_id", sdkEvent.eventId)
            put("event_type", sdkEvent.eventType)
            // A null context is stored as SQL NULL; on read, fromJson turns that NULL into an
            // EventContext with no keys, never into null.
            put("event_context", sdkEvent.eventContext?.getEventContextJson()?.toString())
            put("event_timestamp", sdkEvent.eventTimeStamp)
        })
    }

    /**
     * Sorting by rowid gives insertion order. The sequence must be consumed by toList inside use,
     * because the cursor is closed when use returns.
     */
    fun getAllSdkEvents(): List<SdkEvent> =
        readableDatabase.query("sdk_events", null, null, null, null, null, "rowid").use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                SdkEvent().apply {
                    // Columns are found by name, and getColumnIndexOrThrow throws if the table has
                    // no such column.
                    eventId = c.getString(c.getColumnIndexOrThrow("event_id"))
                    eventType = c.getString(c.getColumnIndexOrThrow("event_type"))
                    eventContext = EventContext.fromJson(c.getString(c.getColumnIndexOrThrow("event_context")))
                    eventTimeStamp = c.getLong(c.getColumnIndexOrThrow("event_timestamp"))
                }
            }.toList()
        }

    fun deleteMultipleSdkEvents(sdkEvents: List<SdkEvent>) {
        val db = writableDatabase
        // All deletes share one transaction: if any delete throws, endTransaction runs without
        // setTransactionSuccessful and every delete is rolled back. An id that is not in the table
        // deletes nothing.
        db.beginTransaction()
        try {
            sdkEvents.forEach { db.delete("sdk_events", "event_id = ?", arrayOf(it.eventId)) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        private var instance: MobileProtectDbHandler? = null

        /**
         * One handler per application context.
         */
        @Synchronized
        fun getInstance(context: Context): MobileProtectDbHandler {
            // The application context is kept so the handler does not hold on to an Activity; when
            // it is null, the given context is used as is. A call with a different application
            // context replaces the cached handler.
            val appContext = context.applicationContext ?: context
            return instance?.takeIf { it.appContext === appContext }
                ?: MobileProtectDbHandler(appContext).also { instance = it }
        }
    }
}
