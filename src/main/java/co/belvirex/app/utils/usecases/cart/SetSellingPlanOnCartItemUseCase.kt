package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject

class SetSellingPlanOnCartItemUseCase @Inject constructor(
    private val subscriptionProductsRepository: SubscriptionProductsRepositoryInterface,
    private val logger: LogHelperInterface,
) {
    /**
     * Based on selling plan id and the cart item fetches its product and the interval product.
     * And sets it on it and returns to the calling class.
     * If it fails it returns null and the calling class must take care of it.
     *
     *  [cartItem] the cart item to add selling plan id to.
     *  [sellingPlanRawId] the selling plan id (raw)
     *  @return [CartItem] or null if it fails
     */
    suspend operator fun invoke(cartItem: CartItem, sellingPlanRawId: String): CartItem? {
        // An empty selling plan id returns the item unchanged, with no repository lookup.
        val productRawId: String = if (sellingPlanRawId.isEmpty()) {
            return cartItem
        } else {
            RawIdHelper.rawId(cartItem.product)
        }
        // Intervals are matched against the converted id, not the raw one.
        val sellingPlanId = RawIdHelper.toSellingPlanId(sellingPlanRawId)

        val subscriptionProduct =
            subscriptionProductsRepository.getSubscriptionProduct(productRawId)
        // A null or non-Shopify product falls through to the error log and null.
        if (subscriptionProduct is ShopifySubscriptionProduct) {
            val subscriptionInterval =
                subscriptionProduct.getSubscriptionIntervalsList(cartItem)
                    .find { interval ->
                        interval.sellingPlanId == sellingPlanId
                    }
            // No interval matches this selling plan, so the cart item is left unchanged.
            if (subscriptionInterval == null) {
                logger.logError(
                    TAG,
                    "Invalid selling plan id $sellingPlanRawId for product $productRawId"
                )
                return null
            }
            // Mutates the passed cart item in place. The selected plan fields come from the
            // matched interval.
            cartItem.subscriptionProduct =
                subscriptionProduct.copy(
                    discountAmount = subscriptionInterval.discountAmount,
                    selectedPurchaseType = subscriptionInterval.purchaseType,
                    selectedSellingPlanId = subscriptionInterval.sellingPlanId,
                    selectedDiscountType = subscriptionInterval.discountType,
                    selectedShopifySubscription = subscriptionInterval.shopifyFrequency
                )
            // Returns the same instance that was passed in.
            return cartItem
        }
        logger.logError(
            TAG,
            "Product $productRawId doesn't have selling plans"
        )
        return null
    }
}
