/*
 * Connects the app's checkout interface to a subscription checkout reached through named remote
 * calls, turning cart items into line-item maps sent with the app id. createCheckout opens a
 * checkout. Each later change goes through updateCheckoutCall, which adds the checkout token to
 * the parameters before buildRechargeCall runs the request as a cancellable suspend call. Shipping
 * rates, payment, free checkout, EDD attributes and discount removal or reapplying return the
 * checkout they were given, with no remote call. Most update failures are rethrown as
 * UserException with the original message, but line-item updates and fetches let the raw exception
 * through.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout.legacyrecharge

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutResult
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.models.checkout.legacyrecharge.LegacyRechargeAddress
import co.belvirex.app.models.recharge.LegacyRechargeProduct
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceInterface
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.SuspendAsyncHelper
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.asHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Keeps no checkout between calls: each operation takes its id from the Checkout or id argument it
 * is given.
 */
object LegacyRechargeCheckoutDataSource : CheckoutDataSourceInterface {

    override val supportsFreeGift: Boolean = false
    override val thanksMessage: String = "checkout.rechargeapps.com/r/purchase/thanks"
    /**
     * Discounts are reported as supported and gift cards as unsupported, whatever the cart holds.
     */
    override fun supportsDiscounts(anyShopifySubscriptionProductsInCart: Boolean): Boolean = true
    override fun supportsGiftCards(anyShopifySubscriptionProductsInCart: Boolean): Boolean = false
    override val isCheckoutBeingThrottledLiveData: MutableLiveData<Boolean> = MutableLiveData()
    override val canRestoreCart: Boolean = false

    /**
     * A null email, note or attribute list is still put in the request, as a key with a null
     * value.
     */
    override suspend fun createCheckout(cartItems: List<CartItem>, userEmail: String?, buyerIdentityCountryIsoCode: String, queueToken: String?, checkoutCustomAttributes: List<Pair<String, String>>?, note: String?, belvirexCustomer: BelvirexCustomer?): Checkout {
        val lineItems = cartItemsToRechargeLineItems(cartItems)
        val params = buildParams(
            "line_items" to lineItems,
            "email" to userEmail,
            "note" to note,
            "order_attributes" to checkoutCustomAttributes?.map {
                // Each pair becomes a name/value map, so ("gift", "yes") is sent as {name=gift,
                // value=yes}.
                hashMapOf(
                    "name" to it.first,
                    "value" to it.second
                )
            }
        )

        // Failures here reach the caller unchanged; they are not turned into UserException.
        return buildRechargeCall("integrations_recharge_createCheckout", params)
    }

    override suspend fun fetchShippingRates(checkout: Checkout): Checkout = checkout

    override suspend fun updateCheckout(checkout: Checkout, shippingRate: ShippingRate): Checkout  = checkout

    /**
     * Only the email field is sent, and a null email is sent as a null value.
     */
    override suspend fun updateCheckout(id: String, email: String?): Checkout =
        updateCheckoutCallWithException(id, mapOf("email" to email))

    override suspend fun updateCheckoutForCustomer(checkout: Checkout, address: BelvirexAddress?, userToken: String?, customer: BelvirexCustomer?): Checkout  {
        // With no address, nothing is sent and the checkout comes back as it was.
        if (address == null) return checkout
        val params = mapOf(
            "email" to address.email,
            "shipping_address" to LegacyRechargeAddress.toRechargeAddress(address).asHashMap()
        )
        return updateCheckoutCallWithException(checkout.id, params)
    }

    override suspend fun completeFreeCheckout(checkout: Checkout, cartProducts: List<CartItem>): Checkout  = checkout

    /**
     * Returns the given checkout; no payment request is made from here.
     */
    override suspend fun completeCheckoutWithCreditCard(checkout: Checkout, creditCard: CreditCard, cartProducts: List<CartItem>, billingAddress: BelvirexAddress, currencyCode: String, showSecurePaymentChallenge: (String?) -> Unit) = checkout

    override suspend fun updateCheckoutLineItems(checkout: Checkout, items: List<CartItem>, doOnRetry: () -> Unit): CheckoutResult {
        val lineItems = cartItemsToRechargeLineItems(items)
        val params = mapOf("line_items" to lineItems)
        // Uses the call without the UserException wrapper, so a failure keeps its original
        // exception type.
        val modifiedCheckout = updateCheckoutCall(checkout.id, params)
        return CheckoutResult(modifiedCheckout)
    }

    override suspend fun updateCheckoutNote(checkout: Checkout, merchantNote: String?): Checkout  {
        val params = mapOf("note" to merchantNote)
        return updateCheckoutCallWithException(checkout.id, params)
    }

    override suspend fun updateCheckoutCustomAttributes(checkout: Checkout, customAttributes: List<Pair<String, String>>?): Checkout  {
        // A null list sends order_attributes as null rather than leaving the key out.
        val params = mapOf("order_attributes" to customAttributes?.map {
            hashMapOf(
                "name" to it.first,
                "value" to it.second
            )
        })
        return updateCheckoutCallWithException(checkout.id, params)
    }

    override suspend fun updateCheckoutCustomAttributesWithEDD(id: String, eddNote: List<Map<String, String>>, checkout: Checkout): Checkout  = checkout

    // Applies each code in turn; a failed code is reported and the remaining codes are still tried.
    override suspend fun applyDiscount(checkout: Checkout, discountsToAdd: List<String>): Flow<Result<Checkout>> = flow {
        // Each code is sent against the checkout returned by the last success, so codes build on
        // one another. For codes A, B, C where B fails, the flow emits success, failure, then
        // success for C applied on the checkout that already has A.
        var currentCheckout = checkout
        discountsToAdd.forEach {
            val result: Result<Checkout> = try {
                val params = mapOf("discount_code" to it)
                currentCheckout = updateCheckoutCallWithException(currentCheckout.id, params)
                Result.success(currentCheckout)
            } catch (ex: Exception) {
                Result.failure(ex)
            }
            emit(result)
        }
    }

    override suspend fun reapplyDiscounts(checkout: Checkout, discountsToKeep: List<String>): Checkout = checkout

    override suspend fun removeDiscount(codeToRemove: String, checkout: Checkout): Checkout = checkout

    /**
     * The fetch is an update that carries only the token, so checkoutToken is written twice with
     * the same id.
     */
    override suspend fun fetchCheckout(id: String): Checkout = updateCheckoutCall(id, mapOf("checkoutToken" to id))

    // Every request carries the app id ahead of the given parameters.
    private fun buildParams(vararg params: Pair<String, Any?>) =
        hashMapOf<String, Any?>("appId" to ConfigDataSource.appId).also {
            // Given pairs are added after appId, so a pair named appId would replace the
            // configured one.
            it.putAll(params)
        }

    internal suspend fun buildRechargeCall(callName: String, params: HashMap<String, Any?>): Checkout {
        // The call name picks the remote operation; the closure object gets both the name and the
        // full parameter map.
        return SuspendAsyncHelper.runCancellableRequestAsSuspendAsync(LegacyRechargeCheckoutDataSourceBuildRechargeCallClosure2(callName, params))
    }

    internal suspend fun updateCheckoutCall(checkoutId: String?, params: Map<String,Any?>): Checkout {
        val requestParams = buildParams("checkoutToken" to checkoutId)
        // Caller parameters are added after the token, so a checkoutToken key in params overrides
        // checkoutId.
        requestParams.putAll(params)
        return buildRechargeCall("integrations_recharge_updateCheckout", requestParams)
    }

    internal suspend fun updateCheckoutCallWithException(checkoutId: String?, params: Map<String, Any?>): Checkout {
        return try {
            updateCheckoutCall(checkoutId, params)
        } catch (ex: Exception) {
            // Any exception, cancellation included, becomes a UserException carrying only the
            // message; the original type and cause are dropped.
            throw UserException(ex.localizedMessage)
        }
    }

    private fun cartItemsToRechargeLineItems(cartItems: List<CartItem>): List<HashMap<String, Any?>> {

        return cartItems.map {

            // Every item gets its count and the raw id of its variant, subscription or not.
            val lineItem = hashMapOf<String, Any?>(
                "quantity" to it.count,
                "variant_id" to RawIdHelper.rawId(it.variant)
            )

            if (it.isSubscription) {
                // If the subscription product is of another type, the cast gives null and the
                // interval fields are sent as null, while price and product_id are still set.
                val rechargeProduct = it.subscriptionProduct as? LegacyRechargeProduct

                // Charge and order frequency both take the selected interval. The subscription
                // defaults are spread last, so a default named like an earlier key, such as price,
                // replaces it; null defaults add nothing.
                lineItem.putAll(hashMapOf(
                    "charge_interval_frequency" to rechargeProduct?.selectedIntervalFrequency,
                    "order_interval_frequency" to rechargeProduct?.selectedIntervalFrequency,
                    "order_interval_unit" to rechargeProduct?.orderIntervalUnit?.formatUnit(),
                    "price" to it.rechargePrice,
                    "product_id" to RawIdHelper.rawId(it.product),
                    *rechargeProduct?.subscriptionDefaults?.toTypedArray().orEmpty()
                ))
            }

            lineItem
        }
    }

}
