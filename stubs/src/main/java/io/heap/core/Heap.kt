// Stand-in for Heap's Android SDK (io.heap.core.Heap, not served here): written from the app's calls
// (co.belvirex.app.analytics.managers.HeapManager). It keeps the environment id and records the events tracked
// while recording; it sends nothing.
package io.heap.core

import android.content.Context

object Heap {
    data class Event(val name: String, val properties: Map<String, Any>)

    var environmentId: String? = null
        private set

    private val trackedEvents = mutableListOf<Event>()
    val events: List<Event>
        get() = synchronized(trackedEvents) { trackedEvents.toList() }

    fun startRecording(context: Context, envId: String) {
        environmentId = envId
    }

    /** Kept only once recording has started, as nothing is recorded before. */
    fun track(event: String, properties: Map<String, Any> = emptyMap()) {
        if (environmentId == null) return
        synchronized(trackedEvents) { trackedEvents += Event(event, properties.toMap()) }
    }
}
