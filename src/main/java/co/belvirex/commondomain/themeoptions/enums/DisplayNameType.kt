/*
 * Lists which product field supplies a display name; Gson reads each constant from its camel-case
 * serialized name.
 */
package co.belvirex.commondomain.themeoptions.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class DisplayNameType {
    @SerializedName("productTitle") @Expose PRODUCT_TITLE,
    @SerializedName("productOption") @Expose PRODUCT_OPTION,
    @SerializedName("productTags") @Expose PRODUCT_TAGS
}
