/*
 * Gson-mapped app settings that group Shopify, pricing and custom-block options, keeping promo
 * banners as untyped maps until promoBanners converts them.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.promobanner.PromoBanner

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.HashMap

class SettingConfig(
    @Expose
    @SerializedName("promos")
    var promoBannersRaw: ArrayList<HashMap<String, Any?>>? = null,
    @Expose
    @SerializedName("shopify")
    val shopify: SettingShopify? = null,
    @Expose
    @SerializedName("hasCustomAddToCart")
    val hasCustomAddToCart: Boolean? = null,
    @Expose
    @SerializedName("customBlocksMinRequiredVersion")
    val customBlocksMinRequiredVersion: String? = null,
    @Expose
    @SerializedName("pricing")
    val pricing: SettingPricing? = null,
    @Expose
    @SerializedName("hasCustomVariantSelector")
    val hasCustomVariantSelector: Boolean? = null,
) {

    /**
     * Built once, on first read: each raw map is written back to JSON and parsed as a PromoBanner,
     * and a null raw list gives an empty list; later reassignment of promoBannersRaw is not
     * reflected.
     */
    val promoBanners: List<PromoBanner> by lazy {
        promoBannersRaw?.map { promoDict -> Gson().fromJson(Gson().toJson(promoDict), PromoBanner::class.java) } ?: emptyList()
    }
}
