/*
 * Builds a derived variable flow for custom blocks in two stages: the named integrations are
 * turned into JSON and added to the source StateFlow, then the block config is added to that
 * result, both in the given scope. The two overloads differ only in whether the config is a string
 * or a JsonObject.
 */
package co.belvirex.app.utils.extensions

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableBlockConfig
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableIntegrations

import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

fun StateFlow<Map<String, Any>>.combineBlockVariablesIntoNewFlow(
    availableIntegrations: List<String>,
    blockConfig: String?,
    coroutineScope: CoroutineScope
) = with(CustomBlockVariableIntegrations) { addIntegrations(
    IntegrationHelper.getIntegrationJsonFromNames(availableIntegrations),
    coroutineScope
) }
    .let {
        // Runs on the flow returned by addIntegrations, not on the original one.
        with(CustomBlockVariableBlockConfig) { it.addBlockConfig(blockConfig, coroutineScope) }
    }

fun StateFlow<Map<String, Any>>.combineBlockVariablesIntoNewFlow(
    availableIntegrations: List<String>,
    blockConfig: JsonObject?,
    coroutineScope: CoroutineScope
) = with(CustomBlockVariableIntegrations) { addIntegrations(
    IntegrationHelper.getIntegrationJsonFromNames(availableIntegrations),
    coroutineScope
) }
    .let {
        with(CustomBlockVariableBlockConfig) { it.addBlockConfig(blockConfig, coroutineScope) }
    }
