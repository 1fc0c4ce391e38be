// Stand-in for Heap's Android SDK (io.heap.core.Heap, not served here): written from the app's calls
// (co.belvirex.app.analytics.managers.HeapManager). Heap's service is not here: what it is given goes nowhere.
package io.heap.core

import android.content.Context

object Heap {
    fun startRecording(context: Context, envId: String) {}

    fun track(event: String, properties: Map<String, Any>) {}
}
