/*
 * Defines the contract for a string key-value vault: lookups, writes and removals that report
 * success as a Boolean, clearing, key listing, a flow of observed values, and the errors vault
 * users can face.
 */
package co.belvirex.multiplatform.persistence

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

public interface VaultInterface {

    public operator fun get(key: String): String?

    public operator fun set(key: String, value: String): Boolean

    public fun remove(key: String): Boolean

    public fun clear(): Boolean

    public fun keys(): ImmutableList<String>

    /**
     * Returns a map rather than a single value, so one flow can carry several observed keys.
     */
    public fun observer(key: String): Flow<Map<String, String?>>

    /**
     * Sealed, with six singleton data objects that each carry a fixed message, so a when over it
     * can cover every case without an else branch.
     */
    public sealed class VaultUserException(msg: String) : Exception(msg) {
        public data object VaultBuildFailure :
            VaultUserException("unable to create vault")

        public data object VaultInvalidArgumentException :
            VaultUserException("required args were not provided")

        public data object VaultAccessException : VaultUserException("vault no " +
                "longer valid or never existed, please create a fresh instance")

        public data object VaultInvalidScopeException :
            VaultUserException("scope is not supported on this app version")

        public data object VaultScopeModificationException :
            VaultUserException("vault already loaded with different scope")

        public data object VaultUserIdentifierException : VaultUserException("the identity of " +
                "the user can not be determined, please ensure the user is logged in before creating " +
                "or using a user scoped vault")
    }
}
