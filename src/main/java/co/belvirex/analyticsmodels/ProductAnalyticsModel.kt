package co.belvirex.analyticsmodels

import java.math.BigDecimal

/**
 * The product an analytics event is about. Built from a Shopify product or from a custom block's
 * event properties; read by the analytics helpers and property providers.
 */
data class ProductAnalyticsModel(
    val productId: String,
    val name: String?,
    val category: String?,
    val price: BigDecimal?,
    val compareAtPrice: BigDecimal?,
    val handle: String?,
    val productTags: List<String>,
    val image: String?,
    val productUrl: String,
) {
    val rawId: String
        get() = productId

    val title: String?
        get() = name

    val tags: List<String>
        get() = productTags

    val imageUrl: String?
        get() = image

    val priceDouble: Double?
        get() = price?.toDouble()

    fun getShopUrl(): String = productUrl
}
