/*
 * Wraps a StateFlow of variable maps so each emitted map also holds a block configuration under
 * one fixed key. The overloads take raw JSON text or a ready JsonObject; null returns the source
 * flow unchanged, otherwise a new flow starts eagerly in the given scope.
 */
package co.belvirex.commondomain.pokos.customblock

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

object CustomBlockVariableBlockConfig {
    private const val BLOCK_CONFIG_KEY = "blockConfig"

    fun StateFlow<Map<String, Any?>>.addBlockConfig(
        blockConfig: String?,
        coroutineScope: CoroutineScope
    ): StateFlow<Map<String, Any?>> {
        if (blockConfig != null) {
            // Parsed once, so every emission shares the same JsonObject; malformed text makes Gson
            // throw here.
            val blockConfigJsonObject = Gson().fromJson(blockConfig, JsonObject::class.java)

            // The right-hand map wins, replacing any existing blockConfig entry; the result reads
            // emptyMap until the first mapping runs.
            return map { currentMap ->
                // Create a new map with existing variables + blockConfig
                currentMap + mapOf(BLOCK_CONFIG_KEY to blockConfigJsonObject)
            }.stateIn(coroutineScope, SharingStarted.Eagerly, emptyMap())
        }
        return this
    }

    fun StateFlow<Map<String, Any?>>.addBlockConfig(
        blockConfig: JsonObject?,
        coroutineScope: CoroutineScope
    ): StateFlow<Map<String, Any?>> {
        if (blockConfig != null) {
            return map { currentMap ->
                // Create a new map with existing variables + blockConfig
                currentMap + mapOf(BLOCK_CONFIG_KEY to blockConfig)
            }.stateIn(coroutineScope, SharingStarted.Eagerly, emptyMap())
        }
        return this
    }

}
