/*
 * Wraps a KVault store as a VaultInterface, sending reads and writes straight to storage while
 * mirroring each change into one shared state flow of observed values. The first observer call
 * creates the flow, and each later call adds its key and returns that same flow. Sets, removals
 * and clears update the flow before they touch storage.
 */
package co.belvirex.multiplatform.persistence

import com.liftric.kvault.KVault
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class Vault(
    private val storage: KVault
): VaultInterface {

    private var observedValuesFlow: MutableStateFlow<Map<String, String?>>? = null

    override operator fun get(key: String): String? =
        storage.string(key)

    override operator fun set(key: String, value: String): Boolean {
        // Once any key is observed, every key that is set goes into the map, not only the observed
        // ones.
        observedValuesFlow?.let { flow -> flow.update { observedValues -> observedValues + mapOf(key to value)
        } }
        return storage.set(key, value)
    }

    override fun remove(key: String): Boolean {
        observedValuesFlow?.let { flow -> flow.update { observedValues -> observedValues - key } }
        return storage.deleteObject(key)
    }

    override fun clear(): Boolean {
        observedValuesFlow?.let { flow -> flow.update { emptyMap() } }
        return storage.clear()
    }

    override fun keys(): ImmutableList<String> =
        storage.allKeys().toImmutableList()

    override fun observer(key: String): Flow<Map<String, String?>> {
        if (observedValuesFlow == null) {
            observedValuesFlow = MutableStateFlow(mapOf(key to this[key]))
        } else { observedValuesFlow!!.update { observedValues -> observedValues + mapOf(key to this[key]) } }
        return observedValuesFlow!!
    }

}
