/*
 * Collects the callbacks a custom block can raise into one listener: customer identity, sessions
 * and logins, cart items, discounts, notes and attributes, navigation, sharing, toasts, loading,
 * scrolling and authentication. It also extends the vault, wishlist and analytics contracts, so
 * one implementation must answer all of them. The cart, discount, toast, loading and multiplier
 * calls take the blockId of the block that raised them. Calls that return a result or do async
 * work are suspending; the open, add, remove and scroll calls are not, so they return at once.
 */
package co.belvirex.commondomain.interfaces

import android.content.Context
import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockCustomerIdentity
import co.belvirex.multiplatform.models.appconfig.Destination

interface CustomBlockActionListener : WebbridgeVaultActions, WishlistActionsInterface,
    AnalyticsActionsInterface {
    suspend fun onCustomerIdentity(): CustomBlockCustomerIdentity?
    suspend fun logout(): Boolean
    suspend fun onUpdateCartAttributes(blockId: String, attributes: List<Pair<String, String>>)
    fun onCollectionOpen(blockId: String, collectionRawId: String)
    /**
     * variantRawId is nullable; newActivity lets the caller choose whether the product opens in a
     * new activity.
     */
    fun onProductOpen(
        blockId: String,
        productRawId: String,
        variantRawId: String?,
        newActivity: Boolean
    )

    fun onOpenScreen(context: Context, destination: Destination)
    suspend fun share(text: String)
    fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>)
    fun onApplyDiscount(blockId: String, discountCode: String)
    fun onRemoveDiscounts(blockId: String)
    fun onToast(blockId: String, message: String, messageType: ToastType)
    suspend fun onUpdateCartNote(blockId: String, note: String)
    fun onLoading(blockId: String, loading: Boolean)
    fun onMultiplier(blockId: String, multiplier: Float)
    fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>)
    /**
     * setCustomerSession takes an optional error next to the session and returns the customer or
     * null.
     */
    suspend fun onGetCustomerSession(): CustomerSession?
    suspend fun setCustomerSession(customerSession: CustomerSession?, error: String?): BelvirexCustomer?
    suspend fun loginWithStorefront(
        customerAccessToken: String,
        expirationDate: String?
    ): BelvirexCustomer?

    suspend fun loginWithMultipass(multipassToken: String): BelvirexCustomer?
    fun onScrollToTop()
    fun onScrollToBottom()

    /**
     * The outcome comes back through the callback's success flag, not a return value; isCreate
     * picks between account creation and sign-in.
     */
    suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (success: Boolean) -> Unit)
}
