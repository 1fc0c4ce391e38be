/*
 * Declares suspend operations on a vault named by vaultKey. The vault can be initialized with a
 * VaultManager scope, and its entries can be set, read, observed as a Flow, removed, cleared or
 * listed by key.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.multiplatform.persistence.VaultInterface
import co.belvirex.multiplatform.persistence.VaultManager
import kotlinx.coroutines.flow.Flow

interface WebbridgeVaultActions {

    /**
     * Only initialize, clear and keys declare VaultUserException for Java callers; set, get,
     * observe and remove declare no exception.
     */
    @Throws(VaultInterface.VaultUserException::class)
    suspend fun onVaultInitialize(vaultKey: String, scope: VaultManager.Scope)

    suspend fun onVaultSet(vaultKey: String, key: String, value: String?): Boolean

    suspend fun onVaultGet(vaultKey: String, key: String): String?

    suspend fun onVaultObserve(vaultKey: String, key: String): Flow<String?>

    suspend fun onVaultRemove(vaultKey: String, key: String): Boolean

    @Throws(VaultInterface.VaultUserException::class)
    suspend fun onVaultClear(vaultKey: String): Boolean

    @Throws(VaultInterface.VaultUserException::class)
    suspend fun onVaultKeys(vaultKey: String): List<String>?
}
