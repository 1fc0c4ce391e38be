/*
 * Converts a checkout line item into a cart item, returning null when its variant cannot be
 * resolved. The one-argument invoke loads favorite variant ids and hands off to the two-argument
 * form. That form looks up the variant, works out any free-gift tagging and builds the cart item,
 * then passes it through the selling-plan use case, whose result is returned.
 */
package co.belvirex.app.utils.usecases.checkout

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.LineItem
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.enums.FreeGiftType
import co.belvirex.app.utils.repositories.giftengine.GiftEngineRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import java.math.BigDecimal
import javax.inject.Inject

class ConvertLineItemToCartItemUseCase @Inject constructor(
    private val variantsDataSource: VariantsDataSourceInterface,
    private val setSellingPlanOnCartItemUseCase: SetSellingPlanOnCartItemUseCase,
    private val wishlistRepository: WishlistRepositoryInterface,
    private val giftEngineRepository: GiftEngineRepository = GiftEngineRepository()
) {

    /**
     * Callers converting several items can load the favorites once and call the two-argument form
     * instead.
     */
    suspend operator fun invoke(lineItem: LineItem): CartItem? {
        return invoke(lineItem, wishlistRepository.getAllFavoriteVariantIds())
    }

    suspend operator fun invoke(lineItem: LineItem, wishlistItems: List<String>): CartItem? {
        val variantId = lineItem.variantId ?: return null

        val rawVariant = variantsDataSource.findVariantsById(listOf(RawIdHelper.toVariantId(variantId)))
            .firstOrNull() ?: return null

        val (giftType, thresholdAmount) = getGiftTypeAndThresholdAmount(lineItem)

        // A missing quantity becomes 0, and favorite status compares the variant id's string form
        // with the wishlist ids. A null selling plan id is passed on as an empty string.
        return CartItem(
            product = rawVariant.product!!,
            variant = rawVariant,
            count = lineItem.quantity.orZero(),
            attributes = lineItem.attributes,
            isFavorited = wishlistItems.contains(rawVariant.id.toString()),
            cartItemLineId = lineItem.id,
            discounts = lineItem.appliedDiscounts,
            costPrice = lineItem.costPrice,
            costCompareAtPrice = lineItem.costCompareAtPrice,
            freeGiftType = giftType,
            giftThreshold = thresholdAmount,
        ).let { cartItem ->
            setSellingPlanOnCartItemUseCase(cartItem, RawIdHelper.toRawSellingPlanId(lineItem.sellingPlanId.orEmpty()))
        }
    }

    private suspend fun getGiftTypeAndThresholdAmount(lineItem: LineItem): Pair<FreeGiftType?, BigDecimal?> {
        val isGiftEngineEffectivelyEnabled = giftEngineRepository.isEnabled
        // A gift is looked up only when the gift engine is enabled and the line carries the
        // _smgift attribute; the gift is the product whose raw id equals the line's product id.
        val freeGift = if (isGiftEngineEffectivelyEnabled && lineItem.attributes.containsKey("_smgift")) {
            giftEngineRepository.getGiftItems().find { RawIdHelper.rawId(it) == lineItem.productId }
        } else {
            null
        }
        // With no matching gift, both the gift type and the threshold stay null.
        val thresholdAmount = freeGift?.let { giftEngineRepository.getThresholdAmount(it) }
        val giftType = freeGift?.toGiftType()

        return Pair(giftType, thresholdAmount)
    }

}
