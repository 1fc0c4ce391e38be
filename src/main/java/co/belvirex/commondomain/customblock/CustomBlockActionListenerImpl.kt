/*
 * Connects the callbacks a custom block raises to the app's injected use cases, navigator and
 * vault manager. Most overrides pass their arguments to one collaborator and return its result as
 * is, so nulls, Booleans and exceptions reach the caller unchanged. Kotlin class delegation
 * supplies the wishlist and analytics members from the injected implementations. The class keeps
 * no state of its own: cart, session and vault state all live behind the collaborators.
 */
package co.belvirex.commondomain.customblock

import android.content.Context

import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.AnalyticsActionsInterface
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.GenericNavigatorInterface
import co.belvirex.commondomain.interfaces.LoginWithMultipassUseCaseInterface
import co.belvirex.commondomain.interfaces.LoginWithStorefrontAccessTokenUseCaseInterface
import co.belvirex.commondomain.interfaces.LogoutUseCaseInterface
import co.belvirex.commondomain.interfaces.SetCartAttributesUseCaseInterface
import co.belvirex.commondomain.interfaces.SetCustomerSessionUseCaseInterface
import co.belvirex.commondomain.interfaces.ShareUseCaseInterface
import co.belvirex.commondomain.interfaces.UpdateCartNoteUseCaseInterface
import co.belvirex.commondomain.interfaces.WishlistActionsInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockCustomerIdentity
import co.belvirex.commondomain.usecases.GetCustomerIdentityUseCase
import co.belvirex.commondomain.usecases.GetCustomerSessionUseCase
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.persistence.VaultManager

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import org.joda.time.DateTime

/**
 * Any member of WishlistActionsInterface or AnalyticsActionsInterface that is not overridden in
 * this class is forwarded to wishlistActionImpl or analyticsActionImpl. An override added here
 * would take precedence over that delegate.
 */
class CustomBlockActionListenerImpl @Inject constructor(
    private val getCustomerIdentityUseCase: GetCustomerIdentityUseCase,
    private val genericNavigator: GenericNavigatorInterface,
    private val updateCartNoteUseCase: UpdateCartNoteUseCaseInterface,
    private val setCartAttributesUseCase: SetCartAttributesUseCaseInterface,
    private val vaultManager: VaultManager,
    private val wishlistActionImpl: WishlistActionsInterface,
    private val analyticsActionImpl: AnalyticsActionsInterface,
    private val loginWithMultipassUseCase: LoginWithMultipassUseCaseInterface,
    private val logoutUseCase: LogoutUseCaseInterface,
    private val loginWithStorefrontUseCase: LoginWithStorefrontAccessTokenUseCaseInterface,
    private val shareUseCase: ShareUseCaseInterface,
    private val setCustomerSessionUseCase: SetCustomerSessionUseCaseInterface,
    private val getCustomerSessionUseCase: GetCustomerSessionUseCase
) : CustomBlockActionListener, WishlistActionsInterface by wishlistActionImpl,
    AnalyticsActionsInterface by analyticsActionImpl {

    /**
     * Returns null whenever the identity use case returns null, with no fallback.
     */
    override suspend fun onCustomerIdentity(): CustomBlockCustomerIdentity? =
        getCustomerIdentityUseCase()

    /**
     * The caller's Context goes to the navigator, so navigation runs against whichever screen
     * raised the action.
     */
    override fun onOpenScreen(context: Context, destination: Destination) {
        genericNavigator.navigateToDestination(context, destination)
    }

    override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (Boolean) -> Unit) {
        throw NotImplementedError()
    }

    /**
     * blockId is dropped, so the note applies to the whole cart no matter which block sent it.
     */
    override suspend fun onUpdateCartNote(blockId: String, note: String) {
        updateCartNoteUseCase(note)
    }

    override suspend fun onUpdateCartAttributes(
        blockId: String,
        attributes: List<Pair<String, String>>,
    ) {
        // The pairs are passed in the order received, and no deduplication happens here. If a key
        // repeats, the use case decides which value wins.
        setCartAttributesUseCase(attributes)
    }

    override suspend fun onVaultInitialize(vaultKey: String, scope: VaultManager.Scope) {
        // The scope is chosen when the vault is initialized. Later calls name the vault only by
        // vaultKey.
        vaultManager.initialize(vaultKey, scope)
    }

    /**
     * A null value is passed to vaultManager.set rather than turned into a remove. The returned
     * Boolean is the manager's own result.
     */
    override suspend fun onVaultSet(vaultKey: String, key: String, value: String?): Boolean =
        vaultManager.set(vaultKey, key, value)

    override suspend fun onVaultGet(vaultKey: String, key: String): String? =
        vaultManager.get(vaultKey, key)

    override suspend fun onVaultRemove(vaultKey: String, key: String): Boolean =
        vaultManager.remove(vaultKey, key)

    override suspend fun onVaultClear(vaultKey: String): Boolean =
        vaultManager.clear(vaultKey)

    /**
     * Returns the manager's key list as is, which may be empty.
     */
    override suspend fun onVaultKeys(vaultKey: String): List<String> =
        vaultManager.keys(vaultKey)

    // Emits only the observed key's value, skipping repeated values
    override suspend fun onVaultObserve(vaultKey: String, key: String): Flow<String?> =
        vaultManager.observer(vaultKey, key).map { values -> values[key] }.distinctUntilChanged()

    /**
     * A null customer from the use case is returned unchanged rather than treated as an error.
     */
    override suspend fun loginWithMultipass(multipassToken: String): BelvirexCustomer? =
        loginWithMultipassUseCase(multipassToken)

    override suspend fun logout(): Boolean = logoutUseCase()

    override suspend fun loginWithStorefront(
        customerAccessToken: String,
        expirationDate: String?,
    ): BelvirexCustomer? {
        // A null expirationDate stays null. Otherwise Joda's DateTime.parse reads ISO-8601 text,
        // such as a date with time and offset. Malformed text throws IllegalArgumentException, and
        // because nothing catches it here, the login use case is never called.
        val date = expirationDate?.let { DateTime.parse(it) }
        return loginWithStorefrontUseCase(customerAccessToken, date)
    }

    override suspend fun setCustomerSession(
        customerSession: CustomerSession?,
        error: String?
    ): BelvirexCustomer? {
        // The session and the error string are both forwarded, even when both are null.
        return setCustomerSessionUseCase(customerSession, error)
    }

    override suspend fun onGetCustomerSession(): CustomerSession? {
        return getCustomerSessionUseCase()
    }

    override suspend fun share(text: String) {
        shareUseCase(text)
    }

    // Unsupported actions

    override fun onLoading(blockId: String, loading: Boolean) {}
    override fun onMultiplier(blockId: String, multiplier: Float) {}
    override fun onScrollToTop() {}
    override fun onScrollToBottom() {}
    override fun onToast(blockId: String, message: String, messageType: ToastType) {}
    override fun onProductOpen(blockId: String, productRawId: String, variantRawId: String?, newActivity: Boolean) {}
    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {}
    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {}
    override fun onCollectionOpen(blockId: String, collectionRawId: String) {}
    override fun onApplyDiscount(blockId: String, discountCode: String) {}
    override fun onRemoveDiscounts(blockId: String) {}
}
