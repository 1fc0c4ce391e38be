package co.belvirex.commondomain.pokos.customblock

import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Integrations utilities.
 */
object CustomBlockVariableIntegrations {

    private const val INTEGRATIONS_KEY = "integrations"

    /**
     * Add integrations.
     *
     * @param integrations list of integrations.
     * @param coroutineScope scope for mapping.
     * @return map with integrations added.
     */
    fun StateFlow<Map<String, Any>>.addIntegrations(
        integrations: List<JsonObject>,
        coroutineScope: CoroutineScope
    ): StateFlow<Map<String, Any?>> {
        // Eagerly starts collecting at once and keeps the value current without subscribers. Until
        // the first mapping runs, readers see emptyMap(). Any integrations key already in the
        // source map is replaced.
        return this.map { mergeTags ->
            mergeTags + mapOf(
                INTEGRATIONS_KEY to integrations
            )
        }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            emptyMap()
        )
    }
}
