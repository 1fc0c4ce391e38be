/*
 * Declares the contract that each backend returned by CheckoutDataSourceFactory implements: create
 * a Checkout from cart items, update it (shipping rate, customer, discounts, notes, attributes,
 * line items), then complete it by card or for free. Most updates take a Checkout and return a
 * Checkout to carry into the next call. Flags and methods near the end report which features a
 * backend supports.
 */
package co.belvirex.app.utils.dataSources.checkout

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutResult
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.utils.dataSources.shopify.cart.ShopifyCartDataSource
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.BelvirexCustomer
import com.shopify.buy3.GraphError
import kotlinx.coroutines.flow.Flow

interface CheckoutDataSourceInterface {

    /**
     * queueToken and checkoutCustomAttributes default to null and may be omitted; the other
     * parameters must be passed even where they are nullable.
     */
    suspend fun createCheckout(
        cartItems: List<CartItem>,
        userEmail: String?,
        buyerIdentityCountryIsoCode: String,
        queueToken: String? = null,
        checkoutCustomAttributes: List<Pair<String, String>>? = null,
        note: String?,
        belvirexCustomer: BelvirexCustomer?,
    ): Checkout

    @Throws(UserException::class, GraphError.Unknown::class)
    suspend fun completeCheckoutWithCreditCard(
        checkout: Checkout,
        creditCard: CreditCard,
        cartProducts: List<CartItem>,
        billingAddress: BelvirexAddress,
        currencyCode: String,
        showSecurePaymentChallenge: (authenticationUrl: String?) -> Unit
    ): Checkout

    suspend fun completeFreeCheckout(
        checkout: Checkout,
        cartProducts: List<CartItem>,
    ): Checkout

    /**
     * The declared exception is the cart backend's own type, so it appears in the contract for
     * every implementation.
     */
    @Throws(ShopifyCartDataSource.RecreateCartException::class)
    suspend fun fetchCheckout(id: String): Checkout

    suspend fun fetchShippingRates(checkout: Checkout): Checkout

    suspend fun applyDiscount(checkout: Checkout, discountsToAdd: List<String>): Flow<Result<Checkout>>

    /**
     * The default returns null without any backend call, so a backend that does not override it
     * applies no gift card.
     */
    suspend fun applyGiftCard(giftCard: String, id: String): Checkout? = null

    @Throws(UserException::class)
    suspend fun removeDiscount(codeToRemove: String, checkout: Checkout): Checkout

    @Throws(UserException::class)
    suspend fun reapplyDiscounts(checkout: Checkout, discountsToKeep: List<String>): Checkout

    @Throws(UserException::class)
    suspend fun updateCheckout(checkout: Checkout, shippingRate: ShippingRate): Checkout

    /**
     * This overload works from a checkout id rather than a Checkout and changes only the email.
     */
    suspend fun updateCheckout(id: String, email: String?): Checkout

    suspend fun updateCheckoutCustomAttributes(checkout: Checkout, customAttributes: List<Pair<String, String>>?): Checkout

    @Throws(UserException::class)
    suspend fun updateCheckoutCustomAttributesWithEDD(id: String, eddNote: List<Map<String, String>>, checkout: Checkout): Checkout

    suspend fun updateCheckoutForCustomer(checkout: Checkout, address: BelvirexAddress?, userToken: String?, customer: BelvirexCustomer? = null): Checkout

    /**
     * Returns a CheckoutResult rather than a Checkout; doOnRetry defaults to an empty lambda, so
     * callers need not supply one.
     */
    suspend fun updateCheckoutLineItems(checkout: Checkout, items: List<CartItem>, doOnRetry: () -> Unit = {}): CheckoutResult

    suspend fun updateCheckoutNote(checkout: Checkout, merchantNote: String?): Checkout

    /**
     * Exposed as MutableLiveData, so anyone holding the data source can both observe and post the
     * throttling state.
     */
    val isCheckoutBeingThrottledLiveData: MutableLiveData<Boolean>

    val supportsFreeGift: Boolean

    /**
     * Takes whether the cart holds Shopify subscription products, so the answer can differ for
     * such carts.
     */
    fun supportsDiscounts(anyShopifySubscriptionProductsInCart: Boolean): Boolean

    fun supportsGiftCards(anyShopifySubscriptionProductsInCart: Boolean): Boolean

    val thanksMessage: String

    val canRestoreCart: Boolean

    /**
     * The default returns at once and never calls postCheckoutFinishedEvent; only an override can
     * report completion.
     */
    suspend fun pollCheckoutForCompletion(id: String, postCheckoutFinishedEvent: () -> Unit) { return }

    /**
     * The default does nothing, so calling it has no effect on backends that do not override it.
     */
    fun cancelCreateCheckout() { /* no-op */ }
}
