/*
 * Names the resource kinds that own a metafield, read from uppercase JSON strings. For example,
 * the unseparated "PRODUCTVARIANT" gives ProductVariant.
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class MetafieldOwner {
    @Expose
    @SerializedName("PRODUCT")
    Product,
    @Expose
    @SerializedName("COLLECTION")
    Collection,
    @Expose
    @SerializedName("CUSTOMER")
    Customer,
    @Expose
    @SerializedName("PRODUCTVARIANT")
    ProductVariant,
    @Expose
    @SerializedName("SHOP")
    Shop,
}
