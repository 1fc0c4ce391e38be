/*
 * Holds optional product-setting values: two setting variants and a gallery filter, each exposed
 * to Gson.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose

data class DynamicProductSettings(
    @Expose
    val imageTagVariant: SettingVariant? = null,
    @Expose
    val lowestCostVariant: SettingVariant? = null,
    @Expose
    val pdpGalleryFilter: PDPGalleryFilter? = null,
)
