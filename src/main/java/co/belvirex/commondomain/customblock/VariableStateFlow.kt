/*
 * Keyed variable exposing a state flow seeded from its initial value, with activate and deactivate
 * hooks that do nothing by default.
 */
package co.belvirex.commondomain.customblock

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class VariableStateFlow<T>(
    val key: String,
    val value: T? = null
) {

    val mutableVariable = MutableStateFlow(value)
    val variable = mutableVariable.asStateFlow()

    open fun activate() {}

    open fun deactivate() {}
}
