package com.brisario.mobileprotect.coverage.network

import com.brisario.mobileprotect.model.EventContext

/**
 * A request the app made, as reported in a URL_ACCESSED event.
 */
internal data class RequestData(val url: String) {
    /**
     * url is the only key, and its value is never null.
     */
    fun toEventContextMap() = EventContext(mapOf("url" to url))
}
