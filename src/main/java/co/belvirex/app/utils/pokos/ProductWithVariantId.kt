/*
 * Pairs a Storefront product with a variant id; @Parcelize generates the Parcelable
 * implementation.
 */
package co.belvirex.app.utils.pokos

import android.os.Parcelable
import com.shopify.buy3.Storefront
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductWithVariantId(
    val product: Storefront.Product,
    val variantId: String
): Parcelable
