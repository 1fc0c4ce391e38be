/*
 * Records the names of every vault the application creates in a separate metadata vault, read back
 * as a JSON list under one key. The metadata vault is built lazily through the injected factory on
 * first use, and each tracking call reads the list, merges the new name and writes the whole list
 * back.
 */
package co.belvirex.multiplatform.persistence

import co.touchlab.kermit.Logger
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class MetadataVault(
    private val build:(safeVaultName:String) -> VaultInterface,
    private val logger: Logger
) {

    private val metaDataVault: VaultInterface by lazy { build(VAULT_KEY) }

    internal companion object {
        internal const val VAULT_NAMES_KEY = "vault_names_key"
        internal const val VAULT_KEY = "belvirex_metadata"
    }

    internal fun trackVaultCreation(safeVaultName: String) {

        val vaultName = metaDataVault.get(key = VAULT_NAMES_KEY)
        val vaultSet = vaultName?.let {
            try {
                // A stored value that fails to decode is logged and treated as an empty list, so
                // the next write replaces it with just the new name.
                Json.decodeFromString<List<String>?>(it)
            } catch (e: Exception) {
                logger.e("failed to decode data in $VAULT_NAMES_KEY, data : $vaultName", e)
                null
            } ?: emptyList()
        } ?: emptyList()

        // Turning the list into a set drops duplicates, so tracking the same name twice stores it
        // once.
        val vaultNames = vaultSet.toMutableSet().apply { this.add( safeVaultName ) }
        metaDataVault.set(VAULT_NAMES_KEY, vaultNames.encode())
        logger.d("application vaults : $vaultNames")

    }



}
