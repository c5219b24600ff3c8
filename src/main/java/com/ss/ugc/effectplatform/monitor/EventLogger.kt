/*
 * Contract for reporting a named event with an integer status and optional parameters.
 */
package com.ss.ugc.effectplatform.monitor

interface EventLogger {
    fun logEvent(eventName: String, status: Int, params: Map<String, Any?>?)
}
