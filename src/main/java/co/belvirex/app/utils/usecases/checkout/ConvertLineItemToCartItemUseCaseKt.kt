/*
 * Maps a gift product to its free-gift type: null when there is no product, otherwise the
 * threshold-amount type.
 */
@file:JvmName("ConvertLineItemToCartItemUseCaseKt")

package co.belvirex.app.utils.usecases.checkout

import co.belvirex.app.utils.enums.FreeGiftType
import com.shopify.buy3.Storefront

internal fun Storefront.Product?.toGiftType(): FreeGiftType? {

    if (this == null) {
        return null
    }

    return FreeGiftType.THRESHOLD_AMOUNT
}
