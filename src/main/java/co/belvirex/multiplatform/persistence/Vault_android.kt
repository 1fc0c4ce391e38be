/*
 * Builds an Android vault by wrapping a KVault opened with the given context and key.
 */
package co.belvirex.multiplatform.persistence

import android.content.Context
import com.liftric.kvault.KVault

fun kVaultBuilder(context: Context, vaultKey: String): VaultInterface {
    // Each call creates a new KVault and Vault, with no caching here.
    return Vault(KVault(context, vaultKey))
}
