/*
 * Gson model for one compare-at price entry, used for both the WAS and MSRP fields of
 * MSRPMetafieldJson.
 */
package co.belvirex.app.utils.pokos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class MSRPCompareAt(
    @SerializedName("price")
    @Expose
    val price: BigDecimal,

    @SerializedName("sellingPercentageOff")
    @Expose
    val sellingPercentageOff: Int,

    @SerializedName("expirationDate")
    @Expose
    val expirationDate: String,
)
