/*
 * Groups the Shopify-side settings: metafield definitions, the price-range switch and dynamic
 * product settings. Each part is optional and defaults to null.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingShopify(
    @Expose
    val metafields: List<SettingMetafield>? = null,

    @Expose
    @SerializedName("priceRanges")
    val priceRanges: SettingPriceRanges? = null,

    @Expose
    @SerializedName("dynamicProductSettings")
    val dynamicProductSettings: DynamicProductSettings? = null
)
