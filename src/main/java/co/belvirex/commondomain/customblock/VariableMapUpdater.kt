/*
 * Merges many keyed variable flows into one map and publishes a fresh read-only snapshot whenever
 * any variable emits. Construction starts collecting right away, and clear stops the variables and
 * cancels the collectors.
 */
package co.belvirex.commondomain.customblock

import co.belvirex.commondomain.utils.BackgroundJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VariableMapUpdater(
    private val variableList: List<VariableStateFlow<out Any?>>,
    val backgroundJob: BackgroundJob = BackgroundJob()
) {
    /**
     * Seeded from each variable's initial value; if two variables share a key, the later one wins.
     */
    private val variableMap: MutableMap<String, Any?> = variableList.associate {
        it.key to it.value
    }.toMutableMap()
    private val _variableMapStateFlow = MutableStateFlow(variableMap.toMap())
    val variableMapStateFlow: StateFlow<Map<String, Any?>> = _variableMapStateFlow.asStateFlow()

    init {
        activate()
    }

    fun clear() {
        deactivate()
    }

    // Mirrors every variable's latest value into the shared map and publishes a snapshot.
    private fun activate() {
        variableList.forEach { variable ->
            variable.activate()
            backgroundJob.launch {
                variable.variable.collect {
                    variableMap[variable.key] = it
                    // Copies the map, so subscribers get an immutable snapshot rather than the map
                    // that keeps being mutated.
                    _variableMapStateFlow.value = variableMap.toMap()
                }
            }
        }
    }

    private fun deactivate() {
        variableList.forEach { it.deactivate() }
        backgroundJob.cancelChildren()
    }
}
