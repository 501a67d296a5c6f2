package com.brisario.mobileprotect.model

import org.json.JSONObject

/**
 * Details of an SdkEvent as string pairs; stored and reported as a JSON object.
 */
class EventContext(val context: Map<String, String?>?) {
    fun getEventContextJson(): JSONObject = JSONObject().apply {
        // A null value becomes JSON null, so fromJson gives back null rather than the string
        // "null".
        context?.forEach { (key, value) -> put(key, value ?: JSONObject.NULL) }
    }

    companion object {
        fun fromJson(json: String?): EventContext {
            // A null string, as stored for an event without context, gives an empty map, never a
            // null one.
            val obj = JSONObject(json ?: "{}")
            return EventContext(obj.keys().asSequence().associateWith { if (obj.isNull(it)) null else obj.getString(it) })
        }
    }
}
