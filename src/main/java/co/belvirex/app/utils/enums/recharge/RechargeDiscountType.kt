/*
 * Maps the two lowercase discount type strings read by Gson onto constants.
 */
package co.belvirex.app.utils.enums.recharge

import com.google.gson.annotations.SerializedName

enum class RechargeDiscountType {
    @SerializedName("percentage")
    PERCENTAGE,
    @SerializedName("fixed_amount")
    FIXED_AMOUNT
}
