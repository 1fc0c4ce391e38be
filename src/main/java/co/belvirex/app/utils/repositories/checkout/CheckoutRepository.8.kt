package co.belvirex.app.utils.repositories.checkout

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EDDOrderNoteType
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.constants.ShopifyConstants
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.pokos.ProductBadges
import co.belvirex.datamodel.helpers.RawIdHelper

object CheckoutRepository : CheckoutRepositoryInterface {

    private const val FASHION_NOVA_PICKUP_RATE_NAME = "FREE Employee HQ Pickup"

    /**
     * Some shipping rates are limited to [ShopifyConstants.fashionNovaEmployeeDiscounts]
     *
     * If the applied discounts don't contain these discounts remove the rates.
     */
    private fun getFilteredShippingRates(shippingRates: List<ShippingRate>): List<ShippingRate> {

        var newShippingRates = shippingRates

        if (ShopifyStoreRepository.isFashionNovaProd) {

            val appliedDiscounts = getAppliedDiscounts().map { it.code }

            if (appliedDiscounts
                    .intersect(ShopifyConstants.fashionNovaEmployeeDiscounts)
                    .isEmpty()
            ) {

                newShippingRates = shippingRates.filterNot { it.title == FASHION_NOVA_PICKUP_RATE_NAME }
            }
        }

        return newShippingRates
    }

    /**
     * Searches [checkout] for [CartRepository.products] and attempts to update their [CartItem.cartItemLineId]
     *
     * Proceeds if any of:
     * - [getShouldUseRemoteCartAsSourceOfTruth] is true
     * - [checkoutIdChanged] is true
     * - Any entries in [CartRepository.products] have [CartItem.cartItemLineId] == null
     *
     * Note: line items are matched to cart items with [LineItem.equals]
     *
     * @param checkout New checkout that was received by repository
     * @param checkoutIdChanged If true, [checkout] has new inner [Checkout.id]
     */
    private fun updateCartItemsId(checkout: Checkout?, checkoutIdChanged: Boolean) {

        val currentCartItems = CartRepository.products

        val usesRemoteSourceOfTruth = getShouldUseRemoteCartAsSourceOfTruth()
        val inSyncWithOtherDevices = currentCartItems.all { it.cartItemLineId != null }

        if (!usesRemoteSourceOfTruth && !checkoutIdChanged && inSyncWithOtherDevices) return

        checkout?.lineItems?.forEach { lineItem ->

            val cartItems = with(lineItem) {

                listOf(currentCartItems.firstOrNull { this.equals(it) })
            }

            cartItems.forEach { it?.cartItemLineId = lineItem.id }
        }
    }

    /**
     * Adjusts the [CartItem.count] for each cart item on Android to match the quantity in [LineItem.quantity]
     */
    private fun updateCartItemsQuantityIfNeeded() {

        val currentCartItems = CartRepository.products
        var didUpdateQuantity = false

        getCheckout()?.lineItems?.forEach { lineItem ->

            currentCartItems
                .firstOrNull { currentCartItem -> lineItem.equals(currentCartItem) }
                ?.let { existingCartItem ->

                    if (lineItem.quantity == null || lineItem.quantity != existingCartItem.count) {

                        lineItem.quantity?.let { quantity -> existingCartItem.count = quantity }
                        didUpdateQuantity = true
                    }
                }
        }

        if (didUpdateQuantity) {

            setIgnoreNextCheckoutUpdate(true)
            CartRepository.syncCartAndNotifyPromoEngine(currentCartItems)
        }
    }

    /**
     * Performs clean up for 'successful' checkout
     *
     * - Inform live event that checkout has completed and log the purchase
     * - Clear repository cart
     * - Sync now empty cart with other devices
     */
    private suspend fun onCheckoutCompleted(checkout: Checkout?) {

        checkout?.let {

            checkoutCompletedLiveEvent.postValue(it)

            AnalyticsHelper.newInstance().logPurchaseCompleted(
                it,
                CartRepository,
                RawIdHelper.toRawCheckoutOrCartId(checkout.id),
                getBadgesForCartProducts(UIBadgePage.PRODUCT_DETAILS),
                getBadgesForCartProducts(UIBadgePage.LIST_OF_PRODUCTS)
            )

            attemptToLogFirstPurchase(it)
        }

        CartRepository.clear()

        PreferencesHelper.getInstance().cartNote = null
        PreferencesHelper.getInstance().cartCustomAttributes = null

        clear()

        if (PreferencesHelper.getInstance().hasSyncedCartInSession) {
            CartRepository.pushToSyncedCart(emptyList())
        } else {
            CartRepository.mergeWithSyncedCart()
        }
    }

    private fun getBadgesForCartProducts(badgePage: UIBadgePage): List<ProductBadges> {

        val currentCartItems = CartRepository.products

        return currentCartItems.map { cartItem ->

            ProductBadgesRepository.getBadges(badgePage, cartItem.product.tags)
        }
    }

    /**
     * If checkout fails to update, determines what kind of error occurred
     * @param checkout Checkout state at the time of the failure
     */
    private fun getUpdateErrorRes(checkout: Checkout?): Int? =

        when {

            checkout?.applicableDiscountCodes.isNullOrEmpty().not() -> R.string.cart_update_error_discount

            checkout?.appliedGiftCards.isNullOrEmpty().not() -> R.string.cart_update_error_gift_card

            // Ambiguous error
            else -> null
        }

    /**
     * Compares line items between [checkout] and [cartItems] to see if any [CartItem] was not added
     */
    private fun lineItemsFailedToUpdate(checkout: Checkout?, cartItems: List<CartItem>) =

        if (checkout == null) {

            false

        } else {

            val lineItems = checkout
                .lineItems
                .map { it.variantId.orEmpty() to it.quantity }
                .sortedBy { it.first }

            val cartItemLineItems = cartItems
                .map { RawIdHelper.rawId(it.variant) to it.count }
                .sortedBy { it.first }

            lineItems != cartItemLineItems
        }

    override suspend fun updateCheckoutNoteWithEDD(shippingMethod: ShippingMethod) {

        val eddNumerical = shippingMethod.estimatedDeliveryDate ?: return

        val eddNote = listOf(

            mapOf(

                "key" to EDDOrderNoteType.EDD_NUMERICAL.value,
                "value" to eddNumerical
            ),

            mapOf(

                "key" to EDDOrderNoteType.EDD_FORMATTED.value,
                "value" to shippingMethod.getEnglishFormattedEstimatedDeliveryDate()
            )
        )

        val checkout = getCheckout() ?: return

        val checkoutId = checkout.id ?: return

        try {

            checkoutDataSource.updateCheckoutCustomAttributesWithEDD(

                checkoutId = checkoutId,
                customAttributes = eddNote,
                checkout = checkout()
            )

        } catch (exception: Exception) {

            LogHelper.logError(
                tag = LogHelper.getTAG(this),
                message = "Failed to update Checkout Note",
                throwable = exception
            )
        }
    }

    /**
     * Compares [newDiscounts] to [checkout]'s applied discounts.
     *
     * Informs analytics if user has manually applied a discount
     *
     * Logs any inapplicable discounts if any
     *
     * @param checkout Updated [Checkout]
     * @param newDiscounts List of discount codes tied to [checkout]
     */
    private suspend fun checkIfDiscountsApplied(checkout: Checkout, newDiscounts: List<String>) {

        val appliedDiscounts = checkout.appliedDiscounts

        val (applicableDiscountCodes, inapplicableDiscountCodes) = partitionDiscountsByApplicable(appliedDiscounts)
        val inapplicableCodes = inapplicableDiscountCodes.mapNotNull { it.code }
        val newDiscountCodes = newDiscounts.map { it.toLowerCase(Locale.current) }

        // Note that this scenario only captures the case when a user manually applies a discount.
        val manuallyAppliedDiscounts = applicableDiscountCodes.filter { it.code in newDiscountCodes }

        manuallyAppliedDiscounts.forEach {

            AnalyticsHelper.newInstance().logManualDiscountApplied(
                checkout,
                CartRepository.products,
                it
            )
        }

        // If one discount is added and it is invalid, it will be in the partition of inapplicable
        if (newDiscounts.size == 1 && inapplicableCodes.firstOrNull { it == newDiscounts.first() } != null) {

            reapplyDiscounts(

                appliedDiscounts
                    .filter { it.code != newDiscounts.first() }
                    .mapNotNull { it.code }
            )
        }

        alertIfAnyDiscountInapplicable(newDiscounts, inapplicableCodes, checkout)
    }
}
