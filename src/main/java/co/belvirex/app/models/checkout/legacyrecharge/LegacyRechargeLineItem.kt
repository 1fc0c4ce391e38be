/*
 * Gson reads one line item of the legacy Recharge cart JSON into this class, where every field is
 * nullable and defaults to null, and asLineItem turns it into the LineItem model of the checkout
 * package.
 */
package co.belvirex.app.models.checkout.legacyrecharge

import co.belvirex.app.models.checkout.LineItem
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Line item of the legacy Recharge cart payload.
 */
data class LegacyRechargeLineItem(
        @SerializedName("title")
        val title : String? = null,
        @SerializedName("quantity")
        val quantity : Int? = null,
        @SerializedName("price")
        val price : BigDecimal? = null,
        @SerializedName("variant_id")
        val variantId : String? = null,
        @SerializedName("product_id")
        val productId : String? = null,
        @SerializedName("id")
        val id : String? = null
)
{

    /**
     * Copies all six fields unchanged into a LineItem, so any field missing from the JSON stays
     * null there as well.
     */
    fun asLineItem(): LineItem {

        return LineItem(
            title = this.title,
            quantity = this.quantity,
            price = this.price,
            variantId = this.variantId,
            productId = this.productId,
            id = this.id
        )

    }

}
