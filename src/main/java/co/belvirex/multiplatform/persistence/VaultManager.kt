package co.belvirex.multiplatform.persistence

import co.belvirex.multiplatform.utils.orFalse
import co.touchlab.kermit.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.cancellation.CancellationException

/**
 * VaultManager gives access to the vault (ie: kvault, user defaults, etc.), builds vaults on demand and ensures the vaults are used separately depending on passed in scope.
 */

class VaultManager private constructor(
    private val build: (key: String) -> VaultInterface,
    private val getUserIdentifier: suspend () -> String?,
    private val logger: Logger,
    private val metadataVault: MetadataVault = MetadataVault(build, logger),
) {
    /**
     * Vault instances are keyed by the generated safe key, while scopes are keyed by the base
     * vault key, so one base key can map to several user vaults.
     */
    private val vaults: MutableMap<String, VaultInterface> = mutableMapOf()
    private val vaultScopes: MutableMap<String, Scope> = mutableMapOf()

    /**
     * Initializer for VaultManager.
     *
     * @param build Function to build a Vault with the given key.
     * @param getUserIdentifier Function to retrieve the user identifier.
     */
    constructor(
        build: (key: String) -> VaultInterface,
        getUserIdentifier: suspend () -> String?,
    ) : this(build, getUserIdentifier, Logger, MetadataVault(build, Logger))

    /**
     * Initializer for VaultManager.
     *
     * @param build Function to build a Vault with the given key.
     * @param getUserIdentifier Function to retrieve the user identifier.
     * @param logger The logger to use.
     */
    constructor(
        build: (key: String) -> VaultInterface,
        getUserIdentifier: suspend () -> String?,
        logger: Logger,
    ) : this(build, getUserIdentifier, logger, MetadataVault(build, logger))

    /**
     * Scope defines mode the vault is operated under. [UNKNOWN] is only used when initializing for the first time (will use to create either a [USER] or [GLOBAL]) vault. [USER] requires a [getUserIdentifier] function that returns what known identifer should be used to segregate the vault. [GLOBAL] does not store identifier and may be used as a general storage pattern.
     */
    enum class Scope {
        /**
         * do not use
         */
        UNKNOWN,

        /**
         * requires [getUserIdentifier] function passed in the initializer
         */
        USER,

        GLOBAL
    }

    /**
     * Generate a safe vault key string based on the [scope] and [vaultKey].
     * 
     * @param vaultKey The vault key.
     * @param scope The scope of the vault.
     * @return The generated vault key.
     * @throws VaultInterface.VaultUserException.VaultUserIdentifierException If the [scope] is [Scope.USER] and
     * [getUserIdentifier] returns null.
     * @throws VaultInterface.VaultUserException.VaultAccessException If the [scope] is [Scope.UNKNOWN] or missing.
     */
    @Throws(VaultInterface.VaultUserException.VaultAccessException::class, VaultInterface.VaultUserException.VaultUserIdentifierException::class)
    private suspend fun generateSafeVaultKey(
        vaultKey: String,
        scope: Scope? = vaultScopes[vaultKey]
    ): String {
        // For vaultKey "settings": USER with identifier "42" gives "belvirex_user_settings_42",
        // and GLOBAL gives "belvirex_global_settings". A null scope means the key was never
        // initialized.
        return when (scope) {
            Scope.USER -> {
                // The identifier is read on every call. If it changes, later lookups resolve to a
                // different safe key that may not have been built yet.
                val userIdentifier = getUserIdentifier()
                    ?: throw VaultInterface.VaultUserException.VaultUserIdentifierException

                "belvirex_user_${vaultKey}_$userIdentifier"
            }

            Scope.GLOBAL -> "belvirex_global_$vaultKey"
            else -> throw VaultInterface.VaultUserException.VaultAccessException
        }
    }

    /**
     * Initializes the vault with the provided key and permissions scope. If the vault is already
     * loaded, the scope stored in memory will be checked against the provided scope and throws
     * [VaultInterface.VaultUserException.VaultScopeModificationException] if they differ.
     *
     * @param vaultKey The base vault key.
     * @param scope The scope of the vault. Defaults to [Scope.USER].
     * @throws VaultInterface.VaultUserException.VaultInvalidScopeException If an invalid scope is provided.
     * @throws VaultInterface.VaultUserException.VaultScopeModificationException If a scope modification is attempted.
     * @throws VaultInterface.VaultUserException.VaultBuildFailure If vault creation fails.
     * @throws VaultInterface.VaultUserException.VaultUserIdentifierException If the user identifier is null.
     */
    @Throws(VaultInterface.VaultUserException::class, CancellationException::class)
    suspend fun initialize(vaultKey: String, scope: Scope = Scope.USER) {
        // UNKNOWN is rejected before any state is checked or changed.
        if (scope == Scope.UNKNOWN) throw VaultInterface.VaultUserException.VaultInvalidScopeException

        // A base key keeps the scope of its first successful initialize. Repeating the same scope
        // is allowed and falls through to the build check.
        if (vaultScopes.containsKey(vaultKey) && vaultScopes[vaultKey] != scope) {
            logger.e("vault \"$vaultKey\" already loaded in memory with a different scope")
            throw VaultInterface.VaultUserException.VaultScopeModificationException
        }

        // This is generated outside the try, so a missing user identifier surfaces as
        // VaultUserIdentifierException rather than VaultBuildFailure.
        val safeKey = generateSafeVaultKey(vaultKey, scope)

        try {
            // Build runs once per safe key, and repeated initialize calls reuse the instance.
            // Tracking below still runs on every call.
            if (vaults[safeKey] == null) {
                vaults[safeKey] = build(safeKey)
            }

            metadataVault.trackVaultCreation(safeKey)
            // The scope is recorded only after build and tracking succeed. After a failure the
            // base key stays unscoped, and initialize can be retried with any scope.
            vaultScopes[vaultKey] = scope
        } catch (e: Exception) {
            // Any exception from build or tracking is wrapped. Its cause is kept only in this log
            // entry.
            logger.e("failed to create vault $safeKey", e)
            throw VaultInterface.VaultUserException.VaultBuildFailure
        }
    }

    /**
     * Retrieves the [VaultInterface] associated with the provided [vaultKey] safely.
     * 
     * @param vaultKey The vault key.
     * @return The [VaultInterface] associated with the [vaultKey].
     * @throws VaultInterface.VaultUserException.VaultAccessException If the vault is not available.
     */
    @Throws(VaultInterface.VaultUserException.VaultAccessException::class, VaultInterface.VaultUserException.VaultUserIdentifierException::class)
    private suspend fun safeGetVault(vaultKey: String): VaultInterface {
        // This uses the scope recorded by initialize. An uninitialized key has no scope and fails
        // with VaultAccessException before any map lookup.
        val safeVaultKey = generateSafeVaultKey(vaultKey)

        val vault =
            vaults[safeVaultKey] ?: throw VaultInterface.VaultUserException.VaultAccessException

        return vault
    }

    /**
     * Sets a key-value pair in the vault.
     *
     * @param vaultKey the key of the vault.
     * @param key the key of the item to set.
     * @param value the value to set.
     * @return true if the operation was successful, false otherwise.
     * @throws VaultInterface.VaultUserException.VaultAccessException if the vault is not initialized.
     */
    @Throws(VaultInterface.VaultUserException::class, CancellationException::class)
    suspend fun set(vaultKey: String, key: String, value: String?): Boolean {
        val vault = safeGetVault(vaultKey)

        // A null value means remove the key, so null is never stored.
        return if (value == null) {
            vault.remove(key).orFalse()
        } else {
            vault.set(key, value).orFalse()
        }
    }

    /**
     * Retrieves a value from the vault.
     *
     * @param vaultKey the key of the vault to retrieve the value from
     * @param key the key of the value to retrieve
     * @return the value associated with the key, or null if not found
     * @throws VaultInterface.VaultUserException.VaultAccessException if the vault is not initialized
     */
    @Throws(VaultInterface.VaultUserException::class, CancellationException::class)
    suspend operator fun get(vaultKey: String, key: String): String? {
        return safeGetVault(vaultKey).get(key)
    }

    /**
     * Removes a key-value pair from the vault.
     *
     * @param vaultKey the key of the vault to remove the key-value pair from.
     * @param key the key of the key-value pair to remove.
     * @return true if the key-value pair was removed successfully, false otherwise.
     * @throws VaultInterface.VaultUserException.VaultAccessException if the vault is not initialized.
     */
    @Throws(VaultInterface.VaultUserException::class, CancellationException::class)
    suspend fun remove(vaultKey: String, key: String): Boolean {
        return safeGetVault(vaultKey).remove(key).orFalse()
    }

    /**
     * Clears all data from the vault.
     * @return true if the vault was cleared, false otherwise.
     * @throws VaultInterface.VaultUserException.VaultAccessException if the vault is not initialized.
     */
    @Throws(VaultInterface.VaultUserException::class, CancellationException::class)
    suspend fun clear(vaultKey: String): Boolean {
        return safeGetVault(vaultKey).clear().orFalse()
    }

    /**
     * Retrieves a list of keys stored in the vault.
     * @return An [ImmutableList] of strings representing the keys in the vault.
     * @throws VaultInterface.VaultUserException.VaultAccessException if the vault is not initialized.
     */
    @Throws(VaultInterface.VaultUserException::class, CancellationException::class)
    suspend fun keys(vaultKey: String): ImmutableList<String> {
        return safeGetVault(vaultKey).keys()
    }

    /**
     * Observes the changes for a given key in the vault.
     * @param key the key to be observed.
     * @return a [Flow] of maps describing the changes of the key
     * @throws VaultInterface.VaultUserException.VaultAccessException if the vault is not initialized.
     */
    @Throws(VaultInterface.VaultUserException::class, CancellationException::class)
    suspend fun observer(vaultKey: String, key: String): Flow<Map<String, String?>> {
        return safeGetVault(vaultKey).observer(key)
    }
}
