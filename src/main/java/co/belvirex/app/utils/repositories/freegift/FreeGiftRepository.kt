package co.belvirex.app.utils.repositories.freegift

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.enums.FreeGiftType
import co.belvirex.app.utils.extensions.shopify.firstVariant
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.themeoptions.FreeGiftDiscount
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.shopify.buy3.Storefront

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

/**
 * Handles free gift logic based on the free gift discount configured in the theme options.
 */
object FreeGiftRepository : FreeGiftRepositoryInterface {

    override val freeGiftRemovedMessageLiveData = SingleLiveEvent<String>()

    /**
     * Registers the forever-observer once, on first use of this object.
     */
    init {
        observeDiscountCodeRemoved()
    }

    /**
     * Read on every access, so configuration changes apply at once; null turns the feature off.
     */
    private val freeGiftDiscount: FreeGiftDiscount?
        get() = BelvirexConfiguration.settings?.themeOptions?.freeGiftDiscount

    override fun shouldAddFreeGift(discountCode: String): Boolean {
        return if (CheckoutRepository.supportsFreeGift && freeGiftDiscount != null) {
            // The match ignores case, and the gift-in-cart check keeps it from being added twice.
            freeGiftDiscount?.discountCode.equals(discountCode, ignoreCase = true)
                    && !isFreeGiftInCart()
        } else {
            false
        }
    }

    /** Looks up the configured free gift product and adds it to the cart
     * together with the given discount code.
     */
    override suspend fun addFreeGiftDiscountCode(discountCode: String, checkout: Checkout): Checkout {
        val freeProductID = freeGiftDiscount?.freeProductRawID
            ?: throw AsyncException.NullDataException("Failed to apply free gift: freeProductID cannot be null")
        val freeProduct = ShopifyProductsDataSource
            .findProductById(RawIdHelper.toProductId(freeProductID) ?: throw AsyncException.NullDataException("Failed to apply free gift: freeProductID cannot be null"))
        return addFreeGiftToCart(discountCode, checkout, freeProduct)
    }

    /** When a completed checkout no longer carries the free gift discount code,
     * the free gift is removed from the cart and the removal message is posted.
     */
    fun observeDiscountCodeRemoved() {
        CheckoutRepository.checkoutLoadingLiveData.observeForever { state ->
            if (state is CheckoutLoadingState.Complete && shouldRemoveFreeGift(state.checkout)) {
                removeFreeGiftFromCartAndCheckout()

                // show message
                freeGiftRemovedMessageLiveData.postValue(freeGiftDiscount?.freeGiftRemovedCopy.orEmpty())
            }
        }
    }

    /**
     * Creates a CartItem based on the product being added as free gift;
     * reflects the change in the checkout by calling updateCheckoutItems,
     * and calls applyDiscount to apply the discount code. On success the cart is updated with the new item.
     */
    private suspend fun addFreeGiftToCart(
        discountCode: String,
        checkout: Checkout,
        product: Storefront.Product
    ): Checkout {
        val freeGiftItem = CartItem(
            product = product,
            variant = product.firstVariant ?: throw AsyncException.NullDataException("Failed to apply free gift: product.firstVariant is null"),
            freeGiftType = FreeGiftType.DISCOUNT_CODE
        )
        // Add to cart
        val updatedCart: List<CartItem> = CartRepository.products + freeGiftItem

        // Sync with Shopify
        try {
            // If this fails, the cart is untouched and nothing needs reverting, so the error is
            // only logged and rethrown.
            CheckoutRepository.updateCheckoutItems(checkout, updatedCart)
        } catch (e: Exception) {
            LogHelper.logError(
                "FreeGiftRepository",
                e.localizedMessage,
                e
            )

            throw e
        }

        // The cart is replaced only after the discount succeeds, so on any failure below
        // CartRepository.products still holds the list without the gift.
        return try {
            // Apply discount
            val mutation =
                CheckoutRepository.checkoutDataSource
                    .applyDiscount(checkout, listOf(discountCode)).map { result ->
                        if (result.isFailure) {
                            // A failed result becomes an exception so it reaches the catch block
                            // and the revert.
                            throw result.exceptionOrNull() ?: Exception("Failed to apply discount")
                        }
                        result.getOrThrow()
                    }

            // Collects every emission and keeps the last one; an empty flow makes last() throw,
            // which also leads to the revert.
            val updatedCheckout = mutation.toList().last()

            // Ignore the next checkout update
            CheckoutRepository.ignoreNextCheckoutUpdate = true

            // Set cart
            CartRepository.products = updatedCart

            updatedCheckout
        } catch (e: Exception) {
            // Revert sync with Shopify
            try {
                // Pushes that pre-gift cart back to the checkout, undoing the item update made
                // above; it runs in the background and is not awaited.
                revertCheckoutToReflectCartItems()
                LogHelper.logError(
                    "FreeGiftRepository",
                    e.localizedMessage,
                    e
                )
                throw UserException(message = e.message)
            } catch (e: Exception) {
                LogHelper.logError(
                    "FreeGiftRepository",
                    e.localizedMessage,
                    e
                )
                throw e
            }
        }

    }

    private fun revertCheckoutToReflectCartItems() {
        CheckoutRepository.updateCheckoutItemsInBackground(CartRepository.products)
    }

    // REMOVE FREE GIFT

    fun shouldRemoveFreeGift(checkout: Checkout?): Boolean {
        if (freeGiftDiscount == null) return false
        // A null checkout makes hasDiscountCode yield null, which counts as the code being
        // missing, so a gift in the cart is removed.
        return !checkout?.hasDiscountCode(freeGiftDiscount?.discountCode).orFalse()
                && isFreeGiftInCart()
    }

    // Remove the free gift from both the cart and the checkout
    internal fun removeFreeGiftFromCartAndCheckout() {
        // Update cart
        val newCart = CartRepository.products.filterNot { isFreeGift(it) }

        CartRepository.syncCartAndNotifyPromoEngine(newCart)
    }

    private fun isFreeGiftInCart(): Boolean {
        return CartRepository.products.any { isFreeGift(it) }
    }

    private fun isFreeGift(cartItem: CartItem): Boolean {
        // With no free gift configured, no item is treated as a gift.
        val freeGiftID = freeGiftDiscount?.freeProductRawID ?: return false
        // Only items added through the discount code count, so the same product added normally is
        // never removed.
        return cartItem.freeGiftType == FreeGiftType.DISCOUNT_CODE
                && RawIdHelper.rawId(cartItem.product) == freeGiftID
    }
}
