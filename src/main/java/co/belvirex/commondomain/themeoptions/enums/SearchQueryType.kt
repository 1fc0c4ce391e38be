/*
 * Lists the product fields a search query can target; Gson maps each camel-case JSON name to a
 * constant.
 */
package co.belvirex.commondomain.themeoptions.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class SearchQueryType {
    @SerializedName("productTitle") @Expose PRODUCT_TITLE,
    @SerializedName("productHandle") @Expose PRODUCT_HANDLE,
    @SerializedName("productTags") @Expose PRODUCT_TAGS,
    /**
     * The serialized name keeps uppercase SKU, so JSON must match that casing.
     */
    @SerializedName("variantSKU") @Expose VARIANT_SKU,
    @SerializedName("productMetafield") @Expose PRODUCT_METAFIELD
}
