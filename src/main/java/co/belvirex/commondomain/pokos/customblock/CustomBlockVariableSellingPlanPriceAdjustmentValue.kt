package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * POKO for defining the price adjustment value definition for a product.
 *
 * @property amount The adjusted amount.
 * @property currencyCode The currency code of the amount.
 * @property type The type of the price adjustment value.
 */
data class CustomBlockVariableSellingPlanPriceAdjustmentValue(
    @Expose
    @SerializedName("amount")
    val amount: BigDecimal,

    @Expose
    @SerializedName("currencyCode")
    val currencyCode: String?,

    @Expose
    @SerializedName("type")
    val type: String
)
